/*
 * Two runtime environments, Test and Prod, that select debug or production behaviour.
 */
package com.talnero.aggregationsdk;

public enum SHAREitEnv {
    Test("Test"),
    Prod("Prod");

    private String type;
    SHAREitEnv(String type) {
    }

}
