/*
 * Stands in for an ad loader that has no usable source. It reports AdSourceType.ERROR. On load it
 * records a failure stat and moves on to the next loader, and on show it hands off to the next
 * one.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.sources.EmptyAdSource;

public class EmptyLoaderBase extends AdLoader {

    public AdSource source;
    //广告源平台
    public String adPlatform;

    public String sourceType;


    public EmptyLoaderBase(Context context, AdSource apiAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String adPositionSpread) {
        super(context, apiAdSource, positionConfigItem, iAdListener, adWorkerParams, adPositionSpread);

        // A null source gives an empty sourceType, and source falls back to a new EmptyAdSource,
        // so getSource never returns null.
        sourceType = apiAdSource != null ? apiAdSource.getSourceType() : "";
        // positionConfigItem is dereferenced here, so it must not be null.
        adPlatform = positionConfigItem.getAdPlatform();

        source = apiAdSource;
        if(source == null){
            source = new EmptyAdSource();
        }
    }


    @Override
    public AdSource getSource() {
        return source;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing is shown; showNext passes the show on.
        showNext(activity);
    }


    @Override
    public void loadAfterInit() {
        LogUtils.logi(null, "空广告开始加载 adType: " + adType);
        String errorMsg = "空广告开始加载 adType: " + adType + " adSource : " + sourceType + ", adPlatform : " + adPlatform + ", EmptyComponentLoader";
        // The failure is recorded before loadNext, so the stat comes before the next loader
        // starts.
        loadFailStat(errorMsg);
        loadNext();
    }


}
