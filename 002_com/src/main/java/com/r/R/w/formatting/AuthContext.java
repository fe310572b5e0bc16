package com.r.R.w.formatting;

import com.app.core.ide.flow.FlowType;

/** Where a licensing flow was started from; the flow types are its values. */
public interface AuthContext {
  AuthContext WIZARD = FlowType.WIZARD;
}
