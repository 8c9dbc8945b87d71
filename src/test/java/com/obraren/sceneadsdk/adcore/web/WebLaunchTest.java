package com.obraren.sceneadsdk.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import registry.DeviceIdAdapters;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebLaunchTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        server = StandInServer.start();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The server is the JVM's one: the next test class sees only its own requests. */
    @After
    public void tearDown() throws Exception {
        StandInServer.start().received.clear();
    }

    @Test
    public void aWebviewLaunchOpensTheCommonWebScreen() {
        LaunchUtils.launch(app, "{\"type\":\"webview\",\"param\":{\"title\":\"T\",\"htmlUrl\":\"" + server.baseUrl + "scenead_frontend/a.html\",\"activityEntrance\":\"e1\",\"activityId\":\"7\"}}");
        Intent intent = next();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl + "scenead_frontend/a.html?activityEntrance=e1&activityId=7", intent.getStringExtra("htmlUrl"));
        assertEquals("webview", intent.getStringExtra("type"));
    }

    @Test
    public void anUnknownTypeFallsThroughTheChain() {
        assertFalse(DeviceIdAdapters.instance.launch(app, "{\"type\":\"nothing_here\",\"param\":{}}"));
        assertFalse(DeviceIdAdapters.instance.launch(app, "not json"));
        assertNull(next());
    }

    @Test
    public void functionScreensAndSupportTypesOpenTheirPages() {
        FunctionEntrance.launchScratchCard(app);
        assertEquals(server.baseUrl + "scenead_frontend/scratch_card.html", next().getStringExtra("htmlUrl"));
        assertTrue(DeviceIdAdapters.instance.launch(app, "{\"type\":\"exchange\"}"));
        assertEquals(server.baseUrl + "scenead_frontend/withdraw.html", next().getStringExtra("htmlUrl"));
        assertTrue(DeviceIdAdapters.instance.launch(app, "{\"type\":\"wheel\",\"param\":{\"activityEntrance\":\"e\"}}"));
        assertEquals(server.baseUrl + "scenead_frontend/wheel.html", next().getStringExtra("htmlUrl"));
    }

    private ActivityController<CommonWebViewActivity> open(String extra, boolean value) {
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra("htmlUrl", server.baseUrl + "scenead_frontend/page.html").putExtra("title", "Page").putExtra(extra, value);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
    }

    @Test
    public void theWebScreenLoadsThePageAndShowsItWhenDone() {
        CommonWebViewActivity activity = open("showToolbar", true).get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(server.baseUrl + "scenead_frontend/page.html", web.getLastLoadedUrl());
        assertEquals("Page", ((TextView) activity.findViewById(R.id.common_webview_title)).getText().toString());

        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertTrue(activity.loadSuccess);

        activity.timeoutRunnable.run();
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        activity.noDataView.performClick();
        assertEquals(View.GONE, activity.noDataView.getVisibility());
    }

    @Test
    public void theBackKeyGoesBackInThePageThenCloses() {
        CommonWebViewActivity activity = open("showToolbar", false).get();
        ShadowWebView web = shadowOf(activity.webView);
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageThatTakesOverBackHearsTheKey() {
        CommonWebViewActivity activity = open("takeOverBackPressed", true).get();
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void actionBarButtonsRunTheirScript() {
        CommonWebViewActivity activity = open("showToolbar", false).get();
        activity.webInterface.setActionBarButtons("{\"buttons\":[{\"title\":\"Rules\",\"javascript\":\"showRules()\",\"redpoint\":true}]}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LinearLayout bar = activity.findViewById(R.id.common_webview_action_bar);
        assertEquals(1, bar.getChildCount());
        bar.getChildAt(0).performClick();
        assertEquals("javascript:showRules()", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, bar.getChildAt(0).findViewById(R.id.redpoint).getVisibility());
    }
}
