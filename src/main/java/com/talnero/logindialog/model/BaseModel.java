package com.talnero.logindialog.model;

/**
 * A login server reply. Each subclass declares its own data field (the body's "data" object), so
 * this class holds none.
 */
public abstract class BaseModel<T> {

    /**
     * The reply's data object; each subclass decides its type.
     */
    public abstract T getData();
}
