/*
 * Supplies the base URL GameMobileClient prefixes to each function path.
 */
package com.talnero.common.netcore;

/**
 * 提供网络请求的主机地址
 */
public interface IHost {
    String getHost();
}
