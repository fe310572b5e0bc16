package com.jetbrains.remote.floating;

/** An option of a floating-licence message; the values are read by hidden ids. */
public enum MessageOption {
}
