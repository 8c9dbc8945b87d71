/*
 * Runnable that calls reconnect on the controller's connection with a request built at run time,
 * so the current retry count and error code are sent.
 */
package app.longconnection;

public class HeartbeatTask implements Runnable {
  public final LongConnectionController controller;

  public HeartbeatTask(LongConnectionController longConnectionController) {
    this.controller = longConnectionController;
  }

  @Override
  public void run() {
    LongConnectionController longConnectionController = this.controller;
    // requestReconnect queues this task while the connection is null, and connect() runs it right
    // after open(), so the connection is set by then.
    longConnectionController.connection.reconnect(longConnectionController.buildRequest());
  }
}
