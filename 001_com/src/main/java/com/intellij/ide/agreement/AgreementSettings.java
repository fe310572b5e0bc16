package com.intellij.ide.agreement;

/** The accepted agreement version, kept for the application. */
public final class AgreementSettings {
  private static final AgreementSettings INSTANCE = new AgreementSettings();
  private volatile Object value;

  public static AgreementSettings getInstance() {
    return INSTANCE;
  }

  public Object getValue() {
    return value;
  }
}
