package app.permission;

/**
 * Result of one runtime permission request: granted when every permission was given, otherwise
 * denied with the first permission refused.
 */
public abstract class PermissionCallbackBase {
    public abstract void onGranted();

    /**
     * The first refused permission, in request order.
     */
    public abstract void onDenied(String permission);
}
