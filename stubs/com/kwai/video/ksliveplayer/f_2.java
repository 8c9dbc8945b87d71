// Stand-in for the Kwai live player's builder (obfuscated f): the play url(s) and parameters, then a() builds the player.
package com.kwai.video.ksliveplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f_2 {
    final List<String> urls = new ArrayList<>();
    j_2 params;

    public f_2(Context context) {
    }

    public f_2 a(String url, String host) {
        return a(Collections.singletonList(url));
    }

    public f_2 a(List<String> urls) {
        this.urls.addAll(urls);
        return this;
    }

    public f_2 a(j_2 params) {
        this.params = params;
        return this;
    }

    public e_2 a() {
        return new e_2(urls, params);
    }
}
