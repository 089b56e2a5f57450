/*
 * Runtime-kept type annotation naming a host class, defaulting to GameHostApi; @Inherited makes
 * subclasses of an annotated class report it too.
 */
package com.talnero.common.netcore;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对外接口方法、变量的定义和修饰
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AHost {
    Class host() default GameHostApi.class;
}
