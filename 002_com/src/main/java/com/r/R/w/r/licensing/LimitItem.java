package com.r.R.w.r.licensing;

/** The error messages under the name the trial wizard uses. */
public final class LimitItem extends ErrorNotices {}
