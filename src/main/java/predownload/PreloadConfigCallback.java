package predownload;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.PreDownloadDto;
import com.obraren.sceneadsdk.adcore.predownload.PreDownloadRepository;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.lorralin.ResultCallback;

/** Keeps the preload list init fetched, in order of sort. */
public class PreloadConfigCallback implements ResultCallback<PreloadConfig> {

    public final Application application;

    public PreloadConfigCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onSuccess(PreloadConfig config) {
        PreDownloadRepository.getInstance().items = PreDownloadDto.parse(config);
    }

    @Override
    public void onFail(String message) {
        LogUtils.logw(null, "preload config: " + message);
    }
}
