package com.jetbrains.ls.responses;

/** A floating-licence server's answer to one request. */
public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
