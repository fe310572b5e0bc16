package com.intellij.ide.remote.session;

/** The server refused: its message, the ticket and who holds it. */
public class ErrorState extends TicketException {
  private final String ticketId;
  private final String secondary;
  private final String primary;
  private final boolean taken;

  public ErrorState(String message, String ticketId, String secondary, String primary, boolean taken) {
    super(message);
    this.ticketId = ticketId;
    this.secondary = secondary;
    this.primary = primary;
    this.taken = taken;
  }
}
