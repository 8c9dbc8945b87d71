package app.longconnection;

/**
 * Queued pause: pauses the controller's connection once it exists.
 */
public class PauseTask implements Runnable {
  public final LongConnectionController controller;

  public PauseTask(LongConnectionController longConnectionController) {
    this.controller = longConnectionController;
  }

  @Override
  public void run() {
    this.controller.connection.pause();
  }
}
