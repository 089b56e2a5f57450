/*
 * Uploads stored exception records to the server on a background thread, one request at a time.
 * uploadException starts a thread only when the database holds a record. The thread re-reads the
 * latest record and builds a request from it. It then polls every 200 ms until
 * ExceptionUploadCallback clears uploading and either supplies the next record or sets stopped.
 */
package app.pay.upload;

import android.content.Context;

import app.assertion.Logger;
import app.network.gateway.UserAccessDeviceRequest;
import app.pay.storage.ExceptionInfo;
import app.pay.storage.PayDatabase;

public class ExceptionUploadHelper {

    public static void uploadException(Context context) {
        ExceptionInfo exception = PayDatabase.getInstance().getLastException();
        Logger.log("SPExceptionUploadHelper", "uploadException entity=" + exception);
        if (exception != null) {
           new UploadThread(context).start();
        }
    }

    /**
     * Sends stored exceptions one at a time, newest first, until none remain or the callback sets
     * stopped. The flags are shared with the callback thread.
     */
    static class UploadThread extends Thread {
        volatile ExceptionInfo entity;
        volatile boolean uploading = false;
        volatile boolean stopped = false;

        private Context context;

        public UploadThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Read again here because the record may change between the check in uploadException
            // and the thread starting; a null ends the loop at once.
            entity = PayDatabase.getInstance().getLastException();
            Logger.log("SPExceptionUploadHelper", "upload the exception begin");
            while(entity != null && !stopped){
                if(uploading){ // wait until the previous upload has finished
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                UserAccessDeviceRequest request = new UserAccessDeviceRequest();
                request.setDeviceInfo(entity.getDeviceInfo());
                request.setExceptionInfo(entity.getExceptionInfo());
                request.setLanguage(entity.getLanguage());
                request.setMerchantId(entity.getMerchantId());
                request.setUserInfo(entity.getUserInfo());

                // Set before the request starts, so a callback that runs during start clears it
                // afterwards instead of being overwritten, which would leave the loop waiting
                // forever.
                uploading = true;

                request.setListener(new ExceptionUploadCallback(UploadThread.this));
                request.start(context);
            }
            Logger.log("SPExceptionUploadHelper", "upload the exception finish");
        }
    }

}
