/*
 * Runnable that calls connect() on the controller's connection, which must already be non-null
 * when it runs.
 */
package app.longconnection;

public class ConnectTask implements Runnable {
  public final LongConnectionController controller;

  public ConnectTask(LongConnectionController longConnectionController) {
    this.controller = longConnectionController;
  }

  @Override
  public void run() {
    this.controller.connection.connect();
  }
}
