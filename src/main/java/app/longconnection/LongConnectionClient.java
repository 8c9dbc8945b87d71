/*
 * Wraps a LongConnectionController and creates its Connection lazily in connect(): a
 * RoundsConnection when the config's rounds list is non-empty, otherwise a SimpleConnection to the
 * account's server address. Work asked for before a connection exists, such as listener
 * registrations and reconnects, is queued as Runnables in the controller's pendingTasks and run
 * once, in order, right after open(). The inner listener classes go to the controller and from
 * there to the connection; the status and error ones fan out to this client's own listener sets
 * unless the controller is stopped. requestReconnect counts attempts in the shared
 * ConnectionState, and buildRequest copies that count into each request.
 */
package app.longconnection;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.yxcorp.livestream.longconnection.exception.ClientException;

import app.chat.ChatEvents;
import app.chat.ClientErrorListener;
import app.chat.ConnectRequest;
import app.chat.ConnectionState;
import app.chat.MessageListener;
import app.chat.OnConnectListener;
import app.chat.OnDisconnectListener;
import app.connection.Connection;
import app.connection.RoundsConnection;
import app.connection.SimpleConnection;
import app.live.LiveConnectionConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class LongConnectionClient implements LongConnection {
  /**
   * Plain HashSet, iterated by ErrorListener.onError; addErrorListener drops null.
   */
  public final Set<ClientErrorListener> errorListeners = new HashSet<>();
  public final Set<OnConnectListener> connectListeners = new HashSet<>();
  /**
   * Backed by a ConcurrentHashMap, so notifyStatus can iterate while listeners are added or
   * removed without a ConcurrentModificationException.
   */
  public final Set<ChatEvents> statusListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
  /**
   * Keyed by listener, so registering the same listener again replaces its handler;
   * unregisterSignal reads the stored handler's type to unregister it from the connection.
   */
  public final Map<MessageListener, RoundsConnection.SignalHandler> signalHandlers = new HashMap<>();

  public LongConnectionController controller;

  /**
   * Registered in the constructor for signal type 510 with SCActionSignal as the message class.
   */
  public MessageListener<SCActionSignal> signalListener = new MessageListener<SCActionSignal>() {
  };

  public LongConnectionClient(LongConnectionConfig config) {
    new CopyOnWriteArraySet<>();
    new HashSet<>();
    // The controller keeps these four listeners and attaches them to each connection that
    // connect() creates.
    this.controller = new LongConnectionController(config,
            new StatusListener(),
            new ConnectListener(),
            new DisconnectListener(),
            new ErrorListener());
    LongConnectionController longConnectionController = this.controller;
    Connection connection = longConnectionController.connection;
    // The controller was just built and its constructor sets no connection, so this branch queues
    // the registration, and it runs on the first connect().
    if (connection == null) {
      longConnectionController.pendingTasks.add(new RegisterListenerTask(longConnectionController, 510, SCActionSignal.class, this.signalListener));
    } else {
      connection.registerListener(510, SCActionSignal.class, this.signalListener);
    }
  }

  /**
   * Returns early when already connected or stopped. Otherwise it creates and wires a connection
   * if none exists, opens it with a fresh request, then drains the pending tasks.
   */
  public void connect() {
    LongConnectionController longConnectionController = this.controller;
    Connection connection = longConnectionController.connection;
    boolean connected = connection != null && connection.isConnected();
    if (connected || longConnectionController.stopped || longConnectionController.stopped) {
      return;
    }
    if (longConnectionController.connection == null) {
      Connection newConnection;
      // Example: with one entry in the rounds list a RoundsConnection is built; with an empty list
      // the config must be a LiveConnectionConfig, or the cast throws ClassCastException.
      if (!longConnectionController.config.getRoundsConfig().mRounds.isEmpty()) {
        newConnection = new RoundsConnection(longConnectionController.config.getRoundsConfig(), true);
      } else {
        newConnection = new SimpleConnection(((LiveConnectionConfig)longConnectionController.config).environment.account.serverAddress);
      }
      longConnectionController.connection = newConnection;
      // Listeners are attached before open() so events raised while opening already reach the
      // controller's listeners.
      longConnectionController.connection.setDisconnectListener(longConnectionController.disconnectListener);
      longConnectionController.connection.setConnectListener(longConnectionController.connectListener);
      longConnectionController.connection.setStatusListener(longConnectionController.statusListener);
      longConnectionController.connection.setErrorListener(longConnectionController.errorListener);
    }

    Connection activeConnection = longConnectionController.connection;
    ConnectRequest request = longConnectionController.buildRequest();
    activeConnection.open(request);
    // Queued tasks run after open() so they find a non-null connection. The list is then cleared,
    // so each task runs once.
    if (!longConnectionController.pendingTasks.isEmpty()) {
      Iterator<Runnable> corrects = longConnectionController.pendingTasks.iterator();
      while (corrects.hasNext()) {
        corrects.next().run();
      }
      longConnectionController.pendingTasks.clear();
    }
  }

  /**
   * Always records the handler in signalHandlers; it then registers on the live connection or
   * queues a RegisterListenerTask. With a null controller only the map entry is kept.
   */
  public <T extends MessageNano> void registerSignal(int type, Class<T> clazz, MessageListener<T> messageListener) {
    this.signalHandlers.put(messageListener, new RoundsConnection.SignalHandler(type, clazz, messageListener));
    LongConnectionController longConnectionController = this.controller;
    if (longConnectionController != null) {
      Connection connection = longConnectionController.connection;
      if (connection == null) {
        LongConnectionController pendingController = this.controller;
        pendingController.pendingTasks.add(new RegisterListenerTask(pendingController, type, clazz, messageListener));
        return;
      }
      connection.registerListener(type, clazz, messageListener);
    }
  }

  /** Reopens a paused connection; nothing before connect() or after release. */
  public void resume() {
    Connection connection = this.controller.connection;
    if (connection != null && !this.controller.stopped) {
      connection.resume();
    }
  }

  /**
   * Counts the attempt in ConnectionState before reconnecting. Example: retryCount 8 becomes 9 and
   * a reconnect follows; at 9 the call returns without change, so the count never passes 9. With
   * no connection a HeartbeatTask is queued and runs after the next open().
   */
  public void requestReconnect() {
    LongConnectionController longConnectionController = this.controller;
    if (longConnectionController.stopped) {
      return;
    }
    ConnectionState state = longConnectionController.state;
    int reconnect = state.retryCount;
    if (reconnect >= 9) {
      return;
    }
    state.retryCount = reconnect + 1;
    Connection connection = longConnectionController.connection;
    if (connection == null) {
      longConnectionController.pendingTasks.add(new HeartbeatTask(longConnectionController));
      return;
    }
    // buildRequest runs after the increment, so the request carries the new retry count.
    connection.reconnect(longConnectionController.buildRequest());
  }

  /**
   * Adds the current server's id to seenIds once; it does nothing when there is no connection or
   * no current server.
   */
  public void recordSeenId() {
    LongConnectionController longConnectionController = this.controller;
    Connection connection = longConnectionController.connection;
    ConnectRequest.Server request = connection == null ? null : connection.getCurrentServer();
    if (request != null) {
      ConnectionState state = longConnectionController.state;
      String id = request.id;
      if (!state.seenIds.contains(id)) {
        state.seenIds.add(id);
      }
    }
  }

  /**
   * Null listeners are ignored, so notifyStatus never meets a null entry.
   */
  public void addStatusListener(ChatEvents statusListener) {
    if (statusListener == null) {
      return;
    }
    this.statusListeners.add(statusListener);
  }

  public void addErrorListener(ClientErrorListener errorListener) {
    if (errorListener == null) {
      return;
    }
    this.errorListeners.add(errorListener);
  }

  public <T extends MessageNano> void unregisterSignal(MessageListener<T> messageListener) {
    if (messageListener == null) {
      return;
    }
    // Removes the map entry, takes the listener off the connection and drops its queued
    // registrations, so it hears no signal after this.
    RoundsConnection.SignalHandler handler = this.signalHandlers.remove(messageListener);
    Connection connection = this.controller.connection;
    if (handler != null && connection != null) {
      connection.unregisterListener(handler.type, messageListener);
    }
    // Matches by identity (==), so only tasks queued with this exact listener object are removed.
    this.controller.pendingTasks.removeIf(task -> task instanceof RegisterListenerTask && ((RegisterListenerTask) task).listener == messageListener);
  }

  public void removeStatusListener(ChatEvents statusListener) {
    if (statusListener == null) {
      return;
    }
    // Removing a listener that was never added has no effect.
    this.statusListeners.remove(statusListener);
  }

  public class ConnectListener implements OnConnectListener {
  }

  public class DisconnectListener implements OnDisconnectListener {
  }

  /**
   * Given to the controller as its status listener; notifyStatus fans each call out to every
   * listener in statusListeners.
   */
  public class StatusListener implements ChatEvents {
    @Override
    public void onConnected() {
      System.currentTimeMillis();
    }

    @Override
    public void notifyStatus() {
      Set<ChatEvents> statusListeners = LongConnectionClient.this.statusListeners;
      // Once the controller is stopped, status updates are no longer passed on.
      if (statusListeners == null || LongConnectionClient.this.controller.stopped) {
        return;
      }
      Iterator<ChatEvents> listeners = statusListeners.iterator();
      while (listeners.hasNext()) {
        ChatEvents statusListener = listeners.next();
        statusListener.notifyStatus();
      }
    }
  }

  /**
   * Given to the controller as its error listener; forwards each ClientException to every
   * registered error listener.
   */
  public class ErrorListener implements ClientErrorListener {

    @Override
    public void onError(ClientException clientException) {
      LongConnectionClient longConnectionClient = LongConnectionClient.this;
      // Set before the stopped check, so even a stopped client records -2, and the next built
      // request carries it as lastErrorCode.
      longConnectionClient.controller.state.lastErrorCode = -2;
      if (longConnectionClient.controller.stopped) {
        return;
      }
      Iterator<ClientErrorListener> listeners = longConnectionClient.errorListeners.iterator();
      while (listeners.hasNext()) {
        ClientErrorListener errorListener = listeners.next();
        errorListener.onError(clientException);
      }
    }
  }
}
