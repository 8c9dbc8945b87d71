package app.longconnection;

/**
 * Queued release: releases the controller's connection once it exists.
 */
public class ReleaseTask implements Runnable {
  public final LongConnectionController controller;

  public ReleaseTask(LongConnectionController longConnectionController) {
    this.controller = longConnectionController;
  }

  @Override
  public void run() {
    this.controller.connection.release();
  }
}
