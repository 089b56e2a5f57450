/*
 * The two request methods; GameMobileClient.handleExecute rejects any other value, which can only
 * be null.
 */
package com.talnero.common.netcore;

/**
 * 网络接口的请求方法，仅支持get、post
 */
public enum EMethod {
    GET,
    POST
}
