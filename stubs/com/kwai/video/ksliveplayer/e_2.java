// Stand-in for the Kwai live player (obfuscated e): no video is decoded; start (a()) tries the urls in turn and fires the events a real start fires.
package com.kwai.video.ksliveplayer;

import android.view.Surface;

import com.kwai.video.player.IMediaPlayer;

import java.util.List;

public class e_2 implements IMediaPlayer {
    public interface b_2 {
        void a();

        void a(c_2 result);
    }

    public static class c_2 {
        public String a;
    }

    public final List<String> urls;
    public final j_2 params;
    public OnVideoSizeChangedListener sizeListener;
    public OnPreparedListener preparedListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public b_2 urlListener;

    e_2(List<String> urls, j_2 params) {
        this.urls = urls;
        this.params = params;
    }

    public void a(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void a(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void a(b_2 listener) {
        urlListener = listener;
    }

    public void a(OnErrorListener listener) {
        errorListener = listener;
    }

    public void a(OnInfoListener listener) {
        infoListener = listener;
    }

    // Start: a url that isn't http(s) fails (error, then a switch to the next); with none left, the urls ran out.
    public void a() {
        for (String url : urls) {
            if (url.startsWith("http")) {
                playing = true;
                preparedListener.onPrepared(this);
                sizeListener.onVideoSizeChanged(this, 720, 1280, 1, 1);
                infoListener.onInfo(this, 3, 0);
                infoListener.onInfo(this, 10002, 0);
                return;
            }
            errorListener.onError(this, -10000, 0);
            c_2 result = new c_2();
            result.a = "error " + url;
            urlListener.a(result);
        }
        urlListener.a();
    }

    public Surface surface;
    public boolean playing;

    public void a(Surface surface) {
        this.surface = surface;
    }

    /** Pauses (and, last, stops) the play. */
    public void b() {
        playing = false;
    }

    /** Resumes the play. */
    public void c() {
        playing = true;
    }
}
