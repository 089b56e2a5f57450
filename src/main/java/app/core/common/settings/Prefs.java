package app.core.common.settings;

/** Another name for app.store.PrefsStore. */
public class Prefs extends app.store.PrefsStore {
}
