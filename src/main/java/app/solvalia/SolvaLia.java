package app.solvalia;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.encode.AESUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已安装的无数据安装上报任务包名
 */
public final class SolvaLia {
    /**
     * 包名
     */
    public String packageName;

    /**
     * 创建包来自后台的数据
     */
    @Nullable
    public static List<SolvaLia> parseList(JSONObject packagesJson) {
        // Returns null, not an empty list, for null input, an empty payload, failed decryption or
        // malformed JSON. Callers treat null as "no data".
        if (packagesJson == null) {
            return null;
        }

        // 加密数据包
        String encrypted = packagesJson.optString("packageString");
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }

        String decrypted = null;
        try {
            // A decryption exception leaves decrypted null, and the next check turns that into a
            // null result.
            decrypted = AESUtils.decrypt(encrypted);
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(decrypted)) {
            return null;
        }

        try {
            JSONArray packagesArray = new JSONArray(decrypted);
            ArrayList<SolvaLia> packages = new ArrayList<>(packagesArray.length());
            for (int i = 0; i < packagesArray.length(); i++) {
                SolvaLia solvaLia = new SolvaLia();
                JSONObject item = packagesArray.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (item == null) {
                    continue;
                }
                item.optString("prdName");
                // An empty string when the key is absent. The upload skips entries with empty
                // names.
                solvaLia.packageName = item.optString("appPackageName");
                item.optString("prdid");
                packages.add(solvaLia);
            }
            return packages;
        } catch (JSONException ignored) {
        }
        return null;
    }
}
