/*
 * Fetches remote logging configuration from a server and applies it to local settings. fetchConfig
 * builds a request body from a magic tag, the device header and a timestamp. When key generation
 * succeeds, it also adds a random hex AES key and IV. It posts this to a URL built from the app
 * name and base URL, decrypts and inflates the reply when a key was sent, and accepts it only if
 * the reply echoes the same magic tag. The reply's "config" object goes to the lock screen config,
 * is checked field by field into shared preferences, and then message 13 is posted to the
 * dispatcher's handler. getFetchInterval reads back the interval stored here.
 */
package app.tracker;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.CodecUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetchTask extends BaseTask {
    public ConfigFetchTask(EventDispatcher dispatcher) {
        super(dispatcher);
        // Restores the last successful fetch time that fetchConfig writes after applying a config,
        // or 0 when none was ever stored.
        this.lastFetchTime = dispatcher.settings.prefs.getLong("app_log_last_config_time", 0L);
    }

    /**
     * Returns true only when a reply carried the "ss_app_log" tag and a "config" object that was
     * applied. Failures in the network and decryption steps are caught and printed, so they end in
     * false, while JSONException from building the options can propagate.
     */
    @Override
    public boolean fetchConfig() throws JSONException {
        DataManager dataManager = dispatcher.dataManager;
        JSONObject header = dataManager.getHeader();
        // Both a nonzero aid and a header are required; otherwise no request is made and false is
        // returned.
        if (dataManager.getAid() != 0 && header != null) {
            JSONObject options = new JSONObject();
            options.put("magic_tag", "ss_app_log");
            options.put("header", header);
            options.put("_gen_time", System.currentTimeMillis());

            SettingsStore store = dispatcher.settings;
            Objects.requireNonNull(store.info);

            // Random key and IV the server uses to encrypt its response
            String[] keyAndIv = new String[2];
            try {
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                SecureRandom eventRandom = new SecureRandom();
                // A 128-bit key encodes to 32 hex characters and the 8 IV bytes to 16, which the
                // length checks below confirm. Any exception or mismatch sets keyAndIv to null, so
                // the key and IV are never added and the request goes out unencrypted.
                keyGen.init(128, eventRandom);
                keyAndIv[0] = CodecUtils.toHex(keyGen.generateKey().getEncoded());
                byte[] ivBytes = new byte[8];
                eventRandom.nextBytes(ivBytes);
                keyAndIv[1] = CodecUtils.toHex(ivBytes);

                boolean validKey = !TextUtils.isEmpty(keyAndIv[0]) && keyAndIv[0].length() == 32;
                boolean validIv  = !TextUtils.isEmpty(keyAndIv[1]) && keyAndIv[1].length() == 16;
                if (!validKey || !validIv) keyAndIv = null;
            } catch (Throwable e) {
                keyAndIv = null;
            }
            if (keyAndIv != null) {
                options.put("key", keyAndIv[0]);
                options.put("iv", keyAndIv[1]);
            }

            Application app = dispatcher.application;
            JSONObject headerCopy = dataManager.getHeader();

            ConfigOptions configOpts = dispatcher.getConfigOptions();
            String appName = configOpts.appName;

            String urlStr = RequestUtils.buildUrl(UrlBuilder.build(app, headerCopy,
                    new StringBuilder(appName), true), RequestUtils.baseUrl);

            HashMap<String, String> headers = RequestUtils.getHeaders();
            String response = null;

            try {
                byte[] bodyBytes = CodecUtils.toUtf8Bytes(options.toString());

                // The choice is read back from options, so a null keyAndIv routes straight to the
                // plain requester path.
                boolean encrypt = !TextUtils.isEmpty(options.optString("key"))
                        && !TextUtils.isEmpty(options.optString("iv"));

                if (encrypt) {
                    Objects.requireNonNull(SdkCore.getRequester());
                    byte[] rawResponse = RequestUtils.request(1, urlStr, headers, bodyBytes, 1).data;
                    // A null body from the encrypted request clears encrypt, which makes the plain
                    // request below run as a second attempt.
                    if (rawResponse == null) {
                        encrypt = false;
                    } else {
                        // Decrypt with the key and IV sent in the request; fall back to the raw body
                        byte[] plainBytes = null;
                        try {
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                            String key = options.optString("key");
                            String iv  = options.optString("iv");
                            // Key and IV bytes are taken one character per byte rather than
                            // decoded from hex. The 32-character key therefore gives a 32-byte AES
                            // key, and the 16-character IV gives the 16 bytes CBC needs, so the
                            // reply must have been encrypted with keys derived the same way.
                            byte[] keyBytes = new byte[key.length()];
                            for (int i = 0; i < keyBytes.length; i++) keyBytes[i] = (byte) key.charAt(i);
                            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                            byte[] ivBytes = new byte[iv.length()];
                            for (int i = 0; i < ivBytes.length; i++) ivBytes[i] = (byte) iv.charAt(i);
                            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
                            plainBytes = cipher.doFinal(rawResponse);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // After successful decryption the plaintext is inflated before being read
                        // as text; if decryption failed, the raw bytes are read as the reply
                        // unchanged.
                        if (plainBytes != null) {
                            byte[] inflated = CodecUtils.inflate(plainBytes);
                            response = new String(inflated);
                        } else {
                            response = new String(rawResponse);
                        }
                    }
                }
                // Runs when no key was sent or when the encrypted request returned no data.
                if (!encrypt) {
                    response = SdkCore.getRequester().request(urlStr, bodyBytes, headers);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            JSONObject responseJson = null;
            if (response != null) {
                try {
                    responseJson = new JSONObject(response);
                    // handleResponse sees every reply that parses as JSON, before the magic tag is
                    // checked.
                    RequestUtils.handleResponse(responseJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject newConfig = null;
            boolean valid = false;
            if (responseJson != null) {
                // A reply without the same "ss_app_log" tag is ignored, leaving newConfig null.
                valid = "ss_app_log".equals(responseJson.optString("magic_tag", ""));
            }
            if (valid) {
                newConfig = responseJson.optJSONObject("config");
            }

            SettingsStore currentStore = dispatcher.settings;
            JSONObject currentConfig = currentStore.config;

            // The lock screen config is notified even when newConfig is null, with a flag that is
            // true when isSameConfig finds the new and stored configs differ.
            LockScreenConfig.getInstance().onRemoteConfigGet(!CodecUtils.isSameConfig(newConfig, currentConfig), newConfig);

            if (newConfig != null) {
                // -1 marks the key as absent, so the flag changes only when the server sends 0 or
                // more; for example, 2 counts as forbid.
                int forbidPhone = newConfig.optInt("forbid_report_phone_detail_info", -1);
                if (forbidPhone >= 0) {
                    boolean forbid = forbidPhone > 0;
                    if (SdkCore.manager == null) {
                        throw new IllegalStateException("Applog还未init()");
                    }
                    DataManager mgr = SdkCore.manager;
                    mgr.forbidPhoneDetailInfo = forbid;
                    if (forbid) {
                        mgr.putValue("sim_serial_number", null);
                    }
                }

                if (DebugLog.enabled) {
                    DebugLog.log(CodecUtils.toBuilder("setConfig, ").append(newConfig.toString()).toString(), null);
                }

                // The in-memory config is replaced before the preferences are written, so readers
                // of settings.config see the new object at once.
                currentStore.config = newConfig;
                long now = System.currentTimeMillis();
                SharedPreferences.Editor editor = currentStore.prefs.edit();

                // Values arrive in seconds and are stored in milliseconds; anything outside 1 to
                // 604800 seconds (one week) removes the key, while 30, for example, is stored as
                // 30000.
                long interval = newConfig.optInt("session_interval", 0);
                if (interval <= 0 || interval > 604800) {
                    editor.remove("session_interval");
                } else {
                    editor.putLong("session_interval", interval * 1000);
                }

                long batch = newConfig.optInt("batch_event_interval", 0);
                if (batch <= 0 || batch > 604800) {
                    editor.remove("batch_event_interval");
                } else {
                    editor.putLong("batch_event_interval", batch * 1000);
                }

                // Uses the same range check but is stored unscaled as an int.
                int launch = newConfig.optInt("send_launch_timely", 0);
                if (launch <= 0 || launch > 604800) {
                    editor.remove("send_launch_timely");
                } else {
                    editor.putInt("send_launch_timely", launch);
                }

                long abtestInt = newConfig.optInt("abtest_fetch_interval", 0);
                // The A/B test interval must exceed 20 seconds, so 20 removes the key while 21 is
                // stored as 21000.
                if (abtestInt <= 20 || abtestInt > 604800) {
                    editor.remove("abtest_fetch_interval");
                } else {
                    editor.putLong("abtest_fetch_interval", abtestInt * 1000);
                }

                Objects.requireNonNull(currentStore.info);
                // Defaults to true when missing; only true is persisted, false removes the key,
                // and the in-memory flag follows either way.
                boolean bavCollect = newConfig.optBoolean("bav_log_collect", true);
                if (bavCollect) {
                    editor.putBoolean("bav_log_collect", true);
                } else {
                    editor.remove("bav_log_collect");
                }
                currentStore.bavLogCollect = bavCollect;

                boolean bavAb = newConfig.optBoolean("bav_ab_config", false);
                if (bavAb) {
                    editor.putBoolean("bav_ab_config", true);
                } else {
                    editor.remove("bav_ab_config");
                }

                JSONArray realtime = newConfig.optJSONArray("real_time_events");
                // An empty array is handled like a missing one and clears the stored events.
                if (realtime != null && realtime.length() > 0) {
                    editor.putString("real_time_events", realtime.toString());
                } else {
                    editor.remove("real_time_events");
                }

                int monitorRate = newConfig.optInt("bav_monitor_rate", 0);
                // Only rates from 1 to 100 are kept.
                if (monitorRate <= 0 || monitorRate > 100) {
                    editor.remove("bav_monitor_rate");
                } else {
                    editor.putInt("bav_monitor_rate", monitorRate);
                }

                int httpPort = newConfig.optInt("http_monitor_port", 0);
                // A port of 0 or less leaves any previously stored port in place rather than
                // removing it.
                if (httpPort > 0) {
                    editor.putInt("http_monitor_port", httpPort);
                }

                editor.putLong("app_log_last_config_time", now);

                int forbidPhone2 = newConfig.optInt("forbid_report_phone_detail_info", -1);
                if (forbidPhone2 >= 0) {
                    boolean forbid = forbidPhone2 > 0;
                    editor.putBoolean("forbid_report_phone_detail_info", forbid);
                }

                // fetch_interval is given in seconds with a default of 21600 (6 hours). After
                // scaling, values under 30 minutes or over 48 hours fall back to 21600000 ms, so
                // 600 seconds becomes 6 hours.
                long fetchInt = newConfig.optLong("fetch_interval", 21600L) * 1000L;
                if (fetchInt < 1800000 || fetchInt > 172800000) {
                    fetchInt = 21600000;
                }
                editor.putLong("fetch_interval", fetchInt);
                // apply writes to disk asynchronously, but SharedPreferences updates its in-memory
                // values at once. The read below therefore sees the forbid value just written, or
                // the earlier stored one when this config had none.
                editor.apply();

                boolean forbidPhone3 = currentStore.prefs.getBoolean("forbid_report_phone_detail_info", false);
                dataManager.forbidPhoneDetailInfo = forbidPhone3;
                if (forbidPhone3) {
                    dataManager.putValue("sim_serial_number", null);
                }

                EventDispatcher disp = dispatcher;
                // Removing any pending message 13 before sending keeps at most one of them queued.
                disp.handler.removeMessages(13);
                disp.handler.sendEmptyMessage(13);

                Objects.requireNonNull(dispatcher.settings.info);
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to 6 hours in milliseconds when fetchConfig has never stored an interval.
     */
    @Override
    public long getFetchInterval() {
        return this.dispatcher.settings.prefs.getLong("fetch_interval", 21600000L);
    }

    @Override
    public String getName() { return "configer"; }

    @Override
    public boolean isEnabled() { return true; }

    @Override
    public long[] getRetryDelays() { return RetryConfig.delays; }
}
