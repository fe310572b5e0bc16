package com.jetbrains.r.w.r.r.w;

/** An encodable value. */
public interface g {
}
