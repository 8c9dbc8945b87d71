/*
 * Rationale listener that never shows an explanation. Whenever a rationale is requested, it tells
 * the request to proceed again through again(true).
 */
package app.debug;

import com.blankj.utilcode.util.PermissionUtils;

public final class RationaleIgnoreListener implements PermissionUtils.OnRationaleListener {
    public static final RationaleIgnoreListener INSTANCE = new RationaleIgnoreListener();

    @Override // com.blankj.utilcode.util.PermissionUtils.OnRationaleListener
    public final void rationale(com.blankj.utilcode.util.UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
