/*
 * Receives the result of one exception upload started by UploadThread and moves that thread's
 * shared flags forward. On success it deletes the sent record and loads the next one; on failure
 * it ends the loop. Clearing uploading lets the thread's polling loop send the next request.
 */
package app.pay.upload;

import android.content.Context;

import app.assertion.Logger;
import app.net.rest.model.ApiResult;
import app.net.rest.model.CallbackAdapter;
import app.net.rest.model.RequestCallback.ResultAction;
import app.pay.storage.PayDatabase;

class ExceptionUploadCallback extends CallbackAdapter {
    /**
     * The thread whose entity, uploading and stopped fields this callback writes while that thread
     * polls them.
     */
    final ExceptionUploadHelper.UploadThread uploader;

    ExceptionUploadCallback(ExceptionUploadHelper.UploadThread uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(Context context, ApiResult result) {
        Logger.log("SPExceptionUploadHelper", "onResponseSuccess " + (result != null ? result.toString() : "result is null"));
        uploader.uploading = false;
        // The next record is loaded only when there was an entity and its delete succeeded; a
        // missing entity or a failed delete stops the loop instead of fetching again.
        if (uploader.entity != null && PayDatabase.getInstance().deleteException(uploader.entity.getId())) {
            uploader.entity = PayDatabase.getInstance().getLastException();
        } else {
            uploader.stopped = true;
        }
    }

    @Override
    public boolean onFailure(Exception e, Context context, ApiResult result, ResultAction action) {
        Logger.log("SPExceptionUploadHelper", "onResponseFailure " + (result != null ? result.toString() : e != null ? e.getMessage() : " e is null"));
        // Any failure ends the whole run, and the remaining records stay in the database for a
        // later uploadException call.
        uploader.uploading = false;
        uploader.stopped = true;
        return false;
    }

    @Override
    public void onOtherError(Exception e, Context context, ApiResult result) {
    }

    @Override
    public void onNoNetwork(Exception e, Context context, ApiResult result) {
    }

    @Override
    public void onDealError(Exception e, Context context, ApiResult result) {
    }

    @Override
    public void onTimeout(Exception e, Context context, ApiResult result) {
    }
}
