package com.intellij.ide.r.r.w;

import com.intellij.ide.r.r.r.rZ;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.s;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class z extends t<com.intellij.ide.r.r.r.u>
  implements y {
  @NotNull
  private final com.intellij.ide.r.r.d Y;
  @NotNull
  private final DefaultListModel<com.intellij.ide.r.d> E = new DefaultListModel<>();
  @NotNull
  private final w M;
  @NotNull
  private final JPanel g;
  @NotNull
  private final Disposable J;

  z(@NotNull com.intellij.ide.r.r.r.u impl, @NotNull com.intellij.ide.r.r.g cache,
    @NotNull com.intellij.ide.r.r.d selectionHandler, long key) throws IllegalAccessException {
    super((com.intellij.ide.dialogs.Y) s.c(8898811287267273810L, key).get(null), impl, key ^ 0x70e79b83841cL);
    long panelKey = key ^ 0x5f5b7718df2bL;
    long listKey = key ^ 0x2dda111d9e7aL;
    long installKey = key ^ 0x2144cf077f1cL;
    long messageKey = key ^ 0x7cd53ba51316L;
    long scrollKey = key ^ 0x47c7a19b87e8L;
    long subscribeKey = key ^ 0x3d108852e549L;
    if (impl == null) {
      R(0);
    }

    if (cache == null) {
      R(1);
    }

    if (selectionHandler == null) {
      R(2);
    }

    try {
      Object[] panelArgs = s.a(panelKey);
      Method createPanel = s.d(8893788701982834948L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      g = panel;
      J = Disposer.newDisposable();
      Y = selectionHandler;
      M = new w((DefaultListModel) s.c(8814226706012477205L, key).get(this), listKey, cache);
      Object[] installArgs = s.a(installKey, s.c(8814288481685430273L, key).get(this));
      Method install = s.d(8893138252984925215L, key);
      try {
        install.invoke(null, installArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((w) s.c(8814288481685430273L, key).get(this)).setSelectionMode(0);
      ((w) s.c(8814288481685430273L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((w) s.c(8814288481685430273L, key).get(this)).getAccessibleContext();
      Object[] messageArgs = s.a(c(1577034240 + (char) -13105, 1577034240 + (char) -29970, (int) key), messageKey,
        new Object[0]);
      Method message = s.d(8689047310381330520L, key);
      String accessibleName;
      try {
        accessibleName = (String) message.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = s.a(s.c(8814288481685430273L, key).get(this), scrollKey);
      Method createScrollPane = s.d(8866988413475957984L, key);
      JScrollPane created;
      try {
        created = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JScrollPane scrollPane = created;
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(
        JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
        JBUI.Borders.emptyTop(4)));
      ((JPanel) s.c(8814466963187738689L, key).get(this)).setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(
          JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
        JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup h = layout.createSequentialGroup();
      GroupLayout.ParallelGroup v = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(h);
      layout.setVerticalGroup(v);
      h.addComponent(scrollPane, -2, -2, -2)
        .addComponent((JPanel) s.c(8814466963187738689L, key).get(this));
      v.addComponent(scrollPane)
        .addComponent((JPanel) s.c(8814466963187738689L, key).get(this));
      ((w) s.c(8814288481685430273L, key).get(this)).getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long innerKey = 79941577725969L;
            Object[] args = s.a(s.c(-2656330192080575094L, innerKey).get(null),
              (com.intellij.ide.r.d) ((w) s.c(-2614913000242757146L, innerKey).get(this)).getSelectedValue(),
              innerKey ^ 0x5c63c0045c4bL);
            Method target = s.d(-2704145477853116026L, innerKey);
            try {
              target.invoke(impl, args);
              return;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });

      Object[] listArgs = s.a(subscribeKey, s.c(8845638586369255972L, key).get(null),
        (Consumer<List>) items -> {
          try {
            long innerKey = 134551457937270L;
            long populateKey = innerKey ^ 0x22ffbf42a3fL;
            String[] markers = R.r();
            List values;
            resolved: {
              present: {
                try {
                  values = items;
                  if (markers == null) {
                    break resolved;
                  }
                  if (values != null) {
                    break present;
                  }
                } catch (IllegalArgumentException caught) {
                  throw a(caught);
                }
                Object[] emptyArgs = s.d();
                Method emptyList = s.d(-5286744644115703046L, innerKey);
                try {
                  values = (List) emptyList.invoke(null, emptyArgs);
                  break resolved;
                } catch (InvocationTargetException error) {
                  throw error.getTargetException();
                }
              }
              values = items;
            }
            Object[] args = s.a(populateKey, values);
            Method target = s.d(-5416732013715472713L, innerKey);
            try {
              target.invoke(this, args);
              return;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeList = s.d(8907624342908829615L, key);
      try {
        subscribeList.invoke(impl, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] itemArgs = s.a(subscribeKey, s.c(8846621165393003629L, key).get(null),
        (Consumer<com.intellij.ide.r.d>) item -> {
          try {
            long innerKey = 117085136141818L;
            Object[] args = s.a(item, innerKey ^ 0x3f3fe7fbf848L);
            Method target = s.d(-4729762517977203992L, innerKey);
            try {
              target.invoke(this, args);
              return;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeItem = s.d(8907624342908829615L, key);
      try {
        subscribeItem.invoke(impl, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] detailsArgs = s.a(subscribeKey, s.c(8846572770418323079L, key).get(null),
        (Consumer<rZ>) owner -> {
          try {
            long innerKey = 85330865867660L;
            Object[] args = s.a(innerKey ^ 0x3bae369238eL, owner);
            Method target = s.d(-4023152277845191099L, innerKey);
            try {
              target.invoke(this, args);
              return;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeDetails = s.d(8907624342908829615L, key);
      try {
        subscribeDetails.invoke(impl, detailsArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void Q(long key) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) s.c(7033877151412769676L, 103900037210683L).get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void r_5(long key) {
    try {
      long refreshKey = key ^ 0x7a7052a623f4L;
      com.intellij.ide.r.r.r.u source = (com.intellij.ide.r.r.r.u) s.c(-6772229357038584348L, key).get(this);
      Object[] args = s.a(refreshKey);
      Method target = s.d(-6685431018238607466L, key);
      try {
        target.invoke(source, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void r(@NotNull long key, @NotNull List items) {
    try {
      long selectedKey = key ^ 0x1f59d987e570L;
      long clearKey = key ^ 0x7948fee631f5L;
      String[] markers = R.r();
      Object current;
      resolved: {
        checked: {
          IllegalArgumentException failure;
          try {
            current = items;
            if (markers == null) {
              break resolved;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw a(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          // Reports the null list argument.
          try {
            Object[] args = s.a(3);
            Method report = s.d(-6994744891438095221L, key);
            try {
              report.invoke(null, args);
              break checked;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw a(failure);
        }
        com.intellij.ide.r.r.r.u source = (com.intellij.ide.r.r.r.u) s.c(-6930980488760066000L, key).get(this);
        Object[] args = s.a(selectedKey, s.c(-7027056848115261230L, key).get(null));
        Method selectedValue = s.d(-6976949607883948189L, key);
        try {
          current = selectedValue.invoke(source, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.intellij.ide.r.d selected = (com.intellij.ide.r.d) current;
      boolean keepSelection;
      decided: {
        InvocationTargetException invocationError;
        IllegalArgumentException failure;
        invokeFailed: {
          Object probe;
          fallbackReady: {
            useFallback: {
              IllegalArgumentException secondError;
              secondFailed: {
                IllegalArgumentException firstError;
                firstFailed: {
                  try {
                    ((DefaultListModel) s.c(-6994918779225607254L, key).get(this)).clear();
                    ((DefaultListModel) s.c(-6994918779225607254L, key).get(this)).addAll(items);
                    Object listView = s.c(-6994716119969594178L, key).get(this);
                    Object[] args = s.a(clearKey);
                    Method clearSelection = s.d(-6995086750117437435L, key);
                    try {
                      clearSelection.invoke(listView, args);
                    } catch (InvocationTargetException error) {
                      throw error.getTargetException();
                    }
                    probe = selected;
                    if (key <= 0L) {
                      break fallbackReady;
                    }
                    if (probe == null) {
                      break useFallback;
                    }
                    Object[] membershipArgs = s.a(selected);
                    Method membership = s.d(-6985186195504458962L, key);
                    try {
                      keepSelection = (Boolean) membership.invoke(items, membershipArgs);
                    } catch (InvocationTargetException error) {
                      throw error.getTargetException();
                    }
                    if (markers == null || key <= 0L) {
                      break decided;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw a(caught);
                    } catch (IllegalArgumentException rethrown) {
                      firstError = rethrown;
                      break firstFailed;
                    }
                  }
                  try {
                    try {
                      if (!keepSelection) {
                        break useFallback;
                      }
                    } catch (IllegalArgumentException caught) {
                      firstError = caught;
                      break firstFailed;
                    }
                    ((w) s.c(-6994716119969594178L, key).get(this)).setSelectedValue(selected, true);
                    if (markers == null) {
                      break useFallback;
                    }
                    return;
                  } catch (IllegalArgumentException caught) {
                    secondError = caught;
                    break secondFailed;
                  }
                }
                try {
                  throw a(firstError);
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                }
              }
              try {
                throw a(secondError);
              } catch (IllegalArgumentException caught) {
                failure = caught;
                throw a(failure);
              }
            }
            try {
              Object[] args = s.d();
              Method listCheck = s.d(-7199999118803459451L, key);
              try {
                probe = listCheck.invoke(items, args);
              } catch (InvocationTargetException error) {
                invocationError = error;
                break invokeFailed;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw a(failure);
            }
          }
          try {
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              keepSelection = (Boolean) probe;
              break decided;
            } catch (InvocationTargetException error) {
              invocationError = error;
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw a(failure);
          }
        }
        try {
          throw invocationError.getTargetException();
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw a(failure);
      }
      try {
        if (!keepSelection) {
          ((w) s.c(-6994716119969594178L, key).get(this)).setSelectedIndex(0);
        }
        return;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void w(@Nullable com.intellij.ide.r.d item, long key) {
    try {
      try {
        Object target = item;
        if (key > 0L) {
          if (target == null) {
            return;
          }
          target = s.c(5050483023815138373L, key).get(this);
        }
        ((w) target).setSelectedValue(item, true);
        return;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void r(@Nullable long key, @Nullable rZ owner) {
    try {
      long detailsKey = key ^ 0x4cc922895273L;
      ((JPanel) s.c(-1466181976818763339L, key).get(this)).removeAll();
      GroupLayout layout = new GroupLayout((JPanel) s.c(-1466181976818763339L, key).get(this));
      String[] markers = R.r();
      ((JPanel) s.c(-1466181976818763339L, key).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup h = layout.createSequentialGroup();
      String[] guard = markers;
      GroupLayout.SequentialGroup v = layout.createSequentialGroup();
      Object target;
      finish: {
        withoutDetails: {
          try {
            layout.setHorizontalGroup(h);
            layout.setVerticalGroup(v);
            h.addGap(JBUI.scale(20));
            v.addGap(JBUI.scale(20));
            if (guard == null) {
              return;
            }
            target = owner;
            if (key < 0L) {
              break finish;
            }
            if (target == null) {
              break withoutDetails;
            }
          } catch (IllegalArgumentException e) {
            throw a(e);
          }
          Object[] args = s.a(owner,
            s.c(-1466992554598336627L, key).get(this),
            s.c(-1466965807406425675L, key).get(this), detailsKey);
          Method createDetails = s.d(-1490861078659111484L, key);
          R created;
          try {
            created = (R) createDetails.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          R details = created;
          h.addComponent(details);
          v.addComponent(details);
        }
        v.addGap(JBUI.scale(8));
        ((JPanel) s.c(-1466181976818763339L, key).get(this)).revalidate();
        target = s.c(-1466181976818763339L, key).get(this);
      }
      ((JPanel) target).repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the error for a null argument at the given position.
  private static void R(int index) {
    long key = 12694569065633L;
    String[] markers = R.r();
    String formatString;
    Object[] formatArgs;
    filled: {
      IllegalArgumentException failure;
      caseThree: {
        IllegalArgumentException thirdError;
        thirdFailed: {
          caseTwo: {
            IllegalArgumentException secondError;
            secondFailed: {
              caseOne: {
                IllegalArgumentException firstError;
                firstFailed: {
                  try {
                    formatString = c(-1354215240 + -(char) -15073, -1354215240 - 26891, (int) key);
                    formatArgs = new Object[3];
                    if (markers == null) {
                      break filled;
                    }
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw a(caught);
                    } catch (IllegalArgumentException rethrown) {
                      firstError = rethrown;
                      break firstFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = c(-1354215240 + -(char) -15074, -1354215240 + -(char) -32608, (int) key);
                      if (markers == null) {
                        break caseOne;
                      }
                      break filled;
                    } catch (IllegalArgumentException caught) {
                      firstError = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    secondError = caught;
                    break secondFailed;
                  }
                }
                try {
                  throw a(firstError);
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                  break secondFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = c(-1354215240 + -(char) -15075, 1354215240 + 23913, (int) key);
                  if (markers == null) {
                    break caseTwo;
                  }
                  break filled;
                } catch (IllegalArgumentException caught) {
                  secondError = caught;
                }
              } catch (IllegalArgumentException caught) {
                thirdError = caught;
                break thirdFailed;
              }
            }
            try {
              throw a(secondError);
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
              break thirdFailed;
            }
          }
          try {
            try {
              formatArgs[0] = c(-1354215240 + -(char) -15076, 1354215240 + (char) -22857, (int) key);
              if (markers == null) {
                break caseThree;
              }
              break filled;
            } catch (IllegalArgumentException caught) {
              thirdError = caught;
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw a(failure);
          }
        }
        try {
          throw a(thirdError);
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw a(failure);
        }
      }
      try {
        formatArgs[0] = c(-1354215240 + -(char) -15077, 1354215240 + (char) -22315, (int) key);
        break filled;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw a(failure);
    }
    completed: {
      IllegalArgumentException failure;
      lastCase: {
        IllegalArgumentException pending;
        pendingFailed: {
          try {
            formatArgs[1] = c(-1354215240 + -(char) -15078, 1354215240 + (char) -27514, (int) key);
            if (markers == null) {
              break completed;
            }
            switch (index) {
              case 3:
                break lastCase;
              default:
                break;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw a(caught);
            } catch (IllegalArgumentException rethrown) {
              pending = rethrown;
              break pendingFailed;
            }
          }
          try {
            try {
              formatArgs[2] = c(-1354215240 + -(char) -15079, 1354215240 + (char) -21227, (int) key);
              if (markers == null) {
                break lastCase;
              }
              break completed;
            } catch (IllegalArgumentException caught) {
              pending = caught;
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw a(failure);
          }
        }
        try {
          throw a(pending);
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw a(failure);
        }
      }
      try {
        formatArgs[2] = c(-1354215240 + -(char) -15064, 1354215240 + 29945, (int) key);
        break completed;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw a(failure);
    }
    String message = String.format(formatString, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException a(IllegalArgumentException cce) {
    return cce;
  }

  // Decodes and caches the string table entry selected by the arguments.
  private static String c(int slotSeed, int keySeed, int salt) {
    int slot = (slotSeed ^ salt ^ 5945) & '\uffff';
    if (h[slot] == null) {
      char[] chars = f[slot].toCharArray();
      int offset = switch(chars[0] & 255) {
        case 0 -> 161;
        case 1 -> 209;
        case 2 -> 217;
        case 3 -> 113;
        case 4 -> 43;
        case 5 -> 253;
        case 6 -> 221;
        case 7 -> 150;
        case 8 -> 172;
        case 9 -> 148;
        case 10 -> 197;
        case 11 -> 175;
        case 12 -> 248;
        case 13 -> 121;
        case 14 -> 124;
        case 15 -> 149;
        case 16 -> 208;
        case 17 -> 156;
        case 18 -> 42;
        case 19 -> 151;
        case 20 -> 199;
        case 21 -> 11;
        case 22 -> 128;
        case 23 -> 103;
        case 24 -> 200;
        case 25 -> 232;
        case 26 -> 107;
        case 27 -> 92;
        case 28 -> 211;
        case 29 -> 162;
        case 30 -> 219;
        case 31 -> 229;
        case 32 -> 177;
        case 33 -> 19;
        case 34 -> 66;
        case 35 -> 45;
        case 36 -> 146;
        case 37 -> 111;
        case 38 -> 214;
        case 39 -> 21;
        case 40 -> 78;
        case 41 -> 152;
        case 42 -> 198;
        case 43 -> 251;
        case 44 -> 72;
        case 45 -> 31;
        case 46 -> 186;
        case 47 -> 133;
        case 48 -> 235;
        case 49 -> 9;
        case 50 -> 91;
        case 51 -> 52;
        case 52 -> 120;
        case 53 -> 98;
        case 54 -> 140;
        case 55 -> 171;
        case 56 -> 105;
        case 57 -> 178;
        case 58 -> 210;
        case 59 -> 106;
        case 60 -> 225;
        case 61 -> 96;
        case 62 -> 101;
        case 63 -> 84;
        case 64 -> 122;
        case 65 -> 127;
        case 66 -> 218;
        case 67 -> 179;
        case 68 -> 206;
        case 69 -> 53;
        case 70 -> 99;
        case 71 -> 157;
        case 72 -> 125;
        case 73 -> 48;
        case 74 -> 108;
        case 75 -> 71;
        case 76 -> 166;
        case 77 -> 115;
        case 78 -> 159;
        case 79 -> 34;
        case 80 -> 109;
        case 81 -> 250;
        case 82 -> 158;
        case 83 -> 230;
        case 84 -> 236;
        case 85 -> 88;
        case 86 -> 233;
        case 87 -> 38;
        case 88 -> 187;
        case 89 -> 54;
        case 90 -> 59;
        case 91 -> 49;
        case 92 -> 82;
        case 93 -> 5;
        case 94 -> 86;
        case 95 -> 69;
        case 96 -> 222;
        case 97 -> 212;
        case 98 -> 94;
        case 99 -> 134;
        case 100 -> 203;
        case 101 -> 87;
        case 102 -> 123;
        case 103 -> 104;
        case 104 -> 16;
        case 105 -> 114;
        case 106 -> 18;
        case 107 -> 144;
        case 108 -> 136;
        case 109 -> 163;
        case 110 -> 17;
        case 111 -> 132;
        case 112 -> 75;
        case 113 -> 220;
        case 114 -> 83;
        case 115 -> 65;
        case 116 -> 173;
        case 117 -> 181;
        case 118 -> 110;
        case 119 -> 143;
        case 120 -> 112;
        case 121 -> 102;
        case 122 -> 95;
        case 123 -> 89;
        case 124 -> 79;
        case 125 -> 169;
        case 126 -> 40;
        case 127 -> 216;
        case 128 -> 183;
        case 129 -> 14;
        case 130 -> 147;
        case 131 -> 141;
        case 132 -> 142;
        case 133 -> 85;
        case 134 -> 51;
        case 135 -> 240;
        case 136 -> 227;
        case 137 -> 207;
        case 138 -> 243;
        case 139 -> 131;
        case 140 -> 239;
        case 141 -> 58;
        case 142 -> 44;
        case 143 -> 22;
        case 144 -> 226;
        case 145 -> 249;
        case 146 -> 64;
        case 147 -> 154;
        case 148 -> 12;
        case 149 -> 176;
        case 150 -> 190;
        case 151 -> 153;
        case 152 -> 57;
        case 153 -> 184;
        case 154 -> 73;
        case 155 -> 23;
        case 156 -> 135;
        case 157 -> 242;
        case 158 -> 185;
        case 159 -> 188;
        case 160 -> 39;
        case 161 -> 167;
        case 162 -> 15;
        case 163 -> 254;
        case 164 -> 138;
        case 165 -> 126;
        case 166 -> 20;
        case 167 -> 36;
        case 168 -> 24;
        case 169 -> 194;
        case 170 -> 13;
        case 171 -> 0;
        case 172 -> 155;
        case 173 -> 215;
        case 174 -> 8;
        case 175 -> 170;
        case 176 -> 1;
        case 177 -> 80;
        case 178 -> 26;
        case 179 -> 32;
        case 180 -> 231;
        case 181 -> 246;
        case 182 -> 29;
        case 183 -> 30;
        case 184 -> 202;
        case 185 -> 25;
        case 186 -> 247;
        case 187 -> 27;
        case 188 -> 252;
        case 189 -> 3;
        case 190 -> 145;
        case 191 -> 228;
        case 192 -> 118;
        case 193 -> 205;
        case 194 -> 67;
        case 195 -> 10;
        case 196 -> 255;
        case 197 -> 180;
        case 198 -> 74;
        case 199 -> 193;
        case 200 -> 164;
        case 201 -> 61;
        case 202 -> 201;
        case 203 -> 50;
        case 204 -> 117;
        case 205 -> 46;
        case 206 -> 223;
        case 207 -> 6;
        case 208 -> 129;
        case 209 -> 204;
        case 210 -> 93;
        case 211 -> 189;
        case 212 -> 168;
        case 213 -> 62;
        case 214 -> 33;
        case 215 -> 213;
        case 216 -> 97;
        case 217 -> 241;
        case 218 -> 2;
        case 219 -> 4;
        case 220 -> 68;
        case 221 -> 137;
        case 222 -> 77;
        case 223 -> 234;
        case 224 -> 35;
        case 225 -> 100;
        case 226 -> 192;
        case 227 -> 224;
        case 228 -> 56;
        case 229 -> 119;
        case 230 -> 76;
        case 231 -> 130;
        case 232 -> 37;
        case 233 -> 196;
        case 234 -> 174;
        case 235 -> 245;
        case 236 -> 63;
        case 237 -> 41;
        case 238 -> 195;
        case 239 -> 165;
        case 240 -> 191;
        case 241 -> 244;
        case 242 -> 237;
        case 243 -> 90;
        case 244 -> 55;
        case 245 -> 7;
        case 246 -> 116;
        case 247 -> 47;
        case 248 -> 81;
        case 249 -> 139;
        case 250 -> 28;
        case 251 -> 60;
        case 252 -> 160;
        case 253 -> 70;
        case 254 -> 238;
        default -> 182;
      };
      int mixed = keySeed ^ salt;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int pos = 0; pos < chars.length; ++pos) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }

      h[slot] = (new String(chars)).intern();
    }

    return h[slot];
  }

  // Throws the given throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] f;
  private static final String[] h;

  // Decodes the string table.
  static {
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int limit = ""
      .length();
    char chunk = '"';
    int pos = -1;
    outer:
    while (true) {
      int seed = 93;
      pos++;
      String part = data.substring(pos, pos + chunk);
      int pass = -1;
      while (true) {
        int mode = pass;
        char[] chars = part.toCharArray();
        int size = chars.length;
        int index = 0;
        int end = size;
        char[] buffer = chars;
        int mask = seed;
        int pending;
        if (size <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            if (end <= index) {
              String value = new String(buffer).intern();
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  if ((pos += chunk) < limit) {
                    chunk = data.charAt(pos);
                    break;
                  }
                  f = decoded;
                  h = new String[9];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((pos += chunk) < limit) {
                    chunk = data.charAt(pos);
                    continue outer;
                  }
                  data = "";
                  limit = ""
                    .length();
                  chunk = '\u0006';
                  pos = -1;
                  break;
              }
              seed = 40;
              pos++;
              part = data.substring(pos, pos + chunk);
              pass = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int factor = mask;
          char[] target = buffer;
          int at = index;
          while (true) {
            char[] into = target;
            int slot = at;
            int xor = factor;
            char current = target[at];
            int step;
            switch (index % 7) {
              case 0:
                step = 98;
                break;
              case 1:
                step = 2;
                break;
              case 2:
                step = 9;
                break;
              case 3:
                step = 24;
                break;
              case 4:
                step = 8;
                break;
              case 5:
                step = 16;
                break;
              default:
                step = 41;
                break;
            }
            into[slot] = (char) (current ^ (xor ^ step));
            index++;
            if (mask != 0) {
              pending = 1;
              break;
            }
            factor = mask;
            target = buffer;
            at = mask;
          }
        }
      }
    }
  }
}
