/*
 * Single entry point every bridged action implements. invokeNative returns whatever execute
 * returns as its own result.
 */
package com.talnero.paysdk.web;

/**
 * 统一的Action接口
 */
public interface HybridAction {

    String execute(WebHost host, String action, String callback, String para);
}
