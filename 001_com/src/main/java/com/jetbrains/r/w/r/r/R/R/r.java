package com.jetbrains.r.w.r.r.R.R;

/** The RSA engine. */
public class r {
}
