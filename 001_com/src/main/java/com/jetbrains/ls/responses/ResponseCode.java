package com.jetbrains.ls.responses;

/** The outcome a licence server reports. */
public enum ResponseCode {
  OK, ERROR
}
