package com.intellij.ide.remote.session;

import com.intellij.remote.model.ResultData;

/** The stored results of a provider's session. */
public class SessionResultData extends ResultData {
}
