// Stand-in for the host's JDOM helper: parses XML text with JDOM.
package com.intellij.openapi.util;

import java.io.StringReader;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static Element load(String text) throws Exception {
    return new SAXBuilder().build(new StringReader(text)).getRootElement();
  }
}
