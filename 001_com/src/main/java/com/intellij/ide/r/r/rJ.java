/*
 * Shows a dialog whose title, center panel, footer and close handling are built from reflective
 * calls. Methods come from s.d and field values from s.c, each picked by a long constant plus a
 * per-method key, and s.a builds the argument arrays. The constructor stores its three
 * collaborators, disables cancel and ends with a reflective call on this. init() and
 * createSouthPanel() then replace the default footer with a box that holds a generated component
 * and the right-hand buttons. OK and cancel pass 0 or 1 with a derived key to a reflective method
 * on this, and texts are read from the table that a(int, int, int) decodes and caches.
 */
package com.intellij.ide.r.r;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jetbrains.codeWithMe.model.s;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Most calls go through methods and fields looked up with s.d and s.c; the long constants select them.
public class rJ extends DialogWrapper {
  /**
   * Holds browserApi. Like r and w, it is assigned once in the second constructor, before the
   * reflective call that ends it.
   */
  private final com.intellij.ide.r.r.r.u R;
  /**
   * Holds the state object given to both constructors; the first constructor also hands it to the
   * rh it creates.
   */
  private final g r;
  /**
   * Holds the handler; the first constructor supplies a new rh built from the state and its own
   * XORed key.
   */
  private final d w;

  /**
   * Turns the caller's key into the form the second constructor takes: the bits above 16 go into a
   * long and the low 16 bits into a char, both taken from key ^ 0x21d26151641bL, so the second
   * constructor rebuilds exactly that XORed value.
   */
  rJ(com.intellij.ide.r.r.r.u browserApi, long key, g state) {
    // Example: if key ^ 0x21d26151641bL is 0x123456789ABC, the long is 0x12345678 and the char is
    // 0x9ABC; << 48 >>> 48 clears everything but the low 16 bits before the cast.
    this(browserApi, (key ^ 0x21d26151641bL) >>> 16, (char) (int) ((key ^ 0x21d26151641bL) << 48 >>> 48), state,
         new rh(state, key ^ 0x435dcd1d75L));
  }

  /**
   * Rebuilds the key from its two parts: with keyHigh 0x12345678 and keyLow 0x9ABC, the shift and
   * OR give 0x123456789ABC again. Each reflective lookup below then receives this key along with
   * its selector constant.
   */
  rJ(com.intellij.ide.r.r.r.u browserApi, long keyHigh, char keyLow, g state, d handler) {
    // super(true) uses DialogWrapper's boolean constructor, which lets this dialog act as the
    // parent of other dialogs.
    super(true);
    // The key is split into a long and a char by the callers
    long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
    // checkKey feeds the argument array of the first static call, and titleKey feeds the argument
    // arrays of the title lookup in both branches.
    long checkKey = key ^ 0x2978c80306bfL;
    long titleKey = key ^ 0x7e5b19ec4813L;
    try {
      // A static call with checkKey returns the object whose Boolean method decides which of two
      // titles is shown.
      Object[] args = s.a(checkKey);
      Method method = s.d(2560295785556241447L, key);
      Object target;
      try {
        target = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException lets the exception thrown by the invoked method
        // itself propagate, and the outer catch passes it on unchanged through rethrow$; every
        // reflective call in this class handles failures this way.
        throw e.getTargetException();
      }
      // s.d() with no arguments supplies the argument array for calls that take none.
      Object[] checkArgs = s.d();
      Method checkMethod = s.d(2346423368635154729L, key);
      boolean alternative;
      try {
        // The cast unboxes the result, so the invoked method must return a non-null Boolean.
        alternative = (Boolean) checkMethod.invoke(target, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      if (alternative) {
        // Both branches call the same static method with titleKey and differ only in the table
        // entry returned by a(...), so the Boolean picks between two title texts.
        Object[] titleArgs = s.a(a(-2085192630 - -24114, -2085192630 - -14687, (int) key), titleKey, new Object[0]);
        Method titleMethod = s.d(2562742733376514909L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] titleArgs = s.a(a(-2085192630 - -24115, -2085192630 - -9507, (int) key), titleKey, new Object[0]);
        Method titleMethod = s.d(2562742733376514909L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setTitle(title);

      // The fields are assigned before the reflective call at the end of the constructor, so
      // anything that call reaches sees them set.
      R = browserApi;
      this.r = state;
      this.w = handler;
      // The cancel action starts out disabled, and init() later hides its button as well.
      getCancelAction().setEnabled(false);
      Object[] initArgs = s.d();
      // The constructor ends with a no-argument instance call on this, made only after the title
      // and every field are set.
      Method initMethod = s.d(2346499772009817692L, key);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  protected void init() {
    try {
      // Each method uses a fixed key of its own, and listenerKey is derived from it by XOR for the
      // listener registration.
      long key = 55053883405352L;
      long listenerKey = key ^ 0x1561ed7b6897L;
      // super.init() must come first: it builds the dialog content, which calls createCenterPanel
      // and createSouthPanel and creates the buttons used below.
      super.init();

      // The component is read from a field of this only after super.init(), when the dialog's
      // parts exist.
      Object component = s.c(-699650536488238803L, key).get(this);
      // Registers this::r as a Consumer<Boolean>, which resolves to r(Boolean), so each Boolean
      // the component reports updates the OK button text.
      Object[] args = s.a(listenerKey, s.c(-698562309654305862L, key).get(null), (Consumer<Boolean>) this::r);
      Method method = s.d(-702538090096725391L, key);
      try {
        method.invoke(component, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getButton finds the cancel button only after the footer has been built, which is why
      // hiding it comes last.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  public void show() {
    try {
      // Before super.show() makes the dialog visible, a static method is called with a derived key
      // and a field value read from this.
      long key = 90424361454167L;
      Object[] args = s.a(key ^ 0x78157d3485b9L, s.c(-8632452551080311202L, key).get(this));
      Method method = s.d(-8632860461214773117L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Returning null leaves the content pane without a border; when createSouthPanel rebuilds the
   * footer, it gives the footer createDefaultBorder() instead.
   */
  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  @Override
  public void doCancelAction() {
    // Cancel passes 1, DialogWrapper's CANCEL_EXIT_CODE, with a derived key to an instance method
    // on this and does not call super, so closing is left to the invoked method.
    try {
      long key = 125348363917697L;
      Object[] args = s.a(1, key ^ 0x58bd85bb3e67L);
      Method method = s.d(6622985269768048396L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  protected void doOKAction() {
    // OK passes 0, DialogWrapper's OK_EXIT_CODE, with a derived key in the same way;
    // super.doOKAction() is not called here.
    try {
      long key = 50205552069338L;
      Object[] args = s.a(0, key ^ 0x7141117ad3cL);
      Method method = s.d(-3984896586725991337L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  protected @NotNull JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
                                             @NotNull List<? extends JButton> rightButtons,
                                             boolean showContextHelp) {
    try {
      // componentKey feeds the call that builds the component placed left of the buttons, and
      // panelKey feeds the re placed in the rebuilt panel.
      long key = 74204627557391L;
      long componentKey = key ^ 0x517636c47e50L;
      long panelKey = key ^ 0x4b3aecc03aa1L;
      // flowGuard comes from r_.r(). Whether it is null decides which argument is checked, how
      // many buttons are moved and whether the panel is rebuilt.
      com.intellij.ide.r.p[] flowGuard = r_.r();

      // Argument checks; the reflective call reports the missing argument
      List<? extends JButton> checked = leftButtons;
      // With flowGuard non-null, a null leftButtons is reported with 0 and a null rightButtons
      // with 1. With flowGuard null, only leftButtons is checked, and a null value is reported
      // with 1.
      if (flowGuard != null) {
        if (checked == null) {
          Object[] args = s.a(0);
          // This static call takes a single int, as w(int) does, and w(int) throws
          // IllegalStateException for 2 and IllegalArgumentException for other values.
          Method method = s.d(6804324378424125964L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        checked = rightButtons;
      }
      if (checked == null) {
        Object[] args = s.a(1);
        Method method = s.d(6804324378424125964L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The default footer is built first because building it creates the buttons. Swing moves a
      // component to its new parent on add, so each right button added to bx below leaves this
      // panel.
      JPanel panel = super.createSouthPanel(leftButtons, rightButtons, showContextHelp);
      // bx lines up, from left to right, the component from the reflective call on this, a
      // 20-pixel strut and the right buttons in list order.
      JBBox bx = JBBox.createHorizontalBox();
      Object[] componentArgs = s.a(componentKey);
      Method componentMethod = s.d(6804249293623079748L, key);
      JComponent component;
      try {
        // This instance call takes componentKey and must return a JComponent, matching the shape
        // of r(long).
        component = (JComponent) componentMethod.invoke(this, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      bx.add(component);
      bx.add(Box.createHorizontalStrut(20));
      Object[] iteratorArgs = s.d();
      Method iteratorMethod = s.d(6732112561862155047L, key);
      Iterator<?> it;
      try {
        // iterator, hasNext and next are all invoked reflectively on rightButtons and its
        // iterator, and hasNext must yield a non-null Boolean for the unboxing.
        it = (Iterator<?>) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = s.d();
        Method hasNextMethod = s.d(6724931614000553508L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(it, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = s.d();
          Method nextMethod = s.d(6724865658609057864L, key);
          Object next;
          try {
            next = nextMethod.invoke(it, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Each element must be a JButton for the cast.
          JButton button = (JButton) next;
          bx.add(button);
          // When flowGuard is null, the loop stops after the first right button, and the break
          // skips the rebuild below, so the default panel is returned.
          if (flowGuard == null) {
            break;
          }
          continue;
        }

        // Once the iterator is exhausted, the panel is cleared, which drops the left buttons and
        // anything else the default footer held. It is then refilled with a re and with bx, under
        // two layout constraints read from the string table.
        panel.removeAll();
        panel.add(new re(panelKey, (com.intellij.ide.r.r.r.u) s.c(6804137374447806730L, key).get(this)),
                  a(-477619080 - -(char) -30710, -477619080 - -32629, (int) key));
        panel.add(bx, a(-477619080 - -(char) -30709, 477619080 - (char) -14819, (int) key));
        // The border is set here because createContentPaneBorder returns null.
        panel.setBorder(createDefaultBorder());
        break;
      }
      // A null panel is reported with index 2, the value that w(int) turns into an
      // IllegalStateException.
      if (panel == null) {
        Object[] args = s.a(2);
        Method method = s.d(6804324378424125964L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      // The center panel comes from one static call whose arguments are three field values read
      // from this and a derived key; the result must be a JPanel or the cast fails.
      long key = 120630201888565L;
      Object[] args = s.a(s.c(3267089052952287792L, key).get(this), s.c(3265498612822778684L, key).get(this),
                          key ^ 0x537c21f58321L, s.c(3268772977457463071L, key).get(this));
      Method method = s.d(3269010815802137850L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  private JComponent r(long key) {
    try {
      // Four subkeys are derived by XOR. componentKey is split into a long of its upper bits and
      // an int of its low 16 bits, the same split the first constructor makes.
      long createKey = key ^ 0x7522bb1a5a66L;
      long supplierKey = key ^ 0x577b67edd3aL;
      long componentKey = key ^ 0x623472b0397eL;
      long componentSeed = componentKey >>> 16;
      int componentLow = (int) (componentKey << 48 >>> 48);
      long monitorKey = key ^ 0x612d093955c6L;

      // owner is read from a field of this, and it creates the view from createKey and a static
      // field value.
      Object owner = s.c(2323144453087287130L, key).get(this);
      Object[] createArgs = s.a(createKey, s.c(2322149710975165204L, key).get(null));
      Method createMethod = s.d(2322326026075177077L, key);
      Object created;
      try {
        created = createMethod.invoke(owner, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // created must be a V for the cast.
      V view = (V) created;
      // this::r as a Supplier<Runnable> resolves to r(), so the view can obtain a Runnable that
      // makes a call on this with 0 and a key, the argument shape doOKAction uses.
      Object[] supplierArgs = s.a(supplierKey, s.c(2321620076185758148L, key).get(null), (Supplier<Runnable>) this::r);
      Method supplierMethod = s.d(2321713667574276632L, key);
      try {
        supplierMethod.invoke(view, supplierArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The static call receives the split key around the view: the seed first, then the view,
      // then the low 16 bits as a char.
      Object[] componentArgs = s.a(componentSeed, view, (char) componentLow);
      Method componentMethod = s.d(2321750826000508240L, key);
      com.intellij.ide.remote.ui.N component;
      try {
        component = (com.intellij.ide.remote.ui.N) componentMethod.invoke(null, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // this::w is registered on the built component as a Runnable, so w() runs whenever the
      // component triggers it.
      Object[] monitorArgs = s.a((Runnable) this::w, monitorKey);
      Method monitorMethod = s.d(2321871262739611549L, key);
      try {
        monitorMethod.invoke(component, monitorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The returned component is the N built above, already linked to the view's supplier and to
      // w().
      return component;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  private void w() {
    try {
      // w() takes no input: the target comes from a static call, and the value passed to it is
      // computed from a field of this and the split valueKey.
      long key = 3878609585865L;
      long targetKey = key ^ 0x7b0042e539c2L;
      long valueKey = key ^ 0x333bce1eec38L;
      long valueSeed = valueKey >>> 16;
      int valueLow = (int) (valueKey << 48 >>> 48);
      long applyKey = key ^ 0x131af47e61b4L;

      Object[] targetArgs = s.a(targetKey);
      Method targetMethod = s.d(-8693492861046187550L, key);
      Object target;
      try {
        target = targetMethod.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // constant is a static field value read before value is computed, and it is passed first to
      // the apply call on target.
      Object constant = s.c(-8693371423021760561L, key).get(null);
      Object[] valueArgs = s.a(valueSeed, (char) valueLow, s.c(-8886897158675401780L, key).get(this));
      Method valueMethod = s.d(-8886321749119635384L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments go in the order constant, applyKey, value, which must match the looked-up
      // method.
      Object[] applyArgs = s.a(constant, applyKey, value);
      Method applyMethod = s.d(-8886299965823463088L, key);
      try {
        applyMethod.invoke(target, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  private void r(int exitCode, long key) {
    try {
      // Depending on flowGuard, a handler query and a confirmation, this sends or stores the
      // state, may call finish, and then calls close(exitCode); a declined confirmation returns
      // with the dialog still open.
      long queryKey = key ^ 0x4d94e4a61fdfL;
      long confirmKey = key ^ 0x29d35a201637L;
      long confirmSeed = confirmKey >>> 16;
      int confirmLow = (int) (confirmKey << 48 >>> 48);
      long stateKey = key ^ 0x7b2689ae0321L;
      long sendKey = key ^ 0x52c9c542b034L;
      long storeKey = key ^ 0x51d6038b0cb4L;
      long finishKey = key ^ 0x1c43c8430870L;
      // flowGuard decides whether the handler is asked at all, and it is also the value the store
      // call receives when key is negative.
      com.intellij.ide.r.p[] flowGuard = r_.r();

      // sendNow stays true when flowGuard is null; otherwise the handler's query with one static
      // field value decides it.
      boolean sendNow = true;
      if (flowGuard != null) {
        Object handlerValue = s.c(7315058711055274723L, key).get(this);
        Object[] queryArgs = s.a(queryKey, s.c(7313896271481319540L, key).get(null));
        Method queryMethod = s.d(7314891985320887756L, key);
        try {
          sendNow = (Boolean) queryMethod.invoke(handlerValue, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The send path reads the state field and a static marker, then asks the handler again with
      // a different static field value. It passes the answer, cast to com.intellij.ide.r.R.R, to a
      // static send, then falls through to finish and close.
      if (sendNow) {
        Object stateValue = s.c(7314451233883778031L, key).get(this);
        Object marker = s.c(7383046833862057696L, key).get(null);
        Object handlerValue = s.c(7315058711055274723L, key).get(this);
        Object[] queryArgs = s.a(queryKey, s.c(7313959231900757082L, key).get(null));
        Method queryMethod = s.d(7314891985320887756L, key);
        Object result;
        try {
          result = queryMethod.invoke(handlerValue, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The send call takes sendKey, the state, the marker and the handler's answer, in that
        // order.
        Object[] sendArgs = s.a(sendKey, stateValue, marker, (com.intellij.ide.r.R.R) result);
        Method sendMethod = s.d(7314754562950869277L, key);
        try {
          sendMethod.invoke(null, sendArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // The confirm call gets the split confirmKey around the state value, with the root pane as
        // the parent; a false result returns without calling close.
        Object[] confirmArgs = s.a(confirmSeed, s.c(7314451233883778031L, key).get(this), (char) confirmLow,
                                   getRootPane());
        Method confirmMethod = s.d(7314923924419681410L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirmMethod.invoke(null, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!confirmed) {
          return;
        }

        // The state field must hold a g for this cast, and stored starts out as flowGuard.
        g stateValue = (g) s.c(7314451233883778031L, key).get(this);
        Object stored = flowGuard;
        boolean stateFlag = false;
        // For a non-negative key, the state's Boolean method chooses between sending, as on the
        // path above, and storing with the static marker. For a negative key this is skipped,
        // stateFlag stays false and the store receives flowGuard.
        if (key >= 0L) {
          Object[] stateArgs = s.a(stateKey);
          Method stateMethod = s.d(7315466068509749371L, key);
          try {
            stateFlag = (Boolean) stateMethod.invoke(stateValue, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (stateFlag) {
            Object currentState = s.c(7314451233883778031L, key).get(this);
            Object marker = s.c(7383046833862057696L, key).get(null);
            Object handlerValue = s.c(7315058711055274723L, key).get(this);
            Object[] queryArgs = s.a(queryKey, s.c(7313959231900757082L, key).get(null));
            Method queryMethod = s.d(7314891985320887756L, key);
            Object result;
            try {
              result = queryMethod.invoke(handlerValue, queryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] sendArgs = s.a(sendKey, currentState, marker, (com.intellij.ide.r.R.R) result);
            Method sendMethod = s.d(7314754562950869277L, key);
            try {
              sendMethod.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // key is at least 0 inside this block, so this early close happens only when key is 0,
            // and it skips the finish call.
            if (key <= 0L) {
              close(exitCode);
              return;
            }
          } else {
            // The state field is read again, and the static marker replaces flowGuard as the value
            // to store.
            stateValue = (g) s.c(7314451233883778031L, key).get(this);
            stored = s.c(7383046833862057696L, key).get(null);
          }
        }
        // The store runs whenever this branch sent nothing; after it, a negative key closes at
        // once without calling finish.
        if (!stateFlag) {
          Object[] storeArgs = s.a(storeKey, stateValue, stored);
          Method storeMethod = s.d(7314827908880788821L, key);
          try {
            storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key < 0L) {
            close(exitCode);
            return;
          }
        }
      }

      // The finish call gets the state field, and close(exitCode) then ends the dialog with the
      // exit code passed in.
      Object[] finishArgs = s.a(finishKey, s.c(7314451233883778031L, key).get(this));
      Method finishMethod = s.d(7314678459394085814L, key);
      try {
        finishMethod.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      close(exitCode);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  /**
   * Returns a new Runnable on each call. Running it makes an instance call on this with 0 and a
   * derived key, the argument shape doOKAction uses, and rethrows any failure unchecked.
   */
  private Runnable r() {
    return () -> {
      try {
        long key = 7435436918993L;
        Object[] args = s.a(0, key ^ 0x2c7e479cef37L);
        Method method = s.d(-8450469511210164644L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        throw rethrow$(t);
      }
    };
  }

  /**
   * Called with each Boolean reported to the listener registered in init(); its result only
   * changes the OK button text.
   */
  private void r(Boolean selected) {
    try {
      long key = 84583691655501L;
      long stateKey = key ^ 0x1d7650447d8aL;
      long messageKey = key ^ 0x2a5bc94073adL;
      long textKey = key ^ 0x78512497ca17L;
      com.intellij.ide.r.p[] flowGuard = r_.r();

      // selected must be non-null, because it is unboxed here.
      boolean useMessage = selected;
      // With flowGuard non-null, false is not final: the state object's Boolean method can still
      // turn useMessage on. With flowGuard null, selected alone decides.
      if (flowGuard != null && !useMessage) {
        g stateValue = (g) s.c(1957166930244998468L, key).get(this);
        Object[] stateArgs = s.a(stateKey);
        Method stateMethod = s.d(1958687543664316112L, key);
        try {
          useMessage = (Boolean) stateMethod.invoke(stateValue, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String tag;
      // true picks a fixed message built from a table entry, and false asks a static method for
      // text derived from the state object.
      if (useMessage) {
        Object[] messageArgs = s.a(a(1394322660 - (char) -13538, 1394191590 + (char) -713, (int) key), messageKey,
                                   new Object[0]);
        Method messageMethod = s.d(1742581829328883939L, key);
        try {
          tag = (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        g stateValue = (g) s.c(1957166930244998468L, key).get(this);
        Object[] textArgs = s.a(textKey, stateValue);
        Method textMethod = s.d(1958732342306709126L, key);
        try {
          tag = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // setOKButtonText applies the chosen text to the OK action.
      setOKButtonText(tag);
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  // Formats one of the encoded messages for the given index and always throws it.
  private static void w(int i) {
    // i picks the error: 2 gives an IllegalStateException and any other value an
    // IllegalArgumentException, each built from a format string in the table.
    long key = 114420112988320L;
    com.intellij.ide.r.p[] flowGuard = r_.r();
    String s;
    if (i == 2) {
      s = a(2110751280 - 8711, 2110751280 - 16643, (int) key);
    } else {
      s = a(2110751280 - 8710, 2110751280 - 29924, (int) key);
    }
    // While flowGuard is non-null, the argument array has 2 slots for i == 2 and 3 otherwise; with
    // flowGuard null, its size is i itself.
    int cnt;
    if (flowGuard == null) {
      cnt = i;
    } else if (i == 2) {
      cnt = 2;
    } else {
      cnt = 3;
    }
    // Example with flowGuard non-null and i = 0: slot 0 comes from the default case, slot 1 from
    // the i != 2 entry and slot 2 from the last entry. For i = 2, slot 0 comes from case 2 and
    // slot 1 from the entry used when i == 2.
    Object[] format = new Object[cnt];
    if (flowGuard != null) {
      switch (i) {
        case 1:
          format[0] = a(2110751280 - 8713, 2110751280 - 25094, (int) key);
          break;
        case 2:
          format[0] = a(2110751280 - 8714, 2110751280 - 18050, (int) key);
          break;
        default:
          format[0] = a(2110751280 - 8712, -2110751280 - -3064, (int) key);
          break;
      }
    }
    if (i != 2) {
      format[1] = a(2110751280 - 8715, -2110751280 - -28625, (int) key);
    }
    if (i == 2 || flowGuard == null) {
      format[1] = a(2110751280 - 8716, -2110751280 - -2727, (int) key);
    }
    if (i != 2) {
      format[2] = a(2110751280 - 8717, 2110751280 - 29626, (int) key);
    }

    // String.format fills the format string's placeholders from these slots in order.
    String msg = String.format(s, format);
    switch (i) {
      case 2:
        throw new IllegalStateException(msg);
      default:
        throw new IllegalArgumentException(msg);
    }
  }

    // Decodes and caches an entry of the string table.
    private static String a(
            int opc, int key, int mask) {
        // The table index is opc ^ mask ^ 0xFFFFF88F cut to 16 bits, and the arguments must give
        // an index below 13, the size of a and b.
        int n = (opc ^ mask ^ 0xFFFFF88F) & 65535;
        // b caches decoded text: the first call for an index decodes a[n], and later calls return
        // the stored string.
        if (b[n] == null) {
            char[] c = a[n].toCharArray();
            int v;
            // The low byte of the entry's first char selects v from a fixed table with one outcome
            // for each byte value, so the entry must be non-empty for c[0] to exist.
            switch (c[0] & 0xFF) {
                case 0:
                    v = 207;
                    break;
                case 1:
                    v = 215;
                    break;
                case 2:
                    v = 90;
                    break;
                case 3:
                    v = 76;
                    break;
                case 4:
                    v = 208;
                    break;
                case 5:
                    v = 254;
                    break;
                case 6:
                    v = 222;
                    break;
                case 7:
                    v = 17;
                    break;
                case 8:
                    v = 46;
                    break;
                case 9:
                    v = 37;
                    break;
                case 10:
                    v = 161;
                    break;
                case 11:
                    v = 56;
                    break;
                case 12:
                    v = 54;
                    break;
                case 13:
                    v = 220;
                    break;
                case 14:
                    v = 106;
                    break;
                case 15:
                    v = 85;
                    break;
                case 16:
                    v = 43;
                    break;
                case 17:
                    v = 235;
                    break;
                case 18:
                    v = 246;
                    break;
                case 19:
                    v = 93;
                    break;
                case 20:
                    v = 61;
                    break;
                case 21:
                    v = 184;
                    break;
                case 22:
                    v = 173;
                    break;
                case 23:
                    v = 154;
                    break;
                case 24:
                    v = 231;
                    break;
                case 25:
                    v = 64;
                    break;
                case 26:
                    v = 199;
                    break;
                case 27:
                    v = 131;
                    break;
                case 28:
                    v = 50;
                    break;
                case 29:
                    v = 253;
                    break;
                case 30:
                    v = 33;
                    break;
                case 31:
                    v = 102;
                    break;
                case 32:
                    v = 86;
                    break;
                case 33:
                    v = 240;
                    break;
                case 34:
                    v = 178;
                    break;
                case 35:
                    v = 129;
                    break;
                case 36:
                    v = 97;
                    break;
                case 37:
                    v = 38;
                    break;
                case 38:
                    v = 165;
                    break;
                case 39:
                    v = 4;
                    break;
                case 40:
                    v = 66;
                    break;
                case 41:
                    v = 188;
                    break;
                case 42:
                    v = 105;
                    break;
                case 43:
                    v = 10;
                    break;
                case 44:
                    v = 6;
                    break;
                case 45:
                    v = 255;
                    break;
                case 46:
                    v = 149;
                    break;
                case 47:
                    v = 1;
                    break;
                case 48:
                    v = 0;
                    break;
                case 49:
                    v = 65;
                    break;
                case 50:
                    v = 203;
                    break;
                case 51:
                    v = 3;
                    break;
                case 52:
                    v = 70;
                    break;
                case 53:
                    v = 31;
                    break;
                case 54:
                    v = 73;
                    break;
                case 55:
                    v = 191;
                    break;
                case 56:
                    v = 166;
                    break;
                case 57:
                    v = 202;
                    break;
                case 58:
                    v = 101;
                    break;
                case 59:
                    v = 164;
                    break;
                case 60:
                    v = 236;
                    break;
                case 61:
                    v = 181;
                    break;
                case 62:
                    v = 124;
                    break;
                case 63:
                    v = 21;
                    break;
                case 64:
                    v = 100;
                    break;
                case 65:
                    v = 153;
                    break;
                case 66:
                    v = 156;
                    break;
                case 67:
                    v = 55;
                    break;
                case 68:
                    v = 78;
                    break;
                case 69:
                    v = 230;
                    break;
                case 70:
                    v = 42;
                    break;
                case 71:
                    v = 247;
                    break;
                case 72:
                    v = 167;
                    break;
                case 73:
                    v = 204;
                    break;
                case 74:
                    v = 60;
                    break;
                case 75:
                    v = 121;
                    break;
                case 76:
                    v = 206;
                    break;
                case 77:
                    v = 212;
                    break;
                case 78:
                    v = 32;
                    break;
                case 79:
                    v = 123;
                    break;
                case 80:
                    v = 216;
                    break;
                case 81:
                    v = 77;
                    break;
                case 82:
                    v = 88;
                    break;
                case 83:
                    v = 20;
                    break;
                case 84:
                    v = 245;
                    break;
                case 85:
                    v = 12;
                    break;
                case 86:
                    v = 30;
                    break;
                case 87:
                    v = 82;
                    break;
                case 88:
                    v = 47;
                    break;
                case 89:
                    v = 189;
                    break;
                case 90:
                    v = 5;
                    break;
                case 91:
                    v = 176;
                    break;
                case 92:
                    v = 228;
                    break;
                case 93:
                    v = 142;
                    break;
                case 94:
                    v = 104;
                    break;
                case 95:
                    v = 218;
                    break;
                case 96:
                    v = 214;
                    break;
                case 97:
                    v = 89;
                    break;
                case 98:
                    v = 172;
                    break;
                case 99:
                    v = 148;
                    break;
                case 100:
                    v = 14;
                    break;
                case 101:
                    v = 83;
                    break;
                case 102:
                    v = 217;
                    break;
                case 103:
                    v = 130;
                    break;
                case 104:
                    v = 15;
                    break;
                case 105:
                    v = 244;
                    break;
                case 106:
                    v = 147;
                    break;
                case 107:
                    v = 135;
                    break;
                case 108:
                    v = 169;
                    break;
                case 109:
                    v = 114;
                    break;
                case 110:
                    v = 198;
                    break;
                case 111:
                    v = 143;
                    break;
                case 112:
                    v = 108;
                    break;
                case 113:
                    v = 44;
                    break;
                case 114:
                    v = 200;
                    break;
                case 115:
                    v = 122;
                    break;
                case 116:
                    v = 152;
                    break;
                case 117:
                    v = 110;
                    break;
                case 118:
                    v = 170;
                    break;
                case 119:
                    v = 58;
                    break;
                case 120:
                    v = 209;
                    break;
                case 121:
                    v = 91;
                    break;
                case 122:
                    v = 233;
                    break;
                case 123:
                    v = 223;
                    break;
                case 124:
                    v = 92;
                    break;
                case 125:
                    v = 192;
                    break;
                case 126:
                    v = 57;
                    break;
                case 127:
                    v = 140;
                    break;
                case 128:
                    v = 111;
                    break;
                case 129:
                    v = 168;
                    break;
                case 130:
                    v = 29;
                    break;
                case 131:
                    v = 175;
                    break;
                case 132:
                    v = 109;
                    break;
                case 133:
                    v = 51;
                    break;
                case 134:
                    v = 119;
                    break;
                case 135:
                    v = 94;
                    break;
                case 136:
                    v = 18;
                    break;
                case 137:
                    v = 229;
                    break;
                case 138:
                    v = 115;
                    break;
                case 139:
                    v = 117;
                    break;
                case 140:
                    v = 98;
                    break;
                case 141:
                    v = 174;
                    break;
                case 142:
                    v = 87;
                    break;
                case 143:
                    v = 182;
                    break;
                case 144:
                    v = 53;
                    break;
                case 145:
                    v = 133;
                    break;
                case 146:
                    v = 219;
                    break;
                case 147:
                    v = 186;
                    break;
                case 148:
                    v = 157;
                    break;
                case 149:
                    v = 40;
                    break;
                case 150:
                    v = 134;
                    break;
                case 151:
                    v = 250;
                    break;
                case 152:
                    v = 112;
                    break;
                case 153:
                    v = 113;
                    break;
                case 154:
                    v = 155;
                    break;
                case 155:
                    v = 96;
                    break;
                case 156:
                    v = 25;
                    break;
                case 157:
                    v = 211;
                    break;
                case 158:
                    v = 127;
                    break;
                case 159:
                    v = 242;
                    break;
                case 160:
                    v = 237;
                    break;
                case 161:
                    v = 249;
                    break;
                case 162:
                    v = 151;
                    break;
                case 163:
                    v = 49;
                    break;
                case 164:
                    v = 80;
                    break;
                case 165:
                    v = 41;
                    break;
                case 166:
                    v = 39;
                    break;
                case 167:
                    v = 2;
                    break;
                case 168:
                    v = 159;
                    break;
                case 169:
                    v = 225;
                    break;
                case 170:
                    v = 185;
                    break;
                case 171:
                    v = 13;
                    break;
                case 172:
                    v = 63;
                    break;
                case 173:
                    v = 107;
                    break;
                case 174:
                    v = 81;
                    break;
                case 175:
                    v = 19;
                    break;
                case 176:
                    v = 162;
                    break;
                case 177:
                    v = 125;
                    break;
                case 178:
                    v = 132;
                    break;
                case 179:
                    v = 226;
                    break;
                case 180:
                    v = 67;
                    break;
                case 181:
                    v = 59;
                    break;
                case 182:
                    v = 22;
                    break;
                case 183:
                    v = 141;
                    break;
                case 184:
                    v = 26;
                    break;
                case 185:
                    v = 193;
                    break;
                case 186:
                    v = 28;
                    break;
                case 187:
                    v = 194;
                    break;
                case 188:
                    v = 251;
                    break;
                case 189:
                    v = 213;
                    break;
                case 190:
                    v = 146;
                    break;
                case 191:
                    v = 35;
                    break;
                case 192:
                    v = 243;
                    break;
                case 193:
                    v = 52;
                    break;
                case 194:
                    v = 190;
                    break;
                case 195:
                    v = 9;
                    break;
                case 196:
                    v = 79;
                    break;
                case 197:
                    v = 252;
                    break;
                case 198:
                    v = 205;
                    break;
                case 199:
                    v = 45;
                    break;
                case 200:
                    v = 62;
                    break;
                case 201:
                    v = 144;
                    break;
                case 202:
                    v = 180;
                    break;
                case 203:
                    v = 69;
                    break;
                case 204:
                    v = 227;
                    break;
                case 205:
                    v = 27;
                    break;
                case 206:
                    v = 210;
                    break;
                case 207:
                    v = 221;
                    break;
                case 208:
                    v = 103;
                    break;
                case 209:
                    v = 71;
                    break;
                case 210:
                    v = 23;
                    break;
                case 211:
                    v = 232;
                    break;
                case 212:
                    v = 160;
                    break;
                case 213:
                    v = 99;
                    break;
                case 214:
                    v = 75;
                    break;
                case 215:
                    v = 136;
                    break;
                case 216:
                    v = 138;
                    break;
                case 217:
                    v = 7;
                    break;
                case 218:
                    v = 197;
                    break;
                case 219:
                    v = 150;
                    break;
                case 220:
                    v = 239;
                    break;
                case 221:
                    v = 171;
                    break;
                case 222:
                    v = 179;
                    break;
                case 223:
                    v = 8;
                    break;
                case 224:
                    v = 196;
                    break;
                case 225:
                    v = 84;
                    break;
                case 226:
                    v = 234;
                    break;
                case 227:
                    v = 74;
                    break;
                case 228:
                    v = 36;
                    break;
                case 229:
                    v = 118;
                    break;
                case 230:
                    v = 11;
                    break;
                case 231:
                    v = 187;
                    break;
                case 232:
                    v = 34;
                    break;
                case 233:
                    v = 24;
                    break;
                case 234:
                    v = 201;
                    break;
                case 235:
                    v = 241;
                    break;
                case 236:
                    v = 95;
                    break;
                case 237:
                    v = 72;
                    break;
                case 238:
                    v = 116;
                    break;
                case 239:
                    v = 120;
                    break;
                case 240:
                    v = 238;
                    break;
                case 241:
                    v = 177;
                    break;
                case 242:
                    v = 158;
                    break;
                case 243:
                    v = 137;
                    break;
                case 244:
                    v = 183;
                    break;
                case 245:
                    v = 126;
                    break;
                case 246:
                    v = 16;
                    break;
                case 247:
                    v = 139;
                    break;
                case 248:
                    v = 248;
                    break;
                case 249:
                    v = 195;
                    break;
                case 250:
                    v = 224;
                    break;
                case 251:
                    v = 145;
                    break;
                case 252:
                    v = 68;
                    break;
                case 253:
                    v = 128;
                    break;
                case 254:
                    v = 48;
                    break;
                default:
                    v = 163;
            }
            // Two 8-bit start values come from key ^ mask: the low byte minus v and the next byte
            // minus v, each wrapped into 0..255. Example: with mixed 0x1234 and v 100, even is 52
            // - 100 = -48, wrapped to 208, and odd is 18 - 100 = -82, wrapped to 174.
            int mixed = key ^ mask;
            int even = (mixed & 255) - v;
            if (even < 0) even += 256;
            int odd = ((mixed & 65535) >>> 8) - v;
            if (odd < 0) odd += 256;
            // Chars at even positions use the even stream and chars at odd positions use the odd
            // stream; each is XORed with its stream's current value, so the first char is changed
            // too.
            for (int j = 0; j < c.length; ++j) {
                if (j % 2 == 0) {
                    c[j] = (char) (c[j] ^ even);
                    // A stream advances by rotating its byte right by 3 and XORing in the char
                    // just produced, masked to 8 bits. From 208 (11010000), the rotation gives
                    // 00011010, which is 26, before the XOR.
                    even = ((even >>> 3 | even << 5) ^ c[j]) & 255;
                } else {
                    c[j] = (char) (c[j] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ c[j]) & 255;
                }
            }
            // Interning returns the shared String for this text, and storing it in b lets later
            // lookups of n skip decoding.
            b[n] = new String(c).intern();
        }
        return b[n];

    }


  /**
   * a holds the encoded entries and b their decoded forms; both have 13 slots, and a null slot in
   * b means that entry has not been decoded yet.
   */
  private static final String[] a, b;



  // Builds the encoded string table read by a(int, int, int).
  static {
    // Fills the 13 slots of a from two packed texts in turn. Each text is a run of segments whose
    // lengths come from the char just before each segment, except the first segment, whose length
    // is given.
    String[] strings = new String[0x000D];
    int stringsPtr = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '!';
    // offset starts at -1 so that the increment at the top of the loop lands on the first segment.
    // After each segment it moves past that segment, and the next increment skips the length char.
    int offset = -1;
    int seed = 38;
    boolean secondPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // Each char is XORed with seed ^ salt, where the salt cycles through seven values by
        // position modulo 7, so position 7 reuses the salt of position 0.
        switch (index % 7) {
          case 0:
            salt = 54;
            break;
          case 1:
            salt = 111;
            break;
          case 2:
            salt = 114;
            break;
          case 3:
            salt = 34;
            break;
          case 4:
            salt = 5;
            break;
          case 5:
            salt = 3;
            break;
          default:
            salt = 17;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ salt));
        index++;
      } while (index < chars.length);
      strings[stringsPtr++] = new String(chars).intern();
      // When the first text runs out, the second is loaded with its own first length and seed 92,
      // and the loop ends when the second text runs out.
      if ((offset += segmentLength) < packedLength) {
        segmentLength = packed.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0010';
      offset = -1;
      seed = 92;
      secondPart = true;
    }
    a = strings;
    // b starts with every slot null, so each entry is decoded on first use.
    b = new String[0x000D];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each throw site and the cast is erased at run time, so
    // the throwable propagates unchanged, checked or not. The RuntimeException return type lets
    // callers write throw rethrow$(t) to end their catch blocks.
    throw (T) thrown;
  }

}
