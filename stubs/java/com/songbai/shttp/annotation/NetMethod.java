/* Replacement written for this project: marks an SHttpProxy API method with its path and parameter names. */
package com.songbai.shttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetMethod {
    String url();

    String[] parameterNames() default {};
}
