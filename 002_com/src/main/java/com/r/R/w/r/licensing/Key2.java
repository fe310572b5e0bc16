package com.r.R.w.r.licensing;

/** The property slots under the name the dialogs use. */
public final class Key2 extends Keys {}
