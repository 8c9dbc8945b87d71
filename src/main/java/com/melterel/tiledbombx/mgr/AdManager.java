/*
 * Caches ad SDK workers per ad id, loads and shows rewarded videos, interstitials and one splash
 * video, and reports results to the game through MainActivity.SendToGame. The two maps hold an
 * AdWorkStateEx per id. Its show-when-loaded flag is set before each load() and read by the
 * worker's onAdLoaded callback, so a play request waits for loading while a preload only fills the
 * cache. After a rewarded video finishes or an interstitial closes, the callbacks clear that flag
 * and load again, so the next request can show at once. The splash path runs until enterGame hands
 * over to MainActivity, and onDestroy tears all of it down.
 */
package com.melterel.tiledbombx.mgr;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.melterel.tiledbombx.MainActivity;
import com.melterel.tiledbombx.SplashActivtiy;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import ad.stats.AdProductInfo;

import java.util.HashMap;
import java.util.Map;

import splash.SplashTimeoutTask;

public class AdManager
{
    /**
     * Rewarded-video workers keyed by ad id; an entry is created on the first request for an id
     * and kept until onDestroy clears the map.
     */
    private static HashMap<String, AdWorkStateEx>  mAdWorkersForVideo = new HashMap<String,AdWorkStateEx>();
    /**
     * Interstitial workers keyed by ad id, managed the same way by showOrLoadInteractionAd.
     */
    private static HashMap<String, AdWorkStateEx>  mAdWorkersForInter = new HashMap<String,AdWorkStateEx>();

    /**
     * Set when the splash ad loads or shows; reset only by onDestroy.
     */
    public static  boolean isSplashAdLoaded = false;
    public static boolean enterGameAlready = false;
    private static final String TAG = AdManager.class.getSimpleName();
    public static AdWorker mInteractionAdWorker;
    public static AdWorker mSplashVideoWorker;
    /**
     * One flag shared by every rewarded id, so it holds the last load result of whichever id
     * reported most recently, not the state of a given id.
     */
    public static boolean mIsRewardedVideoLoaded = false;
    /**
     * Set on a splash click; after that onVideoFinish no longer enters the game, leaving
     * onAdClosed or a failure callback to do it.
     */
    public static boolean mIsSplashClicked = false;
    public static AdWorker mRewardedVideoWorker;

    public static int IsRewardedVideoReady()
    {
        return 0;
    }

    /**
     * Shows a cached ready worker at once; otherwise it creates or reuses the worker for adID,
     * records showWhenLoaded and starts a load. Example: PreloadRewardedVideoAd("a") builds the
     * worker with the flag false, so onAdLoaded only reports success. A later
     * PlayRewardedVideoAd("a") finds it ready and shows it. If it is still loading, that call sets
     * the flag true and calls load(), so onAdLoaded shows it.
     */
    public static void PlayOrLoadRewardedVideoAd(final String adID, final MainActivity activity, final boolean showWhenLoaded)
    {
        AdWorkStateEx awe = mAdWorkersForVideo.get(adID);
        AdWorker worker = null;
        if(awe != null)
        {
            worker = awe.GetAdWorker();
            // A ready worker with showWhenLoaded false returns without reloading, so preloading an
            // id that is already loaded does nothing.
            if(worker.isReady())
            {
                // Shows on MainActivity.getMainActivity(), not on the activity argument.
                if(showWhenLoaded)
                 worker.show(MainActivity.getMainActivity());
                return;
            }
        }

        // Null here only when no entry exists for adID; an entry whose worker is not ready is
        // reused and just loaded again below.
        if(worker == null)
        {
            AdProductInfo adProductInfo = new AdProductInfo(adID);
            worker = new AdWorker(activity, adProductInfo,null, new SimpleAdListener() {
              // A failed load reports OnAdVideoLoadFail with the id and clears the show flag, so a
              // later successful load only shows if a new play request set the flag again.
              @Override
              public void onAdFailed(String s) {
                super.onAdFailed(s);
                MainActivity.SendToGame("OnAdVideoLoadFail",adID);
                mIsRewardedVideoLoaded = false;

                AdWorkStateEx awe = mAdWorkersForVideo.get(adID);
                if(awe != null)
                {
                    AdWorker worker = awe.GetAdWorker();
                    if(worker != null)
                    {
                        awe.SetShowWhenLoaded(false);
                    }
                }
              }

              // The callbacks look the entry up by adID rather than using the outer worker, so
              // they read the flag as set by the latest request.
              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                MainActivity.SendToGame("OnAdVideoLoadSuccess",adID);
                mIsRewardedVideoLoaded = true;

                AdWorkStateEx awe = mAdWorkersForVideo.get(adID);
                if(awe != null && awe.DoShowWhenLoaded())
                {
                    AdWorker worker = awe.GetAdWorker();
                    if(worker != null)
                    {
                        worker.show(MainActivity.getMainActivity());
                    }
                }
              }

              @Override
              public void onAdShowed() {
                super.onAdShowed();
              }

              // After a reward completes, reports OnAdVideoFinished with an empty payload, then
              // clears the flag and reloads, so the next play for this id may find the worker
              // ready.
              @Override
              public void onRewardFinish() {
                super.onRewardFinish();
                MainActivity.SendToGame("OnAdVideoFinished","");
                AdWorkStateEx awe = mAdWorkersForVideo.get(adID);
                if(awe != null)
                {
                    AdWorker worker = awe.GetAdWorker();
                    if(worker != null)
                    {
                        awe.SetShowWhenLoaded(false);
                        worker.load();
                    }
                }


              }
            });
            // The entry must be in the map before load() below, because the callbacks find it by
            // adID; the true passed here is overwritten on the next line.
            mAdWorkersForVideo.put(adID, new AdWorkStateEx(worker,true) );
        }

        mAdWorkersForVideo.get(adID).SetShowWhenLoaded(showWhenLoaded);
        worker.load();
    }

    public static void PlayRewardedVideoAd(String adID,final MainActivity activity)
    {
        PlayOrLoadRewardedVideoAd(adID,activity,true);
    }

    public static void PreloadRewardedVideoAd(String adID,final MainActivity activity)
    {
        PlayOrLoadRewardedVideoAd(adID,activity,false);
    }


    /**
     * The splash worker is built once, until onDestroy drops it. Later calls reuse it and just call
     * load() again.
     */
    public static void ShowSplashVideoAd(final String adId, final SplashActivtiy activity)
    {
        // The container is set up and the timeout posted only when the worker is first built; a
        // reused worker just loads again, with no new timeout.
        if (mSplashVideoWorker == null)
        {
            AdWorkerParams adParams = new AdWorkerParams();
            FrameLayout fl = activity.getMFrameLayout();
            adParams.setBannerContainer(fl);
            fl.setVisibility(View.VISIBLE);

            // Posts SplashTimeoutTask to run on the container after 10000 ms, whether or not the
            // ad has loaded by then.
            fl.postDelayed(new SplashTimeoutTask(activity), 10000L);// 10 seconds
            AdProductInfo adProductInfo = new AdProductInfo(adId);
            mSplashVideoWorker = new AdWorker(activity, adProductInfo,adParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    enterGame(activity);
                    Log.d("ZQ", "onAdClosed:");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("ZQ", "onAdClicked: ");
                    mIsSplashClicked = true;
                }

                @Override
                public void onAdFailed(String s) {

                    super.onAdFailed(s);
                    enterGame(activity);
                    Log.d("ZQ", "onAdFailed: "+s);
                }

                // Shows the splash as soon as it loads, after SetBKInvisible on the activity; the
                // null check covers onDestroy having dropped the worker first.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isSplashAdLoaded = true;
                    if(mSplashVideoWorker != null)
                    {
                        Log.d("ZQ", "onAdLoaded: id = "+ adId);
                        activity.SetBKInvisible();
                        mSplashVideoWorker.show(activity);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    enterGame(activity);
                    Log.d("ZQ", "onAdShowFailed: ");
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    isSplashAdLoaded = true;
                }

                // Finishing the video enters the game unless the user clicked the ad; in that case
                // onAdClosed does it later.
                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                    if (!mIsSplashClicked)
                    {
                        enterGame(activity);
                    }

                    Log.d("ZQ", "onVideoFinish: ");
                }

            });
        }
        mSplashVideoWorker.load();
    }


    public static void enterGame(SplashActivtiy activity) {
         // The splash can end several ways at once (video finish, then close when its view
         // detaches; or the timeout); only the first one enters the game.
         if (enterGameAlready) {
             return;
         }
         enterGameAlready = true;
         // Starts MainActivity and finishes the splash activity, then asks the SDK to preload ads.
         Intent intent = new Intent(activity,MainActivity.class);
         activity.startActivity(intent);
         activity.finish();
         SceneAdSdk.preLoadAd();
    }

    /**
     * Destroys every cached worker before clearing both maps, so the next call for any id builds a
     * new worker. The splash state is reset too, so a later start shows its splash and enters again.
     */
    public static void onDestroy() {
        if(mSplashVideoWorker != null)
            mSplashVideoWorker.destroy();
        mSplashVideoWorker = null;
        isSplashAdLoaded = enterGameAlready = mIsSplashClicked = false;

        // This field is only set to null here; the interstitial workers in the map are destroyed
        // by the loop below.
        mInteractionAdWorker = null;

        for (Map.Entry<String, AdWorkStateEx> entry : mAdWorkersForInter.entrySet())
        {
            String  key = entry.getKey();
            AdWorker worker = entry.getValue().GetAdWorker();
            if(worker != null)
                worker.destroy();
        }

        for (Map.Entry<String, AdWorkStateEx> entry : mAdWorkersForVideo.entrySet())
        {
            String  key = entry.getKey();
            AdWorker worker = entry.getValue().GetAdWorker();
            if(worker != null)
                worker.destroy();
        }

        mAdWorkersForVideo.clear();
        mAdWorkersForInter.clear();
    }


    public static void preLoadInteractionAd(String adID,final MainActivity activity) {
        showOrLoadInteractionAd(activity, adID, false);
    }
    public static void showInteractionAd(final MainActivity activity,String adID) {
        showOrLoadInteractionAd(activity, adID, true);
    }
    /**
     * Works like PlayOrLoadRewardedVideoAd for interstitials, with one difference: a ready worker
     * is shown only when showWhenLoaded is true. With false, the flag is stored and load() is
     * called again even on a ready worker. Example: preLoadInteractionAd("b") loads silently.
     * showInteractionAd(activity, "b") then shows it at once if ready; otherwise it sets the flag
     * and onAdLoaded shows it.
     */
    public  static  void showOrLoadInteractionAd(final MainActivity activity, final String adID, final boolean showWhenLoaded){
        AdWorkStateEx awe = mAdWorkersForInter.get(adID);
        AdWorker worker = null;
        if(awe != null)
        {
         worker = awe.GetAdWorker();
            if(worker != null)
            {
                if(worker.isReady() && showWhenLoaded) {
                    worker.show(activity);

                    return;
                }
            }
        }

        if(worker == null)
        {
            AdProductInfo adProductInfo = new AdProductInfo(adID);
            worker = new AdWorker(activity, adProductInfo,null, new SimpleAdListener() {
                // After an interstitial closes, clears the flag and reloads, so the next
                // showInteractionAd for this id can show immediately.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdWorkStateEx awe = mAdWorkersForInter.get(adID);
                    if(awe != null)
                    {
                        AdWorker worker = awe.GetAdWorker();
                        if(worker != null)
                        {
                            awe.SetShowWhenLoaded(false);
                            worker.load();
                        }
                    }
                }

                // Failure only logs; the flag keeps its value, so a later successful load of this
                // worker still shows if a show was requested.
                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    Log.d("ZQ", "interactionA onAdFailed: ");
                }

                // Shows on the activity captured when this worker was created, which may differ
                // from the one passed to later calls.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdWorkStateEx awe = mAdWorkersForInter.get(adID);
                    if(awe != null)
                    {
                        AdWorker worker = awe.GetAdWorker();
                        if(worker != null && awe.DoShowWhenLoaded())
                        {
                            worker.show(activity);
                        }
                    }
                }
            });
            mAdWorkersForInter.put(adID, new AdWorkStateEx(worker,true));
        }

       mAdWorkersForInter.get(adID).SetShowWhenLoaded(showWhenLoaded);
       worker.load();
    }
    /**
     * Same as PreloadRewardedVideoAd.
     */
    public static void preLoadVideoAd(String adID,final MainActivity activity) {
        PlayOrLoadRewardedVideoAd(adID,activity,false);
    }
}
