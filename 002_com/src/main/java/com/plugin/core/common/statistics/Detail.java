package com.plugin.core.common.statistics;

/** What went wrong, as a statistics event tells it; the error kinds are its values. */
public interface Detail {
}
