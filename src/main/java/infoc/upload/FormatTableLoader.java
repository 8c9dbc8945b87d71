/*
 * Builds a name-to-line table from a text stream, or from the asset kfmt.dat when no stream is
 * passed. Each line with a colon is kept whole in a CacheEntry, keyed by the text before the first
 * colon. Any read failure leaves formatTable null instead of partly filled.
 */
package infoc.upload;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import model.CacheEntry;
import util.DatEncoder;
import util.Logger;

public final class FormatTableLoader {

    public DatEncoder<String, CacheEntry> formatTable;

    public FormatTableLoader(Context context, InputStream ins) {

        BufferedReader bufferedReader = null;
        try {
            if (ins == null) {
                ins = context.getAssets().open("kfmt.dat");

            }
            bufferedReader = new BufferedReader(new InputStreamReader(ins));
            parseLines(bufferedReader);
        } catch (IOException e) {
            // Drops whatever parseLines had already added, so callers see either a full table or
            // null.
            formatTable = null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    public final void parseLines(final BufferedReader bufferedReader) throws IOException {
        // A fresh table is made on each call, so entries from an earlier parse are not kept.
        formatTable = new DatEncoder<>();
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
            // Empty lines and lines without ':' are logged and skipped rather than failing the
            // load.
            if (TextUtils.isEmpty(line) || !line.contains(":")) {
                Logger.info("kfmt.dat 文件可能被篡改，请检查");
                continue;
            }
            // Example: the line "login:a,b" is stored whole under the name "login".
            String name = line.substring(0, line.indexOf(":"));
            CacheEntry entry = new CacheEntry();
            entry.name = name;
            entry.line = line;
            formatTable.put(name, entry);
        }
    }
}
