/*
 * Runnable that caches one ad for an IdiomAnswerFragment. It builds an AdProductInfo from the
 * literal "89" and the fragment's adParams, then asks the default AdCacheManager to cache it.
 */
package app.pribemex;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.adcore.ad.cache.AdCacheManager;
import com.obraren.sceneadsdk.support.functions.idiom_answer.IdiomAnswerFragment;

import ad.stats.AdProductInfo;

public final class IdiomAdRunnable implements Runnable {

    public final IdiomAnswerFragment fragment;

    public IdiomAdRunnable(IdiomAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        IdiomAnswerFragment answerFragment = fragment;


        AdProductInfo productInfo = new AdProductInfo("89", answerFragment.adParams);

        FragmentActivity activity = answerFragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case no ad is
        // cached.
        if (activity != null) {
            AdCacheManager adCacheManager = AdCacheManager.getDefault();
            adCacheManager.cacheAd(activity, productInfo);
        }
    }
}
