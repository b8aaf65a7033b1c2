package com.telsaria.china.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for related fields included in cascade operations
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Cascade {

    /**
     * Include related entity in cascade query
     */
    boolean query() default true;

    /**
     * Include related entity in cascade create
     */
    boolean create() default true;

    /**
     * Include related entity in cascade delete
     */
    boolean delete() default true;

}
