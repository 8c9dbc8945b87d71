/*
 * Serializes analytics events into framed binary packets. An event body, built either from a fixed
 * layout chosen by a numeric type or from a format looked up by name in formatTable, is put after
 * the common device and session fields. It is then prefixed with a header holding the length, the
 * sequence number and a CRC32. The singleton's public fields are set from outside, and
 * fillCommonValues resolves commonFormat from them. When there is no common format,
 * wrapWithCommonFields uses a built-in header that it caches in GameCache.commonHeader. Each
 * encoding path throws when uninitialized and Logger.enabled is set; otherwise it returns null.
 */
package infoc.upload;

import android.content.ContentValues;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.TimeZone;
import java.util.zip.CRC32;

import analytics.AnalyticsReporter;
import model.CacheEntry;
import model.DeviceInfo;
import util.DatEncoder;
import util.GameCache;
import util.Logger;

public class ReportEncoder {
    public boolean initialized;
    /**
     * When null, encodeNamedEvent refuses every name and fillCommonValues leaves commonFormat
     * unresolved.
     */
    public DatEncoder<String, CacheEntry> formatTable;
    /**
     * Must be non-null before fillCommonValues or before a wrap that uses commonFormat; it gets
     * the device fields and, on each wrap, _uptime and _sessionid.
     */
    public ContentValues commonValues;
    public String publicName;
    /**
     * Null selects the built-in common header in wrapWithCommonFields.
     */
    public CacheEntry commonFormat;
    /**
     * Written into every packet header; this class never changes it.
     */
    public int sequence;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ReportEncoder instance;

    public static ReportEncoder getInstance() {
        if (instance == null) {
            synchronized (ReportEncoder.class) {
                if (instance == null) {
                    instance = new ReportEncoder();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the type as a short, then that type's fields in a fixed order; a type not listed gets
     * only the type short as its body. Any exception during writing, such as one from a missing
     * key, is logged and gives null.
     */
    public final byte[] encodeEvent(int type, ContentValues values) {
        if (!initialized) {
            if (Logger.enabled) {
                throw new RuntimeException("init fail ,\u8bf7\u786e\u4fdd\u521d\u59cb\u5316\u540e\u8c03\u7528\u4e0a\u62a5\u63a5\u53e3 !");
            }
            Logger.warn("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(GameCache.writeShort((short) type));
            switch (type) {
                // Types 83 and 84 share the same layout: a single "extra" string.
                case 83:
                    GameCache.writeString(bos, values.getAsString("extra"));
                    break;
                case 84:
                    GameCache.writeString(bos, values.getAsString("extra"));
                    break;
                case 85: {
                    bos.write(GameCache.writeInt(values.getAsInteger("err_code")));
                    GameCache.writeString(bos, values.getAsString("msg"));
                }
                break;
                case 86:
                    GameCache.writeString(bos, values.getAsString("activity_name"));
                    bos.write(GameCache.writeLong(values.getAsLong("resume_time")));
                    bos.write(GameCache.writeLong(values.getAsLong("pause_time")));
                    break;
                case 87:
                    bos.write(GameCache.writeInt(values.getAsInteger("dataid")));
                    GameCache.writeString(bos, values.getAsString("expid"));
                    GameCache.writeString(bos, values.getAsString("event"));
                    GameCache.writeString(bos, values.getAsString("msg"));
                    break;
            }
            bos.flush();
            bos.close();
            byte[] b = bos.toByteArray();
            if (b == null) {
                Logger.info(type + "序列化失败");
                return null;
            }
            // Only the event body is built here; the common fields and the frame header are added
            // in wrapWithCommonFields.
            return wrapWithCommonFields(b);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public final byte[] encodeNamedEvent(String name, ContentValues values) {
        if (!initialized) {
            if (Logger.enabled) {
                throw new RuntimeException("init fail ,\u8bf7\u786e\u4fdd\u521d\u59cb\u5316\u540e\u8c03\u7528\u4e0a\u62a5\u63a5\u53e3 !");
            }
            Logger.warn("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            if (formatTable == null) {
                Logger.info("未检查到kfmt.dat文件，不可上报数据，" + name);
                return null;
            }
            // The name must match the text before the colon of a line in the format table.
            final CacheEntry entry = formatTable.get(name);
            if (entry == null) {
                Logger.info("埋点表中未找到" + name);
                return null;
            }
            // encodeValues lays out the values as the looked-up entry describes; a null result is
            // treated as a failed encoding.
            byte[] b = GameCache.encodeValues(entry, values);
            if (b == null) {
                Logger.info(entry.name + "序列化失败");
                return null;
            }
            return wrapWithCommonFields(b);
        } catch (IOException e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Produces header + common fields + event bytes. The common fields come either from
     * commonFormat applied to commonValues or from the built-in header plus time and session id.
     */
    public final byte[] wrapWithCommonFields(byte[] values) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] commonFieldBytes = null;
        if (commonFormat == null) {
            Logger.debug("未解析成功.dat文件公共字段，将加载预置字段");
            try {
                DeviceInfo deviceInfo = AnalyticsReporter.deviceInfo;
                // The built-in common fields are encoded once and cached
                if (GameCache.commonHeader == null) {
                    // These fields use the same order and values as the device map built in
                    // fillCommonValues, from _cmid through _uid, so both paths carry the same
                    // device data.
                    ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
                    headerStream.write(GameCache.writeShort((short) 1));
                    Objects.requireNonNull(deviceInfo);
                    GameCache.writeString(headerStream, "");
                    // PARAM_ERROR is written whenever a device value cannot be read, so the field
                    // count stays fixed.
                    String androidId = "PARAM_ERROR";
                    try {
                        androidId = Settings.System.getString(deviceInfo.context.getContentResolver(), "android_id");
                    } catch (Exception ignored) {
                    }
                    GameCache.writeString(headerStream, androidId);
                    headerStream.write(GameCache.writeShort(Short.valueOf(deviceInfo.getMcc())));
                    headerStream.write(GameCache.writeShort(Short.valueOf(deviceInfo.getMnc())));
                    GameCache.writeString(headerStream, "3.0.1_s");
                    headerStream.write(GameCache.writeInt(deviceInfo.getVersionCode()));
                    GameCache.writeString(headerStream, null);
                    GameCache.writeString(headerStream, deviceInfo.getLanguage());
                    String brand = "PARAM_ERROR";
                    try {
                        brand = Build.BRAND;
                    } catch (Exception ignored) {
                    }
                    GameCache.writeString(headerStream, brand);
                    String model = "PARAM_ERROR";
                    try {
                        model = Build.MODEL;
                    } catch (Exception ignored) {
                    }
                    GameCache.writeString(headerStream, model);
                    GameCache.writeString(headerStream, TimeZone.getDefault().getID());
                    GameCache.writeString(headerStream, deviceInfo.context.getPackageName());
                    String osVersion = "PARAM_ERROR";
                    try {
                        osVersion = Build.VERSION.RELEASE;
                    } catch (Exception ignored) {
                    }
                    GameCache.writeString(headerStream, osVersion);
                    headerStream.write(new byte[]{1});
                    int apiLevel = 0;
                    try {
                        apiLevel = Build.VERSION.SDK_INT;
                    } catch (Exception ignored) {
                    }
                    headerStream.write(GameCache.writeShort(Short.valueOf((short) apiLevel)));
                    GameCache.writeString(headerStream, null);
                    headerStream.flush();
                    headerStream.close();
                    // Cached across calls and instances because these values do not change; the
                    // time and session id below do, so they are appended on each call.
                    GameCache.commonHeader = headerStream.toByteArray();
                }
                ByteArrayOutputStream commonStream = new ByteArrayOutputStream();
                commonStream.write(GameCache.commonHeader);
                Objects.requireNonNull(deviceInfo);
                // Seconds, not milliseconds: 1700000000000 ms becomes 1700000000, which fits in an
                // int.
                commonStream.write(GameCache.writeInt((int) (System.currentTimeMillis() / 1000L)));
                GameCache.writeString(commonStream, InfocClient.getInstance().sessionId);
                commonFieldBytes = commonStream.toByteArray();
            } catch (IOException e) {
                Logger.logException(e);
                // On failure the packet is still built, just with no common fields.
                commonFieldBytes = new byte[0];
            }
        } else {
            // Refreshed in commonValues before each encoding, as the built-in header appends them.
            commonValues.put("_uptime", (int) (System.currentTimeMillis() / 1000));
            commonValues.put("_sessionid", InfocClient.getInstance().sessionId);
            // encodeValues may return null, and the check below then aborts the report.
            commonFieldBytes = GameCache.encodeValues(commonFormat, commonValues);
        }

        if (commonFieldBytes == null) {
            Logger.info("公共字段为空，不能上报");
            return null;
        }

        bos.write(commonFieldBytes);
        bos.write(values);
        bos.flush();

        // bodyLength counts the common fields plus the event bytes, before the header is added.
        int bodyLength = bos.size();
        byte[] body = bos.toByteArray();
        bos.close();

        // crc32 stays null if update throws, and a zero checksum is written instead.
        CRC32 crc32 = null;
        CRC32 checksum = new CRC32();
        try {
            checksum.update(body);
            crc32 = checksum;
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Prefix the body with its length, the sequence number and its CRC32
        bos = new ByteArrayOutputStream();
        // The length includes the header: a 100-byte body gives 113. The short cast wraps for
        // bodies above 32754 bytes, so 32755 gives -32768.
        bos.write(GameCache.writeShort((short) (bodyLength + 13)));
        // This byte and the short 0x02 below are fixed values written into every packet.
        bos.write(new byte[]{1});
        bos.write(GameCache.writeInt(sequence));
        bos.write(GameCache.writeShort((short) 0x02));
        if (crc32 != null) {
            // getValue is an unsigned 32-bit value in a long; the int cast keeps the same bits, so
            // 0xFFFFFFFF is written as -1.
            bos.write(GameCache.writeInt((int) crc32.getValue()));
        } else {
            bos.write(GameCache.writeInt(0));
        }

        bos.write(body);
        bos.flush();

        byte[] result = bos.toByteArray();
        bos.close();
        return result;
    }

    /**
     * Resolves the common-field format named by publicName. When that format is found, or in debug
     * mode, it also merges device fields into commonValues, which must already exist. It throws or
     * returns early if not initialized.
     */
    public final void fillCommonValues() {
        if (!initialized) {
            if (Logger.enabled) {
                throw new RuntimeException("init fail ,please check !");
            }
            Logger.warn("DataParseHandler ,initJsonData fail");
            return;
        }
        if (formatTable != null) {
            commonFormat = formatTable.get(publicName);
            if (commonFormat == null) {
                // A missing format is only logged; encoding will then use the built-in header.
                Logger.info("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            // Clears the cached device map so the block below rebuilds it.
            AnalyticsReporter.deviceInfo.values = null;
        }

        // In debug mode the device map is merged even without a common format, although the
        // built-in header does not read commonValues.
        if (commonFormat != null || AnalyticsReporter.debugMode) {
            ContentValues values = commonValues;
            DeviceInfo deviceInfo = AnalyticsReporter.deviceInfo;
            // Built only when no map is cached; a format-table run clears it above, so it is
            // rebuilt then.
            if (deviceInfo.values == null) {
                deviceInfo.values = new ContentValues();
                deviceInfo.values.put("_cmid", "");
                String androidId = "PARAM_ERROR";
                try {
                    androidId = Settings.System.getString(deviceInfo.context.getContentResolver(), "android_id");
                } catch (Exception ignored) {
                }
                deviceInfo.values.put("_xaid", androidId);
                deviceInfo.values.put("_mcc", Short.valueOf(deviceInfo.getMcc()));
                deviceInfo.values.put("_mnc", Short.valueOf(deviceInfo.getMnc()));
                deviceInfo.values.put("_version_sdk", "3.0.1_s");
                deviceInfo.values.put("_version_app", Integer.valueOf(deviceInfo.getVersionCode()));
                // _channel and _uid are stored as null, as the built-in header also writes null
                // for these positions.
                deviceInfo.values.put("_channel", (String) null);
                deviceInfo.values.put("_language", deviceInfo.getLanguage());
                String brand = "PARAM_ERROR";
                try {
                    brand = Build.BRAND;
                } catch (Exception ignored) {
                }
                deviceInfo.values.put("_brand", brand);
                String model = "PARAM_ERROR";
                try {
                    model = Build.MODEL;
                } catch (Exception ignored) {
                }
                deviceInfo.values.put("_model", model);
                deviceInfo.values.put("_timezone", TimeZone.getDefault().getID());
                deviceInfo.values.put("_package", deviceInfo.context.getPackageName());
                String osVersion = "PARAM_ERROR";
                try {
                    osVersion = Build.VERSION.RELEASE;
                } catch (Exception ignored) {
                }
                deviceInfo.values.put("_osver", osVersion);
                // The constant matches the single byte that the built-in header writes at this
                // position.
                deviceInfo.values.put("_os", Byte.valueOf((byte) 1));
                int apiLevel = 0;
                try {
                    apiLevel = Build.VERSION.SDK_INT;
                } catch (Exception ignored) {
                }
                deviceInfo.values.put("_api_level", Short.valueOf((short) apiLevel));
                deviceInfo.values.put("_uid", (String) null);
            }
            // putAll overwrites matching keys and keeps any other keys already in commonValues.
            values.putAll(deviceInfo.values);
        }
    }
}
