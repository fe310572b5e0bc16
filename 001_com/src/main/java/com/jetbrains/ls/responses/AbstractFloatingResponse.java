package com.jetbrains.ls.responses;

/** A floating-licence server response. */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
