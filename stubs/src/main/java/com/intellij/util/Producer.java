// Stand-in for the host's value producer.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
