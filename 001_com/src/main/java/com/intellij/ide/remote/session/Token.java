package com.intellij.ide.remote.session;

/** A token's text. */
public class Token {
  private final String text;

  public Token(String text) {
    this.text = text;
  }
}
