// Stand-in for the host's message dialog builder: a modal option dialog that answers the chosen button's text.
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.JOptionPane;

public final class MessageDialogBuilder {
  private MessageDialogBuilder() {
  }

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = {"OK"};

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String[] buttons) {
      this.buttons = buttons;
      return this;
    }

    public String show(Object project, Component parent) {
      int choice = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                                                JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[buttons.length - 1]);
      return choice < 0 ? null : buttons[choice];
    }
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  /** A modal yes/no question; ask answers whether yes was chosen. */
  public static final class YesNo {
    private final String title;
    private final String message;
    private String yes = "Yes";
    private String no = "No";

    YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String text) {
      yes = text;
      return this;
    }

    public YesNo noText(String text) {
      no = text;
      return this;
    }

    public boolean ask(Component parent) {
      String[] options = {yes, no};
      return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                          null, options, options[0]) == 0;
    }
  }
}
