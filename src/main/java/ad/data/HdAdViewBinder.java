/*
 * Defines what an ad view exposes to its host: click binding, an image and a label.
 */
package ad.data;

import android.view.View;

public interface HdAdViewBinder {
    void bindClickListener(View view);

    String getImage();

    String getLabel();
}
