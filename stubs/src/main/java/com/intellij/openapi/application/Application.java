// Stand-in for the host's application: its message bus.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

public class Application extends com.intellij.openapi.util.UserDataHolderBase {
  private final MessageBus messageBus = new MessageBus();

  public MessageBus getMessageBus() {
    return messageBus;
  }
}
