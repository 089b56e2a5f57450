/*
 * Empty interface declaring no methods or constants.
 */
package com.talnero.app;

public interface ServiceMarker {
}
