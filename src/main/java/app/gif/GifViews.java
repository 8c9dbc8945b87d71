package app.gif;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifInfoHandle;
import pl.droidsonroids.gif.R;

public final class GifViews {

    /**
     * Resource type names that are loaded as {@link GifDrawable}
     */
    public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

    public static void setLoopCount(int loops, Drawable drawable) {
        // Non-GIF drawables are ignored, and loops is not checked for them.
        if (drawable instanceof GifDrawable) {
            final GifInfoHandle infoHandle = ((GifDrawable) drawable).infoHandle;
            // Checked before narrowing to char, whose range is 0..65535. Otherwise 70000 would
            // silently wrap to 4464.
            if (loops < 0 || loops > 65535) {
                throw new IllegalArgumentException("Loop count of range <0, 65535>");
            }
            synchronized (infoHandle) {
                GifInfoHandle.setLoopCount(infoHandle.a, (char) loops);
            }
        }
    }

    /**
     * source chooses the image drawable over the background. Returns true only when a raw,
     * drawable or mipmap resource loaded as a GIF.
     */
    public static boolean applyResource(ImageView view, boolean source, int resourceId) {
        final Resources resources = view.getResources();
        if (resources == null) {
            return false;
        }
        // Content that cannot load throws, and that is reported as false so the caller can fall
        // back.
        try {
            final String resourceType = resources.getResourceTypeName(resourceId);
            if (RESOURCE_TYPES.contains(resourceType)) {
                GifDrawable gifDrawable = new GifDrawable(resources, resourceId);
                if (source) {
                    view.setImageDrawable(gifDrawable);
                } else {
                    view.setBackground(gifDrawable);
                }
                return true;
            }
        } catch (IOException | Resources.NotFoundException ignored) {
        }
        return false;
    }

    public static class GifAttributes {
        public boolean freezesAnimation = false;
        public final int loopCount;

        public GifAttributes(View view, AttributeSet attrs, int defaultStyleAttribute, int defStyleRes) {

            final Context context = view.getContext();
            /*
             * Reading animation and loop count from some attributes
             */
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifView, defaultStyleAttribute, defStyleRes);
            freezesAnimation = typedArray.getBoolean(R.styleable.GifView_freezesAnimation, false);
            // -1 when the attribute is not set.
            loopCount = typedArray.getInt(R.styleable.GifView_loopCount, -1);
            // The TypedArray must be recycled once its values are read.
            typedArray.recycle();
        }


        public GifAttributes() {
            // Matches an attribute set with nothing specified: no freezing and loop count -1.
            this.loopCount = -1;
        }

    }

    public static class ImageViewAttributes extends GifAttributes {

        public final int srcResId;
        public final int backgroundResId;


        public ImageViewAttributes(ImageView view, AttributeSet attrs, int defaultStyleAttribute, int defStyleRes) {
            super(view, attrs, defaultStyleAttribute, defStyleRes);
            // src is read before background, and each is applied on its own.
            srcResId = readResourceId(view, attrs, true);
            backgroundResId = readResourceId(view, attrs, false);
        }

        // Returns the resource id only when it is a GIF resource type that could not be applied
        public static int readResourceId(ImageView view, AttributeSet attrs, boolean readSrc) {
            // 0 means the attribute is absent or is not a resource reference.
            final int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", readSrc ? "src" : "background", 0);
            if (resourceId > 0) {
                final String resourceType = view.getResources().getResourceTypeName(resourceId);
                // A successful apply puts the drawable on the view right away, as a side effect of
                // reading the id.
                if (RESOURCE_TYPES.contains(resourceType) && !applyResource(view, readSrc, resourceId)) {
                    return resourceId;
                }
            }
            return 0;
        }


        public ImageViewAttributes() {
            super();
            this.srcResId = 0;
            this.backgroundResId = 0;
        }
    }
}
