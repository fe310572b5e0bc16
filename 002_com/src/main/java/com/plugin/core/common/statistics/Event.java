package com.plugin.core.common.statistics;

/** How a trial was asked for: with an account, or anonymously. */
public enum Event {
  JBA, AnonymousTrial
}
