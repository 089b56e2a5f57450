package app.sdk.lifecycle;

/** Another name for app.analytics.AppLifecycle: one engine. */
public class AppLifecycle extends app.analytics.AppLifecycle {
}
