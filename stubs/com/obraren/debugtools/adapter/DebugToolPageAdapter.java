// Stand-in for the debug-tools library's DebugToolPageAdapter (only its ItemHolder is called).
package com.obraren.debugtools.adapter;

import android.view.View;

public class DebugToolPageAdapter {
    public static class ItemHolder {
        public final View itemView;

        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
