package com.app.core.ide.flow;

import com.r.R.w.formatting.AuthContext;

/** The licensing flows. */
public enum FlowType implements AuthContext {
  WIZARD
}
