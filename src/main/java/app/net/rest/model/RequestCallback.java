/*
 * Success and failure callbacks for a request; ResultAction tells onFailure what handling has
 * already taken place.
 */
package app.net.rest.model;

import android.content.Context;

public interface RequestCallback {
    void onSuccess(Context context, ApiResult result);

    boolean onFailure(Exception e, Context context, ApiResult result, ResultAction action);

    public enum ResultAction {
        None,
        HasDealErr,
        Exit
    }
}
