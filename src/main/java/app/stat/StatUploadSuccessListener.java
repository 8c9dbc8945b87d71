/*
 * Reads data.sensorList from the upload response and collects each entry's sessionId. It then sets
 * uploaded = 1 on the matching rows with a single UPDATE that has one placeholder per id. A
 * missing response, data object or list, or an empty list, changes nothing.
 */
package app.stat;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import statdb.StatDaoImpl;
import statdb.StatDatabase;

/**
 * 上传成功后将返回的session标记为已上传
 */
public class StatUploadSuccessListener implements volley.JsonRequests.JsonResponseListener<JSONObject> {


    @Override
    public void onResponse(final JSONObject response) {
        // A null response, or one without a "data" object, ends here with no database change.
        JSONObject jsonObject = response == null ? null : response.optJSONObject("data");

        if (jsonObject != null) {
            JSONArray array = jsonObject.optJSONArray("sensorList");

            List<String> successfulSession = null;
            if (array != null && array.length() != 0) {
                successfulSession = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; an entry without sessionId yields an
                    // empty string.
                    successfulSession.add(array.optJSONObject(i).optString("sessionId"));
                }
            }

            if (successfulSession != null && !successfulSession.isEmpty()) {
                StatDaoImpl dao = StatDatabase.getInstance().statDao();
                dao.db.assertNotSuspendingTransaction();
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (");
                // Three ids, for example, produce "IN (?,?,?)", which are bound in list order
                // starting at index 1.
                StringUtil.appendPlaceholders(builder, successfulSession.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = dao.db.compileStatement(sql);
                int index = 1;
                for (String sessionId : successfulSession) {
                    if (sessionId == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, sessionId);
                    }
                    index++;
                }
                // The statement is compiled outside the transaction and run inside it, so the
                // update commits as one unit.
                dao.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.db.setTransactionSuccessful();
                } finally {
                    dao.db.endTransaction();
                }
                String message = "更新数据库(上传成功) ----- " + successfulSession;
            }
        }
    }

}
