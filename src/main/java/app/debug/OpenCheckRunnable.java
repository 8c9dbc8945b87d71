/*
 * Builds and shows the access-check results page when run. One ActivityAware, made from the
 * panel's activity, is shared by four check items: prdid, channel, storage permission and debug
 * mode. Each item is wrapped in a copy-type item, and the four wrappers are appended to one model.
 * The model goes into the store from SceneAdHelper.resetCacheStore before show() is called.
 */
package app.debug;

import com.blankj.utilcode.util.Utils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.sceneadsdk.debug.PrdidCheckItem;
import com.obraren.sceneadsdk.debug.ChannelCheckItem;
import com.obraren.sceneadsdk.debug.StoragePermissionCheckItem;
import com.obraren.sceneadsdk.debug.DebugModeCheckItem;

import cache.CacheStore;
import lockscreen.SceneAdHelper;

public final class OpenCheckRunnable implements Runnable {
    public final DebugPanel owner;

    public OpenCheckRunnable(DebugPanel debugPanel) {
        this.owner = debugPanel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DebugPanel debugPanel = this.owner;
        // Created on each run, so the AccessChecker is initialized against the activity held at
        // that moment; all four checks read this one instance.
        ActivityAware activityAware = new ActivityAware(debugPanel.holder.activity);
        PrdidCheckItem prdidItem = new PrdidCheckItem(activityAware);
        // The check item is only the setting object; the model takes the copy-type wrapper, so
        // item and wrapper are created in pairs.
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> appendCopyItem = new DebugModelItemCopyFac.DebugModelItemCopy();
        appendCopyItem.setIDebugModelItemSetting(prdidItem);
        ChannelCheckItem channelItem = new ChannelCheckItem(activityAware);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> appendCopyItem2 = new DebugModelItemCopyFac.DebugModelItemCopy();
        appendCopyItem2.setIDebugModelItemSetting(channelItem);
        StoragePermissionCheckItem storagePermissionItem = new StoragePermissionCheckItem(activityAware);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> appendCopyItem3 = new DebugModelItemCopyFac.DebugModelItemCopy();
        appendCopyItem3.setIDebugModelItemSetting(storagePermissionItem);
        DebugModeCheckItem debugModeItem = new DebugModeCheckItem(activityAware);
        DebugModelItem<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> appendCopyItem4 = new DebugModelItemCopyFac.DebugModelItemCopy();
        appendCopyItem4.setIDebugModelItemSetting(debugModeItem);
        // Created with the application context, unlike the panel's pages, which use the activity.
        DebugModel appendItem = DebugModel.newDebugModel(Utils.getApp(), "检查结果").appendItem(appendCopyItem).appendItem(appendCopyItem2).appendItem(appendCopyItem3).appendItem(appendCopyItem4);
        CacheStore cacheStore = SceneAdHelper.resetCacheStore(Utils.getApp());
        cacheStore.models.add(appendItem);
        // show() comes after the add so the page includes the results model.
        cacheStore.show();
    }
}
