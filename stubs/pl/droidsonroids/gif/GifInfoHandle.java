// Stand-in for android-gif-drawable's GifInfoHandle (native giflib handle, obfuscated: field a = pointer, b() = frame count): decodes with the JDK's GIF reader.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

public class GifInfoHandle {
    private static final Map<Long, GifInfoHandle> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    public final long a = NEXT.getAndIncrement();
    final int width, height;
    final int[][] frames;
    final int[] delays;
    int loopCount = 1, currentIndex = -1, currentLoop;

    public GifInfoHandle(InputStream in) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(in));
        int n = reader.getNumImages(true);
        IIOMetadataNode screen = (IIOMetadataNode) ((IIOMetadataNode) reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0")).getElementsByTagName("LogicalScreenDescriptor").item(0);
        width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
        height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
        frames = new int[n][];
        delays = new int[n];
        java.awt.image.BufferedImage canvas = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < n; i++) {
            IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            IIOMetadataNode desc = (IIOMetadataNode) meta.getElementsByTagName("ImageDescriptor").item(0);
            IIOMetadataNode control = (IIOMetadataNode) meta.getElementsByTagName("GraphicControlExtension").item(0);
            delays[i] = control == null ? 100 : Integer.parseInt(control.getAttribute("delayTime")) * 10;
            for (int k = 0; i == 0 && k < meta.getElementsByTagName("ApplicationExtension").getLength(); k++) {
                IIOMetadataNode ext = (IIOMetadataNode) meta.getElementsByTagName("ApplicationExtension").item(k);
                byte[] data = (byte[]) ext.getUserObject();
                if ("NETSCAPE".equals(ext.getAttribute("applicationID")) && data.length >= 3) {
                    loopCount = (data[1] & 0xff) | (data[2] & 0xff) << 8;
                }
            }
            canvas.getGraphics().drawImage(reader.read(i), Integer.parseInt(desc.getAttribute("imageLeftPosition")), Integer.parseInt(desc.getAttribute("imageTopPosition")), null);
            frames[i] = canvas.getRGB(0, 0, width, height, null, 0, width);
            if (control != null && "restoreToBackgroundColor".equals(control.getAttribute("disposalMethod"))) {
                canvas = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            }
        }
        HANDLES.put(a, this);
    }

    public int b() {
        return frames.length;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private static GifInfoHandle of(long ptr) {
        return HANDLES.get(ptr);
    }

    // Draws the next frame (a loop ends after the last one); returns its delay in ms, or -1 once the loops are done or for a still image.
    public static long renderFrame(long ptr, Bitmap buffer) {
        GifInfoHandle h = of(ptr);
        if (h.currentIndex == h.frames.length - 1 && ++h.currentLoop >= h.loopCount && h.loopCount != 0) {
            return -1;
        }
        h.currentIndex = (h.currentIndex + 1) % h.frames.length;
        buffer.setPixels(h.frames[h.currentIndex], 0, h.width, 0, 0, h.width, h.height);
        return h.frames.length > 1 ? h.delays[h.currentIndex] : -1;
    }

    public static int getCurrentFrameIndex(long ptr) {
        return of(ptr).currentIndex;
    }

    public static int getCurrentLoop(long ptr) {
        return of(ptr).currentLoop;
    }

    public static int getLoopCount(long ptr) {
        return of(ptr).loopCount;
    }

    public static void setLoopCount(long ptr, char loops) {
        of(ptr).loopCount = loops;
    }

    public static boolean reset(long ptr) {
        GifInfoHandle h = of(ptr);
        h.currentIndex = -1;
        h.currentLoop = 0;
        return true;
    }

    public static long[] getSavedState(long ptr) {
        GifInfoHandle h = of(ptr);
        return new long[]{h.currentIndex, h.currentLoop};
    }

    // Returns the restored frame index, drawn into the buffer.
    public static int restoreSavedState(long ptr, long[] state, Bitmap buffer) {
        GifInfoHandle h = of(ptr);
        h.currentLoop = (int) state[1];
        seekToFrame(ptr, (int) state[0], buffer);
        return h.currentIndex;
    }

    public static void seekToFrame(long ptr, int frame, Bitmap buffer) {
        GifInfoHandle h = of(ptr);
        h.currentIndex = Math.max(0, Math.min(frame, h.frames.length - 1));
        buffer.setPixels(h.frames[h.currentIndex], 0, h.width, 0, 0, h.width, h.height);
    }
}
