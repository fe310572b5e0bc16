// Stand-in for the host's HTML fragment: raw text or an element with attributes and children, rendered as HTML.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlChunk {
  public static Element tag(String name) {
    return new Element(name, "", List.of());
  }

  public static HtmlChunk raw(String html) {
    return new Raw(html);
  }

  public static Element body() {
    return tag("body");
  }

  public static Element html() {
    return tag("html");
  }

  public static Element div(String style) {
    return new Element("div", " style=\"" + style + "\"", List.of());
  }

  /** This chunk inside the given element. */
  public Element wrapWith(Element element) {
    return element.child(this);
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final String attributes;
    private final List<HtmlChunk> children;

    private Element(String name, String attributes, List<HtmlChunk> children) {
      this.name = name;
      this.attributes = attributes;
      this.children = children;
    }

    public Element child(HtmlChunk chunk) {
      List<HtmlChunk> list = new ArrayList<>(children);
      list.add(chunk);
      return new Element(name, attributes, list);
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("<").append(name).append(attributes).append('>');
      children.forEach(sb::append);
      return sb.append("</").append(name).append('>').toString();
    }
  }

  private static final class Raw extends HtmlChunk {
    private final String html;

    private Raw(String html) {
      this.html = html;
    }

    @Override
    public String toString() {
      return html;
    }
  }
}
