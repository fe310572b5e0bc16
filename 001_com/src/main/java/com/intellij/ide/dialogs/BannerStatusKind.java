package com.intellij.ide.dialogs;

/** The two kinds of banner a banner owner shows; statistics map each to its event target. */
public enum BannerStatusKind {
  INFO,
  WARNING
}
