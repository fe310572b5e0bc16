package com.intellij.ide.remote.session;

import com.intellij.routing.format.BaseTimeFormatter;

/** A record of a known type. */
public class TypedFormatter extends BaseTimeFormatter {
}
