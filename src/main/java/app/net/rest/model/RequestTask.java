/*
 * Background task that runs an ApiRequest and forwards the outcome to the request's listener
 * through the owner's hooks.
 */
package app.net.rest.model;

import app.net.rest.RestException;
import app.task2.BaseTask;

import android.content.Context;

class RequestTask extends BaseTask {
  final ApiRequest owner;

  RequestTask(ApiRequest owner, Context context, ApiRequest request) {
    super(context, request);
    this.owner = owner;
  }

  @Override protected void onSuccess(Context context, ApiResult apiResult) {
    if (owner.listener != null) {
      owner.listener.onSuccess(context, apiResult);
    }
  }

  /**
   * Calls at most one typed hook and then lets the listener decide the return value, which is
   * false when there is no listener. A RestException is sorted by its code alone: 10008 goes to
   * onTimeout, 10007 to onNoNetwork, and anything else, such as HTTP status 500, to onOtherError.
   * Otherwise a bizCode of "0011" calls onDealError and sets the action to HasDealErr, and any
   * other bizCode calls onOtherError.
   */
  @Override protected boolean onFailure(Exception e, Context context, ApiResult apiResult) {
    RequestCallback.ResultAction action = RequestCallback.ResultAction.None;

    // classify error
    if (e != null && e instanceof RestException) {
      int code = ((RestException)e).code;
      if (code == 10008) {
        owner.onTimeout(e, context, apiResult);
      } else if (code == 10007) {
        owner.onNoNetwork(e, context, apiResult);
      } else {
        owner.onOtherError(e, context, apiResult);
      }
    } else if (apiResult != null && apiResult.getBizCode() != null) {
      if (apiResult.getBizCode().equals("0011")) {
        action = RequestCallback.ResultAction.HasDealErr;
        owner.onDealError(e, context, apiResult);
      } else {
        owner.onOtherError(e, context, apiResult);
      }
    }
    if (owner.listener != null) {
      return owner.listener.onFailure(e, context, apiResult, action);
    }

    return false;
  }
}
