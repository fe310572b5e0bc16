package com.intellij.integrity.checks.core;

/** A failed integrity check. */
public class IntegrityException extends RuntimeException {
}
