package ad.lib.util;

/** Another name for app.context.AppContext: one state. */
public class AppContext extends app.context.AppContext {
}
