package app.sdk.common.context;

/** Another name for app.context.AppContext: one state. */
public class AppContext extends app.context.AppContext {
}
