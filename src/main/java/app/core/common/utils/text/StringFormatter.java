package app.core.common.utils.text;

/** Another name for app.task.text.StringFormatter. */
public class StringFormatter extends app.task.text.StringFormatter {
}
