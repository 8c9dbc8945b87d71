/*
 * Abstract base for loaders whose SDK calls need an Activity. The constructor resolves one from
 * the given context and falls back to the top activity. Subclasses check the public activity field
 * before they load.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广点通 需要Activity上下文的广告加载器
 */
public abstract class GdtActivityAdLoader extends AdLoader {
    public Activity activity;

    public GdtActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener AdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, AdListener, params, sceneAdId);

        activity = ActivityUtils.getActivityByContext(context);

        // When no Activity can be resolved from the context, the top activity is tried next;
        // activity stays null if both give none.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }
}
