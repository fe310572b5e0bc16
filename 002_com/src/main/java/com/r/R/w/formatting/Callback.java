package com.r.R.w.formatting;

/** Why a licence dialog was opened. */
public enum Callback {
  LICENSE
}
