package util;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.Inflater;

import app.tracker.ViewNode;

/** Byte/JSON helpers of the config fetch, and the view-tree helpers of WebViewScanner. */
public final class CodecUtils {
    /** A view tagged with this is scanned even when it has no size. */
    public static final String FORCE_VISIBLE = "tea_force_visible";
    private static View[] rootViews = new View[0];

    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static byte[] toUtf8Bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && inflater.needsInput()) break;
                out.write(buf, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    public static boolean isSameConfig(JSONObject a, JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static StringBuilder toBuilder(String s) {
        return new StringBuilder(s);
    }

    public static boolean isForcedVisible(View view) {
        return FORCE_VISIBLE.equals(view.getTag());
    }

    /** Names a view by its path from the window root ("/DecorView[0]/LinearLayout[0]/Button[1]"). */
    public static ViewNode buildViewNode(View view, boolean nativeMode) {
        StringBuilder path = new StringBuilder();
        ArrayList<String> positions = new ArrayList<>();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            int index = v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).indexOfChild(v) : 0;
            path.insert(0, "/" + v.getClass().getSimpleName() + "[" + index + "]");
            positions.add(0, String.valueOf(index));
        }
        ArrayList<String> contents = new ArrayList<>();
        if (view instanceof TextView) contents.add(((TextView) view).getText().toString());
        return new ViewNode(view.getContext().getClass().getName(), path.toString(), view.getWidth(), view.getHeight(),
                view.getWidth() / 2, view.getHeight() / 2, new ArrayList<>(), positions, contents);
    }

    /** Reads the windows' root views anew. */
    public static void refreshRootViews() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        ArrayList<View> views = new ArrayList<>();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            if (v != null) views.add(v);
        }
        rootViews = views.toArray(new View[0]);
    }

    public static View[] getRootViews() {
        return rootViews;
    }
}
