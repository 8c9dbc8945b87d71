/*
 * Runnable that calls disconnect() on the controller's connection; the connection must already
 * exist when it runs.
 */
package app.longconnection;

public class DisconnectTask implements Runnable {
  public final LongConnectionController controller;

  public DisconnectTask(LongConnectionController longConnectionController) {
    this.controller = longConnectionController;
  }

  @Override
  public void run() {
    this.controller.connection.disconnect();
  }
}
