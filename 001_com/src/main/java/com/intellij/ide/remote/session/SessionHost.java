package com.intellij.ide.remote.session;

import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.ConnectListener;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ConnectionInfo;
import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.session3.MessageChannel;
import com.intellij.ide.dialogs.ApplicationAction;
import com.intellij.ide.dialogs.ErrorDialogPresenter;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through ReflectionBridge, which resolves fields and methods by numeric id.
public class SessionHost extends Context {
  public static final Key<String> SESSION_KEY;
  private AgreementService sessionHandle;
  private ConnectionRegistry sessionListener;
  private ErrorDialogPresenter messageBus;
  private final ConcurrentMap<String, Flags> handlers;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    long seed = 74767492277903L;
    String[] table = new String[13];
    int index = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0005';
    int offset = -1;
    unpack: while (true) {
      int mask = 48;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int round = pass;
        int roundCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = mask;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (round) {
                case 0:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[13];
                  SESSION_KEY = Key.create(decode(-701617710 - -(char) -32524, -701617710 - -30646, (int) seed));
                  break unpack;
                default:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              mask = 58;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int cursor = position;
          while (true) {
            char[] targetChars = target;
            int slot = cursor;
            int keyAtSlot = keyValue;
            char original = target[cursor];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 32;
                break;
              case 1:
                salt = 10;
                break;
              case 2:
                salt = 126;
                break;
              case 3:
                salt = 45;
                break;
              case 4:
                salt = 91;
                break;
              case 5:
                salt = 36;
                break;
              default:
                salt = 4;
                break;
            }
            targetChars[slot] = (char) (original ^ (keyAtSlot ^ salt));
            position++;
            if (key != 0) {
              checkEnd = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            cursor = key;
          }
        }
      }
    }
  }

  public SessionHost() {
    long key = 80512898195465L;
    long productKey = key ^ 0x6200e2fdf39eL;
    long proxyKey = key ^ 0x82bda3cf57eL;
    long agreementKey = key ^ 0x3fa4e3a961c4L;
    long agreementHigh = agreementKey >>> 16;
    int agreementLow = (int) (agreementKey << 48 >>> 48);
    long nameKey = key ^ 0x313ea04e826aL;
    long nameHigh = nameKey >>> 16;
    int nameLow = (int) (nameKey << 48 >>> 48);
    long channelKey = key ^ 0x52706ee87719L;
    long channelHigh = channelKey >>> 16;
    int channelLow = (int) (channelKey << 48 >>> 48);
    long presenterKey = key ^ 0x70c3f059b996L;
    long presenterHigh = presenterKey >>> 16;
    int presenterLow = (int) (presenterKey << 48 >>> 48);
    boolean active = Flags.stateFlag();
    try {
      boolean activeCopy = active;
      this.handlers = new ConcurrentHashMap<>();
      HostState hostState = new HostState();
      ReflectionBridge.field(7053579118695625567L, key).set(null, hostState);
      Object[] lookupArgs = ReflectionBridge.args(productKey,
          ApplicationNamesInfo.getInstance().getLowercaseProductName());
      Method lookupMethod = ReflectionBridge.method(7068123808101000898L, key);
      ChannelInfo channelInfo;
      try {
        channelInfo = (ChannelInfo) lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resolved: {
        try {
          if (!activeCopy) {
            return;
          }
          if (channelInfo != null) {
            break resolved;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        channelInfo = (ChannelInfo) ReflectionBridge.field(7068330799200845860L, key).get(null);
      }
      sessionListener = new ProxyHandler(proxyKey, channelInfo);
      sessionHandle = new AgreementService(channelInfo, agreementHigh, (char) agreementLow);
      ChannelInfo nameSource = channelInfo;
      Object[] nameArgs = ReflectionBridge.args(nameHigh, (char) nameLow);
      Method nameMethod = ReflectionBridge.method(7030058894652318536L, key);
      String channelName;
      try {
        channelName = (String) nameMethod.invoke(nameSource, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageBus = new ErrorDialogPresenter(presenterHigh, new MessageChannel(channelHigh, channelName, (char) channelLow), (char) presenterLow);
      ReflectionBridge.field(7050074721573374826L, key).setBoolean(this, true);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static synchronized SessionHost getInstance(long key) {
    try {
      long lookupKey = key ^ 0x572c934abc5L;
      long lookupHigh = lookupKey >>> 16;
      int lookupLow = (int) (lookupKey << 48 >>> 48);
      long existingKey = key ^ 0x4e03b6f27f18L;
      long storeKey = key ^ 0x2e5cbb591b3dL;
      boolean active = Flags.stateFlag();
      Context context;
      resolved: {
        try {
          Object[] checkArgs = ReflectionBridge.args(lookupHigh, (char) lookupLow);
          Method checkMethod = ReflectionBridge.method(6434344960035836733L, key);
          boolean present;
          try {
            present = (Boolean) checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (present) {
            Object[] existingArgs = ReflectionBridge.args(existingKey);
            Method existingMethod = ReflectionBridge.method(6494357826233898368L, key);
            try {
              context = (Context) existingMethod.invoke(null, existingArgs);
              break resolved;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        Object[] storeArgs = ReflectionBridge.args(new SessionHost(), storeKey);
        Method storeMethod = ReflectionBridge.method(6434162088328142969L, key);
        try {
          context = (Context) storeMethod.invoke(null, storeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Context found = context;
      Context result;
      checked: {
        IllegalStateException e;
        try {
          result = found;
          if (!active) {
            break checked;
          }
          if (!(result instanceof SessionHost)) {
            return null;
          }
        } catch (IllegalStateException e1) {
          try {
            throw passThrough(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          result = found;
          break checked;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw passThrough(e);
      }
      return (SessionHost) result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public Flags registerHandler(String name, long key, Function factory) {
    try {
      Object handlerMap = ReflectionBridge.field(-2866435497844529386L, key).get(this);
      Object[] computeArgs = ReflectionBridge.args(name, factory);
      Method computeMethod = ReflectionBridge.method(-2865803823211565472L, key);
      Object handler;
      try {
        handler = computeMethod.invoke(handlerMap, computeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Flags) handler;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public Flags lookupHandler(String name, long key, char keyLow) {
    try {
      long fullKey = key << 16 | (long) keyLow << 48 >>> 48;
      Object handlerMap = ReflectionBridge.field(-9759508861812493L, fullKey).get(this);
      Object[] getArgs = ReflectionBridge.args(name);
      Method getMethod = ReflectionBridge.method(-8906531021423417L, fullKey);
      Object handler;
      try {
        handler = getMethod.invoke(handlerMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Flags) handler;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public Flags getOrCreateHandler(long key, String name) {
    try {
      long initKey = key ^ 0x1ae9e0c192ddL;
      boolean mode = Flags.modeFlag();
      Object handlerMap = ReflectionBridge.field(-2562713221363063999L, key).get(this);
      Object[] getArgs = ReflectionBridge.args(name);
      Method getMethod = ReflectionBridge.method(-2570965578623379694L, key);
      Object found;
      try {
        found = getMethod.invoke(handlerMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Flags handler = (Flags) found;
      boolean modeCopy = mode;
      Flags result;
      IllegalStateException e;
      try {
        result = handler;
        if (modeCopy) {
          return result;
        }
        if (result == null) {
          result = handler;
          return result;
        }
      } catch (IllegalStateException e1) {
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        Object[] initArgs = ReflectionBridge.args(initKey);
        Method initMethod = ReflectionBridge.method(-2570733518730840433L, key);
        try {
          initMethod.invoke(handler, initArgs);
          result = handler;
          return result;
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Iterable getChildren(long key) {
    try {
      try {
        Object[] listArgs = ReflectionBridge.noArgs();
        Method listMethod = ReflectionBridge.method(-3240260975942308830L, key);
        List list;
        try {
          list = (List) listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && list == null) {
          Object[] errorArgs = ReflectionBridge.args(0);
          Method errorMethod = ReflectionBridge.method(-3415684956153623837L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return list;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      boolean mode = Flags.modeFlag();
      try {
        Object presenter = ReflectionBridge.field(-8626224273233840281L, key).get(this);
        Object[] checkArgs = ReflectionBridge.noArgs();
        Method checkMethod = ReflectionBridge.method(-8614117658209935266L, key);
        boolean enabled;
        try {
          enabled = (Boolean) checkMethod.invoke(presenter, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!mode) {
          enabled = !enabled;
        }
        return enabled;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onConnect(@Nullable long key, @Nullable String name, @Nullable String value, ConnectListener listener) {}

  @Override
  public void onDisconnect(@NotNull ConnectionInfo connectionInfo, long key, char keyLow) {
    try {
      long fullKey = key << 16 | (long) keyLow << 48 >>> 48;
      try {
        if (connectionInfo == null) {
          Object[] errorArgs = ReflectionBridge.args(1);
          Method errorMethod = ReflectionBridge.method(8973161993342871293L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public Connection createConnection(long key, char keyLow) {
    try {
      long fullKey = key << 16 | (long) keyLow << 48 >>> 48;
      Object[] presenterArgs = ReflectionBridge.args(ReflectionBridge.field(-2767712980678729803L,
          fullKey).get(this));
      Method createMethod = ReflectionBridge.method(-2767657249549332841L, fullKey);
      try {
        return (Connection) createMethod.invoke(this, presenterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Invoked reflectively from createConnection.
  private Connection newConnection(ErrorDialogPresenter presenter) {
    return new ReflectiveStub(this, presenter);
  }

  @Override
  @NotNull
  public AgreementService getMessageBus(long key) {
    try {
      long handlerKey = key ^ 0L;
      boolean active = Flags.stateFlag();
      Object handlerMap = ReflectionBridge.field(-7119803341071293921L, key).get(this);
      Object[] valuesArgs = ReflectionBridge.noArgs();
      Method valuesMethod = ReflectionBridge.method(-7119633531554382757L, key);
      Object values;
      try {
        values = valuesMethod.invoke(handlerMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionBridge.noArgs();
      Method iteratorMethod = ReflectionBridge.method(-7029828444045479452L, key);
      Iterator iterator;
      boolean activeCopy;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        activeCopy = active;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException e;
          try {
            current = iterator;
            InvocationTargetException e1;
            if (key >= 0L) {
              if (!activeCopy) {
                break found;
              }
              Object[] hasNextArgs = ReflectionBridge.noArgs();
              Method hasNextMethod = ReflectionBridge.method(-7029899775859434233L, key);
              Object target = current;
              try {
                current = hasNextMethod.invoke(target, hasNextArgs);
              } catch (InvocationTargetException e2) {
                e1 = e2;
                throw e1.getTargetException();
              }
            }
            boolean hasNext;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasNext = (Boolean) current;
            } catch (InvocationTargetException e2) {
              e1 = e2;
              throw e1.getTargetException();
            }
            if (!hasNext) {
              break fallback;
            }
          } catch (IllegalStateException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] nextArgs = ReflectionBridge.noArgs();
            Method nextMethod = ReflectionBridge.method(-7029974545597660309L, key);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        try {
          AgreementService service = (AgreementService) ReflectionBridge.field(-7119738056441323181L,
              key).get(this);
          if (key >= 0L && service == null) {
            Object[] errorArgs = ReflectionBridge.args(3);
            Method errorMethod = ReflectionBridge.method(-7119896896281835701L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return service;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      Flags handler = (Flags) current;
      try {
        Object[] serviceArgs = ReflectionBridge.args(handlerKey);
        Method serviceMethod = ReflectionBridge.method(-6995456758753585226L, key);
        AgreementService service;
        try {
          service = (AgreementService) serviceMethod.invoke(handler, serviceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && service == null) {
          Object[] errorArgs = ReflectionBridge.args(2);
          Method errorMethod = ReflectionBridge.method(-7119896896281835701L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return service;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public String getHostName(long key) {
    try {
      long ownerKey = key ^ 0x7220cbd4e602L;
      long sourceKey = key ^ 0x7b706a238ebeL;
      long nameKey = key ^ 0x357339d0d504L;
      long nameHigh = nameKey >>> 16;
      int nameLow = (int) (nameKey << 48 >>> 48);
      Object[] ownerArgs = ReflectionBridge.args(ownerKey);
      Method ownerMethod = ReflectionBridge.method(3853085817613133292L, key);
      Object owner;
      try {
        owner = ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.args(sourceKey);
      Method sourceMethod = ReflectionBridge.method(3937558604583585197L, key);
      Object source;
      try {
        source = sourceMethod.invoke(owner, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionBridge.args(nameHigh, (char) nameLow);
      Method nameMethod = ReflectionBridge.method(3954667471244227622L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(source, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return name + decode(-1194047700 - 19453, 1194047700 + (char) -32209, (int) key);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public ConnectionRegistry getSessionState(long key) {
    try {
      long handlerKey = key ^ 0L;
      boolean mode = Flags.modeFlag();
      Object handlerMap = ReflectionBridge.field(-3208785637939270570L, key).get(this);
      Object[] valuesArgs = ReflectionBridge.noArgs();
      Method valuesMethod = ReflectionBridge.method(-3208671910762974702L, key);
      Object values;
      try {
        values = valuesMethod.invoke(handlerMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionBridge.noArgs();
      Method iteratorMethod = ReflectionBridge.method(-3442875860481982547L, key);
      Iterator iterator;
      boolean modeCopy;
      try {
        iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
        modeCopy = mode;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException e;
          try {
            current = iterator;
            InvocationTargetException e1;
            if (key > 0L) {
              if (modeCopy) {
                break found;
              }
              Object[] hasNextArgs = ReflectionBridge.noArgs();
              Method hasNextMethod = ReflectionBridge.method(-3442512058405121202L, key);
              Object target = current;
              try {
                current = hasNextMethod.invoke(target, hasNextArgs);
              } catch (InvocationTargetException e2) {
                e1 = e2;
                throw e1.getTargetException();
              }
            }
            boolean hasNext;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasNext = (Boolean) current;
            } catch (InvocationTargetException e2) {
              e1 = e2;
              throw e1.getTargetException();
            }
            if (!hasNext) {
              break fallback;
            }
          } catch (IllegalStateException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] nextArgs = ReflectionBridge.noArgs();
            Method nextMethod = ReflectionBridge.method(-3442446084766282462L, key);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        try {
          ConnectionRegistry registry = (ConnectionRegistry) ReflectionBridge.field(-3207925237217617115L,
              key).get(this);
          if (key > 0L && registry == null) {
            Object[] errorArgs = ReflectionBridge.args(5);
            Method errorMethod = ReflectionBridge.method(-3208689814954555134L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return registry;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      Flags handler = (Flags) current;
      try {
        Object[] registryArgs = ReflectionBridge.args(handlerKey);
        Method registryMethod = ReflectionBridge.method(-3411739072023706652L, key);
        ConnectionRegistry registry;
        try {
          registry = (ConnectionRegistry) registryMethod.invoke(handler, registryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && registry == null) {
          Object[] errorArgs = ReflectionBridge.args(4);
          Method errorMethod = ReflectionBridge.method(-3208689814954555134L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return registry;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Deferred startSession(long key, char keyLow) {
    try {
      long fullKey = key << 16 | (long) keyLow << 48 >>> 48;
      long asyncKey = fullKey ^ 0x3dfb9cbd9746L;
      try {
        // Starts every handler, waits for each one and collects the completed results.
        Object[] asyncArgs = ReflectionBridge.args(GlobalScope.INSTANCE, (Supplier<List>) () -> {
          try {
            long lambdaKey = 132516689234735L;
            long startKey = lambdaKey ^ 0x7894740ee21cL;
            long startHigh = startKey >>> 16;
            int startLow = (int) (startKey << 48 >>> 48);
            long awaitKey = lambdaKey ^ 0x5eb85abadd36L;
            boolean mode = Flags.modeFlag();
            SmartList list = new SmartList();
            Object handlerMap = ReflectionBridge.field(5274381089413641756L, lambdaKey).get(this);
            Object[] valuesArgs = ReflectionBridge.noArgs();
            Method valuesMethod = ReflectionBridge.method(5274496043482507352L, lambdaKey);
            Object values;
            try {
              values = valuesMethod.invoke(handlerMap, valuesArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] iteratorArgs = ReflectionBridge.noArgs();
            Method iteratorMethod = ReflectionBridge.method(5364408878970480103L, lambdaKey);
            Iterator iterator;
            boolean modeCopy;
            try {
              iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
              modeCopy = mode;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            SmartList results;
            while (true) {
              Object[] hasNextArgs = ReflectionBridge.noArgs();
              Method hasNextMethod = ReflectionBridge.method(5364906823453968644L, lambdaKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionBridge.noArgs();
              Method nextMethod = ReflectionBridge.method(5364840862702032744L, lambdaKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Flags handler = (Flags) next;
              Object[] startArgs = ReflectionBridge.args(startHigh, (char) startLow);
              Method startMethod = ReflectionBridge.method(5387385881432917632L, lambdaKey);
              Deferred pending;
              try {
                pending = (Deferred) startMethod.invoke(handler, startArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              try {
                Object[] awaitArgs = ReflectionBridge.args(pending, awaitKey);
                Method awaitMethod = ReflectionBridge.method(5271482536289697954L, lambdaKey);
                try {
                  awaitMethod.invoke(null, awaitArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                results = list;
                if (modeCopy) {
                  return results;
                }
                Object[] addArgs = ReflectionBridge.args(pending.getCompleted());
                Method addMethod = ReflectionBridge.method(5350836209517328614L, lambdaKey);
                SmartList target = results;
                try {
                  addMethod.invoke(target, addArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (!modeCopy) {
                  continue;
                }
              } catch (IllegalStateException ex) {
                throw passThrough(ex);
              }
              break;
            }
            results = list;
            return results;
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, asyncKey);
        Method asyncMethod = ReflectionBridge.method(-6112402454965057066L, fullKey);
        Deferred deferred;
        try {
          deferred = (Deferred) asyncMethod.invoke(null, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && deferred == null) {
          Object[] errorArgs = ReflectionBridge.args(6);
          Method errorMethod = ReflectionBridge.method(-6111860954339856044L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static void scheduleCompletion(Future future, @NotNull ApplicationAction action, long key) {
    try {
      try {
        if (key < 0L) {
          return;
        }
        if (action == null) {
          Object[] errorArgs = ReflectionBridge.args(7);
          Method errorMethod = ReflectionBridge.method(6679232073000928971L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      SwingUtilities.invokeLater(new CompletionRunnable(future, action));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds the message for the given error code and throws it; codes 1 and 7 are argument errors.
  private static void reportError(int code) {
    long key = 15688770432861L;
    boolean mode = Flags.modeFlag();
    String format;
    block1: {
      try {
        switch (code) {
          case 1:
          case 7:
            break;
          default:
            format = decode(745132950 - 28799, -745132950 - -26318, (int) key);
            break block1;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      format = decode(745132950 - 28800, -745132950 - -(char) -15043, (int) key);
    }
    int size;
    block3: {
      IllegalStateException e;
      try {
        size = code;
        if (mode) {
          break block3;
        }
        switch (size) {
          case 1:
          case 7:
            size = 3;
            break block3;
          default:
            break;
        }
      } catch (IllegalStateException e1) {
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        size = 2;
        break block3;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    Object[] formatArgs;
    block5: {
      IllegalStateException e;
      block6: {
        IllegalStateException e1;
        block7: {
          try {
            formatArgs = new Object[size];
            if (mode) {
              break block5;
            }
            switch (code) {
              case 1:
              case 7:
                break block6;
              default:
                break;
            }
          } catch (IllegalStateException e2) {
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break block7;
            }
          }
          try {
            try {
              formatArgs[0] = decode(745132950 - 28805, 745132950 - (char) -20891, (int) key);
              if (mode) {
                break block6;
              }
              break block5;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        formatArgs[0] = decode(745132950 - 28806, 745132950 - (char) -16460, (int) key);
        break block5;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    block9: {
      IllegalStateException e;
      block10: {
        IllegalStateException e1;
        block11: {
          block12: {
            IllegalStateException e2;
            block13: {
              block14: {
                IllegalStateException e3;
                block15: {
                  try {
                    switch (code) {
                      case 1:
                      case 7:
                        break;
                      case 2:
                      case 3:
                        break block14;
                      case 4:
                      case 5:
                        break block12;
                      case 6:
                        break block10;
                      default:
                        formatArgs[1] = decode(745132950 - 28803, -745132950 - -30530, (int) key);
                        if (mode) {
                          break;
                        }
                        break block9;
                    }
                  } catch (IllegalStateException e4) {
                    try {
                      throw passThrough(e4);
                    } catch (IllegalStateException e5) {
                      e3 = e5;
                      break block15;
                    }
                  }
                  try {
                    try {
                      formatArgs[1] = decode(745132950 - 28804, -745132950 - -27369, (int) key);
                      if (mode) {
                        break block14;
                      }
                      break block9;
                    } catch (IllegalStateException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalStateException e4) {
                    e2 = e4;
                    break block13;
                  }
                }
                try {
                  throw passThrough(e3);
                } catch (IllegalStateException e4) {
                  e2 = e4;
                  break block13;
                }
              }
              try {
                try {
                  formatArgs[1] = decode(745132950 - 28793, -745132950 - -(char) -14638, (int) key);
                  if (mode) {
                    break block12;
                  }
                  break block9;
                } catch (IllegalStateException e3) {
                  e2 = e3;
                }
              } catch (IllegalStateException e3) {
                e1 = e3;
                break block11;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break block11;
            }
          }
          try {
            try {
              formatArgs[1] = decode(745132950 - 28794, 745132950 - (char) -26096, (int) key);
              if (mode) {
                break block10;
              }
              break block9;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        formatArgs[1] = decode(745132950 - 28791, 745132950 - (char) -24787, (int) key);
        break block9;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    block17: {
      IllegalStateException e;
      block18: {
        IllegalStateException e1;
        block19: {
          try {
            switch (code) {
              case 1:
                break;
              case 7:
                break block18;
              default:
                if (mode) {
                  break;
                }
                break block17;
            }
          } catch (IllegalStateException e2) {
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break block19;
            }
          }
          try {
            try {
              formatArgs[2] = decode(745132950 - 28792, 745132950 - (char) -22757, (int) key);
              if (mode) {
                break block18;
              }
              break block17;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        formatArgs[2] = decode(745132950 - 28797, 745132950 - (char) -11917, (int) key);
        break block17;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    RuntimeException error;
    block21: {
      String message;
      try {
        message = String.format(format, formatArgs);
        switch (code) {
          case 1:
          case 7:
            break;
          default:
            error = new IllegalStateException(message);
            break block21;
        }
      } catch (IllegalStateException e1) {
        throw passThrough(e1);
      }
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decrypts an entry of the string table on first use and caches it.
  private static String decode(int index, int salt, int seed) {
    int slot = (index ^ seed ^ 0xffffcc48) & 0xffff;
    if (SessionHost.decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 117;
          break;
        case 1:
          offset = 211;
          break;
        case 2:
          offset = 182;
          break;
        case 3:
          offset = 123;
          break;
        case 4:
          offset = 181;
          break;
        case 5:
          offset = 191;
          break;
        case 6:
          offset = 154;
          break;
        case 7:
          offset = 37;
          break;
        case 8:
          offset = 69;
          break;
        case 9:
          offset = 194;
          break;
        case 10:
          offset = 55;
          break;
        case 11:
          offset = 89;
          break;
        case 12:
          offset = 225;
          break;
        case 13:
          offset = 23;
          break;
        case 14:
          offset = 184;
          break;
        case 15:
          offset = 206;
          break;
        case 16:
          offset = 222;
          break;
        case 17:
          offset = 165;
          break;
        case 18:
          offset = 127;
          break;
        case 19:
          offset = 170;
          break;
        case 20:
          offset = 139;
          break;
        case 21:
          offset = 135;
          break;
        case 22:
          offset = 71;
          break;
        case 23:
          offset = 233;
          break;
        case 24:
          offset = 157;
          break;
        case 25:
          offset = 79;
          break;
        case 26:
          offset = 245;
          break;
        case 27:
          offset = 10;
          break;
        case 28:
          offset = 202;
          break;
        case 29:
          offset = 236;
          break;
        case 30:
          offset = 149;
          break;
        case 31:
          offset = 246;
          break;
        case 32:
          offset = 30;
          break;
        case 33:
          offset = 144;
          break;
        case 34:
          offset = 125;
          break;
        case 35:
          offset = 122;
          break;
        case 36:
          offset = 95;
          break;
        case 37:
          offset = 43;
          break;
        case 38:
          offset = 186;
          break;
        case 39:
          offset = 145;
          break;
        case 40:
          offset = 38;
          break;
        case 41:
          offset = 78;
          break;
        case 42:
          offset = 197;
          break;
        case 43:
          offset = 3;
          break;
        case 44:
          offset = 57;
          break;
        case 45:
          offset = 254;
          break;
        case 46:
          offset = 86;
          break;
        case 47:
          offset = 163;
          break;
        case 48:
          offset = 234;
          break;
        case 49:
          offset = 196;
          break;
        case 50:
          offset = 66;
          break;
        case 51:
          offset = 242;
          break;
        case 52:
          offset = 25;
          break;
        case 53:
          offset = 91;
          break;
        case 54:
          offset = 155;
          break;
        case 55:
          offset = 153;
          break;
        case 56:
          offset = 203;
          break;
        case 57:
          offset = 14;
          break;
        case 58:
          offset = 124;
          break;
        case 59:
          offset = 210;
          break;
        case 60:
          offset = 115;
          break;
        case 61:
          offset = 172;
          break;
        case 62:
          offset = 60;
          break;
        case 63:
          offset = 15;
          break;
        case 64:
          offset = 102;
          break;
        case 65:
          offset = 1;
          break;
        case 66:
          offset = 34;
          break;
        case 67:
          offset = 132;
          break;
        case 68:
          offset = 232;
          break;
        case 69:
          offset = 36;
          break;
        case 70:
          offset = 193;
          break;
        case 71:
          offset = 72;
          break;
        case 72:
          offset = 253;
          break;
        case 73:
          offset = 82;
          break;
        case 74:
          offset = 65;
          break;
        case 75:
          offset = 138;
          break;
        case 76:
          offset = 74;
          break;
        case 77:
          offset = 99;
          break;
        case 78:
          offset = 159;
          break;
        case 79:
          offset = 104;
          break;
        case 80:
          offset = 109;
          break;
        case 81:
          offset = 164;
          break;
        case 82:
          offset = 212;
          break;
        case 83:
          offset = 6;
          break;
        case 84:
          offset = 209;
          break;
        case 85:
          offset = 150;
          break;
        case 86:
          offset = 81;
          break;
        case 87:
          offset = 92;
          break;
        case 88:
          offset = 100;
          break;
        case 89:
          offset = 199;
          break;
        case 90:
          offset = 58;
          break;
        case 91:
          offset = 215;
          break;
        case 92:
          offset = 190;
          break;
        case 93:
          offset = 33;
          break;
        case 94:
          offset = 83;
          break;
        case 95:
          offset = 161;
          break;
        case 96:
          offset = 45;
          break;
        case 97:
          offset = 230;
          break;
        case 98:
          offset = 241;
          break;
        case 99:
          offset = 51;
          break;
        case 100:
          offset = 121;
          break;
        case 101:
          offset = 158;
          break;
        case 102:
          offset = 192;
          break;
        case 103:
          offset = 52;
          break;
        case 104:
          offset = 32;
          break;
        case 105:
          offset = 105;
          break;
        case 106:
          offset = 229;
          break;
        case 107:
          offset = 59;
          break;
        case 108:
          offset = 179;
          break;
        case 109:
          offset = 54;
          break;
        case 110:
          offset = 255;
          break;
        case 111:
          offset = 7;
          break;
        case 112:
          offset = 226;
          break;
        case 113:
          offset = 148;
          break;
        case 114:
          offset = 40;
          break;
        case 115:
          offset = 85;
          break;
        case 116:
          offset = 205;
          break;
        case 117:
          offset = 238;
          break;
        case 118:
          offset = 90;
          break;
        case 119:
          offset = 169;
          break;
        case 120:
          offset = 166;
          break;
        case 121:
          offset = 94;
          break;
        case 122:
          offset = 41;
          break;
        case 123:
          offset = 61;
          break;
        case 124:
          offset = 251;
          break;
        case 125:
          offset = 221;
          break;
        case 126:
          offset = 64;
          break;
        case 127:
          offset = 73;
          break;
        case 128:
          offset = 98;
          break;
        case 129:
          offset = 118;
          break;
        case 130:
          offset = 68;
          break;
        case 131:
          offset = 143;
          break;
        case 132:
          offset = 110;
          break;
        case 133:
          offset = 151;
          break;
        case 134:
          offset = 2;
          break;
        case 135:
          offset = 173;
          break;
        case 136:
          offset = 35;
          break;
        case 137:
          offset = 188;
          break;
        case 138:
          offset = 120;
          break;
        case 139:
          offset = 0;
          break;
        case 140:
          offset = 175;
          break;
        case 141:
          offset = 44;
          break;
        case 142:
          offset = 63;
          break;
        case 143:
          offset = 31;
          break;
        case 144:
          offset = 53;
          break;
        case 145:
          offset = 46;
          break;
        case 146:
          offset = 87;
          break;
        case 147:
          offset = 108;
          break;
        case 148:
          offset = 134;
          break;
        case 149:
          offset = 13;
          break;
        case 150:
          offset = 223;
          break;
        case 151:
          offset = 235;
          break;
        case 152:
          offset = 39;
          break;
        case 153:
          offset = 178;
          break;
        case 154:
          offset = 116;
          break;
        case 155:
          offset = 84;
          break;
        case 156:
          offset = 147;
          break;
        case 157:
          offset = 243;
          break;
        case 158:
          offset = 75;
          break;
        case 159:
          offset = 216;
          break;
        case 160:
          offset = 227;
          break;
        case 161:
          offset = 5;
          break;
        case 162:
          offset = 239;
          break;
        case 163:
          offset = 29;
          break;
        case 164:
          offset = 16;
          break;
        case 165:
          offset = 76;
          break;
        case 166:
          offset = 48;
          break;
        case 167:
          offset = 49;
          break;
        case 168:
          offset = 142;
          break;
        case 169:
          offset = 136;
          break;
        case 170:
          offset = 27;
          break;
        case 171:
          offset = 22;
          break;
        case 172:
          offset = 28;
          break;
        case 173:
          offset = 107;
          break;
        case 174:
          offset = 177;
          break;
        case 175:
          offset = 20;
          break;
        case 176:
          offset = 18;
          break;
        case 177:
          offset = 252;
          break;
        case 178:
          offset = 9;
          break;
        case 179:
          offset = 217;
          break;
        case 180:
          offset = 249;
          break;
        case 181:
          offset = 47;
          break;
        case 182:
          offset = 119;
          break;
        case 183:
          offset = 250;
          break;
        case 184:
          offset = 131;
          break;
        case 185:
          offset = 171;
          break;
        case 186:
          offset = 160;
          break;
        case 187:
          offset = 156;
          break;
        case 188:
          offset = 111;
          break;
        case 189:
          offset = 112;
          break;
        case 190:
          offset = 97;
          break;
        case 191:
          offset = 146;
          break;
        case 192:
          offset = 19;
          break;
        case 193:
          offset = 129;
          break;
        case 194:
          offset = 101;
          break;
        case 195:
          offset = 207;
          break;
        case 196:
          offset = 88;
          break;
        case 197:
          offset = 176;
          break;
        case 198:
          offset = 17;
          break;
        case 199:
          offset = 80;
          break;
        case 200:
          offset = 93;
          break;
        case 201:
          offset = 126;
          break;
        case 202:
          offset = 204;
          break;
        case 203:
          offset = 77;
          break;
        case 204:
          offset = 8;
          break;
        case 205:
          offset = 24;
          break;
        case 206:
          offset = 96;
          break;
        case 207:
          offset = 130;
          break;
        case 208:
          offset = 67;
          break;
        case 209:
          offset = 185;
          break;
        case 210:
          offset = 103;
          break;
        case 211:
          offset = 248;
          break;
        case 212:
          offset = 208;
          break;
        case 213:
          offset = 11;
          break;
        case 214:
          offset = 12;
          break;
        case 215:
          offset = 183;
          break;
        case 216:
          offset = 231;
          break;
        case 217:
          offset = 168;
          break;
        case 218:
          offset = 219;
          break;
        case 219:
          offset = 198;
          break;
        case 220:
          offset = 56;
          break;
        case 221:
          offset = 180;
          break;
        case 222:
          offset = 137;
          break;
        case 223:
          offset = 244;
          break;
        case 224:
          offset = 4;
          break;
        case 225:
          offset = 213;
          break;
        case 226:
          offset = 200;
          break;
        case 227:
          offset = 133;
          break;
        case 228:
          offset = 167;
          break;
        case 229:
          offset = 162;
          break;
        case 230:
          offset = 140;
          break;
        case 231:
          offset = 214;
          break;
        case 232:
          offset = 218;
          break;
        case 233:
          offset = 247;
          break;
        case 234:
          offset = 26;
          break;
        case 235:
          offset = 42;
          break;
        case 236:
          offset = 220;
          break;
        case 237:
          offset = 50;
          break;
        case 238:
          offset = 195;
          break;
        case 239:
          offset = 70;
          break;
        case 240:
          offset = 114;
          break;
        case 241:
          offset = 62;
          break;
        case 242:
          offset = 240;
          break;
        case 243:
          offset = 141;
          break;
        case 244:
          offset = 128;
          break;
        case 245:
          offset = 228;
          break;
        case 246:
          offset = 21;
          break;
        case 247:
          offset = 174;
          break;
        case 248:
          offset = 189;
          break;
        case 249:
          offset = 187;
          break;
        case 250:
          offset = 224;
          break;
        case 251:
          offset = 237;
          break;
        case 252:
          offset = 106;
          break;
        case 253:
          offset = 152;
          break;
        case 254:
          offset = 201;
          break;
        default:
          offset = 113;
          break;
      }
      int shift = offset;
      int mixed;
      int lowKey = ((mixed = salt ^ seed) & 0xff) - shift;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((mixed & 0xffff) >>> 8) - shift;
      if (highKey < 0) {
        highKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int charPos = pos;
        char original = chars[charPos];
        if (parity == 0) {
          chars[charPos] = (char) (original ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[charPos] = (char) (original ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      SessionHost.decodedStrings[slot] = new String(chars).intern();
    }
    return SessionHost.decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
