// Stand-in for ReActiveAndroid's @PrimaryKey annotation (the library is served by no registry); see stubs/java/com/reactiveandroid/ReActiveAndroid.java.
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    String name() default "id";
}
