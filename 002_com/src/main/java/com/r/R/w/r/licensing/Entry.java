package com.r.R.w.r.licensing;

import com.account.core.model.Item;

/** An item a licensing dialog lists for the user to select. */
public record Entry(Item item) {
}
