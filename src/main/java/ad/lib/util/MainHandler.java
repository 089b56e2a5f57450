package ad.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs a task's callback on the main thread, with the error its execute threw. */
class MainHandler extends Handler {
    MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with what 1 that carry a Task are handled. A cancelled task gets no
        // callback.
        if (msg.what == 1 && msg.obj instanceof TaskHelper.Task) {
            TaskHelper.Task task = (TaskHelper.Task) msg.obj;
            if (!task.isCancelled()) {
                task.callback(task.mError);
            }
        }
    }
}
