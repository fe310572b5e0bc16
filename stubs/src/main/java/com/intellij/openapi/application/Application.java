// Stand-in for the host's application: its message bus.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

public class Application {
  private final MessageBus messageBus = new MessageBus();

  public MessageBus getMessageBus() {
    return messageBus;
  }

  /** Runs the task later on the event thread; the stand-in has one modality. */
  public void invokeLater(Runnable task, ModalityState state) {
    javax.swing.SwingUtilities.invokeLater(task);
  }

  private volatile boolean disposed;

  public boolean isDisposed() {
    return disposed;
  }

  public java.util.concurrent.Future<?> executeOnPooledThread(Runnable task) {
    return com.intellij.util.concurrency.AppExecutorUtil.getAppExecutorService().submit(task);
  }
}
