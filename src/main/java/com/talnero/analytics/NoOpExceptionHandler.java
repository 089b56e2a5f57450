/*
 * Exception handler for CrashReporter that ignores every throwable it is given.
 */
package com.talnero.analytics;

import android.content.Context;

import app.task.CrashReporter;

public class NoOpExceptionHandler implements CrashReporter.ExceptionHandler {
    @Override
    public void handle(Context context, Throwable throwable){
        return;
    }
}
