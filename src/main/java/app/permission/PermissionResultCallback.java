package app.permission;

// The answer to PermissionHandler.requestPermissions.
public interface PermissionResultCallback {
    void onResult(boolean granted);
}
