/*
 * Abstract drawable whose subclasses draw with one shared paint: an anti-aliased fill in opaque
 * grey 0xffaaaaaa. Alpha and the colour filter are applied to that paint, and opacity is always
 * reported as translucent.
 */
package app.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 抽象的填充图，供继承
 */
public abstract class FillDrawable extends Drawable {

    public Paint paint;

    public FillDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
