package com.product.plugin.core.model;

/** A change a licence view reports to its dialog. */
public interface ModelUpdate {
}
