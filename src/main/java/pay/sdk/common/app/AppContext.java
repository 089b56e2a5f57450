package pay.sdk.common.app;

/** Another name for app.context.AppContext: one state. */
public class AppContext extends app.context.AppContext {
}
