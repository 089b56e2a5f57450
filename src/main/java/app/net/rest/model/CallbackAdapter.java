/*
 * Abstract RequestCallback that adds one hook for each kind of error. ApiRequest.setListener
 * stores the owning request here, and RequestTask picks which hook to call from the exception code
 * or the bizCode.
 */
package app.net.rest.model;

import android.content.Context;

/**
 * callback with a separate hook for each kind of request error
 */
public abstract class CallbackAdapter implements RequestCallback {
  private ApiRequest<?> apiRequest;

  public void setApiRequest(ApiRequest<?> apiRequest) {
    this.apiRequest = apiRequest;
  }

  public abstract void onTimeout(Exception e, Context context, ApiResult apiResult);

  public abstract void onNoNetwork(Exception e, Context context, ApiResult apiResult);

  public abstract void onDealError(Exception e, Context context, ApiResult apiResult);

  public abstract void onOtherError(Exception e, Context context, ApiResult apiResult);
}
