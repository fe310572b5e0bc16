package com.app.core.util.license;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Binds the outermost object to the parent codec and the objects within it, in turn, to the child codecs. */
final class MultiBinding implements Visitor {
  private final RecordCodec[] children;
  private final RecordCodec parent;
  private final Deque<Map<String, String>> open = new ArrayDeque<>();
  private final List<Object> childValues = new ArrayList<>();
  private Object parentValue;

  MultiBinding(RecordCodec[] children, RecordCodec parent) {
    this.children = children;
    this.parent = parent;
  }

  /** The parent's record, or, when child codecs are given, the parent's record followed by the children's. */
  Object value() {
    if (children.length == 0) return parentValue;
    List<Object> values = new ArrayList<>();
    values.add(parentValue);
    values.addAll(childValues);
    return values;
  }

  @Override public boolean enterObject(String name) {
    open.push(new LinkedHashMap<>());
    return true;
  }

  @Override public boolean exitObject(String name) {
    Map<String, String> fields = open.pop();
    if (open.isEmpty()) parentValue = parent.decode(fields);
    else if (children.length > 0) childValues.add(children[Math.min(childValues.size(), children.length - 1)].decode(fields));
    return true;
  }

  @Override public boolean enterArray(String name) {
    return true;
  }

  @Override public boolean exitArray(String name) {
    return true;
  }

  @Override public boolean visitScalar(String name, String text) {
    if (name != null && !open.isEmpty()) open.peek().put(name, text);
    return true;
  }
}
