package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.dialogs.ActionHandler;
import com.intellij.ide.remote.session2.Callback;
import com.intellij.ide.remote.session2.RemoteModel;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached reflectively through keyed lookups in ReflectionBridge.
class RemoteConfirmPanel
  extends NotificationPanelBase<RemoteModel> {
  @NotNull
  private final ActionHandler target;
  @NotNull
  private final Connection service;

  RemoteConfirmPanel(@NotNull RemoteModel owner,
                     @NotNull ActionHandler handler,
                     long key) {
    super(owner, key ^ 0x4bba6b30f4caL);
    try {
      long lookupKey = key ^ 0x15c6b163f9a4L;
      long connectionKey = key ^ 0x2ba9baa7065eL;
      long connectionKeyHigh = connectionKey >>> 16;
      int connectionKeyLow = (int) (connectionKey << 48 >>> 48);
      target = handler;
      Object[] lookupArgs = ReflectionBridge.args(lookupKey);
      Method lookup = ReflectionBridge.method(-2549948000350596292L, key);
      Object provider;
      try {
        provider = lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] connectionArgs = ReflectionBridge.args(connectionKeyHigh, (char) connectionKeyLow);
      Method getConnection = ReflectionBridge.method(-2549864098241745428L, key);
      Connection connection;
      try {
        connection = (Connection) getConnection.invoke(provider, connectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      service = connection;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key, char salt) {
    try {
      long seed = key << 16 | (long) salt << 48 >>> 48;
      long panelKey = seed ^ 0x277cbc712767L;
      long listenerKey = seed ^ 0x4537433b1d05L;
      Object[] panelArgs = ReflectionBridge.args(panelKey);
      Method createPanel = ReflectionBridge.method(-8997790098985043640L, seed);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // One listener per model property; each refreshes the panel.
        RemoteModel callbackModel = (RemoteModel) ReflectionBridge.field(-8997295113926599485L, seed).get(this);
        Object[] callbackArgs = ReflectionBridge.args(listenerKey,
            ReflectionBridge.field(-8950106034619472372L, seed).get(null),
            (Consumer<Callback>) callback -> {
              try {
                long lambdaKey = 5758966126535L;
                long mixed = lambdaKey ^ 0x210f0ad1e5edL;
                Object[] args = ReflectionBridge.args(mixed >>> 16, (char) (int) (mixed << 48 >>> 48), panel);
                Method refresh = ReflectionBridge.method(6070596110757376001L, lambdaKey);
                try {
                  refresh.invoke(this, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
        Method addCallbackListener = ReflectionBridge.method(-8948013630900008989L, seed);
        try {
          addCallbackListener.invoke(callbackModel, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        RemoteModel channelModel = (RemoteModel) ReflectionBridge.field(-8997295113926599485L, seed).get(this);
        Object[] channelArgs = ReflectionBridge.args(listenerKey,
            ReflectionBridge.field(-8952962660824879659L, seed).get(null),
            (Consumer<ChannelInfo>) channel -> {
              try {
                long lambdaKey = 42679559896580L;
                long mixed = lambdaKey ^ 0x2e2cbf10c2eL;
                Object[] args = ReflectionBridge.args(mixed >>> 16, (char) (int) (mixed << 48 >>> 48), panel);
                Method refresh = ReflectionBridge.method(-4756868754620589630L, lambdaKey);
                try {
                  refresh.invoke(this, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
        Method addChannelListener = ReflectionBridge.method(-8948013630900008989L, seed);
        try {
          addChannelListener.invoke(channelModel, channelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        RemoteModel enabledModel = (RemoteModel) ReflectionBridge.field(-8997295113926599485L, seed).get(this);
        Object[] enabledArgs = ReflectionBridge.args(listenerKey,
            ReflectionBridge.field(-9053525398142182239L, seed).get(null),
            (Consumer<Boolean>) enabled -> {
              try {
                long lambdaKey = 17296990439225L;
                long mixed = lambdaKey ^ 0x2b8893083513L;
                Object[] args = ReflectionBridge.args(mixed >>> 16, (char) (int) (mixed << 48 >>> 48), panel);
                Method refresh = ReflectionBridge.method(-8880785687178747649L, lambdaKey);
                try {
                  refresh.invoke(this, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
        Method addEnabledListener = ReflectionBridge.method(-8948013630900008989L, seed);
        try {
          addEnabledListener.invoke(enabledModel, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void populatePanel(@NotNull long key, char salt, @NotNull JPanel panel) {
    try {
      long seed = key << 16 | (long) salt << 48 >>> 48;
      long propertyKey = seed ^ 0x431a4659ca13L;
      long formatterKey = seed ^ 0x7755cd7feaebL;
      long builderKey = seed ^ 0x15acaaf869caL;
      long channelKey = seed ^ 0x55bb340a5bf5L;
      long channelKeyHigh = channelKey >>> 16;
      int channelKeyLow = (int) (channelKey << 48 >>> 48);
      long fontKey = seed ^ 0x4dca16aba7b1L;
      long firstStepKey = seed ^ 0x59a9c0a09783L;
      long secondStepKey = seed ^ 0x6ff8fbaf1e2bL;
      long componentKey = seed ^ 0x50fa8241e670L;
      long firstTextKey = seed ^ 0x16c90dda3524L;
      long buttonKey = seed ^ 0x2fb77aa8a1bbL;
      long secondTextKey = seed ^ 0x40f5f107a06cL;
      String[] flags = FlowGuard.current();
      Object current = panel;
      if (flags != null) {
        RemoteModel callbackModel = (RemoteModel) ReflectionBridge.field(-5714107279421919405L, seed).get(this);
        Object[] callbackArgs = ReflectionBridge.args(propertyKey,
            ReflectionBridge.field(-5739112543696972388L, seed).get(null));
        Method getCallback = ReflectionBridge.method(-5742167523355750400L, seed);
        try {
          current = getCallback.invoke(callbackModel, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Callback callback = (Callback) current;
      RemoteModel channelModel = (RemoteModel) ReflectionBridge.field(-5714107279421919405L, seed).get(this);
      Object[] channelArgs = ReflectionBridge.args(propertyKey,
          ReflectionBridge.field(-5741832710269477307L, seed).get(null));
      Method getChannel = ReflectionBridge.method(-5742167523355750400L, seed);
      Object channelValue;
      try {
        channelValue = getChannel.invoke(channelModel, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ChannelInfo channel = (ChannelInfo) channelValue;
      RemoteModel enabledModel = (RemoteModel) ReflectionBridge.field(-5714107279421919405L, seed).get(this);
      Object[] enabledArgs = ReflectionBridge.args(propertyKey,
          ReflectionBridge.field(-5635361127532908751L, seed).get(null));
      Method getEnabled = ReflectionBridge.method(-5742167523355750400L, seed);
      Object enabledValue;
      try {
        enabledValue = getEnabled.invoke(enabledModel, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean enabled = (Boolean) enabledValue;
      Object[] formatterArgs = ReflectionBridge.args(formatterKey);
      Method getFormatter = ReflectionBridge.method(-5739031209481606207L, seed);
      Object formatterValue;
      try {
        formatterValue = getFormatter.invoke(callback, formatterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      TimeFormatter formatter = (TimeFormatter) formatterValue;
      if (flags != null) {
        // Without a formatter the panel keeps its current contents.
        if (formatter == null) {
          return;
        }
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      DetailsBuilder builder = new DetailsBuilder(builderKey,
          (ActionHandler) ReflectionBridge.field(-5630415712628225706L, seed).get(this));
      Object[] channelStepArgs = ReflectionBridge.args(channelKeyHigh, (char) channelKeyLow, channel);
      Method channelStep = ReflectionBridge.method(-5681099157397474235L, seed);
      Object withChannel;
      try {
        withChannel = channelStep.invoke(builder, channelStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ReflectionBridge.args(JBFont.regular().biggerOn(7.0F), fontKey);
      Method fontStep = ReflectionBridge.method(-5630366585655923616L, seed);
      Object withFont;
      try {
        withFont = fontStep.invoke(withChannel, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstStepArgs = ReflectionBridge.args(firstStepKey);
      Method firstStep = ReflectionBridge.method(-5630328575321432180L, seed);
      Object afterFirstStep;
      try {
        afterFirstStep = firstStep.invoke(withFont, firstStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondStepArgs = ReflectionBridge.args(secondStepKey);
      Method secondStep = ReflectionBridge.method(-5630219673351032964L, seed);
      Object afterSecondStep;
      try {
        afterSecondStep = secondStep.invoke(afterFirstStep, secondStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ReflectionBridge.args(formatter, componentKey, true);
      Method buildComponent = ReflectionBridge.method(-5681214380524161134L, seed);
      JComponent component;
      try {
        component = (JComponent) buildComponent.invoke(afterSecondStep, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        horizontal.addComponent(component);
        vertical.addComponent(component).addGap(JBUI.scale(18));
        if (flags == null) {
          return;
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      if (enabled) {
        Object firstTexts = ReflectionBridge.field(-5629641074893051951L, seed).get(this);
        Object[] firstTextArgs = ReflectionBridge.args(channel, firstTextKey);
        Method getFirstText = ReflectionBridge.method(-5762088370936401754L, seed);
        Object firstText;
        try {
          firstText = getFirstText.invoke(firstTexts, firstTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstButtonArgs = ReflectionBridge.args(buttonKey, firstText);
        Method createFirstButton = ReflectionBridge.method(-5687377082393921424L, seed);
        JButton firstButton;
        try {
          firstButton = (JButton) createFirstButton.invoke(this, firstButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        firstButton.addActionListener(event -> {
          try {
            long lambdaKey = 50878185766099L;
            long mixed = lambdaKey ^ 0x29230d12c2a6L;
            RemoteModel listenerModel = (RemoteModel) ReflectionBridge.field(9100195681633952170L,
                lambdaKey).get(this);
            Object[] args = ReflectionBridge.args(mixed);
            Method action = ReflectionBridge.method(9161642439980668994L, lambdaKey);
            try {
              action.invoke(listenerModel, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Object secondTexts = ReflectionBridge.field(-5629641074893051951L, seed).get(this);
        Object[] secondTextArgs = ReflectionBridge.args(secondTextKey, channel);
        Method getSecondText = ReflectionBridge.method(-5761969946352611009L, seed);
        Object secondText;
        try {
          secondText = getSecondText.invoke(secondTexts, secondTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondButtonArgs = ReflectionBridge.args(buttonKey, secondText);
        Method createSecondButton = ReflectionBridge.method(-5687377082393921424L, seed);
        JButton secondButton;
        try {
          secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        secondButton.addActionListener(event -> {
          try {
            long lambdaKey = 49276297984636L;
            Object[] args = ReflectionBridge.args(channel, lambdaKey ^ 0x59c7215efa0eL);
            Method action = ReflectionBridge.method(-5076742974331135261L, lambdaKey);
            try {
              action.invoke(this, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        horizontal.addGroup(layout.createSequentialGroup().addComponent(firstButton).addGap(JBUI.scale(16))
            .addComponent(secondButton));
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstButton)
            .addComponent(secondButton));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void confirmRemoval(@Nullable ChannelInfo channel, long key) {
    try {
      long nameKey = key ^ 0x123fb8cb384bL;
      long yesKey = key ^ 0x6cfa6c87e2bdL;
      long noKey = key ^ 0x74143aed47e3L;
      long titleKey = key ^ 0x4c015d5c4bb2L;
      long messageKey = key ^ 0x69c2f3b2bf29L;
      long fallbackYesKey = key ^ 0x11d00f955234L;
      long fallbackNoKey = key ^ 0x13a04cc72a92L;
      long confirmKey = key ^ 0x65aab8e92fcfL;
      long confirmKeyHigh = confirmKey >>> 16;
      int confirmKeyLow = (int) (confirmKey << 48 >>> 48);
      String[] flags = FlowGuard.current();
      RemoteModel model = (RemoteModel) ReflectionBridge.field(4822010024790842635L, key).get(this);
      Object[] nameArgs = ReflectionBridge.args(nameKey,
          ReflectionBridge.field(4821376737557867536L, key).get(null));
      Method getName = ReflectionBridge.method(4762530399916810840L, key);
      Object nameValue;
      try {
        nameValue = getName.invoke(model, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name = (String) nameValue;
      Object yesTexts = ReflectionBridge.field(4865908916554290569L, key).get(this);
      Object[] yesArgs = ReflectionBridge.args(yesKey, channel);
      Method getYesText = ReflectionBridge.method(4866120275050439102L, key);
      String yesText;
      try {
        yesText = (String) getYesText.invoke(yesTexts, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object noTexts = ReflectionBridge.field(4865908916554290569L, key).get(this);
      Object[] noArgs = ReflectionBridge.args(noKey, channel);
      Method getNoText = ReflectionBridge.method(4866004130241184733L, key);
      String noText;
      try {
        noText = (String) getNoText.invoke(noTexts, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object titleTexts = ReflectionBridge.field(4865908916554290569L, key).get(this);
      Object[] titleArgs = ReflectionBridge.args(titleKey, channel);
      Method getTitle = ReflectionBridge.method(4778846989042199089L, key);
      String title;
      try {
        title = (String) getTitle.invoke(titleTexts, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object messageTexts = ReflectionBridge.field(4865908916554290569L, key).get(this);
      Object[] messageArgs = ReflectionBridge.args(channel, messageKey, name);
      Method getMessage = ReflectionBridge.method(4778758149435060470L, key);
      String message;
      try {
        message = (String) getMessage.invoke(messageTexts, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
      String yesLabel = yesText;
      if (flags != null && yesLabel == null) {
        Object fallbackTexts = ReflectionBridge.field(4865908916554290569L, key).get(this);
        Object[] fallbackArgs = ReflectionBridge.args(fallbackYesKey, channel);
        Method getFallbackYes = ReflectionBridge.method(4778618243143164775L, key);
        try {
          yesLabel = (String) getFallbackYes.invoke(fallbackTexts, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      MessageDialogBuilder.YesNo withYes = (MessageDialogBuilder.YesNo) dialog.yesText(yesLabel);
      String noLabel = noText;
      if (flags != null && noLabel == null) {
        Object[] fallbackArgs = ReflectionBridge.args(decode(-694277790 - 28268, -694277790 - 24549,
            (int) key), fallbackNoKey, new Object[0]);
        Method getFallbackNo = ReflectionBridge.method(4688771728341830108L, key);
        try {
          noLabel = (String) getFallbackNo.invoke(null, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        MessageDialogBuilder.YesNo confirmDialog = (MessageDialogBuilder.YesNo) withYes.noText(noLabel);
        if (key >= 0L && confirmDialog.ask(this)) {
          RemoteModel confirmModel = (RemoteModel) ReflectionBridge.field(4822010024790842635L, key).get(this);
          Object[] confirmArgs = ReflectionBridge.args(confirmKeyHigh, (char) confirmKeyLow);
          Method confirm = ReflectionBridge.method(4865136472837438073L, key);
          try {
            confirm.invoke(confirmModel, confirmArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

    private static final String[] strings;
    private static final String[] decodedCache;

    private static String decode(int index, int seed, int salt) {
        int slot = (index ^ salt ^ 0xfffffa84) & 0xffff;
        if (decodedCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: {
                    shift = 169;
                    break;
                }
                case 1: {
                    shift = 119;
                    break;
                }
                case 2: {
                    shift = 100;
                    break;
                }
                case 3: {
                    shift = 141;
                    break;
                }
                case 4: {
                    shift = 127;
                    break;
                }
                case 5: {
                    shift = 114;
                    break;
                }
                case 6: {
                    shift = 123;
                    break;
                }
                case 7: {
                    shift = 52;
                    break;
                }
                case 8: {
                    shift = 151;
                    break;
                }
                case 9: {
                    shift = 143;
                    break;
                }
                case 10: {
                    shift = 196;
                    break;
                }
                case 11: {
                    shift = 138;
                    break;
                }
                case 12: {
                    shift = 247;
                    break;
                }
                case 13: {
                    shift = 146;
                    break;
                }
                case 14: {
                    shift = 213;
                    break;
                }
                case 15: {
                    shift = 173;
                    break;
                }
                case 16: {
                    shift = 165;
                    break;
                }
                case 17: {
                    shift = 156;
                    break;
                }
                case 18: {
                    shift = 132;
                    break;
                }
                case 19: {
                    shift = 33;
                    break;
                }
                case 20: {
                    shift = 218;
                    break;
                }
                case 21: {
                    shift = 195;
                    break;
                }
                case 22: {
                    shift = 242;
                    break;
                }
                case 23: {
                    shift = 57;
                    break;
                }
                case 24: {
                    shift = 148;
                    break;
                }
                case 25: {
                    shift = 220;
                    break;
                }
                case 26: {
                    shift = 180;
                    break;
                }
                case 27: {
                    shift = 152;
                    break;
                }
                case 28: {
                    shift = 102;
                    break;
                }
                case 29: {
                    shift = 240;
                    break;
                }
                case 30: {
                    shift = 193;
                    break;
                }
                case 31: {
                    shift = 7;
                    break;
                }
                case 32: {
                    shift = 42;
                    break;
                }
                case 33: {
                    shift = 224;
                    break;
                }
                case 34: {
                    shift = 87;
                    break;
                }
                case 35: {
                    shift = 56;
                    break;
                }
                case 36: {
                    shift = 204;
                    break;
                }
                case 37: {
                    shift = 35;
                    break;
                }
                case 38: {
                    shift = 248;
                    break;
                }
                case 39: {
                    shift = 163;
                    break;
                }
                case 40: {
                    shift = 25;
                    break;
                }
                case 41: {
                    shift = 201;
                    break;
                }
                case 42: {
                    shift = 243;
                    break;
                }
                case 43: {
                    shift = 84;
                    break;
                }
                case 44: {
                    shift = 192;
                    break;
                }
                case 45: {
                    shift = 150;
                    break;
                }
                case 46: {
                    shift = 209;
                    break;
                }
                case 47: {
                    shift = 135;
                    break;
                }
                case 48: {
                    shift = 161;
                    break;
                }
                case 49: {
                    shift = 145;
                    break;
                }
                case 50: {
                    shift = 206;
                    break;
                }
                case 51: {
                    shift = 83;
                    break;
                }
                case 52: {
                    shift = 190;
                    break;
                }
                case 53: {
                    shift = 222;
                    break;
                }
                case 54: {
                    shift = 99;
                    break;
                }
                case 55: {
                    shift = 82;
                    break;
                }
                case 56: {
                    shift = 90;
                    break;
                }
                case 57: {
                    shift = 74;
                    break;
                }
                case 58: {
                    shift = 27;
                    break;
                }
                case 59: {
                    shift = 65;
                    break;
                }
                case 60: {
                    shift = 97;
                    break;
                }
                case 61: {
                    shift = 107;
                    break;
                }
                case 62: {
                    shift = 125;
                    break;
                }
                case 63: {
                    shift = 120;
                    break;
                }
                case 64: {
                    shift = 139;
                    break;
                }
                case 65: {
                    shift = 59;
                    break;
                }
                case 66: {
                    shift = 133;
                    break;
                }
                case 67: {
                    shift = 241;
                    break;
                }
                case 68: {
                    shift = 147;
                    break;
                }
                case 69: {
                    shift = 14;
                    break;
                }
                case 70: {
                    shift = 81;
                    break;
                }
                case 71: {
                    shift = 115;
                    break;
                }
                case 72: {
                    shift = 80;
                    break;
                }
                case 73: {
                    shift = 249;
                    break;
                }
                case 74: {
                    shift = 194;
                    break;
                }
                case 75: {
                    shift = 187;
                    break;
                }
                case 76: {
                    shift = 96;
                    break;
                }
                case 77: {
                    shift = 37;
                    break;
                }
                case 78: {
                    shift = 13;
                    break;
                }
                case 79: {
                    shift = 244;
                    break;
                }
                case 80: {
                    shift = 207;
                    break;
                }
                case 81: {
                    shift = 111;
                    break;
                }
                case 82: {
                    shift = 105;
                    break;
                }
                case 83: {
                    shift = 44;
                    break;
                }
                case 84: {
                    shift = 112;
                    break;
                }
                case 85: {
                    shift = 131;
                    break;
                }
                case 86: {
                    shift = 63;
                    break;
                }
                case 87: {
                    shift = 126;
                    break;
                }
                case 88: {
                    shift = 200;
                    break;
                }
                case 89: {
                    shift = 238;
                    break;
                }
                case 90: {
                    shift = 34;
                    break;
                }
                case 91: {
                    shift = 69;
                    break;
                }
                case 92: {
                    shift = 58;
                    break;
                }
                case 93: {
                    shift = 246;
                    break;
                }
                case 94: {
                    shift = 178;
                    break;
                }
                case 95: {
                    shift = 15;
                    break;
                }
                case 96: {
                    shift = 179;
                    break;
                }
                case 97: {
                    shift = 79;
                    break;
                }
                case 98: {
                    shift = 223;
                    break;
                }
                case 99: {
                    shift = 144;
                    break;
                }
                case 100: {
                    shift = 30;
                    break;
                }
                case 101: {
                    shift = 6;
                    break;
                }
                case 102: {
                    shift = 20;
                    break;
                }
                case 103: {
                    shift = 250;
                    break;
                }
                case 104: {
                    shift = 253;
                    break;
                }
                case 105: {
                    shift = 208;
                    break;
                }
                case 106: {
                    shift = 140;
                    break;
                }
                case 107: {
                    shift = 128;
                    break;
                }
                case 108: {
                    shift = 171;
                    break;
                }
                case 109: {
                    shift = 130;
                    break;
                }
                case 110: {
                    shift = 237;
                    break;
                }
                case 111: {
                    shift = 225;
                    break;
                }
                case 112: {
                    shift = 104;
                    break;
                }
                case 113: {
                    shift = 199;
                    break;
                }
                case 114: {
                    shift = 72;
                    break;
                }
                case 115: {
                    shift = 108;
                    break;
                }
                case 116: {
                    shift = 54;
                    break;
                }
                case 117: {
                    shift = 172;
                    break;
                }
                case 118: {
                    shift = 168;
                    break;
                }
                case 119: {
                    shift = 5;
                    break;
                }
                case 120: {
                    shift = 183;
                    break;
                }
                case 121: {
                    shift = 229;
                    break;
                }
                case 122: {
                    shift = 109;
                    break;
                }
                case 123: {
                    shift = 142;
                    break;
                }
                case 124: {
                    shift = 134;
                    break;
                }
                case 125: {
                    shift = 164;
                    break;
                }
                case 126: {
                    shift = 1;
                    break;
                }
                case 127: {
                    shift = 93;
                    break;
                }
                case 128: {
                    shift = 233;
                    break;
                }
                case 129: {
                    shift = 106;
                    break;
                }
                case 130: {
                    shift = 76;
                    break;
                }
                case 131: {
                    shift = 85;
                    break;
                }
                case 132: {
                    shift = 22;
                    break;
                }
                case 133: {
                    shift = 216;
                    break;
                }
                case 134: {
                    shift = 149;
                    break;
                }
                case 135: {
                    shift = 28;
                    break;
                }
                case 136: {
                    shift = 198;
                    break;
                }
                case 137: {
                    shift = 226;
                    break;
                }
                case 138: {
                    shift = 137;
                    break;
                }
                case 139: {
                    shift = 92;
                    break;
                }
                case 140: {
                    shift = 8;
                    break;
                }
                case 141: {
                    shift = 203;
                    break;
                }
                case 142: {
                    shift = 45;
                    break;
                }
                case 143: {
                    shift = 227;
                    break;
                }
                case 144: {
                    shift = 41;
                    break;
                }
                case 145: {
                    shift = 182;
                    break;
                }
                case 146: {
                    shift = 78;
                    break;
                }
                case 147: {
                    shift = 36;
                    break;
                }
                case 148: {
                    shift = 155;
                    break;
                }
                case 149: {
                    shift = 39;
                    break;
                }
                case 150: {
                    shift = 174;
                    break;
                }
                case 151: {
                    shift = 116;
                    break;
                }
                case 152: {
                    shift = 77;
                    break;
                }
                case 153: {
                    shift = 70;
                    break;
                }
                case 154: {
                    shift = 230;
                    break;
                }
                case 155: {
                    shift = 53;
                    break;
                }
                case 156: {
                    shift = 26;
                    break;
                }
                case 157: {
                    shift = 228;
                    break;
                }
                case 158: {
                    shift = 191;
                    break;
                }
                case 159: {
                    shift = 170;
                    break;
                }
                case 160: {
                    shift = 188;
                    break;
                }
                case 161: {
                    shift = 113;
                    break;
                }
                case 162: {
                    shift = 117;
                    break;
                }
                case 163: {
                    shift = 160;
                    break;
                }
                case 164: {
                    shift = 68;
                    break;
                }
                case 165: {
                    shift = 122;
                    break;
                }
                case 166: {
                    shift = 95;
                    break;
                }
                case 167: {
                    shift = 186;
                    break;
                }
                case 168: {
                    shift = 232;
                    break;
                }
                case 169: {
                    shift = 212;
                    break;
                }
                case 170: {
                    shift = 167;
                    break;
                }
                case 171: {
                    shift = 38;
                    break;
                }
                case 172: {
                    shift = 64;
                    break;
                }
                case 173: {
                    shift = 129;
                    break;
                }
                case 174: {
                    shift = 10;
                    break;
                }
                case 175: {
                    shift = 21;
                    break;
                }
                case 176: {
                    shift = 159;
                    break;
                }
                case 177: {
                    shift = 88;
                    break;
                }
                case 178: {
                    shift = 197;
                    break;
                }
                case 179: {
                    shift = 9;
                    break;
                }
                case 180: {
                    shift = 60;
                    break;
                }
                case 181: {
                    shift = 175;
                    break;
                }
                case 182: {
                    shift = 73;
                    break;
                }
                case 183: {
                    shift = 3;
                    break;
                }
                case 184: {
                    shift = 50;
                    break;
                }
                case 185: {
                    shift = 46;
                    break;
                }
                case 186: {
                    shift = 75;
                    break;
                }
                case 187: {
                    shift = 48;
                    break;
                }
                case 188: {
                    shift = 234;
                    break;
                }
                case 189: {
                    shift = 91;
                    break;
                }
                case 190: {
                    shift = 55;
                    break;
                }
                case 191: {
                    shift = 235;
                    break;
                }
                case 192: {
                    shift = 185;
                    break;
                }
                case 193: {
                    shift = 17;
                    break;
                }
                case 194: {
                    shift = 101;
                    break;
                }
                case 195: {
                    shift = 211;
                    break;
                }
                case 196: {
                    shift = 219;
                    break;
                }
                case 197: {
                    shift = 47;
                    break;
                }
                case 198: {
                    shift = 177;
                    break;
                }
                case 199: {
                    shift = 89;
                    break;
                }
                case 200: {
                    shift = 157;
                    break;
                }
                case 201: {
                    shift = 217;
                    break;
                }
                case 202: {
                    shift = 205;
                    break;
                }
                case 203: {
                    shift = 62;
                    break;
                }
                case 204: {
                    shift = 166;
                    break;
                }
                case 205: {
                    shift = 251;
                    break;
                }
                case 206: {
                    shift = 121;
                    break;
                }
                case 207: {
                    shift = 49;
                    break;
                }
                case 208: {
                    shift = 215;
                    break;
                }
                case 209: {
                    shift = 32;
                    break;
                }
                case 210: {
                    shift = 110;
                    break;
                }
                case 211: {
                    shift = 236;
                    break;
                }
                case 212: {
                    shift = 214;
                    break;
                }
                case 213: {
                    shift = 210;
                    break;
                }
                case 214: {
                    shift = 158;
                    break;
                }
                case 215: {
                    shift = 189;
                    break;
                }
                case 216: {
                    shift = 98;
                    break;
                }
                case 217: {
                    shift = 29;
                    break;
                }
                case 218: {
                    shift = 86;
                    break;
                }
                case 219: {
                    shift = 43;
                    break;
                }
                case 220: {
                    shift = 24;
                    break;
                }
                case 221: {
                    shift = 255;
                    break;
                }
                case 222: {
                    shift = 202;
                    break;
                }
                case 223: {
                    shift = 67;
                    break;
                }
                case 224: {
                    shift = 162;
                    break;
                }
                case 225: {
                    shift = 71;
                    break;
                }
                case 226: {
                    shift = 239;
                    break;
                }
                case 227: {
                    shift = 181;
                    break;
                }
                case 228: {
                    shift = 23;
                    break;
                }
                case 229: {
                    shift = 19;
                    break;
                }
                case 230: {
                    shift = 16;
                    break;
                }
                case 231: {
                    shift = 40;
                    break;
                }
                case 232: {
                    shift = 66;
                    break;
                }
                case 233: {
                    shift = 154;
                    break;
                }
                case 234: {
                    shift = 51;
                    break;
                }
                case 235: {
                    shift = 254;
                    break;
                }
                case 236: {
                    shift = 221;
                    break;
                }
                case 237: {
                    shift = 245;
                    break;
                }
                case 238: {
                    shift = 4;
                    break;
                }
                case 239: {
                    shift = 118;
                    break;
                }
                case 240: {
                    shift = 12;
                    break;
                }
                case 241: {
                    shift = 184;
                    break;
                }
                case 242: {
                    shift = 11;
                    break;
                }
                case 243: {
                    shift = 31;
                    break;
                }
                case 244: {
                    shift = 61;
                    break;
                }
                case 245: {
                    shift = 231;
                    break;
                }
                case 246: {
                    shift = 136;
                    break;
                }
                case 247: {
                    shift = 176;
                    break;
                }
                case 248: {
                    shift = 124;
                    break;
                }
                case 249: {
                    shift = 103;
                    break;
                }
                case 250: {
                    shift = 153;
                    break;
                }
                case 251: {
                    shift = 0;
                    break;
                }
                case 252: {
                    shift = 94;
                    break;
                }
                case 253: {
                    shift = 18;
                    break;
                }
                case 254: {
                    shift = 2;
                    break;
                }
                default: {
                    shift = 252;
                    break;
                }
            }
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys.
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            decodedCache[slot] = new String(chars).intern();
        }
        return decodedCache[slot];
    }

    // Builds the encoded string table read by decode(int, int, int).
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\r';
        int position = -1;
        int key = 68;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 50;
                        break;
                    case 1:
                        mask = 120;
                        break;
                    case 2:
                        mask = 62;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 122;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            segmentLength = '\u0006';
            position = -1;
            key = 43;
            secondPart = true;
        }
        strings = decoded;
        decodedCache = new String[11];
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
        return ex;
    }
}
