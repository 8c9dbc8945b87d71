package app.gif;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import pl.droidsonroids.gif.GifInfoHandle;

public class GifSavedState extends View.BaseSavedState {

    public static final Creator<GifSavedState> CREATOR = new Creator<GifSavedState>() {

        @Override
        public GifSavedState createFromParcel(Parcel source) {
            return new GifSavedState(source);
        }

        @Override
        public GifSavedState[] newArray(int size) {
            return new GifSavedState[size];
        }
    };

    public final long[][] savedStates;


    /**
     * Creates a state holding the saved state of every {@link GifDrawable} among the given drawables.
     *
     * @param superState state to be delegated to view's parent
     * @param drawables  array of drawables owned by the view
     */
    public GifSavedState(Parcelable superState, Drawable... drawables) {
        super(superState);
        // One slot per drawable, in the same order, so restoreState can find a drawable by index.
        // Non-GIF drawables get null.
        savedStates = new long[drawables.length][];
        for (int i = 0; i < drawables.length; i++) {
            final Drawable drawable = drawables[i];
            if (drawable instanceof GifDrawable) {
                final GifInfoHandle infoHandle = ((GifDrawable) drawable).infoHandle;
                final long[] savedState;
                synchronized (infoHandle) {
                    // Taken under the handle lock so the snapshot does not interleave with
                    // rendering.
                    savedState = GifInfoHandle.getSavedState(infoHandle.a);
                }
                savedStates[i] = savedState;
            } else {
                savedStates[i] = null;
            }
        }
    }

    /**
     * Restores drawable state after view recreation.
     *
     * @param drawable drawable to be restored
     * @param index    index of this drawable in source drawables array as in {@link GifSavedState#GifSavedState(Parcelable, Drawable...)}
     */
    public void restoreState(Drawable drawable, int index) {
        // index must be below the number of saved drawables. Null slots and non-GIF drawables are
        // left untouched.
        if (savedStates[index] != null && drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            final GifInfoHandle infoHandle = gifDrawable.infoHandle;
            final int restoredFrame;
            synchronized (infoHandle) {
                restoredFrame = GifInfoHandle.restoreSavedState(infoHandle.a, savedStates[index], gifDrawable.frameBuffer);
            }
            // Moves the drawable to the frame the native restore returned.
            gifDrawable.seekToFrame(restoredFrame);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The length goes first, and the Parcel constructor reads it back to size the array. Null
        // slots round-trip as null through writeLongArray and createLongArray.
        out.writeInt(savedStates.length);
        for (long[] savedState : savedStates) {
            out.writeLongArray(savedState);
        }
    }

    private GifSavedState(Parcel source) {
        super(source);
        // Reads must follow the same order as writeToParcel.
        savedStates = new long[source.readInt()][];
        for (int i = 0; i < savedStates.length; i++) {
            savedStates[i] = source.createLongArray();
        }
    }
}
