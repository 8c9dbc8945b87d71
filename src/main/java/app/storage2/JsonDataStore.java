/*
 * Holds one JSON tree and reads or removes values by dot-separated paths such as "a.b.c". Each
 * access resolves the parent path through nested objects with findNode, then acts on the last key
 * within that parent. The data field must be set first; while it is null, get logs and returns
 * null and remove logs and returns false. All four methods are synchronized on the store, so
 * lookups and removals never interleave.
 */
package app.storage2;

import android.text.TextUtils;

import com.unity3d.splash.services.core.log.DeviceLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class JsonDataStore {

    /**
     * 完整的 数据Json
     */
    public JSONObject data;

    /**
     * 移除数据
     *
     * @param p 要移除的数据路径
     * @return 是否成功
     */
    public synchronized boolean remove(String p) {
        if (this.data == null) {
            DeviceLog.c("Data is NULL, readStorage probably not called");
            return false;
        }

        // Example: "a.b.c" gives parent "a.b" and key "c"; a top-level key "x" gives an empty
        // parent path, which findNode resolves to the root.
        String[] keyArr = p.split("\\.");

        // The instanceof check also rejects a null result, covering a parent path that does not
        // exist.
        if (findNode(getParentPath(p)) instanceof JSONObject) {
            JSONObject select = (JSONObject) findNode(getParentPath(p));
            // JSONObject.remove returns null for an absent key, so removing a missing key reports
            // false.
            if (select != null && select.remove(keyArr[keyArr.length - 1]) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 寻找JsonObject
     *
     * @param p 查找的路径
     * @return 找到的Json对象
     */
    public final synchronized Object findNode(String p) {
        String[] keyArr = p.split("\\.");
        JSONObject rjson = this.data;

        // Checked before any lookup, so an empty path returns the whole tree.
        if (p.length() == 0) {
            return rjson;
        }

        // Each key must name a nested JSONObject; a missing key or a non-object value ends the
        // walk with null. With {"a":{"b":1}}, "a" yields the inner object but "a.b" yields null
        // because 1 is not an object.
        for (int i = 0; i < keyArr.length; i++) {
            if (rjson.has(keyArr[i])) {
                try {
                    rjson = rjson.getJSONObject(keyArr[i]);
                } catch (Exception e) {
                    DeviceLog.d("Couldn't read JSONObject: " + keyArr[i], e);
                    return null;
                }
            } else {
                return null;
            }
        }

        return rjson;
    }

    /**
     * 根据key值获取数据
     *
     * @param p 获取的key值
     * @return 查找的数据
     */
    public synchronized Object get(String p) {
        if (this.data == null) {
            DeviceLog.c("Data is NULL, readStorage probably not called");
            return null;
        }

        String[] keyArr = p.split("\\.");

        if (findNode(getParentPath(p)) instanceof JSONObject) {
            JSONObject select = (JSONObject) findNode(getParentPath(p));
            Object val = null;
            if (select != null) {
                try {
                    // A missing last key returns null, the same as a missing parent, so callers
                    // cannot tell the two apart.
                    if (select.has(keyArr[keyArr.length - 1])) {
                        val = select.get(keyArr[keyArr.length - 1]);
                    }
                } catch (Exception e) {
                    DeviceLog.d("Error getting data", e);
                }

                return val;
            }
        }
        return null;
    }

    /**
     * 去掉路径的最后一级，得到父路径
     */
    public final synchronized String getParentPath(String p) {
        String[] keyArr = p.split("\\.");

        // Copied into an ArrayList because the list view from Arrays.asList cannot shrink.
        ArrayList<String> keylist = new ArrayList<>(Arrays.asList(keyArr));
        keylist.remove(keylist.size() - 1);

        // A one-key path leaves nothing after the removal and joins to the empty path.
        return TextUtils.join(".", keylist.toArray());
    }

}
