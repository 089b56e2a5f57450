/*
 * Wraps a plain Runnable as a TaskHelper named task and runs it on the task's thread when execute
 * is called.
 */
package app.ads.proxy;

import ad.lib.util.TaskHelper;

final class RunnableTask extends TaskHelper.NamedTask {

  final Runnable task;

  RunnableTask(String name, Runnable task) {
    super(name);
    this.task = task;
  }

  @Override
  public void execute() {
    task.run();
  }

}
