package com.intellij.ide.remote.session;

/** A ticket to be prolonged. */
public class TicketRequest {
  private final TicketClient client;
  private final String productCode;
  private final ListPluginModel ticket;

  public TicketRequest(TicketClient client, String productCode, ListPluginModel ticket, long key) {
    this.client = client;
    this.productCode = productCode;
    this.ticket = ticket;
  }
}
