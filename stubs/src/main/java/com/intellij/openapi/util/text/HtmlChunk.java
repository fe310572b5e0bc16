// Stand-in for the host's HTML builder: a piece of HTML that can be wrapped in an element.
package com.intellij.openapi.util.text;

public class HtmlChunk {
  private final String open;
  private final String close;
  private final String body;

  private HtmlChunk(String open, String body, String close) {
    this.open = open;
    this.body = body;
    this.close = close;
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk("", html, "");
  }

  public static HtmlChunk html() {
    return new HtmlChunk("<html>", "", "</html>");
  }

  public static HtmlChunk div(String style) {
    return new HtmlChunk("<div style=\"" + style + "\">", "", "</div>");
  }

  /** This chunk inside the given element. */
  public HtmlChunk wrapWith(HtmlChunk element) {
    return new HtmlChunk("", element.open + this + element.close, "");
  }

  @Override
  public String toString() {
    return open + body + close;
  }
}
