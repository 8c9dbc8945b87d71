/*
 * Contract for checking a single permission, requesting several from an Activity with a result
 * callback, and receiving the Activity's request code, permissions and grant results.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionHandler {

  /**
   * 检查是否拥有权限
   * @param permission 权限
   */
  boolean hasPermission(@NonNull Context context, @NonNull String permission);

  /**
   * 申请权限
   */
  void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, PermissionResultCallback callback);

  /**
   * 权限申请回调
   */
  void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
