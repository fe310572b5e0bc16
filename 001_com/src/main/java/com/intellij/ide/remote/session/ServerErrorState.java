package com.intellij.ide.remote.session;

/** The server failed. */
public class ServerErrorState extends TicketException {
  public ServerErrorState() {
    this(null);
  }

  public ServerErrorState(String message) {
    super(message);
  }
}
