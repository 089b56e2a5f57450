/*
 * One unit of work; DefaultService passes the type name and ignores the returned int.
 */
package com.talnero.app;

import android.content.Context;
import android.content.Intent;

public interface TaskHandler {
    int handle(Context context, Intent intent, String parameter);
}
