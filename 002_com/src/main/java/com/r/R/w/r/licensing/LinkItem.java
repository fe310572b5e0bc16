package com.r.R.w.r.licensing;

import javax.swing.Icon;

/** A link a licensing dialog shows: its text, icon and address. */
public record LinkItem(String text, Icon icon, String url) {
}
