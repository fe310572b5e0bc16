package com.app.client.core;

/** A licensing session of the current user. */
public interface Session {
  boolean isActive();
}
