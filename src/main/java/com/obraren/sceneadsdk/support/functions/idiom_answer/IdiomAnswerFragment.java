package com.obraren.sceneadsdk.support.functions.idiom_answer;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;

import app.pribemex.IdiomAdRunnable;

/** The idiom-answer page: once it starts, the reward ad of its answers (position 89) is loaded ahead. */
public class IdiomAnswerFragment extends Fragment {
    public AdWorkerParams adParams = new AdWorkerParams();

    @Override
    public void onStart() {
        super.onStart();
        new Handler(Looper.getMainLooper()).post(new IdiomAdRunnable(this));
    }
}
