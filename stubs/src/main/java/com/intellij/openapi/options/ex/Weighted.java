// Stand-in for the host's ordering weight.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
