package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

import ad.stats.AdProductInfo;

/** Four buttons, one per ad type; each loads its test position through AdWorker and shows it once loaded. */
public class AdShowDebug {
    public final DebugModelItemButtonFac.DebugModelItemButton a, b, c, d;
    final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
        a = button("信息流广告", "1");
        b = button("插屏广告", "2");
        c = button("全屏视频广告", "3");
        d = button("激励视频广告", "4");
    }

    DebugModelItemButtonFac.DebugModelItemButton button(final String title, final String position) {
        DebugModelItemButtonFac.DebugModelItemButton item = new DebugModelItemButtonFac.DebugModelItemButton();
        item.setIDebugModelItemSetting(new DebugModelItemButtonFac.DebugModelItemButton.ISettingButton() {
            public String showTitle() {
                return title;
            }

            public void onClick(Context context) {
                load(position);
            }
        });
        return item;
    }

    /** Returns the worker so callers can watch it; the ad shows on the panel's activity once loaded. */
    public AdWorker load(String position) {
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new AdProductInfo(position), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker[0].show(activity);
            }
        });
        worker[0].load();
        return worker[0];
    }
}
