/*
 * Holds the Context passed to its constructor and returns that same object for every Context
 * request in the graph.
 */
package app.carrot.di;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ContextModule {
  private Context mContext;

  public ContextModule(Context context) {
    mContext = context;
  }

  @Provides
  @Singleton
  public Context provideContext() {
    return mContext;
  }
}
