package com.intellij.routing.format;

/** A record of a kind this product cannot read. */
public class UnsupportedTimeFormatter extends BaseTimeFormatter {
}
