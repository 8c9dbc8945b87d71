/*
 * Tells a grid layout how many spans each adapter position takes, based on the item view type from
 * a field of the classify view.
 */
package app.config4;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cmcm.cmgame.GameInfoClassifyView;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GameInfoClassifyView classifyView;

    public GridSpanSizeLookup(GameInfoClassifyView view) {
        this.classifyView = view;
    }

    @Override
    public int getSpanSize(int position) {
        // Types 1 and 3 take three spans and every other type takes one; for example, type 2 gives
        // 1.
        if(this.classifyView.a.getItemViewType(position) == 1) {
            return 3;
        } else return this.classifyView.a.getItemViewType(position) == 3 ? 3 : 1;
    }
}
