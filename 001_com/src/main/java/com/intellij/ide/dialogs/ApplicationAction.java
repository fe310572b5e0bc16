package com.intellij.ide.dialogs;

/** Work to run with a result once it is there. */
@FunctionalInterface
public interface ApplicationAction {
  void run(Object result);
}
