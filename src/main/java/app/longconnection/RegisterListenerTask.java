/*
 * Deferred registerListener call that captures the signal type, message class and listener, queued
 * in pendingTasks while the connection is null and run by connect() after open(). unregisterSignal
 * finds queued instances through the listener field and removes them.
 */
package app.longconnection;

import app.chat.MessageListener;

public class RegisterListenerTask implements Runnable {
  public final LongConnectionController owner;
  public final int signalType;
  public final Class messageClass;
  public final MessageListener listener;

  public RegisterListenerTask(LongConnectionController longConnectionController, int i, Class cls, MessageListener messageListener) {
    this.owner = longConnectionController;
    this.signalType = i;
    this.messageClass = cls;
    this.listener = messageListener;
  }

  @Override
  public void run() {
    LongConnectionController longConnectionController = this.owner;
    longConnectionController.connection.registerListener(this.signalType, this.messageClass, this.listener);
  }
}
