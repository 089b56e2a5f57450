/*
 * Wraps a service interface in a JDK dynamic proxy whose handler is this object, so each proxy
 * call runs AbsHttpInterface.invoke. If creation fails, such as for a non-interface class, the
 * error is logged and null returned.
 */
package com.talnero.common.httpInterface;

import app.assertion.Logger;

import java.lang.reflect.Proxy;

class HttpInterfaceByOkhttp extends AbsHttpInterface implements IHttpInteface {

    private final String TAG;

    HttpInterfaceByOkhttp() {
        TAG = "HttpInterfaceByOkhttp";
    }

    @Override
    public <T> T requestData(Class<T> service) {
        T proxy = null;
        try {
            proxy = (T) Proxy.newProxyInstance(
                    service.getClassLoader(), new Class<?>[]{service},
                    this);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return proxy;
    }
}
