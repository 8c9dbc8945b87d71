// Stand-in server routes of the infoc (cmcm kinfoc) receiver.
package server;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InfocRoutes {
    /** While set, uploads fail with HTTP 500 (tests of the cache path). */
    public static volatile boolean down;

    /** The records of the plain uploads, decoded by the app's kfmt.dat: {"table": name, field: value, ...}. */
    public static final List<JSONObject> records = new CopyOnWriteArrayList<>();

    /** The built-in common fields ReportEncoder writes before each record's own. */
    private static final String COMMON = "short string string short short string int string string string string string string string byte short string int string";

    public static void register(StandInServer server) {
        server.route("/infoc/", req -> {
            if (down) throw new IllegalStateException("infoc receiver down");
            if (req.path.startsWith("/infoc/c/")) decode(ByteBuffer.wrap(req.bytes).order(ByteOrder.LITTLE_ENDIAN));
            return "";
        });
    }

    /** Each frame: length, 1, sequence, 2, CRC32 (13 bytes), the common fields, the table id and its fields. */
    private static void decode(ByteBuffer b) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("src/main/assets/kfmt.dat"));
        while (b.remaining() >= 13) {
            int end = b.position() + (b.getShort() & 0xFFFF);
            b.position(b.position() + 11);
            for (String type : COMMON.split(" ")) read(b, type);
            String id = String.valueOf(b.getShort());
            JSONObject record = new JSONObject().put("table", id);
            for (String line : lines) {
                String[] parts = line.split(":", 3);
                if (!parts[1].equals(id)) continue;
                record.put("table", parts[0]);
                for (String field : parts[2].split(",")) {
                    String[] f = field.trim().split("\\s+");
                    record.put(f[0], read(b, f[1]));
                }
            }
            records.add(record);
            b.position(end);
        }
    }

    private static Object read(ByteBuffer b, String type) {
        switch (type) {
            case "byte": return b.get();
            case "short": return b.getShort();
            case "int": return b.getInt();
            case "long": return b.getLong();
            default:
                byte[] s = new byte[b.getShort() & 0xFFFF];
                b.get(s);
                return new String(s, StandardCharsets.UTF_8);
        }
    }
}
