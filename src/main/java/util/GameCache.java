package util;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import model.CacheEntry;

/** Infoc encoding helpers (little-endian) and the urgent/batch/encrypt cache files. */
public final class GameCache {
    /** The built-in common header, encoded once by ReportEncoder. */
    public static byte[] commonHeader;

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static File cacheFile(Context context, String kind) {
        return new File(context.getFilesDir(), "infoc_" + kind + ".dat");
    }

    public static boolean canReport(Context context) {
        if (context == null) return false;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Appends a framed record to the cache file of its kind; FileTask sends the file as one body. */
    public static synchronized void saveToCache(Context context, String kind, String tableName, byte[] data) {
        if (context == null || data == null) return;
        try (FileOutputStream out = new FileOutputStream(cacheFile(context, kind), true)) {
            out.write(data);
            Logger.debug("cached " + tableName + " in " + kind);
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    /** Writes the table id and then each field the kfmt.dat line names, in line order. */
    public static byte[] encodeValues(CacheEntry entry, ContentValues values) throws IOException {
        String[] parts = entry.line.split(":", 3);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(writeShort(Short.parseShort(parts[1].trim())));
        for (String field : parts.length < 3 ? new String[0] : parts[2].split(",")) {
            String[] f = field.trim().split("\\s+");
            Object v = values.get(f[0]);
            String s = v == null ? "0" : v.toString();
            switch (f[1]) {
                case "byte": bos.write(Byte.parseByte(s)); break;
                case "short": bos.write(writeShort(Short.parseShort(s))); break;
                case "int": bos.write(writeInt(Integer.parseInt(s))); break;
                case "long": bos.write(writeLong(Long.parseLong(s))); break;
                default: writeString(bos, v == null ? null : s);
            }
        }
        return bos.toByteArray();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static byte[] writeShort(short v) {
        return le(2).putShort(v).array();
    }

    public static byte[] writeInt(int v) {
        return le(4).putInt(v).array();
    }

    public static byte[] writeLong(long v) {
        return le(8).putLong(v).array();
    }

    /** A 2-byte length and the UTF-8 bytes; null is an empty string. */
    public static void writeString(OutputStream out, String s) throws IOException {
        byte[] b = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        out.write(writeShort((short) b.length));
        out.write(b);
    }
}
