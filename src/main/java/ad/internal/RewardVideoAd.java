/*
 * Reward video ad built from a plan. Construction starts preloading the plan's video through the
 * shared VideoCacheManager, and show hands the callback to a global holder and launches
 * RewardVideoAdActivity with the plan. setCallback must come before show, because show moves the
 * callback out and leaves null behind.
 */
package ad.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import reward.video.RewardVideoListenerHolder;
import task.thread.ThreadUtils2;

import java.io.IOException;

/**
 * 激励视频
 *
 */
public class RewardVideoAd implements RewardVideoApi {

    public AdPlanDto planDto;
    public RewardVideoApi.RewardVideoCallback callback;

    public RewardVideoAd(AdPlanDto planDto) {
        this.planDto = planDto;
        // planDto and its MaterialDto must be non-null; a missing material throws
        // NullPointerException here.
        String videoUrl = planDto.getMaterialDto().getVideo();
        Application application = SceneAdSdk.getApplication();
        VideoCacheManager cacheManager = VideoCacheManager.getInstance(application);
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.loge(null, "videoUrl 为空，跳过缓存和预加载");
        } else {
            boolean cached = cacheManager.isCached(videoUrl);
            boolean preLoading = cacheManager.mediaPlayers.containsKey(videoUrl);
            // URLs already cached and URLs that already have a player in mediaPlayers are both
            // skipped, so one URL gets at most one preloading player.
            if (!cached && !preLoading) {
                LogUtils.logi(null, "开始预加载视频：" + videoUrl);
                MediaPlayer mp = new AdMediaPlayer();
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
                mp.setAudioAttributes(builder.build());
                boolean success = true;
                try {
                    Uri uri = Uri.parse(videoUrl);
                    Log.i(null, "prepare MediaPlayer from net " + uri);
                    mp.setDataSource(application, uri);
                } catch (IOException e) {
                    success = false;
                    mp.release();
                    e.printStackTrace();
                }
                if (success) {
                    mp.prepareAsync();
                    cacheManager.mediaPlayers.put(videoUrl, mp);
                    // 5 * 60 * 1000 = 300000 ms, so the ClearCacheTask for this URL is posted to
                    // the main thread five minutes after preparing starts.
                    ThreadUtils2.postMainDelayed(cacheManager.new ClearCacheTask(videoUrl), 5 * 60 * 1000);
                }
            } else {
                if (cached) {
                    LogUtils.logw(null, "视频已缓存在本地，无需预加载：" + videoUrl);
                } else if (preLoading) {
                    LogUtils.logw(null, "视频已预加载，本次不需要再预加载");
                }
            }
        }
    }

    @Override
    public void setCallback(RewardVideoApi.RewardVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Context context) {
        // The listener moves to the holder and is cleared here, so a second show without a new
        // setCallback hands over null.
        RewardVideoListenerHolder.getInstance().listener = callback;
        callback = null;
        Intent intent = new Intent();
        intent.setClass(context, RewardVideoAdActivity.class);
        // Needed because context may be a non-Activity context such as the application, and such a
        // context can start an activity only into a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", planDto);
        context.startActivity(intent);
    }

}
