/*
 * Hands every broadcast it receives, whatever the intent holds, to the task pool as a network
 * re-evaluation, off the delivering thread.
 */
package app.network;

import app.task.TaskHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EvaluateNowReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, final Intent intent) {

    TaskHelper.executeOnPool(new EvaluateNowTask(this, "Evaluate.Now"));
  }
}
