package com.account.core.model;

/** What a delegate reports of one licence entry. */
public record EntryInfo(Item item, Object status, boolean known, String title) {
}
