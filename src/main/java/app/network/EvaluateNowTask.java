/*
 * A pool task, named by its creator, whose work is a single call to
 * NetworkStatus.refreshEvaluation.
 */
package app.network;

import app.task.TaskHelper;

class EvaluateNowTask extends TaskHelper.NamedTask {

  final EvaluateNowReceiver receiver;

  @Override
  public void doWork() {

    NetworkStatus.refreshEvaluation();
  }

  EvaluateNowTask(final EvaluateNowReceiver receiver, final String name) {
    super(name);
    this.receiver = receiver;
  }
}
