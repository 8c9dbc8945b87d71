/*
 * Drains a ReportQueue on its own thread. Each record is taken from the locked pending list and
 * given the client's session id. ReportEncoder then encodes it by its type code, and the record
 * goes down one of three paths on InfocClient: the batch cache, immediate upload, or AES-GCM
 * encryption followed by upload or the encrypt cache. Before the first record is encoded, the
 * client's format table is loaded from its dat stream and shared with ReportEncoder. The thread
 * exits after 17 idle seconds and clears queue.worker under the lock that enqueue uses, so a later
 * enqueue starts a fresh thread.
 */
package infoc.upload;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cm.base.infoc.policy.ReportSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import crypto.CryptoConstants;
import crypto.CryptoProvider;
import crypto.KeyMaterial;
import analytics.AnalyticsReporter;
import model.CacheRecord;
import task.EncryptTask;
import task.TaskExecutor;
import util.GameCache;
import util.Logger;

public final class ConsumerThread extends Thread {
    public final ReportQueue queue;

    public ConsumerThread(ReportQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        Logger.debug("创建消费队列线程");
        // Only the first worker for this queue waits 3 seconds before draining. The flag is
        // cleared so that later workers started by enqueue begin at once, and an interrupt just
        // cuts the wait short.
        if (this.queue.firstRun) {
            this.queue.firstRun = false;

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Each pass takes one record under the lock, then encodes and sends it outside the lock,
        // so enqueue is not blocked meanwhile.
        while (true) {
            Object item;
            synchronized (this.queue.pending) {
                if (this.queue.pending.isEmpty()) {
                    try {
                        // Waits up to 17 seconds for enqueue's notify. If the list is still empty,
                        // or the wait is interrupted, the thread ends. Nulling worker while the
                        // lock is held lets the next enqueue see that it must start a new thread.
                        this.queue.pending.wait(17000L);
                        if (this.queue.pending.isEmpty()) {
                            this.queue.worker = null;
                            return;
                        }
                    } catch (InterruptedException e) {
                        this.queue.worker = null;
                        return;
                    }
                }

                item = this.queue.pending.poll();
            }

            // Without a consumer, taken records are dropped. The consumer supplies the InfocClient
            // that all the dispatch below goes through, and a null record is skipped.
            if (this.queue.consumer != null) {
                InfocConsumer consumer = (InfocConsumer) this.queue.consumer;
                Objects.requireNonNull(consumer);
                CacheRecord record = (CacheRecord) item;
                if (record != null) {
                    InfocClient client = consumer.client;
                    // The format table is loaded lazily. If the context never appears, datLoaded
                    // stays false and the next record retries, but this record is still encoded
                    // below.
                    if (!client.datLoaded) {
                        if (client.context == null) {
                            int attempts;
                            // Polls for the context every 200 ms. The counter is checked after
                            // each sleep and falls from 20 to 0, so at most 21 sleeps (about 4.2
                            // s) happen before giving up.
                            for (attempts = 20; client.context == null; --attempts) {
                                try {
                                    Thread.sleep(200L);
                                } catch (InterruptedException e) {
                                    Logger.exception(e);
                                    break;
                                }

                                if (attempts <= 0) {
                                    break;
                                }
                            }
                        }

                        if (client.context != null) {
                            client.cache = new FormatTableLoader(client.context, client.datStream).formatTable;
                            Logger.debug("加载.dat文件");
                            InputStream datStream = client.datStream;
                            if (datStream != null) {
                                try {
                                    datStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                client.datStream = null;
                            }

                            ReportEncoder encoder = ReportEncoder.getInstance();
                            encoder.formatTable = client.cache;
                            encoder.fillCommonValues();
                            client.datLoaded = true;
                        } else {
                            Logger.error("KInfocClient loadDat error, context is null");
                        }
                    }

                    Logger.debug("消费了：" + record.tableName);

                    // ---- 注入 sessionId 并按类型编码上报 ----
                    String tableName = record.tableName;
                    ContentValues values = record.values;
                    // A record without values gets an empty set, so every encoded record carries
                    // at least this client's session id.
                    if (values == null) values = new ContentValues();
                    values.put("sessionid", client.sessionId);

                    ReportEncoder reportEncoder = ReportEncoder.getInstance();
                    int type = record.type;
                    // Type 0 is only logged here, then falls to the default branch and is dropped.
                    if (type == 0) {
                        Logger.warn("数据类型错误");
                    }

                    // Types 1, 6 and 7 go to the batch cache, types 4, 8, 2 and 3 are uploaded at
                    // once, and type 5 is encrypted first. Types 1, 4 and 5 are encoded by table
                    // name, while 8, 6, 7, 2 and 3 use event ids 87, 85, 86, 84 and 83.
                    switch (type) {
                        case 1:
                            byte[] ncoded = reportEncoder.encodeNamedEvent(tableName, values);
                            client.addToBatch(tableName, ncoded);
                            break;
                        case 4:
                            byte[] encoded = reportEncoder.encodeNamedEvent(tableName, values);
                            client.reportUrgent(tableName, encoded);
                            break;
                        case 8:
                            byte[] encoded87 = reportEncoder.encodeEvent(87, values);
                            client.reportUrgent(tableName, encoded87);
                            break;
                        case 6:
                            byte[] encoded85 = reportEncoder.encodeEvent(85, values);
                            client.addToBatch(tableName, encoded85);
                            break;
                        case 7:
                            byte[] encoded86 = reportEncoder.encodeEvent(86, values);
                            client.addToBatch(tableName, encoded86);
                            break;
                        case 5:
                            byte[] encoded2 = reportEncoder.encodeNamedEvent(tableName, values);
                            // The encoding above runs even when reporting is closed; in that state
                            // the result is discarded and nothing is cached.
                            if (client.state == ReportSwitch.CLOSED) {
                                Logger.debug("上报被关闭");
                            } else {
                                byte[] data = null;
                                try {
                                    // A provider that failed to initialize keeps its exception.
                                    // Rethrowing it reaches the catch below, so data stays null
                                    // and the record is neither sent nor cached.
                                    CryptoProvider crypto = CryptoProvider.Holder.INSTANCE;
                                    GeneralSecurityException initError = crypto.initError;
                                    if (initError != null) {
                                        throw initError;
                                    }
                                    KeyMaterial km = crypto.keySource.getKeyMaterial();
                                    SecretKey aesKey = km.aesKey;
                                    byte[] keyId = km.keyId;

                                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                    // A fresh random 12-byte nonce is drawn per record, since GCM
                                    // must never reuse a nonce under one key. With a 128-bit tag,
                                    // doFinal appends 16 tag bytes to the ciphertext.
                                    byte[] nonce = new byte[12];
                                    crypto.random.nextBytes(nonce);
                                    cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, nonce));
                                    byte[] ct = cipher.doFinal(encoded2);

                                    // 8 字节头：[1][1][keyId 长度 LE16][IV 长度 12][tag 字节数 16][负载长度 LE16]，之后依次为 keyId、IV、密文
                                    int payloadLen = km.keyId.length + 12 + ct.length;
                                    // Example: a 4-byte keyId and 100 input bytes give a ct of 116
                                    // bytes, a payloadLen of 4 + 12 + 116 = 132 and a 140-byte
                                    // packet. Each length field keeps only its low 16 bits, low
                                    // byte first.
                                    byte[] packet = new byte[payloadLen + 8];
                                    packet[0] = 1;
                                    Object format = CryptoConstants.FORMAT;
                                    packet[1] = 1;
                                    packet[2] = (byte) (keyId.length & 0xFF);
                                    packet[3] = (byte) ((keyId.length >> 8) & 0xFF);
                                    packet[4] = (byte) 12;
                                    packet[5] = 16;
                                    packet[6] = (byte) (payloadLen & 0xFF);
                                    packet[7] = (byte) ((payloadLen >> 8) & 0xFF);

                                    // In that example, keyId fills bytes 8–11, the nonce 12–23 and
                                    // ct 24–139.
                                    System.arraycopy(keyId, 0, packet, 8, keyId.length);
                                    System.arraycopy(nonce, 0, packet, keyId.length + 8, 12);
                                    System.arraycopy(ct, 0, packet, keyId.length + 8 + 12, ct.length);
                                    data = packet;
                                } catch (Exception e) {
                                    Logger.error("reportEncryptData:加密数据失败，tableName：" +
                                            tableName + "errorMsg:" + e.getMessage());
                                    Logger.exception(e);
                                }

                                if (data != null) {
                                    // Needs a usable network and a state other than SAVE_ONLY;
                                    // otherwise the packet waits in the encrypt cache for
                                    // reportCache. EncryptCallback writes a failed upload to that
                                    // same cache.
                                    if (GameCache.canReport(client.context) && client.state != ReportSwitch.SAVE_ONLY) {
                                        TaskExecutor taskExecutor = TaskExecutor.getInstance();
                                        EncryptCallback callback = new EncryptCallback(client, tableName);
                                        taskExecutor.executor.execute(new EncryptTask(taskExecutor, data, callback));
                                    } else {
                                        GameCache.saveToCache(client.context, "encrypt", tableName, data);
                                    }
                                }
                            }
                            break;
                        case 2:
                            // Whole seconds: for example, 12,345 ms becomes 12.
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                            if (!TextUtils.isEmpty(null) && client.cache != null) {
                                byte[] logRecord = ReportEncoder.getInstance().encodeNamedEvent(null, values);
                                client.reportUrgent(null, logRecord);
                            }

                            values.put("extra", "0");
                            byte[] eventRecord = ReportEncoder.getInstance().encodeEvent(84, values);
                            // The event id doubles as the table name, which is also the cache key
                            // if the upload fails.
                            client.reportUrgent("84", eventRecord);
                            break;
                        case 3:
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                            // Type 3 records come from reportCache's active check. When
                            // AnalyticsReporter is disabled they are dropped after uptime2 is set.
                            if (!AnalyticsReporter.enabled) {
                                Logger.debug("分析功能被关闭，不自动上报服务活跃");
                                break;
                            }

                            if (!TextUtils.isEmpty(null) && client.cache != null) {
                                byte[] logRecord = ReportEncoder.getInstance().encodeNamedEvent(null, values);
                                client.reportUrgent(null, logRecord);
                            }

                            values.put("extra", "0");
                            byte[] encoded83 = ReportEncoder.getInstance().encodeEvent(83, values);
                            client.reportUrgent("83", encoded83);
                            break;
                        // Any other code, 0 included, is neither sent nor cached.
                        default:
                            // unknown; drop
                    }
                }
            }
        }
    }
}
