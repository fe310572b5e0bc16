package com.r.R.w.formatting;

/** Where a licensing flow was started from. */
public enum AuthContext {
  WIZARD
}
