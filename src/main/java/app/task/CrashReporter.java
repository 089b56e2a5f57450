package app.task;

/** Another name for app.crash.CrashReporter. */
public class CrashReporter extends app.crash.CrashReporter {
}
