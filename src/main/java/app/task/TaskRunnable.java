/*
 * Renames the current thread to the NamedTask's non-null name, then runs its doWork there.
 */
package app.task;

class TaskRunnable implements Runnable {

	final TaskHelper.NamedTask task;
	TaskRunnable(TaskHelper.NamedTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.name != null) {
			Thread.currentThread().setName(task.name);
		}
		task.doWork();
	}
}
