// Stand-in for the host's place that a file can be selected in.
package com.intellij.ide;

public interface SelectInTarget {
}
