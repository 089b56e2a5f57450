/*
 * Method annotation with a required method string; it is retained at runtime but, lacking
 * @Documented, stays out of Javadoc.
 */
package com.talnero.common.netcore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对外接口方法、变量的定义和修饰
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Url {
    String method();
}
