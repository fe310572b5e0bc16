// Stand-in for the host's drop target: takes the dragged object (or what a native drop brings) at a point.
package com.intellij.ide.dnd;

import java.awt.Point;

public interface DnDTarget {
  boolean drop(Object attachedObject, Point point, DnDAction action);
}
