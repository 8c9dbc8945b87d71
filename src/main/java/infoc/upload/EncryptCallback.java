/*
 * Handles the upload result of one encrypted record. Success only logs, while failure writes the
 * returned bytes back to the encrypt cache under the same table name, and a later reportCache
 * drain uploads them.
 */
package infoc.upload;

import listener.UploadCallback;
import util.GameCache;
import util.Logger;

public final class EncryptCallback implements UploadCallback {
    public final InfocClient client;
    public final String tableName;

    public EncryptCallback(InfocClient client, String tableName) {
        this.client = client;
        this.tableName = tableName;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("上报加密数据成功：" + this.tableName);
    }

    @Override
    public final void onFailure(byte[] uploadData) {
        GameCache.saveToCache(this.client.context, "encrypt", tableName, uploadData);
        Logger.debug("上报加密数据失败：" + this.tableName);
    }
}
