// Stand-in for the host's application: its message bus.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

public class Application extends com.intellij.openapi.util.UserDataHolderBase {
  private final MessageBus messageBus = new MessageBus();

  public MessageBus getMessageBus() {
    return messageBus;
  }

  /** Runs the action on the event dispatch thread and waits for it. */
  public void invokeAndWait(Runnable action) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      action.run();
      return;
    }
    try {
      javax.swing.SwingUtilities.invokeAndWait(action);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException(e);
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
    }
  }

  public boolean isHeadlessEnvironment() {
    return java.awt.GraphicsEnvironment.isHeadless();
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
