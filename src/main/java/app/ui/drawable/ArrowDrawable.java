/*
 * Draws a filled downward arrow stretched to the drawable bounds, using the paint from
 * FillDrawable. The path is rebuilt only when the bounds size changes, which lastWidth and
 * lastHeight track.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 向下的箭头
 */
public class ArrowDrawable extends FillDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public Path path;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        if (lastWidth != width || lastHeight != height) {
            // The stem width is 30/225 of the width, using integer division: width 225 gives 30
            // and width 100 gives 13. blop is the stem times sin 45° and bsop is the stem divided
            // by it, about 21.2 and 42.4 for a stem of 30.
            int stem = (width * 30) / 225;

            path.reset();

            double sma = Math.sin(Math.PI / 4);
            float blop = (float) (stem * sma);
            float bsop = (float) (stem / sma);
            // The path starts at the tip at bottom centre, runs up the left wing and down its
            // inner edge, up the stem, across the top, then down the right side.
            path.moveTo(width / 2, height);
            path.lineTo(0, height / 2);
            path.lineTo(blop, (height / 2) - blop);
            path.lineTo((width / 2) - (stem / 2), height - bsop - (stem / 2));
            path.lineTo((width / 2) - (stem / 2), 0);
            path.lineTo((width / 2) + (stem / 2), 0);
            path.lineTo((width / 2) + (stem / 2), height - bsop - (stem / 2));
            path.lineTo(width - blop, (height / 2) - blop);
            path.lineTo(width, height / 2);
            path.close();

            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }

}
