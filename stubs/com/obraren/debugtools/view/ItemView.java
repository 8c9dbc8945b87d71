// Stand-in for the debug-tools library's item row: a title and a value side by side.
package com.obraren.debugtools.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemView extends LinearLayout {
    public final Context context;
    public final TextView titleView;
    public final TextView valueView;

    public ItemView(Context context, String title, String value) {
        super(context);
        this.context = context;
        titleView = new TextView(context);
        valueView = new TextView(context);
        titleView.setText(title);
        valueView.setText(value);
        addView(titleView);
        addView(valueView);
    }
}
