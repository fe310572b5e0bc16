package com.intellij.ide.dialogs;

import com.intellij.results.model.Result;

/** The result of an operation that has nothing to report. */
public class EmptyResult implements Result {
}
