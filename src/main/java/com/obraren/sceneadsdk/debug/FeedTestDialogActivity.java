package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.debug.FinishClickListener;

/** A dialog-styled page for feed ad tests; tapping it closes it. */
public class FeedTestDialogActivity extends Activity {
    public static int c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("信息流广告测试");
        view.setOnClickListener(new FinishClickListener(this));
        setContentView(view);
    }
}
