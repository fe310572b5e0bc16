// Stand-in for the host's three-valued answer.
package com.intellij.util;

public enum ThreeState {
  YES, NO, UNSURE
}
