/*
 * Base for network tasks tied to a Context. execute sends the request through RestGateway, parses
 * the reply via the request and keeps the result; callback then hands it to the subclass hooks.
 * Both steps first check that the context is still reachable and, for an Activity, not finishing.
 * If it is not, they log and stop. In callback, onFinished always runs before onSuccess or
 * onFailure.
 */
package app.task2;

import app.assertion.Logger;
import app.net.rest.RestGateway;
import app.net.rest.model.ApiRequest;
import app.net.rest.model.ApiResult;
import app.net.rest.model.HttpResponse;
import app.task.TaskHelper;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseTask extends TaskHelper.Task {

    /**
     * Weak, so a pending task does not keep an Activity alive; contextName is kept separately so
     * the log can still name it after collection.
     */
    private WeakReference<Context> contextRef;
    private ApiResult result;
    private ApiRequest request;
    private String contextName;

    public BaseTask(Context ctx, ApiRequest request) {
        this.contextRef = new WeakReference<Context>(ctx);
        // ctx must not be null, since its class name is read here.
        this.contextName = ctx.getClass().getName();
        this.request = request;
    }

    private boolean isContextAlive() {
        boolean valid = true;
        Context ctx = contextRef.get();

        // An Activity counts as alive only while it is not finishing; any other context only needs
        // to be still reachable.
        if (ctx instanceof Activity) {
            valid = !((Activity) ctx).isFinishing();
        } else {
            valid = (ctx != null);
        }
        return valid;
    }

    protected void onContextUnavailable() {
        Logger.log("task.basedContext", "context unavailable: " + contextName);
    }

    @Override
    public void callback(Exception e) {
        if (!isContextAlive()) {
            onContextUnavailable();
            return;
        }
        onFinished(e, contextRef.get(), result);

        // Success needs no exception, a result, and a bizCode of exactly "0000"; a bizCode of
        // "0001" or null goes to onFailure.
        if (e != null || result == null || result.getBizCode() == null || !result.getBizCode().equals("0000")) {
            onFailure(e, contextRef.get(), result);
        } else {
            onSuccess(contextRef.get(), result);
        }
    }

    @Override
    public void execute() throws Exception {
        if (!isContextAlive()) {
            onContextUnavailable();
            return;
        }
        // When execute returns early, result stays null, and callback treats that as a failure.
        result = fetchResult(contextRef.get());
    }

    protected ApiResult fetchResult(Context ctx) throws Exception {
        HttpResponse response = RestGateway.send(request);
        return request.parseResponse(response.getData());
    }

    protected abstract void onSuccess(Context ctx, ApiResult result);

    protected abstract boolean onFailure(Exception e, Context ctx, ApiResult result);

    protected void onFinished(Exception e, Context ctx, ApiResult result) {

    }
}
