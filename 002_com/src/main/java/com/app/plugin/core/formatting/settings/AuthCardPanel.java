package com.app.plugin.core.formatting.settings;

import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;
import com.r.R.w.license.ReflectionHelper;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AuthCardPanel<T extends JBPanel<?>> extends PanelBase<AuthModel> {
  private final @NotNull T contentPanel;
  private final @NotNull JComponent loggedInComponent;
  private final @Nullable JComponent auxiliaryComponent;
  private final @Nullable Consumer<AuthEvent<LoginState>> stateListener;
  private final boolean cardLayoutEnabled;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    String[] parts = new String[17];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\n';
    int index = -1;
    outer:
    while (true) {
      int key = 69;
      index++;
      String part = packed.substring(index, index + partLength);
      int mode = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int pos = 0;
        do {
          int salt;
          switch (pos % 7) {
            case 0:
              salt = 70;
              break;
            case 1:
              salt = 91;
              break;
            case 2:
              salt = 122;
              break;
            case 3:
              salt = 66;
              break;
            case 4:
              salt = 88;
              break;
            case 5:
              salt = 48;
              break;
            default:
              salt = 67;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ (key ^ salt));
          pos++;
        } while (pos < chars.length);
        String decoded = new String(chars).intern();
        switch (mode) {
          case 0:
            parts[count++] = decoded;
            if ((index += partLength) < packedLength) {
              partLength = packed.charAt(index);
              break;
            }
            encodedStrings = parts;
            decodedStrings = new String[17];
            break outer;
          default:
            parts[count++] = decoded;
            if ((index += partLength) < packedLength) {
              partLength = packed.charAt(index);
              continue outer;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u0006';
            index = -1;
            break;
        }
        key = 54;
        index++;
        part = packed.substring(index, index + partLength);
        mode = 0;
      }
    }
  }

  AuthCardPanel(
      @NotNull AuthContext context,
      @NotNull AuthModel model,
      @NotNull T contentPanel,
      @NotNull JComponent loggedInComponent,
      @Nullable JComponent auxiliaryComponent,
      @Nullable Consumer<AuthEvent<LoginState>> stateListener,
      boolean cardLayoutEnabled) {
    super(model);
    this.contentPanel = contentPanel;
    this.loggedInComponent = loggedInComponent;
    this.auxiliaryComponent = auxiliaryComponent;
    this.stateListener = stateListener;
    this.cardLayoutEnabled = cardLayoutEnabled;
  }

  @NotNull
  T getContentPanel() {
    return contentPanel;
  }

  @Override
  void applyState(long keySeed) {
    long mixedSeed = keySeed ^ 0x1ef420bf132cL;
    CardLayout layout = new CardLayout();
    setLayout(layout);

    add(LoginState.LOGGED_OUT.name(), contentPanel);
    if (cardLayoutEnabled && loggedInComponent != contentPanel) {
      add(LoginState.LOGGED_IN.name(), loggedInComponent);
    }
    if (cardLayoutEnabled && auxiliaryComponent != null) {
      add(decodeString(-1816705801, -1816718852, (int) keySeed), auxiliaryComponent);
    }

    model.subscribe(
        AuthModel.LOGIN_STATE,
        mixedSeed >>> 16,
        event -> {
          long listenerSeed = 24366797905507L;
          if (event.isFailure()) {
            if (auxiliaryComponent != null) {
              showCard(
                  this,
                  layout,
                  decodeString(1448430043, 1448415118, (int) listenerSeed),
                  auxiliaryComponent,
                  cardLayoutEnabled);
            } else {
              showCard(this, layout, LoginState.LOGGED_OUT.name(), contentPanel, cardLayoutEnabled);
            }
          } else {
            LoginState state = (LoginState) event.getValue();
            if (state != null) {
              switch (state) {
                case LOGGED_OUT:
                  showCard(
                      this, layout, LoginState.LOGGED_OUT.name(), contentPanel, cardLayoutEnabled);
                  break;
                case LOGGED_IN:
                  if (loggedInComponent != contentPanel) {
                    showCard(
                        this,
                        layout,
                        LoginState.LOGGED_IN.name(),
                        loggedInComponent,
                        cardLayoutEnabled);
                  } else {
                    showCard(
                        this, layout, LoginState.LOGGED_OUT.name(), contentPanel, cardLayoutEnabled);
                  }
                  break;
                default:
                  break;
              }
            }
          }
          if (stateListener != null) {
            // The listener is called through a reflectively resolved method.
            try {
              Object[] arguments = ReflectionHelper.argumentsOf(event);
              Method method = ReflectionHelper.findMethod(6798627319407646938L, listenerSeed);
              try {
                method.invoke(stateListener, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }
        },
        (char) (mixedSeed << 48 >>> 48));
  }

  private static void showCard(
      @NotNull JComponent parent,
      @NotNull CardLayout layout,
      @NotNull String cardName,
      @NotNull JComponent card,
      boolean allowLayout) {
    if (allowLayout) {
      layout.show(parent, cardName);
      return;
    }

    parent.removeAll();
    parent.add(cardName, card);
    parent.revalidate();
    parent.repaint();
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int indexKey, int charKey, int keySeed) {
    int slot = (indexKey ^ keySeed ^ 0x17b9) & 65535;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shiftKey;
      switch (chars[0] & 255) {
        case 0:
          shiftKey = 52;
          break;
        case 1:
          shiftKey = 45;
          break;
        case 2:
          shiftKey = 107;
          break;
        case 3:
          shiftKey = 239;
          break;
        case 4:
          shiftKey = 121;
          break;
        case 5:
          shiftKey = 47;
          break;
        case 6:
          shiftKey = 24;
          break;
        case 7:
          shiftKey = 225;
          break;
        case 8:
          shiftKey = 17;
          break;
        case 9:
          shiftKey = 244;
          break;
        case 10:
          shiftKey = 179;
          break;
        case 11:
          shiftKey = 113;
          break;
        case 12:
          shiftKey = 221;
          break;
        case 13:
          shiftKey = 70;
          break;
        case 14:
          shiftKey = 208;
          break;
        case 15:
          shiftKey = 199;
          break;
        case 16:
          shiftKey = 145;
          break;
        case 17:
          shiftKey = 22;
          break;
        case 18:
          shiftKey = 185;
          break;
        case 19:
          shiftKey = 192;
          break;
        case 20:
          shiftKey = 173;
          break;
        case 21:
          shiftKey = 150;
          break;
        case 22:
          shiftKey = 69;
          break;
        case 23:
          shiftKey = 86;
          break;
        case 24:
          shiftKey = 131;
          break;
        case 25:
          shiftKey = 240;
          break;
        case 26:
          shiftKey = 12;
          break;
        case 27:
          shiftKey = 197;
          break;
        case 28:
          shiftKey = 80;
          break;
        case 29:
          shiftKey = 133;
          break;
        case 30:
          shiftKey = 169;
          break;
        case 31:
          shiftKey = 200;
          break;
        case 32:
          shiftKey = 180;
          break;
        case 33:
          shiftKey = 170;
          break;
        case 34:
          shiftKey = 120;
          break;
        case 35:
          shiftKey = 183;
          break;
        case 36:
          shiftKey = 122;
          break;
        case 37:
          shiftKey = 98;
          break;
        case 38:
          shiftKey = 114;
          break;
        case 39:
          shiftKey = 29;
          break;
        case 40:
          shiftKey = 222;
          break;
        case 41:
          shiftKey = 130;
          break;
        case 42:
          shiftKey = 184;
          break;
        case 43:
          shiftKey = 78;
          break;
        case 44:
          shiftKey = 76;
          break;
        case 45:
          shiftKey = 65;
          break;
        case 46:
          shiftKey = 237;
          break;
        case 47:
          shiftKey = 27;
          break;
        case 48:
          shiftKey = 28;
          break;
        case 49:
          shiftKey = 82;
          break;
        case 50:
          shiftKey = 188;
          break;
        case 51:
          shiftKey = 0;
          break;
        case 52:
          shiftKey = 213;
          break;
        case 53:
          shiftKey = 152;
          break;
        case 54:
          shiftKey = 42;
          break;
        case 55:
          shiftKey = 162;
          break;
        case 56:
          shiftKey = 233;
          break;
        case 57:
          shiftKey = 214;
          break;
        case 58:
          shiftKey = 102;
          break;
        case 59:
          shiftKey = 135;
          break;
        case 60:
          shiftKey = 33;
          break;
        case 61:
          shiftKey = 196;
          break;
        case 62:
          shiftKey = 223;
          break;
        case 63:
          shiftKey = 212;
          break;
        case 64:
          shiftKey = 155;
          break;
        case 65:
          shiftKey = 176;
          break;
        case 66:
          shiftKey = 101;
          break;
        case 67:
          shiftKey = 247;
          break;
        case 68:
          shiftKey = 178;
          break;
        case 69:
          shiftKey = 228;
          break;
        case 70:
          shiftKey = 60;
          break;
        case 71:
          shiftKey = 93;
          break;
        case 72:
          shiftKey = 63;
          break;
        case 73:
          shiftKey = 161;
          break;
        case 74:
          shiftKey = 207;
          break;
        case 75:
          shiftKey = 182;
          break;
        case 76:
          shiftKey = 166;
          break;
        case 77:
          shiftKey = 85;
          break;
        case 78:
          shiftKey = 19;
          break;
        case 79:
          shiftKey = 97;
          break;
        case 80:
          shiftKey = 14;
          break;
        case 81:
          shiftKey = 251;
          break;
        case 82:
          shiftKey = 81;
          break;
        case 83:
          shiftKey = 147;
          break;
        case 84:
          shiftKey = 250;
          break;
        case 85:
          shiftKey = 163;
          break;
        case 86:
          shiftKey = 128;
          break;
        case 87:
          shiftKey = 53;
          break;
        case 88:
          shiftKey = 87;
          break;
        case 89:
          shiftKey = 57;
          break;
        case 90:
          shiftKey = 232;
          break;
        case 91:
          shiftKey = 11;
          break;
        case 92:
          shiftKey = 26;
          break;
        case 93:
          shiftKey = 55;
          break;
        case 94:
          shiftKey = 203;
          break;
        case 95:
          shiftKey = 181;
          break;
        case 96:
          shiftKey = 134;
          break;
        case 97:
          shiftKey = 71;
          break;
        case 98:
          shiftKey = 140;
          break;
        case 99:
          shiftKey = 96;
          break;
        case 100:
          shiftKey = 231;
          break;
        case 101:
          shiftKey = 198;
          break;
        case 102:
          shiftKey = 6;
          break;
        case 103:
          shiftKey = 8;
          break;
        case 104:
          shiftKey = 149;
          break;
        case 105:
          shiftKey = 43;
          break;
        case 106:
          shiftKey = 187;
          break;
        case 107:
          shiftKey = 124;
          break;
        case 108:
          shiftKey = 110;
          break;
        case 109:
          shiftKey = 5;
          break;
        case 110:
          shiftKey = 243;
          break;
        case 111:
          shiftKey = 106;
          break;
        case 112:
          shiftKey = 118;
          break;
        case 113:
          shiftKey = 219;
          break;
        case 114:
          shiftKey = 54;
          break;
        case 115:
          shiftKey = 1;
          break;
        case 116:
          shiftKey = 210;
          break;
        case 117:
          shiftKey = 254;
          break;
        case 118:
          shiftKey = 18;
          break;
        case 119:
          shiftKey = 88;
          break;
        case 120:
          shiftKey = 139;
          break;
        case 121:
          shiftKey = 141;
          break;
        case 122:
          shiftKey = 115;
          break;
        case 123:
          shiftKey = 40;
          break;
        case 124:
          shiftKey = 67;
          break;
        case 125:
          shiftKey = 48;
          break;
        case 126:
          shiftKey = 35;
          break;
        case 127:
          shiftKey = 99;
          break;
        case 128:
          shiftKey = 226;
          break;
        case 129:
          shiftKey = 125;
          break;
        case 130:
          shiftKey = 136;
          break;
        case 131:
          shiftKey = 202;
          break;
        case 132:
          shiftKey = 218;
          break;
        case 133:
          shiftKey = 112;
          break;
        case 134:
          shiftKey = 206;
          break;
        case 135:
          shiftKey = 84;
          break;
        case 136:
          shiftKey = 61;
          break;
        case 137:
          shiftKey = 148;
          break;
        case 138:
          shiftKey = 242;
          break;
        case 139:
          shiftKey = 15;
          break;
        case 140:
          shiftKey = 4;
          break;
        case 141:
          shiftKey = 73;
          break;
        case 142:
          shiftKey = 201;
          break;
        case 143:
          shiftKey = 215;
          break;
        case 144:
          shiftKey = 177;
          break;
        case 145:
          shiftKey = 25;
          break;
        case 146:
          shiftKey = 104;
          break;
        case 147:
          shiftKey = 20;
          break;
        case 148:
          shiftKey = 157;
          break;
        case 149:
          shiftKey = 9;
          break;
        case 150:
          shiftKey = 30;
          break;
        case 151:
          shiftKey = 224;
          break;
        case 152:
          shiftKey = 142;
          break;
        case 153:
          shiftKey = 160;
          break;
        case 154:
          shiftKey = 230;
          break;
        case 155:
          shiftKey = 13;
          break;
        case 156:
          shiftKey = 241;
          break;
        case 157:
          shiftKey = 38;
          break;
        case 158:
          shiftKey = 191;
          break;
        case 159:
          shiftKey = 204;
          break;
        case 160:
          shiftKey = 59;
          break;
        case 161:
          shiftKey = 229;
          break;
        case 162:
          shiftKey = 138;
          break;
        case 163:
          shiftKey = 217;
          break;
        case 164:
          shiftKey = 236;
          break;
        case 165:
          shiftKey = 83;
          break;
        case 166:
          shiftKey = 31;
          break;
        case 167:
          shiftKey = 159;
          break;
        case 168:
          shiftKey = 156;
          break;
        case 169:
          shiftKey = 109;
          break;
        case 170:
          shiftKey = 62;
          break;
        case 171:
          shiftKey = 190;
          break;
        case 172:
          shiftKey = 51;
          break;
        case 173:
          shiftKey = 77;
          break;
        case 174:
          shiftKey = 146;
          break;
        case 175:
          shiftKey = 175;
          break;
        case 176:
          shiftKey = 137;
          break;
        case 177:
          shiftKey = 158;
          break;
        case 178:
          shiftKey = 216;
          break;
        case 179:
          shiftKey = 123;
          break;
        case 180:
          shiftKey = 56;
          break;
        case 181:
          shiftKey = 220;
          break;
        case 182:
          shiftKey = 50;
          break;
        case 183:
          shiftKey = 227;
          break;
        case 184:
          shiftKey = 94;
          break;
        case 185:
          shiftKey = 246;
          break;
        case 186:
          shiftKey = 129;
          break;
        case 187:
          shiftKey = 7;
          break;
        case 188:
          shiftKey = 174;
          break;
        case 189:
          shiftKey = 68;
          break;
        case 190:
          shiftKey = 144;
          break;
        case 191:
          shiftKey = 34;
          break;
        case 192:
          shiftKey = 23;
          break;
        case 193:
          shiftKey = 58;
          break;
        case 194:
          shiftKey = 255;
          break;
        case 195:
          shiftKey = 119;
          break;
        case 196:
          shiftKey = 116;
          break;
        case 197:
          shiftKey = 10;
          break;
        case 198:
          shiftKey = 143;
          break;
        case 199:
          shiftKey = 189;
          break;
        case 200:
          shiftKey = 195;
          break;
        case 201:
          shiftKey = 91;
          break;
        case 202:
          shiftKey = 64;
          break;
        case 203:
          shiftKey = 72;
          break;
        case 204:
          shiftKey = 3;
          break;
        case 205:
          shiftKey = 39;
          break;
        case 206:
          shiftKey = 194;
          break;
        case 207:
          shiftKey = 235;
          break;
        case 208:
          shiftKey = 16;
          break;
        case 209:
          shiftKey = 164;
          break;
        case 210:
          shiftKey = 249;
          break;
        case 211:
          shiftKey = 36;
          break;
        case 212:
          shiftKey = 167;
          break;
        case 213:
          shiftKey = 103;
          break;
        case 214:
          shiftKey = 117;
          break;
        case 215:
          shiftKey = 126;
          break;
        case 216:
          shiftKey = 74;
          break;
        case 217:
          shiftKey = 32;
          break;
        case 218:
          shiftKey = 248;
          break;
        case 219:
          shiftKey = 205;
          break;
        case 220:
          shiftKey = 92;
          break;
        case 221:
          shiftKey = 186;
          break;
        case 222:
          shiftKey = 46;
          break;
        case 223:
          shiftKey = 153;
          break;
        case 224:
          shiftKey = 154;
          break;
        case 225:
          shiftKey = 127;
          break;
        case 226:
          shiftKey = 49;
          break;
        case 227:
          shiftKey = 234;
          break;
        case 228:
          shiftKey = 95;
          break;
        case 229:
          shiftKey = 89;
          break;
        case 230:
          shiftKey = 44;
          break;
        case 231:
          shiftKey = 193;
          break;
        case 232:
          shiftKey = 245;
          break;
        case 233:
          shiftKey = 151;
          break;
        case 234:
          shiftKey = 21;
          break;
        case 235:
          shiftKey = 171;
          break;
        case 236:
          shiftKey = 168;
          break;
        case 237:
          shiftKey = 66;
          break;
        case 238:
          shiftKey = 37;
          break;
        case 239:
          shiftKey = 108;
          break;
        case 240:
          shiftKey = 211;
          break;
        case 241:
          shiftKey = 2;
          break;
        case 242:
          shiftKey = 90;
          break;
        case 243:
          shiftKey = 252;
          break;
        case 244:
          shiftKey = 100;
          break;
        case 245:
          shiftKey = 111;
          break;
        case 246:
          shiftKey = 209;
          break;
        case 247:
          shiftKey = 172;
          break;
        case 248:
          shiftKey = 238;
          break;
        case 249:
          shiftKey = 132;
          break;
        case 250:
          shiftKey = 105;
          break;
        case 251:
          shiftKey = 75;
          break;
        case 252:
          shiftKey = 79;
          break;
        case 253:
          shiftKey = 41;
          break;
        case 254:
          shiftKey = 165;
          break;
        default:
          shiftKey = 253;
          break;
      }

      int mixedKey = charKey ^ keySeed;
      int baseKey = (mixedKey & 255) - shiftKey;
      if (baseKey < 0) {
        baseKey += 256;
      }

      int altKey = ((mixedKey & 65535) >>> 8) - shiftKey;
      if (altKey < 0) {
        altKey += 256;
      }

      int i = 0;
      while (i < chars.length) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ baseKey);
          baseKey = ((baseKey >>> 3) | (baseKey << 5)) ^ chars[i];
          baseKey &= 255;
        } else {
          chars[i] = (char)(chars[i] ^ altKey);
          altKey = ((altKey >>> 3) | (altKey << 5)) ^ chars[i];
          altKey &= 255;
        }

        i++;
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
