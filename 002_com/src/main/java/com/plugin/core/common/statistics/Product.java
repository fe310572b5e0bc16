package com.plugin.core.common.statistics;

/** The dialog a statistics event is about; the dialog types are its values. */
public interface Product {
}
