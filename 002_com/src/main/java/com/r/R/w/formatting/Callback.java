package com.r.R.w.formatting;

import com.account.core.model.Validator;

/** Why a licence dialog was opened. */
public enum Callback implements Validator.Callback {
  LICENSE
}
