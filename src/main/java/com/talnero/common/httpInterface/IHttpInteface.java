/*
 * Contract for getting a callable client for an annotated service interface.
 */
package com.talnero.common.httpInterface;

public interface IHttpInteface {
    <T> T requestData(Class<T> service);
}
