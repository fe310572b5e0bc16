package com.product.shared.data;

/** The details a licence view asks of the user, such as billing details. */
public interface Details {
}
