package com.obraren.sceneadsdk.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obraren.sceneadsdk.R;

import app.account.logout.ConfirmLogoutClickListener;
import app.account.logout.ExitAppClickListener;
import app.account.logout.HideHintClickListener;
import app.account.logout.LogoutHintLauncher;
import app.account.logout.RequestLogoutClickListener;
import app.account.logout.ShowHintClickListener;
import logout.LogoutManager;

/** Tells a logged-out user so: restore the account, read what logging out means, or leave the app. */
public class LogoutHintActivity extends Activity {
    public View hintLayout;
    public View contentLayout;

    /** Opens the hint once (a second call while it shows does nothing). */
    public static void start(Activity activity) {
        if (!LogoutManager.getInstance().hintShowing) {
            new LogoutHintLauncher(activity).run();
        }
    }

    public static void prepare(Context context) {
        LogoutManager.getInstance().hintShowing = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attrib_logout_hint);
        hintLayout = findViewById(R.id.attrib_logout_hint);
        contentLayout = findViewById(R.id.attrib_logout_content);
        findViewById(R.id.attrib_logout_restore).setOnClickListener(new RequestLogoutClickListener(this));
        findViewById(R.id.attrib_logout_exit).setOnClickListener(new ExitAppClickListener(this));
        findViewById(R.id.attrib_logout_show_hint).setOnClickListener(new ShowHintClickListener(this));
        findViewById(R.id.attrib_logout_hide_hint).setOnClickListener(new HideHintClickListener(this));
        findViewById(R.id.attrib_logout_confirm).setOnClickListener(new ConfirmLogoutClickListener(this));
    }
}
