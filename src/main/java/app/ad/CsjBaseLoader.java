/*
 * Base for the CSJ ad loaders. It reads the config item's module flag and offers shared builders
 * for the SDK request slot and the native loader. Each slot asks for one ad with deep links
 * enabled, a 1080x1920 image size, orientation 1 and a user id of the form "prdid:androidId".
 * Subclasses call createAdNative and a slot builder from their loadAfterInit.
 */
package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public abstract class CsjBaseLoader extends AdLoader {
    /**
     * Read once from the position config in the constructor; it decides whether createModuleSlot
     * adds a template size.
     */
    public boolean useModule;

    public CsjBaseLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, workerParams, sceneAdId);
        useModule = positionConfigItem.isUseModule();
    }

    /**
     * 模块位置额外设置模板尺寸，否则同 createSlot
     */
    public AdSlot createModuleSlot() {
        if (useModule) {
            return new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                    .setOrientation(1)
                    .build();
        } else {
            // With the flag off, the module slot is identical to the plain slot.
            return createSlot();
        }
    }

    public AdSlot createSlot() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    public TTAdNative createAdNative() {
        // A new native loader is created on every call from the SDK's global manager, bound to
        // this loader's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
