// Stand-in for the debug-tools library's page activity: lists a model's item rows, or (no model) the store's entries.
package com.obraren.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.debugtools.adapter.DebugToolPageAdapter;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.List;

import app.debug2.DebugModelClickListener;

public class DebugToolSecondPageActivity extends Activity {
    public static DebugModel shownModel;
    public static List<DebugModel> mainModels;

    public static void start(Context context, DebugModel model) {
        shownModel = model;
        context.startActivity(new Intent(context, DebugToolSecondPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        DebugModel model = shownModel;
        if (model != null) {
            for (DebugModelItem item : model.items) {
                page.addView(item.createView(this));
            }
        } else if (mainModels != null) {
            for (DebugModel entry : mainModels) {
                TextView row = new TextView(this);
                row.setText(entry.title);
                row.setOnClickListener(new DebugModelClickListener(entry, new DebugToolPageAdapter.ItemHolder(row)));
                page.addView(row);
            }
        }
        setContentView(page);
    }
}
