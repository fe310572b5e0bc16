// Stand-in for the host's drag-and-drop event: the dragged object.
package com.intellij.ide.dnd;

public class DnDEvent {
  private final Object attachedObject;

  public DnDEvent(Object attachedObject) {
    this.attachedObject = attachedObject;
  }

  public Object getAttachedObject() {
    return attachedObject;
  }
}
