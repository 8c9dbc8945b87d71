/*
 * Builds the SDK debug menu after storage permission is granted. show() registers a new DebugPanel
 * as the permission callback. onGranted then assembles an information page and an edit page from
 * live SDK values. It also adds two entries whose runnables, AdShowRunnable and OpenCheckRunnable,
 * build their own pages later, and then shows the store. onDenied only shows a toast. The
 * ActivityHolder is shared with those runnables, so every page draws on the same activity.
 */
package app.debug;

import android.app.Activity;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.debug.ActivateChannelItem;
import com.obraren.sceneadsdk.debug.NatureChannelItem;
import com.obraren.sceneadsdk.debug.ActivateStatusItem;
import com.obraren.sceneadsdk.debug.DeviceIdEditItem;
import com.obraren.sceneadsdk.debug.RandomDeviceIdEditItem;
import com.obraren.sceneadsdk.debug.ChannelEditItem;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import app.widget.toast.ToastUtils;
import attribution.AttributionManager;
import cache.CacheStore;
import lockscreen.SceneAdHelper;

import java.util.List;

public class DebugPanel implements PermissionUtils.FullCallback {

    /**
     * Shared with the AdShowRunnable and OpenCheckRunnable built in onGranted; they read its
     * activity when they run, not when they are constructed.
     */
    public final ActivityHolder holder;

    public DebugPanel(ActivityHolder holder) {
        this.holder = holder;
    }

    /** Opens the panel: asks for storage, again at once without a rationale, and builds the pages once granted. */
    public static void show(Activity activity) {
        PermissionUtils.permission(PermissionConstants.STORAGE).rationale(RationaleIgnoreListener.INSTANCE)
                .callback(new DebugPanel(new ActivityHolder(activity))).request();
    }

    /**
     * The granted list is not read. Every value is fetched again on each call, so the pages show
     * the state at the moment permission came back.
     */
    @Override
    public void onGranted(List<String> granted) {
        Activity activity = holder.activity;

        DebugModelItem channelItem = SceneAdHelper.createDisplayItem(SceneAdSdk.getCurChannel(), "当前包渠道号");
        // Compares the Android ID the SDK reports with the device's own; when the two differ, the
        // title carries a "modified" marker instead of the plain label.
        String deviceIdTitle = Machine.getAndroidId(SceneAdSdk.getApplication()).equals(Machine.getDeviceAndroidId(SceneAdSdk.getApplication())) ? "当前设备ID" : "当前设备ID(被修改过了)";
        DebugModelItem deviceIdItem = SceneAdHelper.createDisplayItem(Machine.getAndroidId(SceneAdSdk.getApplication()), deviceIdTitle);
        DebugModelItem oaidItem = SceneAdHelper.createDisplayItem(SceneAdSdk.getMdidInfo().getOaid(), "设备Oaid");
        DebugModelItem cdidItem = SceneAdHelper.createDisplayItem(SceneAdSdk.getMdidInfo().getCdid(), "数盟id");
        DebugModelItem headerItem = SceneAdHelper.createDisplayItem(SceneAdSdk.createRequestHeaderStr(activity), "请求头");
        // One activation bean feeds all three activation items below, and each item is wrapped in
        // a copy-type item through setIDebugModelItemSetting.
        DeviceActivateBean activateBean = AttributionManager.getInstance().activateBean;
        ActivateChannelItem display1 = new ActivateChannelItem(activateBean);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> activateItem1 = new DebugModelItemCopyFac.DebugModelItemCopy();
        activateItem1.setIDebugModelItemSetting(display1);
        NatureChannelItem display2 = new NatureChannelItem(activateBean);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> activateItem2 = new DebugModelItemCopyFac.DebugModelItemCopy();
        activateItem2.setIDebugModelItemSetting(display2);
        ActivateStatusItem display3 = new ActivateStatusItem(activateBean);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> activateItem3 = new DebugModelItemCopyFac.DebugModelItemCopy();
        activateItem3.setIDebugModelItemSetting(display3);

        // First page: the five display items, then the three activation items.
        DebugModel informationDisplay = DebugModel.newDebugModel(activity, "信息展示")
                .appendItem(deviceIdItem)
                .appendItem(oaidItem)
                .appendItem(cdidItem)
                .appendItem(channelItem)
                .appendItem(headerItem)
                .appendItem(activateItem1)
                .appendItem(activateItem2)
                .appendItem(activateItem3);

        Activity editActivity = holder.activity;
        String androidId = Machine.getAndroidId(SceneAdSdk.getApplication());
        // Both device-ID editors start from the current Android ID; their last text tells the user
        // that entering 0 restores the original device ID.
        DeviceIdEditItem edit1 = new DeviceIdEditItem(androidId,
                "编辑设备号", "编辑设备号", "编辑设备号\n(改成0变回原来的设备号)");
        DebugModelItem<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> editItem1 = new DebugModelItemEditFac.DebugModelItemEdit();
        editItem1.setIDebugModelItemSetting(edit1);
        RandomDeviceIdEditItem edit2 = new RandomDeviceIdEditItem(androidId,
                "编辑设备号", "直接点保存", "生成随机设备号\n(改成0变回原来的设备号)");
        DebugModelItem<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> editItem2 = new DebugModelItemEditFac.DebugModelItemEdit();
        editItem2.setIDebugModelItemSetting(edit2);
        // The channel editor takes no arguments, unlike the two device-ID editors.
        ChannelEditItem edit3 = new ChannelEditItem();
        DebugModelItem<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> editItem3 = new DebugModelItemEditFac.DebugModelItemEdit();
        editItem3.setIDebugModelItemSetting(edit3);

        DebugModel editDeviceNo = DebugModel.newDebugModel(editActivity, "信息修改")
                .appendItem(editItem1)
                .appendItem(editItem2)
                .appendItem(editItem3);


        // The store from resetCacheStore receives four models in this order: information, editing,
        // ad display test, access check. show() is called only after all four are added.
        CacheStore main = SceneAdHelper.resetCacheStore(SceneAdSdk.getApplication());
        main.models.add(informationDisplay);
        main.models.add(editDeviceNo);
        // This model takes a runnable instead of items; AdShowRunnable builds the ad page itself
        // when it runs, using this panel's holder.
        DebugModel showModel =
                DebugModel.newDebugModel(holder.activity, "广告展示测试", new AdShowRunnable(this));
        main.models.add(showModel);

        // Same pattern as the ad test entry: OpenCheckRunnable builds the check results page when
        // it runs.
        DebugModel checkModel =
                DebugModel.newDebugModel(holder.activity, "检查接入", new OpenCheckRunnable(this));
        main.models.add(checkModel);

        main.show();
    }

    /**
     * Permanent and ordinary denial end in the same toast; nothing re-requests here, so the user
     * has to open the panel again.
     */
    @Override
    public void onDenied(List<String> permanentDenied, List<String> denied) {
        ToastUtils.showToast(holder.activity, "使用此页面需要存储权限");
    }

}
