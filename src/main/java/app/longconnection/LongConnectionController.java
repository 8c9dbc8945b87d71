/*
 * Holds the state one client shares with its connection: the config, the current Connection (null
 * until connect() creates one), a stopped flag, a ConnectionState with retry count, last error
 * code and seen server ids, the four listeners to attach to a connection, and a queue of deferred
 * tasks. buildRequest assembles a new ConnectRequest from the config, the environment and that
 * state on every call. The constructor also updates ExecutorManager.appContext when the config
 * supplies a different context.
 */
package app.longconnection;

import android.os.Handler;
import android.text.TextUtils;

import app.chat.ChatEvents;
import app.chat.ClientErrorListener;
import app.chat.ConnectRequest;
import app.chat.ConnectionState;
import app.chat.OnConnectListener;
import app.chat.OnDisconnectListener;
import app.connection.Connection;
import app.live.LiveConnectionConfig;
import app.threading.ExecutorManager;

import java.util.ArrayList;
import java.util.List;

public class LongConnectionController {
  /**
   * Filled while connection is null and run, then cleared, by LongConnectionClient.connect() after
   * open(); each task assumes a non-null connection.
   */
  public final List<Runnable> pendingTasks = new ArrayList<>();

  public Connection connection;
  public LongConnectionConfig config;
  /**
   * Checked by connect, resume, requestReconnect and the client's listeners; while true they do
   * nothing or stop forwarding.
   */
  public boolean stopped;

  /**
   * Shared across reconnects: retryCount and lastErrorCode written here show up in every later
   * request.
   */
  public ConnectionState state = new ConnectionState();
  public ChatEvents statusListener;
  public OnConnectListener connectListener;
  public OnDisconnectListener disconnectListener;
  public ClientErrorListener errorListener;

  public LongConnectionController(LongConnectionConfig config,
                                 ChatEvents statusListener,
                                 OnConnectListener connectListener,
                                 OnDisconnectListener disconnectListener,
                                 ClientErrorListener errorListener) {
    this.config = config;
    this.errorListener = errorListener;
    this.statusListener = statusListener;
    this.connectListener = connectListener;
    this.disconnectListener = disconnectListener;

    new Handler();
    // The static context is replaced only when the config gives a non-null context that differs
    // from the current one.
    if (config.context != null && ExecutorManager.appContext != config.context) {
      ExecutorManager.appContext = config.context;
    }
  }

  /**
   * The config must be a LiveConnectionConfig, or the casts throw ClassCastException. Null
   * account, device and session strings become "", so accountId, deviceId, userId and ftId are
   * never null.
   */
  public final ConnectRequest buildRequest() {
    ConnectRequest chatRequest = new ConnectRequest();
    // An empty or null liveStreamId leaves the request's own default in place.
    if (!TextUtils.isEmpty(this.config.liveStreamId)) {
      chatRequest.liveStreamId = this.config.liveStreamId;
    }

    if (!TextUtils.isEmpty(null)) {
      chatRequest.ticket = null;
    }

    if (!TextUtils.isEmpty(null)) {
      chatRequest.extraInfo = null;
    }

    chatRequest.appId = this.config.appId;
    double latitude = ((LiveConnectionConfig)this.config).environment.device.getLatitude();
    double longitude = ((LiveConnectionConfig)this.config).environment.device.getLongitude();
    double[] coordinate = new double[]{latitude, longitude};
    String accountId = ((LiveConnectionConfig)this.config).environment.account.accountId;
    chatRequest.accountId = accountId != null ? accountId : "";
    chatRequest.clientVersion = this.config.clientVersion;
    chatRequest.clientBuild = this.config.clientBuild;
    chatRequest.platform = this.config.platform;
    chatRequest.fromCache = false;
    chatRequest.fromPush = false;
    chatRequest.locale = this.config.locale;
    String did = ((LiveConnectionConfig)this.config).environment.account.deviceId;
    chatRequest.deviceId = did != null ? did : "";
    chatRequest.latitude = coordinate[0];
    chatRequest.longitude = coordinate[1];
    String user_id = ((LiveConnectionConfig)this.config).environment.account.userId;
    chatRequest.userId = user_id != null ? user_id : "";
    // watchingTime is always 0 here.
    Long watchingTime = Long.valueOf("0");
    chatRequest.watchingTime = watchingTime;
    chatRequest.networkType = ((LiveConnectionConfig)this.config).environment.device.getNetworkType();
    chatRequest.channel = ((LiveConnectionConfig)this.config).environment.channel;
    String ftId = ((LiveConnectionConfig)this.config).environment.session.ftId;
    chatRequest.ftId = ftId != null ? ftId : "";
    chatRequest.operator = "";
    chatRequest.sdkVersion = this.config.sdkVersion;
    // Copied from state at build time: after two requestReconnect calls the request carries
    // retryCount 2.
    chatRequest.retryCount = this.state.retryCount;
    chatRequest.lastErrorCode = this.state.lastErrorCode;
    chatRequest.productName = this.config.productName;
    chatRequest.serviceName = this.config.serviceName;
    chatRequest.bizType = this.config.bizType;
    chatRequest.bizId = this.config.bizId;
    return chatRequest;
  }
}
