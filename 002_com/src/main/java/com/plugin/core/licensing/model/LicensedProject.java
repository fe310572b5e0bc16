package com.plugin.core.licensing.model;

import com.account.core.model.Item;

/** A licensed product that a project uses, under the name it is shown by. */
public record LicensedProject(Item item, String name) {
}
