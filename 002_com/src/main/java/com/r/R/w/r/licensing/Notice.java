package com.r.R.w.r.licensing;

/** An error a licensing step shows. */
public record Notice(Throwable error) {
}
