/*
 * Grabs a still frame from an ad video off the main thread and shows it on the ad view's end page.
 * doInBackground decodes the frame at the player's current position, and onPostExecute, back on
 * the main thread, puts the bitmap into endPageView or logs a failure.
 */
package reward.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class LastFrameCaptureTask extends AsyncTask<String, Void, Bitmap> {
    public final RewardVideoAdView adView;

    public LastFrameCaptureTask(RewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public Bitmap doInBackground(String... paths) {
        String videoUrl = paths[0];
        LogUtils.logi(null, "开始捕获最后一帧的画面 " + videoUrl);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(videoUrl)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // getCurrentPosition() is in milliseconds and getFrameAtTime() takes microseconds,
            // hence the factor 1000: a position of 15000 ms asks for 15,000,000 µs.
            try {
                try {
                    retriever.setDataSource(videoUrl);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // Returning here still runs the finally block, so the retriever is released
                    // even when the source is rejected, and the result is null.
                    return bitmap;
                }
                //OPTION_CLOSEST 在给定的时间，检索最靠近(在时间上)的一帧
                bitmap = retriever.getFrameAtTime(adView.mediaPlayer.getCurrentPosition() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            } finally {
                releaseQuietly(retriever);
            }
        }
        return bitmap;
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // A null bitmap, from an empty URL, a rejected source or no frame found, leaves
        // endPageView as it was.
        if (bitmap != null) {
            LogUtils.logi(null, "成功捕获最后一帧图片");
            adView.endPageView.setImageBitmap(bitmap);
            adView.endPageView.setVisibility(View.VISIBLE);
        } else {
            LogUtils.loge(null, "捕获最后一帧图片失败");
        }
    }
}
