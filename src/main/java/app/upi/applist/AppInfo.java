/*
 * Plain data for one app in the app list popup. The label and icon fill its grid cell, and the
 * whole object is passed to the selection callback. The class sets no field itself, so each field
 * stays null until its setter runs.
 */
package app.upi.applist;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private CharSequence label;
    private Drawable icon;
    private String packageName;
    private String actionUrl;
    private String activityName;

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
