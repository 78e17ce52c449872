/*
 * Holds a UserRepository2 given at construction and returns that same object for every request, so
 * all callers share whatever repository was passed in.
 */
package app.carrot.di;

import dagger.Provides;

import javax.inject.Singleton;

import repository.UserRepository2;

@dagger.Module
public class UserModule {
    private UserRepository2 userRepository;

    public UserModule(UserRepository2 userRepository) {
        this.userRepository = userRepository;
    }

    @Provides
    @Singleton
    public UserRepository2 provideUser() {
        return userRepository;
    }
}
