// Stand-in for the host's listener told when the look and feel changes, and its topic.
package com.intellij.ide.ui;

import com.intellij.util.messages.Topic;

public interface LafManagerListener {
  Topic<LafManagerListener> TOPIC = Topic.create("look and feel", LafManagerListener.class);

  void lookAndFeelChanged();
}
