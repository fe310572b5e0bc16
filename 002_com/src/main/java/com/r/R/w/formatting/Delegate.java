package com.r.R.w.formatting;

/** What a licence dialog asks of the check that opened it. */
public interface Delegate {
}
