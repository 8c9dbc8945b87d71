// Stand-in for the CSJ mini-game module (com.obraren.sceneadsdk.csjgame, a game platform not rebuilt): opens a game's page in the SDK's common web screen.
package com.obraren.sceneadsdk.csjgame;

import android.app.Activity;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

public class CSJGameSDK {
    /** The "csj_game" launch (CsjGameHandler, by reflection): the page at htmlUrl; the module's ad (adId) is not shown. */
    public static void openFromSchema(Activity activity, String htmlUrl, String adId) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("htmlUrl", htmlUrl);
        activity.startActivity(intent);
    }
}
