package com.intellij.ide.remote.session;

import com.intellij.ide.Prefs;
import com.intellij.ide.remote.Context;
import com.intellij.ide.dialogs.AccountState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.codec.RemoteDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloudAccountBridge {
  private static final Charset charset;

  private static final byte[] encodedKey;
  @NotNull
  private final SettingsStore settings;

  @NotNull
  private final Map<@NotNull String, @NotNull String> labels;

  @NotNull
  private volatile AccountState stateHolder;

  private static final String[] strings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeBytes.
  static {
    try {
      long seed = 87959312855765L;
      String[] table = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = ""
        .length();
      char chunkLength = '\u0007';
      int offset = -1;
      outer:
      while (true) {
        int xorBase = 37;
        offset++;
        String chunk = packed.substring(offset, offset + chunkLength);
        int stage = -1;
        while (true) {
          int currentStage = stage;
          char[] buffer = chunk.toCharArray();
          int limit = buffer.length;
          int position = 0;
          int base = xorBase;
          int ready;
          if (limit <= 1) {
            ready = 0;
          } else {
            ready = 1;
          }
          while (true) {
            if (ready != 0) {
              if (limit <= position) {
                String decoded = new String(buffer).intern();
                switch (currentStage) {
                  case 0:
                    table[count++] = decoded;
                    if ((offset += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(offset);
                      break;
                    }
                    break outer;
                  default:
                    table[count++] = decoded;
                    if ((offset += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(offset);
                      continue outer;
                    }
                    packed = "";
                    packedLength = ""
                      .length();
                    chunkLength = '\u0019';
                    offset = -1;
                    break;
                }
                xorBase = 42;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
                break;
              }
              ready = 0;
              continue;
            }
            int keyBase = base;
            char[] target = buffer;
            int index = position;
            while (true) {
              char original = target[index];
              int mask;
              switch (position % 7) {
                case 0:
                  mask = 97;
                  break;
                case 1:
                  mask = 53;
                  break;
                case 2:
                  mask = 15;
                  break;
                case 3:
                  mask = 24;
                  break;
                case 4:
                  mask = 34;
                  break;
                case 5:
                  mask = 56;
                  break;
                default:
                  mask = 114;
                  break;
              }
              target[index] = (char) (original ^ (keyBase ^ mask));
              position++;
              if (base != 0) {
                ready = 1;
                break;
              }
              keyBase = base;
              target = buffer;
              index = base;
            }
          }
        }
      }
      strings = table;
      decodedStrings = new String[25];
      charset = StandardCharsets.UTF_8;
      encodedKey = decodeBytes(-1617403800 - -19234, -1617403800 - -(char) -26584, (int) seed)
        .getBytes((Charset) ReflectionBridge.field(-1023739720358279230L, seed).get(null));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public CloudAccountBridge(@NotNull SettingsStore settings, long key) {
    try {
      long stateMixed = key ^ 0x7df8b5b0a29bL;
      long stateKey = stateMixed >>> 16;
      int stateSalt = (int) (stateMixed << 48 >>> 48);
      if (settings == null) {
        reportError(0);
      }
      Object initialState = ReflectionBridge.field(810695394016909932L, key).get(null);
      ReflectionBridge.field(827347260407108789L, key).set(this, initialState);
      this.settings = settings;

      final BuildNumber bn = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] labelArgs = ReflectionBridge.args(decodeBytes(-77724510 + -(char) -19612, 77724510 + (char) -27967,
          (int) key), bn.getProductCode(), decodeBytes(-77724510 + -(char) -19613, 77724510 + (char) -3950, (int) key),
        bn
          .asStringWithoutProductCodeAndSnapshot());
      Method labelMethod = ReflectionBridge.method(810879159795564282L, key);
      Map map;
      try {
        map = (Map) labelMethod.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      labels = map;
      Object[] stateArgs = ReflectionBridge.args(stateKey, (char) stateSalt);
      Method stateMethod = ReflectionBridge.method(810849122176777634L, key);
      Object state;
      try {
        state = stateMethod.invoke(null, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionBridge.field(827347260407108789L, key).set(this, state);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static AccountState resolveState(long key, char salt) {
    try {
      long fullKey = key << 16 | (long) salt << 48 >>> 48;
      long readKey = fullKey ^ 0x46550db5919fL;
      long parseKey = fullKey ^ 0x4baac157994eL;
      long snapshotMixed = fullKey ^ 0xd9f43f5b1b4L;
      long snapshotKey = snapshotMixed >>> 16;
      int snapshotSalt = (int) (snapshotMixed << 48 >>> 48);
      long fallbackKey = fullKey ^ 0x60e7422465c6L;
      long defaultKey = fullKey ^ 0x1658d0f1acd4L;
      long combineMixed = fullKey ^ 0x2af297d3f3aL;
      long combineKey = combineMixed >>> 16;
      int combineSalt = (int) (combineMixed << 48 >>> 48);
      Object[] readArgs = ReflectionBridge.args(readKey);
      Method readMethod = ReflectionBridge.method(-6207784910301388076L, fullKey);
      String serialized;
      try {
        serialized = (String) readMethod.invoke(null, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current = serialized;
      IllegalArgumentException error;
      resolved:
      {
        if (key >= 0L) {
          if (current != null) {
            Object[] parseArgs = ReflectionBridge.args(serialized, parseKey);
            Method parseMethod = ReflectionBridge.method(-6207660114240818973L, fullKey);
            AccountState parsed;
            try {
              parsed = (AccountState) parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            try {
              current = parsed;
              if (key < 0L) {
                break resolved;
              }
              if (current != null) {
                return new StateSnapshot(snapshotKey, parsed, (char) snapshotSalt);
              }
            } catch (IllegalArgumentException e) {
              throw unwrapError(e);
            }
          }
          try {
            Object[] fallbackArgs = ReflectionBridge.args(fallbackKey);
            Method fallbackMethod = ReflectionBridge.method(-6208184296597541703L, fullKey);
            try {
              current = fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
            throw unwrapError(error);
          }
        }
      }
      try {
        Object base = current;
        Object[] defaultArgs = ReflectionBridge.args(defaultKey);
        Method defaultMethod = ReflectionBridge.method(-6208079778033948954L, fullKey);
        Object defaults;
        try {
          defaults = defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] combineArgs = ReflectionBridge.args(combineKey, base, defaults, (char) combineSalt);
        Method combineMethod = ReflectionBridge.method(-6208016365401610541L, fullKey);
        AccountState accountState;
        try {
          accountState = (AccountState) combineMethod.invoke(null, combineArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && accountState == null) {
          Object[] errorArgs = ReflectionBridge.args(1);
          Method errorMethod = ReflectionBridge.method(-6205467487591559845L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return accountState;
      } catch (IllegalArgumentException e) {
        error = e;
      }
      throw unwrapError(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public SettingsStore getSettings(long key) {
    try {
      try {
        SettingsStore result = (SettingsStore) ReflectionBridge.field(2150956096006681900L, key).get(this);
        if (key > 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(2);
          Method errorMethod = ReflectionBridge.method(2154924729052445021L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean hasValue(long key) {
    try {
      try {
        Object target = ReflectionBridge.field(1519697649972103897L, key).get(this);
        Object[] noArgs = ReflectionBridge.emptyArgs();
        Method getter = ReflectionBridge.method(1684129725234351380L, key);
        try {
          return (String) getter.invoke(target, noArgs) != null;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public AccountState getState(long key) {
    try {
      try {
        AccountState result = (AccountState) ReflectionBridge.field(-353399361245109034L, key).get(this);
        if (key >= 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(3);
          Method errorMethod = ReflectionBridge.method(-353084938817773661L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void setState(@NotNull long flag, @NotNull AccountState state) {
    try {
      long dataMixed = flag ^ 0x2407713b4e21L;
      long dataKey = dataMixed >>> 16;
      int dataSalt = (int) (dataMixed << 48 >>> 48);
      long publishKey = flag ^ 0x1e686171a103L;
      boolean enabled = FeatureFlags.isEnabled();
      AccountState checked;
      stored:
      {
        validated:
        {
          IllegalArgumentException error;
          try {
            checked = state;
            if (enabled) {
              break stored;
            }
            if (checked != null) {
              break validated;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw unwrapError(e);
            } catch (IllegalArgumentException nested) {
              error = nested;
              throw unwrapError(error);
            }
          }
          try {
            Object[] errorArgs = ReflectionBridge.args(4);
            Method errorMethod = ReflectionBridge.method(-8750878655146909132L, flag);
            try {
              errorMethod.invoke(null, errorArgs);
              break validated;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw unwrapError(error);
        }
        ReflectionBridge.field(-8750691975181575871L, flag).set(this, state);
        checked = state;
      }
      AccountState target = checked;
      Object[] dataArgs = ReflectionBridge.args(dataKey, (char) dataSalt, target);
      Method dataMethod = ReflectionBridge.method(-8739681570714998573L, flag);
      JBAccountInfoService.JBAData accountInfoService;
      try {
        accountInfoService = (JBAccountInfoService.JBAData) dataMethod.invoke(null, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] publishArgs = ReflectionBridge.args(accountInfoService, publishKey);
      Method publishMethod = ReflectionBridge.method(-8739782297334181641L, flag);
      try {
        publishMethod.invoke(null, publishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public CompletableFuture loadAsync(long llG) {
    try {
      try {
        Object[] supplyArgs = ReflectionBridge.args((Supplier<List>) () -> {
          try {
            long lambdaKey = 31866264299463L;
            long serviceKey = lambdaKey ^ 0x51de0c72c660L;
            long listMixed = lambdaKey ^ 0x4c096328d2ecL;
            long listKey = listMixed >>> 16;
            int listSalt = (int) (listMixed << 48 >>> 48);
            try {
              Object[] serviceArgs = ReflectionBridge.args(serviceKey);
              Method serviceMethod = ReflectionBridge.method(2699640790075658269L, lambdaKey);
              Object accountInfoService;
              try {
                accountInfoService = serviceMethod.invoke(null, serviceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] listArgs = ReflectionBridge.args(listKey, (char) listSalt);
              Method listMethod = ReflectionBridge.method(2659146985769909709L, lambdaKey);
              try {
                return (List) listMethod.invoke(accountInfoService, listArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t0) {
              Object[] noArgs = ReflectionBridge.emptyArgs();
              Method emptyListMethod = ReflectionBridge.method(2759327082208631137L, lambdaKey);
              try {
                return (List) emptyListMethod.invoke(null, noArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method supplyMethod = ReflectionBridge.method(938017687419759646L, llG);
        CompletableFuture future;
        try {
          future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (llG > 0L && future == null) {
          Object[] errorArgs = ReflectionBridge.args(5);
          Method errorMethod = ReflectionBridge.method(1126081545074191130L, llG);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public LookupResult getOrCreate(long key) {
    try {
      long labelKey = key ^ 0x705d5db0b484L;
      long awaitKey = key ^ 0xd21a29454f2L;
      Object service = ReflectionBridge.field(7740601174284186786L, key).get(this);
      Object[] labelArgs = ReflectionBridge.args(labelKey);
      Method labelMethod = ReflectionBridge.method(7700218284857533732L, key);
      String label0;
      try {
        label0 = (String) labelMethod.invoke(service, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      loaded:
      {
        present:
        {
          LookupResult result;
          IllegalArgumentException error;
          try {
            current = label0;
            if (key < 0L) {
              break loaded;
            }
            if (current != null) {
              break present;
            }
            Object[] nullArgs = ReflectionBridge.args(null);
            Method emptyMethod = ReflectionBridge.method(7622394013312378770L, key);
            try {
              result = (LookupResult) emptyMethod.invoke(null, nullArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (result != null) {
              return result;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw unwrapError(e);
            } catch (IllegalArgumentException nested) {
              error = nested;
              throw unwrapError(error);
            }
          }
          try {
            Object[] errorArgs = ReflectionBridge.args(6);
            Method errorMethod = ReflectionBridge.method(7741069801739866071L, key);
            try {
              errorMethod.invoke(null, errorArgs);
              return result;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw unwrapError(error);
        }
        Object[] supplyArgs = ReflectionBridge.args((Supplier<LookupResult>) () -> {
          try {
            long lambdaKey = 14235942998982L;
            long clientMixed = lambdaKey ^ 0x3b6f5e348e59L;
            long clientKey = clientMixed >>> 16;
            int clientSalt = (int) (clientMixed << 48 >>> 48);
            long requestKey = lambdaKey ^ 0x2bd7ac7f0df0L;
            try {
              Object zz = ReflectionBridge.field(5829542586300250131L, lambdaKey).get(this);
              Object[] clientArgs = ReflectionBridge.args(clientKey, (char) clientSalt);
              Method clientMethod = ReflectionBridge.method(5846947677308015343L, lambdaKey);
              Object srv;
              try {
                srv = clientMethod.invoke(null, clientArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] requestArgs = ReflectionBridge.args(srv, label0, requestKey);
              Method requestMethod = ReflectionBridge.method(5829244665504178241L, lambdaKey);
              try {
                return (LookupResult) requestMethod.invoke(zz, requestArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              Object[] fallbackArgs = ReflectionBridge.args(null);
              Method fallbackMethod = ReflectionBridge.method(5943975990074629159L, lambdaKey);
              try {
                return (LookupResult) fallbackMethod.invoke(null, fallbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method supplyMethod = ReflectionBridge.method(7622882056053213395L, key);
        try {
          current = supplyMethod.invoke(null, supplyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future = (CompletableFuture) current;
      try {
        Object[] awaitArgs = ReflectionBridge.args(future, awaitKey, (Supplier<String>) () -> null);
        Method awaitMethod = ReflectionBridge.method(7740636105672537823L, key);
        LookupResult result;
        try {
          result = (LookupResult) awaitMethod.invoke(null, awaitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(7);
          Method errorMethod = ReflectionBridge.method(7741069801739866071L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public LookupResult requestData(@Nullable String ticket, @NotNull ConsentSource source, long llG, char acl, Map query) {
    try {
      long fullKey = llG << 16 | (long) acl << 48 >>> 48;
      long awaitKey = fullKey ^ 0x4425e0b0d914L;
      try {
        if (source == null) {
          Object[] errorArgs = ReflectionBridge.args(8);
          Method errorMethod = ReflectionBridge.method(-1834226202134330831L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
      Object[] supplyArgs = ReflectionBridge.args((Supplier<PendingRequest>) () -> {
        try {
          long lambdaKey = 119089923645656L;
          long descriptorKey = lambdaKey ^ 0x216ab5b7817fL;
          long environmentMixed = lambdaKey ^ 0x5bd206ffbd47L;
          long environmentKey = environmentMixed >>> 16;
          int environmentSalt = (int) (environmentMixed << 48 >>> 48);
          long propertyMixed = lambdaKey ^ 0x2b3b15848a3L;
          long propertyKey = propertyMixed >>> 16;
          int propertySalt = (int) (propertyMixed << 48 >>> 48);
          long attributeKey = lambdaKey ^ 0x665628290db0L;
          long optionKey = lambdaKey ^ 0x34ae9d8e7fceL;
          long settingKey = lambdaKey ^ 0x6f834cb7cad1L;
          long mergeKey = lambdaKey ^ 0x458267ceb0bfL;
          long requestKey = lambdaKey ^ 0x4dafde3ec716L;
          long startKey = lambdaKey ^ 0x76b45b2f3396L;
          long failureKey = lambdaKey ^ 0x2fa8d1c3c6a9L;
          long pendingKey = lambdaKey ^ 0x34fe64316381L;
          try {
            Object[] descriptorArgs = ReflectionBridge.args(descriptorKey);
            Method descriptorMethod = ReflectionBridge.method(7091054272449091330L, lambdaKey);
            RemoteDescriptor remoteDescriptor;
            try {
              remoteDescriptor = (RemoteDescriptor) descriptorMethod.invoke(null, descriptorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object zz = ReflectionBridge.field(7203739213508578061L, lambdaKey).get(this);
            Object[] environmentArgs = ReflectionBridge.args(environmentKey, (char) environmentSalt);
            Method environmentMethod = ReflectionBridge.method(7078224104930042353L, lambdaKey);
            Object environment;
            try {
              environment = environmentMethod.invoke(null, environmentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] propertyArgs = ReflectionBridge.args(propertyKey, (char) propertySalt);
            Method propertyMethod = ReflectionBridge.method(7203681188374164077L, lambdaKey);
            Object property;
            try {
              property = propertyMethod.invoke(remoteDescriptor, propertyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] attributeArgs = ReflectionBridge.args(attributeKey);
            Method attributeMethod = ReflectionBridge.method(7090957207937755388L, lambdaKey);
            Object attribute;
            try {
              attribute = attributeMethod.invoke(remoteDescriptor, attributeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] optionArgs = ReflectionBridge.args(optionKey);
            Method optionMethod = ReflectionBridge.method(7203929550266643030L, lambdaKey);
            Object option;
            try {
              option = optionMethod.invoke(remoteDescriptor, optionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] settingArgs = ReflectionBridge.args(settingKey);
            Method settingMethod = ReflectionBridge.method(7203855847582584419L, lambdaKey);
            Object setting;
            try {
              setting = settingMethod.invoke(remoteDescriptor, settingArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<SignedToken>) this::applyListener;
            Object[] mergeArgs = ReflectionBridge.args(query, mergeKey);
            Method mergeMethod = ReflectionBridge.method(7204041125447532684L, lambdaKey);
            Object mergedQuery;
            try {
              mergedQuery = mergeMethod.invoke(this, mergeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] requestArgs = ReflectionBridge.args(environment, requestKey, property, attribute, option, true,
              setting, ticket, consumer, source, mergedQuery);
            Method requestMethod = ReflectionBridge.method(7203944575262202516L, lambdaKey);
            PendingRequest pend;
            try {
              pend = (PendingRequest) requestMethod.invoke(zz, requestArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] startArgs = ReflectionBridge.args(startKey);
            Method startMethod = ReflectionBridge.method(7204086851360913095L, lambdaKey);
            try {
              startMethod.invoke(pend, startArgs);
              return pend;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            Object[] failureArgs = ReflectionBridge.args(failureKey, t);
            Method failureMethod = ReflectionBridge.method(7203526926518222537L, lambdaKey);
            ConsentResponse r;
            try {
              r = (ConsentResponse) failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new PendingRequest<>(r, null, pendingKey);
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionBridge.method(-2004203178867505867L, fullKey);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] awaitArgs = ReflectionBridge.args(future, awaitKey, (Supplier<ConsentResponse>) ConsentResponse::fallback);
        Method awaitMethod = ReflectionBridge.method(-1834642342522897607L, fullKey);
        Object awaited;
        try {
          awaited = awaitMethod.invoke(null, awaitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] mapArgs = ReflectionBridge.args(awaited, (Function<ConsentResponse, ConsentResponse>) response -> {
          try {
            long responseKey = 134073085955284L;
            Object[] extractArgs = ReflectionBridge.args((Function<SignedToken, AccountState>) token -> {
              try {
                long tokenKey = 21158156102165L;
                long stateMixed = tokenKey ^ 0x674092938192L;
                long stateKey = stateMixed >>> 16;
                int stateSalt = (int) (stateMixed << 48 >>> 48);
                boolean active = FeatureFlags.isActive();
                SignedToken checked;
                try {
                  checked = token;
                  if (active) {
                    if (checked == null) {
                      return null;
                    }
                    checked = token;
                  }
                } catch (IllegalArgumentException e) {
                  throw unwrapError(e);
                }
                Object[] stateArgs = ReflectionBridge.args(stateKey, (char) stateSalt);
                Method stateMethod = ReflectionBridge.method(-1643019053404683811L, tokenKey);
                SignedToken target = checked;
                try {
                  return (AccountState) stateMethod.invoke(target, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            }, responseKey ^ 0x83da15567f3L);
            Method extractMethod = ReflectionBridge.method(-8085631194286201241L, responseKey);
            try {
              return (ConsentResponse) extractMethod.invoke(response, extractArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method mapMethod = ReflectionBridge.method(-1992901001828890587L, fullKey);
        LookupResult result;
        try {
          result = (LookupResult) mapMethod.invoke(null, mapArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (llG > 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(9);
          Method errorMethod = ReflectionBridge.method(-1834226202134330831L, fullKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public LookupResult fetchData(@Nullable long key, @Nullable @NotNull String ticket, @NotNull ConsentSource source, Map query) {
    try {
      long timeoutKey = key ^ 0xa9d606ab5d7L;
      try {
        if (source == null) {
          Object[] errorArgs = ReflectionBridge.args(10);
          Method errorMethod = ReflectionBridge.method(-1384388899775461261L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
      Object[] supplyArgs = ReflectionBridge.args((Supplier<PendingRequest>) () -> {
        try {
          long lambdaKey = 18790739876407L;
          long descriptorKey = lambdaKey ^ 0x5c32724ffb90L;
          long environmentMixed = lambdaKey ^ 0x268ac107c7a8L;
          long environmentKey = environmentMixed >>> 16;
          int environmentSalt = (int) (environmentMixed << 48 >>> 48);
          long propertyMixed = lambdaKey ^ 0x7feb76a0324cL;
          long propertyKey = propertyMixed >>> 16;
          int propertySalt = (int) (propertyMixed << 48 >>> 48);
          long attributeKey = lambdaKey ^ 0x1b0eefd1775fL;
          long optionKey = lambdaKey ^ 0x49f65a760521L;
          long settingKey = lambdaKey ^ 0x12db8b4fb03eL;
          long mergeKey = lambdaKey ^ 0x38daa036ca50L;
          long requestKey = lambdaKey ^ 0x30f719c6bdf9L;
          long extractMixed = lambdaKey ^ 0x3f1b580079d4L;
          long extractKey = extractMixed >>> 16;
          int extractSalt = (int) (extractMixed << 48 >>> 48);
          long failureKey = lambdaKey ^ 0x52f0163bbc46L;
          long pendingKey = lambdaKey ^ 0x49a6a3c9196eL;
          try {
            Object[] descriptorArgs = ReflectionBridge.args(descriptorKey);
            Method descriptorMethod = ReflectionBridge.method(1767382558667992557L, lambdaKey);
            RemoteDescriptor remoteDescriptor;
            try {
              remoteDescriptor = (RemoteDescriptor) descriptorMethod.invoke(null, descriptorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object zz = ReflectionBridge.field(1808107276779876834L, lambdaKey).get(this);
            Object[] environmentArgs = ReflectionBridge.args(environmentKey, (char) environmentSalt);
            Method environmentMethod = ReflectionBridge.method(1789505796855175966L, lambdaKey);
            Object cs;
            try {
              cs = environmentMethod.invoke(null, environmentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] propertyArgs = ReflectionBridge.args(propertyKey, (char) propertySalt);
            Method propertyMethod = ReflectionBridge.method(1808160645901502594L, lambdaKey);
            Object ck;
            try {
              ck = propertyMethod.invoke(remoteDescriptor, propertyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] attributeArgs = ReflectionBridge.args(attributeKey);
            Method attributeMethod = ReflectionBridge.method(1767479622374019603L, lambdaKey);
            Object ds;
            try {
              ds = attributeMethod.invoke(remoteDescriptor, attributeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] optionArgs = ReflectionBridge.args(optionKey);
            Method optionMethod = ReflectionBridge.method(1807635164129216697L, lambdaKey);
            Object cl;
            try {
              cl = optionMethod.invoke(remoteDescriptor, optionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] settingArgs = ReflectionBridge.args(settingKey);
            Method settingMethod = ReflectionBridge.method(1807704735323501708L, lambdaKey);
            Object da;
            try {
              da = settingMethod.invoke(remoteDescriptor, settingArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<SignedToken>) this::applyListener;
            Object[] mergeArgs = ReflectionBridge.args(query, mergeKey);
            Method mergeMethod = ReflectionBridge.method(1807799859498154595L, lambdaKey);
            Object mergedQuery;
            try {
              mergedQuery = mergeMethod.invoke(this, mergeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] requestArgs = ReflectionBridge.args(cs, requestKey, ck, ds, cl, false, da, ticket, consumer,
              source, mergedQuery);
            Method requestMethod = ReflectionBridge.method(1807896408878178427L, lambdaKey);
            Object pend;
            try {
              pend = requestMethod.invoke(zz, requestArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] extractArgs = ReflectionBridge.args(extractKey, (char) extractSalt,
              (Function<SignedToken, AccountState>) token -> {
                try {
                  long tokenKey = 106232822522506L;
                  long stateMixed = tokenKey ^ 0x14e09755090dL;
                  long stateKey = stateMixed >>> 16;
                  int stateSalt = (int) (stateMixed << 48 >>> 48);
                  boolean enabled = FeatureFlags.isEnabled();
                  SignedToken checked;
                  try {
                    checked = token;
                    if (!enabled) {
                      if (checked == null) {
                        return null;
                      }
                      checked = token;
                    }
                  } catch (IllegalArgumentException e) {
                    throw unwrapError(e);
                  }
                  Object[] stateArgs = ReflectionBridge.args(stateKey, (char) stateSalt);
                  Method stateMethod = ReflectionBridge.method(7038459090097080642L, tokenKey);
                  SignedToken target = checked;
                  try {
                    return (AccountState) stateMethod.invoke(target, stateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
            Method extractMethod = ReflectionBridge.method(1807416230151978009L, lambdaKey);
            try {
              return (PendingRequest) extractMethod.invoke(pend, extractArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            Object[] failureArgs = ReflectionBridge.args(failureKey, t);
            Method failureMethod = ReflectionBridge.method(1808033390904738854L, lambdaKey);
            ConsentResponse r;
            try {
              r = (ConsentResponse) failureMethod.invoke(null, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new PendingRequest<>(r, null, pendingKey);
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionBridge.method(-1266199177602871433L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] awaitArgs = ReflectionBridge.args(future, (Supplier<PendingRequest>) () -> {
          try {
            long lambdaKey = 122117994018984L;
            long pendingKey = lambdaKey ^ 0x37a1630e7bf1L;
            Object[] noArgs = ReflectionBridge.emptyArgs();
            Method timeoutMethod = ReflectionBridge.method(8798602785371509474L, lambdaKey);
            ConsentResponse r;
            try {
              r = (ConsentResponse) timeoutMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new PendingRequest<>(r, null, pendingKey);
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, timeoutKey);
        Method awaitMethod = ReflectionBridge.method(-1268665556075644719L, key);
        LookupResult result;
        try {
          result = (LookupResult) awaitMethod.invoke(null, awaitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(11);
          Method errorMethod = ReflectionBridge.method(-1384388899775461261L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void applyListener(SignedToken token) {
    try {
      long key = 34894269563557L;
      long stateMixed = key ^ 0x6bc2a279a922L;
      long stateKey = stateMixed >>> 16;
      int stateSalt = (int) (stateMixed << 48 >>> 48);
      long storeKey = key ^ 0x785905282d37L;
      try {
        if (token != null) {
          Object[] stateArgs = ReflectionBridge.args(stateKey, (char) stateSalt);
          Method stateMethod = ReflectionBridge.method(-4502792163008468627L, key);
          Object state;
          try {
            state = stateMethod.invoke(token, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] storeArgs = ReflectionBridge.args(storeKey, state);
          Method storeMethod = ReflectionBridge.method(-4499887940348724804L, key);
          try {
            storeMethod.invoke(this, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void saveState(long llG, AccountState state) {
    try {
      long storeKey = llG ^ 0x1486a0fa6a02L;
      long propertyMixed = llG ^ 0x2c58ba29f6a9L;
      long propertyKey = propertyMixed >>> 16;
      int propertySalt = (int) (propertyMixed << 48 >>> 48);
      long attributeKey = llG ^ 0xb1950143365L;
      long persistMixed = llG ^ 0x6e1ea3e9324L;
      long persistKey = persistMixed >>> 16;
      int persistSalt = (int) (persistMixed << 48 >>> 48);
      long checkKey = llG ^ 0xae332192a03L;
      long contextKey = llG ^ 0x5670c5e8cbdeL;
      long notifyMixed = llG ^ 0x67f4f79c46a1L;
      long notifyKey = notifyMixed >>> 16;
      int notifySalt = (int) (notifyMixed << 48 >>> 48);
      boolean active = FeatureFlags.isActive();
      AccountState checked;
      stored:
      {
        IllegalArgumentException error;
        try {
          checked = state;
          if (!active) {
            break stored;
          }
          if (checked == null) {
            return;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw unwrapError(e);
          } catch (IllegalArgumentException nested) {
            error = nested;
            throw unwrapError(error);
          }
        }
        try {
          Object[] storeArgs = ReflectionBridge.args(storeKey, state);
          Method storeMethod = ReflectionBridge.method(-1391248271675769636L, llG);
          try {
            storeMethod.invoke(this, storeArgs);
            checked = state;
            break stored;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          error = e;
        }
        throw unwrapError(error);
      }
      Object[] noArgs = ReflectionBridge.emptyArgs();
      Method valueMethod = ReflectionBridge.method(-1241463542623046514L, llG);
      AccountState target = checked;
      Object now;
      try {
        now = valueMethod.invoke(target, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertyArgs = ReflectionBridge.args(propertyKey, (char) propertySalt);
      Method propertyMethod = ReflectionBridge.method(-1227235263336959263L, llG);
      Object cs;
      try {
        cs = propertyMethod.invoke(state, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionBridge.args(attributeKey);
      Method attributeMethod = ReflectionBridge.method(-1351694517287116091L, llG);
      Object interval;
      try {
        interval = attributeMethod.invoke(state, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] persistArgs = ReflectionBridge.args(now, persistKey, cs, interval, (char) persistSalt);
      Method persistMethod = ReflectionBridge.method(-1391308177680043986L, llG);
      try {
        persistMethod.invoke(null, persistArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkArgs = ReflectionBridge.args(checkKey);
      Method checkMethod = ReflectionBridge.method(-1343568186774942921L, llG);
      boolean enabled;
      try {
        enabled = (Boolean) checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enabled) {
        Object[] contextArgs = ReflectionBridge.args(contextKey);
        Method contextMethod = ReflectionBridge.method(-1232156179050159802L, llG);
        Context context;
        try {
          context = (Context) contextMethod.invoke(null, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Context checkedContext;
        try {
          checkedContext = context;
          if (llG <= 0L) {
            return;
          }
          if (active) {
            if (checkedContext == null) {
              return;
            }
            checkedContext = context;
          }
        } catch (IllegalArgumentException e) {
          throw unwrapError(e);
        }
        Object[] notifyArgs = ReflectionBridge.args(notifyKey, (char) notifySalt);
        Method notifyMethod = ReflectionBridge.method(-1261349247294299587L, llG);
        Context targetContext = checkedContext;
        try {
          notifyMethod.invoke(targetContext, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearPreferences(long llG) {
    try {
      long labelKey = llG ^ 0x64d44aa9d61L;
      long resetKey = llG ^ 0x19d2b444c406L;
      long prefNameKey = llG ^ 0x6bd5f5b4d47cL;
      long prefLabelMixed = llG ^ 0xbd1adff66a4L;
      long prefLabelKey = prefLabelMixed >>> 16;
      int prefLabelSalt = (int) (prefLabelMixed << 48 >>> 48);
      long prefTextKey = llG ^ 0x7744a9954e17L;
      long restoreKey = llG ^ 0x77d9a1278becL;
      Object service = ReflectionBridge.field(4794457637472443719L, llG).get(this);
      Object[] labelArgs = ReflectionBridge.args(labelKey);
      Method labelMethod = ReflectionBridge.method(4844146603155295425L, llG);
      String cs;
      try {
        cs = (String) labelMethod.invoke(service, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = ReflectionBridge.args(resetKey,
        ReflectionBridge.field(4805953268954764190L, llG).get(null));
      Method resetMethod = ReflectionBridge.method(4806825441482314456L, llG);
      try {
        resetMethod.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] prefNameArgs = ReflectionBridge.args(prefNameKey);
      Method prefNameMethod = ReflectionBridge.method(4806264713936132686L, llG);
      String prefName;
      try {
        prefName = (String) prefNameMethod.invoke(null, prefNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(prefName);
      Object[] prefLabelArgs = ReflectionBridge.args(prefLabelKey, (char) prefLabelSalt);
      Method prefLabelMethod = ReflectionBridge.method(4806251442932377310L, llG);
      String prefLabel;
      try {
        prefLabel = (String) prefLabelMethod.invoke(null, prefLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(prefLabel);
      Object[] prefTextArgs = ReflectionBridge.args(prefTextKey);
      Method prefTextMethod = ReflectionBridge.method(4806431329780556797L, llG);
      String prefText;
      try {
        prefText = (String) prefTextMethod.invoke(null, prefTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(prefText);
      Object target = ReflectionBridge.field(4807263141287111235L, llG).get(this);
      Object[] restoreArgs = ReflectionBridge.args(restoreKey, cs);
      Method restoreMethod = ReflectionBridge.method(4806372589039879793L, llG);
      try {
        restoreMethod.invoke(target, restoreArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readPref(long key) {
    try {
      long nameMixed = key ^ 0x10ecc42ae80bL;
      long nameKey = nameMixed >>> 16;
      int nameSalt = (int) (nameMixed << 48 >>> 48);
      long decodeMixed = key ^ 0x5944688cc8c8L;
      long decodeKey = decodeMixed >>> 16;
      int decodeSalt = (int) (decodeMixed << 48 >>> 48);
      Object[] nameArgs = ReflectionBridge.args(nameKey, (char) nameSalt);
      Method nameMethod = ReflectionBridge.method(-3739070690664060815L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionBridge.args(decodeKey, (char) decodeSalt, Prefs.get(name, null));
      Method decodeMethod = ReflectionBridge.method(-3742197662657858853L, key);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readPrefOrNull(long key) {
    try {
      long nameKey = key ^ 0x6570eb493c1L;
      long decodeMixed = key ^ 0x2ffbfa5901daL;
      long decodeKey = decodeMixed >>> 16;
      int decodeSalt = (int) (decodeMixed << 48 >>> 48);
      Object[] nameArgs = ReflectionBridge.args(nameKey);
      Method nameMethod = ReflectionBridge.method(364270161083506163L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionBridge.args(decodeKey, (char) decodeSalt, Prefs.get(name, null));
      Method decodeMethod = ReflectionBridge.method(361270598966377417L, key);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readPrefText(long key) {
    try {
      long nameKey = key ^ 0x4acb8fd134e1L;
      long decodeMixed = key ^ 0x7ff6271d3c91L;
      long decodeKey = decodeMixed >>> 16;
      int decodeSalt = (int) (decodeMixed << 48 >>> 48);
      Object[] nameArgs = ReflectionBridge.args(nameKey);
      Method nameMethod = ReflectionBridge.method(4054895920366786827L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionBridge.args(decodeKey, (char) decodeSalt, Prefs.get(name, null));
      Method decodeMethod = ReflectionBridge.method(4055541766205130370L, key);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void putPrefs(String text, long key, String extraText, String currentLanguage, char acl) {
    try {
      long fullKey = key << 16 | (long) acl << 48 >>> 48;
      long textNameKey = fullKey ^ 0x60600b34e95cL;
      long encryptKey = fullKey ^ 0x2a44541fa30aL;
      long extraNameMixed = fullKey ^ 0x64537f5b84L;
      long extraNameKey = extraNameMixed >>> 16;
      int extraNameSalt = (int) (extraNameMixed << 48 >>> 48);
      long languageNameKey = fullKey ^ 0x7cf157157337L;
      boolean features = FeatureFlags.isActive();
      Object[] textNameArgs = ReflectionBridge.args(textNameKey);
      Method textNameMethod = ReflectionBridge.method(9192766027227228014L, fullKey);
      String textName;
      try {
        textName = (String) textNameMethod.invoke(null, textNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionBridge.args(text, encryptKey);
      Method textEncryptMethod = ReflectionBridge.method(9196066407405763323L, fullKey);
      String encryptedText;
      try {
        encryptedText = (String) textEncryptMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.put(textName, encryptedText);
      boolean flag = features;
      IllegalArgumentException rethrown;
      IllegalArgumentException reported;
      failed:
      {
        IllegalArgumentException flagError;
        flagged:
        {
          String entry;
          boolean enabled;
          negative:
          {
            noExtra:
            {
              extraWritten:
              {
                IllegalArgumentException writeError;
                try {
                  entry = extraText;
                  enabled = flag;
                  if (key < 0L) {
                    break negative;
                  }
                  if (!enabled) {
                    break noExtra;
                  }
                  if (entry == null) {
                    break extraWritten;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw unwrapError(e);
                  } catch (IllegalArgumentException nested) {
                    writeError = nested;
                    throw unwrapError(writeError);
                  }
                }
                try {
                  Object[] extraNameArgs = ReflectionBridge.args(extraNameKey, (char) extraNameSalt);
                  Method extraNameMethod = ReflectionBridge.method(9192752343050968062L, fullKey);
                  String extraName;
                  try {
                    extraName = (String) extraNameMethod.invoke(null, extraNameArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] extraArgs = ReflectionBridge.args(extraText, encryptKey);
                  Method extraEncryptMethod = ReflectionBridge.method(9196066407405763323L, fullKey);
                  String encryptedExtra;
                  try {
                    encryptedExtra = (String) extraEncryptMethod.invoke(null, extraArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Prefs.put(extraName, encryptedExtra);
                  break extraWritten;
                } catch (IllegalArgumentException e) {
                  writeError = e;
                }
                throw unwrapError(writeError);
              }
              entry = currentLanguage;
            }
            try {
              enabled = flag;
            } catch (IllegalArgumentException e) {
              flagError = e;
              break flagged;
            }
          }
          removal:
          {
            languageMissing:
            {
              try {
                if (!enabled) {
                  break removal;
                }
                if (entry == null) {
                  break languageMissing;
                }
              } catch (IllegalArgumentException e) {
                flagError = e;
                break flagged;
              }
              try {
                try {
                  Object[] languageNameArgs = ReflectionBridge.args(languageNameKey);
                  Method languageNameMethod = ReflectionBridge.method(9192924780932685533L, fullKey);
                  String languageName;
                  try {
                    languageName = (String) languageNameMethod.invoke(null, languageNameArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] languageArgs = ReflectionBridge.args(currentLanguage, encryptKey);
                  Method languageEncryptMethod = ReflectionBridge.method(9196066407405763323L, fullKey);
                  String encryptedLanguage;
                  try {
                    encryptedLanguage = (String) languageEncryptMethod.invoke(null, languageArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Prefs.put(languageName, encryptedLanguage);
                  if (flag) {
                    return;
                  }
                } catch (IllegalArgumentException e) {
                  rethrown = e;
                  break failed;
                }
              } catch (IllegalArgumentException e) {
                reported = e;
                throw unwrapError(reported);
              }
            }
            try {
              Object[] languageNameArgs = ReflectionBridge.args(languageNameKey);
              Method languageNameMethod = ReflectionBridge.method(9192924780932685533L, fullKey);
              try {
                entry = (String) languageNameMethod.invoke(null, languageNameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              reported = e;
              throw unwrapError(reported);
            }
          }
          Prefs.remove(entry);
          return;
        }
        try {
          throw unwrapError(flagError);
        } catch (IllegalArgumentException e) {
          rethrown = e;
        }
      }
      try {
        throw unwrapError(rethrown);
      } catch (IllegalArgumentException e) {
        reported = e;
      }
      throw unwrapError(reported);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String buildTitle(long key) {
    return decodeBytes(-1868009640 - -23898, -1868009640 - -28229, (int) key);
  }

  private static String buildLabel(long key, char acl) {
    return decodeBytes(-924567780 + -(char) -18255, 924567780 + (char) -3147, (int) (key << 16 | (long) acl << 48 >>> 48));
  }

  private static String buildName(long key) {
    return decodeBytes(-863358090 + -(char) -9065, -863489160 - -(char) -11461, (int) key);
  }

  private static String encryptValue(String raw, long llG) {
    try {
      long xorMixed = llG ^ 0x7f0e94d3c81eL;
      long xorKey = xorMixed >>> 16;
      int xorSalt = (int) (xorMixed << 48 >>> 48);
      boolean active = FeatureFlags.isActive();
      IllegalArgumentException error;
      try {
        String value = raw;
        if (!active) {
          return value;
        }
        if (value == null) {
          return null;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapError(e);
        } catch (IllegalArgumentException nested) {
          error = nested;
          throw unwrapError(error);
        }
      }
      try {
        Object[] noArgs = ReflectionBridge.emptyArgs();
        Method encoderMethod = ReflectionBridge.method(-2551172638100760538L, llG);
        Object encoder;
        try {
          encoder = encoderMethod.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] xorArgs = ReflectionBridge.args(xorKey, (char) xorSalt,
          raw.getBytes((Charset) ReflectionBridge.field(-2547921820031554901L, llG).get(null)));
        Method xorMethod = ReflectionBridge.method(-2548047301227619925L, llG);
        byte[] ev;
        try {
          ev = (byte[]) xorMethod.invoke(null, xorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] encodeArgs = ReflectionBridge.args(ev);
        Method encodeMethod = ReflectionBridge.method(-2549131683283346771L, llG);
        byte[] encoded;
        try {
          encoded = (byte[]) encodeMethod.invoke(encoder, encodeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new String(encoded, (Charset) ReflectionBridge.field(-2547921820031554901L, llG).get(null));
      } catch (IllegalArgumentException e) {
        error = e;
      }
      throw unwrapError(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static String encodeUtf8(long key, char acl, String raw) {
    try {
      long fullKey = key << 16 | (long) acl << 48 >>> 48;
      long xorMixed = fullKey ^ 0x1c863f151053L;
      long xorKey = xorMixed >>> 16;
      int xorSalt = (int) (xorMixed << 48 >>> 48);
      try {
        if (raw != null) {
          Object[] noArgs = ReflectionBridge.emptyArgs();
          Method decoderMethod = ReflectionBridge.method(369314139716745157L, fullKey);
          Object decoder;
          try {
            decoder = decoderMethod.invoke(null, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] decodeArgs = ReflectionBridge.args(raw.getBytes((Charset) ReflectionBridge.field(355385325189313254L,
            fullKey).get(null)));
          Method decodeMethod = ReflectionBridge.method(453894518559611902L, fullKey);
          byte[] seq;
          try {
            seq = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] xorArgs = ReflectionBridge.args(xorKey, (char) xorSalt, seq);
          Method xorMethod = ReflectionBridge.method(355476448798671334L, fullKey);
          byte[] decoded;
          try {
            decoded = (byte[]) xorMethod.invoke(null, xorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new String(decoded,
            (Charset) ReflectionBridge.field(355385325189313254L, fullKey).get(null));
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // XORs the bytes in place with the shared key bytes.
  private static byte[] xorBytes(long key, char acl, byte[] bytes) {
    try {
      byte[] keyBytes = (byte[]) ReflectionBridge.field(1480251273967004227L,
        key << 16 | (long) acl << 48 >>> 48).get(null);
      int index = 0;
      byte[] result;
      try {
        for (; index < bytes.length; index++) {
          result = bytes;
          if (acl <= '\0') {
            return result;
          }
          result[index] ^= keyBytes[index % keyBytes.length];
        }
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
      result = bytes;
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private Map mergeMaps(Map query, long key) {
    try {
      boolean active = FeatureFlags.isActive();
      Map result;
      resolved:
      {
        merge:
        {
          IllegalArgumentException error;
          try {
            result = query;
            if (key <= 0L || !active) {
              break resolved;
            }
            Object[] noArgs = ReflectionBridge.emptyArgs();
            Method isEmptyMethod = ReflectionBridge.method(-3332537275107708202L, key);
            Map target = result;
            boolean empty;
            try {
              empty = (Boolean) isEmptyMethod.invoke(target, noArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!empty) {
              break merge;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw unwrapError(e);
            } catch (IllegalArgumentException nested) {
              error = nested;
              throw unwrapError(error);
            }
          }
          try {
            result = (Map) ReflectionBridge.field(-3223021408440551226L, key).get(this);
            break resolved;
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw unwrapError(error);
        }
        HashMap copy = new HashMap<>(query);
        try {
          Object[] putAllArgs = ReflectionBridge.args(ReflectionBridge.field(-3223021408440551226L,
            key).get(this));
          Method putAllMethod = ReflectionBridge.method(-3222955591385181573L, key);
          try {
            putAllMethod.invoke(copy, putAllArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] wrapArgs = ReflectionBridge.args(copy);
          Method wrapMethod = ReflectionBridge.method(-3301425577330008425L, key);
          Map merged;
          try {
            merged = (Map) wrapMethod.invoke(null, wrapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key > 0L && merged == null) {
            Object[] errorArgs = ReflectionBridge.args(13);
            Method errorMethod = ReflectionBridge.method(-3208259943620282429L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return merged;
        } catch (IllegalArgumentException e) {
          throw unwrapError(e);
        }
      }
      try {
        if (key > 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.args(12);
          Method errorMethod = ReflectionBridge.method(-3208259943620282429L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void reportError(int type) {
    long key = 1205669058659L;
    String errorMessage;
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        errorMessage = decodeBytes(-1216722810 + -(char) -14520, 1216722810 + 27154, (int) key);
        break;
      default:
        errorMessage = decodeBytes(-1216722810 + -(char) -14521, -1216722810 - 26586, (int) key);
        break;
    }
    int argCount;
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        argCount = 2;
        break;
      default:
        argCount = 3;
        break;
    }
    Object[] args = new Object[argCount];
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        args[0] = decodeBytes(-1216722810 + -(char) -14506, 1216722810 + (char) -32577, (int) key);
        break;
      case 4:
        args[0] = decodeBytes(-1216722810 + -(char) -14509, -1216722810 + -(char) -28659, (int) key);
        break;
      case 8:
      case 10:
        args[0] = decodeBytes(-1216722810 + -(char) -14508, 1216722810 + 25086, (int) key);
        break;
      default:
        args[0] = decodeBytes(-1216722810 + -(char) -14507, 1216722810 + (char) -29227, (int) key);
        break;
    }
    switch (type) {
      case 1:
        args[1] = decodeBytes(-1216722810 + -(char) -14510, 1216722810 + (char) -22022, (int) key);
        break;
      case 2:
        args[1] = decodeBytes(-1216722810 + -(char) -14513, 1216722810 + 29306, (int) key);
        break;
      case 3:
        args[1] = decodeBytes(-1216722810 + -(char) -14512, -1216722810 - 28251, (int) key);
        break;
      case 5:
        args[1] = decodeBytes(-1216722810 + -(char) -14499, -1216722810 + -(char) -16147, (int) key);
        break;
      case 6:
      case 7:
        args[1] = decodeBytes(-1216722810 + -(char) -14498, -1216722810 - 28553, (int) key);
        break;
      case 9:
        args[1] = decodeBytes(-1216722810 + -(char) -14501, 1216722810 + (char) -27110, (int) key);
        break;
      case 11:
        args[1] = decodeBytes(-1216722810 + -(char) -14500, 1216722810 + (char) -32472, (int) key);
        break;
      case 12:
      case 13:
        args[1] = decodeBytes(-1216722810 + -(char) -14503, 1216722810 + (char) -18780, (int) key);
        break;
      default:
        args[1] = decodeBytes(-1216722810 + -(char) -14511, 1216722810 + (char) -29631, (int) key);
        break;
    }
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        break;
      case 4:
        args[2] = decodeBytes(-1216722810 + -(char) -14505, 1216722810 + (char) -24355, (int) key);
        break;
      case 8:
        args[2] = decodeBytes(-1216722810 + -(char) -14504, 1216722810 + 32328, (int) key);
        break;
      case 10:
        args[2] = decodeBytes(-1216722810 + -(char) -14491, -1216722810 - 20977, (int) key);
        break;
      default:
        args[2] = decodeBytes(-1216722810 + -(char) -14502, -1216722810 + -(char) -21436, (int) key);
        break;
    }
    String detail = String.format(errorMessage, args);
    RuntimeException e;
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        e = new IllegalStateException(detail);
        break;
      default:
        e = new IllegalArgumentException(detail);
        break;
    }
    throw e;
  }

  private static IllegalArgumentException unwrapError(IllegalArgumentException e) {
    return e;
  }

  // Decodes the string stored at the slot selected by point and key, caching the result.
  private static String decodeBytes(int point, int offset, int key) {
    int hopCount = (point ^ key ^ 0x595a) & 65535;
    if (decodedStrings[hopCount] != null) {
      return decodedStrings[hopCount];
    }
    char[] chars = strings[hopCount].toCharArray();
    int key0 = 0;
    switch (chars[0] & 255) {
      case 0:
        key0 = 21;
        break;
      case 1:
        key0 = 241;
        break;
      case 2:
        key0 = 204;
        break;
      case 3:
        key0 = 251;
        break;
      case 4:
        key0 = 137;
        break;
      case 5:
        key0 = 2;
        break;
      case 6:
        key0 = 223;
        break;
      case 7:
        key0 = 244;
        break;
      case 8:
        key0 = 202;
        break;
      case 9:
        key0 = 35;
        break;
      case 10:
        key0 = 55;
        break;
      case 11:
        key0 = 40;
        break;
      case 12:
        key0 = 181;
        break;
      case 13:
        key0 = 123;
        break;
      case 14:
        key0 = 250;
        break;
      case 15:
        key0 = 47;
        break;
      case 16:
        key0 = 172;
        break;
      case 17:
        key0 = 14;
        break;
      case 18:
        key0 = 32;
        break;
      case 19:
        key0 = 143;
        break;
      case 20:
        key0 = 218;
        break;
      case 21:
        key0 = 111;
        break;
      case 22:
        key0 = 7;
        break;
      case 23:
        key0 = 29;
        break;
      case 24:
        key0 = 213;
        break;
      case 25:
        key0 = 124;
        break;
      case 26:
        key0 = 78;
        break;
      case 27:
        key0 = 180;
        break;
      case 28:
        key0 = 39;
        break;
      case 29:
        key0 = 88;
        break;
      case 30:
        key0 = 247;
        break;
      case 31:
        key0 = 110;
        break;
      case 32:
        key0 = 57;
        break;
      case 33:
        key0 = 73;
        break;
      case 34:
        key0 = 166;
        break;
      case 35:
        key0 = 128;
        break;
      case 36:
        key0 = 106;
        break;
      case 37:
        key0 = 127;
        break;
      case 38:
        key0 = 198;
        break;
      case 39:
        key0 = 22;
        break;
      case 40:
        key0 = 51;
        break;
      case 41:
        key0 = 48;
        break;
      case 42:
        key0 = 34;
        break;
      case 43:
        key0 = 168;
        break;
      case 44:
        key0 = 96;
        break;
      case 45:
        key0 = 134;
        break;
      case 46:
        key0 = 255;
        break;
      case 47:
        key0 = 236;
        break;
      case 48:
        key0 = 179;
        break;
      case 49:
        key0 = 231;
        break;
      case 50:
        key0 = 92;
        break;
      case 51:
        key0 = 200;
        break;
      case 52:
        key0 = 60;
        break;
      case 53:
        key0 = 76;
        break;
      case 54:
        key0 = 97;
        break;
      case 55:
        key0 = 77;
        break;
      case 56:
        key0 = 54;
        break;
      case 57:
        key0 = 249;
        break;
      case 58:
        key0 = 107;
        break;
      case 59:
        key0 = 155;
        break;
      case 60:
        key0 = 37;
        break;
      case 61:
        key0 = 125;
        break;
      case 62:
        key0 = 173;
        break;
      case 63:
        key0 = 135;
        break;
      case 64:
        key0 = 194;
        break;
      case 65:
        key0 = 75;
        break;
      case 66:
        key0 = 118;
        break;
      case 67:
        key0 = 109;
        break;
      case 68:
        key0 = 146;
        break;
      case 69:
        key0 = 232;
        break;
      case 70:
        key0 = 159;
        break;
      case 71:
        key0 = 79;
        break;
      case 72:
        key0 = 217;
        break;
      case 73:
        key0 = 154;
        break;
      case 74:
        key0 = 254;
        break;
      case 75:
        key0 = 65;
        break;
      case 76:
        key0 = 61;
        break;
      case 77:
        key0 = 152;
        break;
      case 78:
        key0 = 230;
        break;
      case 79:
        key0 = 20;
        break;
      case 80:
        key0 = 195;
        break;
      case 81:
        key0 = 83;
        break;
      case 82:
        key0 = 18;
        break;
      case 83:
        key0 = 5;
        break;
      case 84:
        key0 = 102;
        break;
      case 85:
        key0 = 169;
        break;
      case 86:
        key0 = 42;
        break;
      case 87:
        key0 = 157;
        break;
      case 88:
        key0 = 221;
        break;
      case 89:
        key0 = 74;
        break;
      case 90:
        key0 = 193;
        break;
      case 91:
        key0 = 214;
        break;
      case 92:
        key0 = 178;
        break;
      case 93:
        key0 = 191;
        break;
      case 94:
        key0 = 252;
        break;
      case 95:
        key0 = 103;
        break;
      case 96:
        key0 = 12;
        break;
      case 97:
        key0 = 105;
        break;
      case 98:
        key0 = 224;
        break;
      case 99:
        key0 = 13;
        break;
      case 100:
        key0 = 199;
        break;
      case 101:
        key0 = 228;
        break;
      case 102:
        key0 = 30;
        break;
      case 103:
        key0 = 205;
        break;
      case 104:
        key0 = 120;
        break;
      case 105:
        key0 = 44;
        break;
      case 106:
        key0 = 237;
        break;
      case 107:
        key0 = 108;
        break;
      case 108:
        key0 = 212;
        break;
      case 109:
        key0 = 119;
        break;
      case 110:
        key0 = 215;
        break;
      case 111:
        key0 = 90;
        break;
      case 112:
        key0 = 10;
        break;
      case 113:
        key0 = 17;
        break;
      case 114:
        key0 = 53;
        break;
      case 115:
        key0 = 122;
        break;
      case 116:
        key0 = 171;
        break;
      case 117:
        key0 = 243;
        break;
      case 118:
        key0 = 185;
        break;
      case 119:
        key0 = 3;
        break;
      case 120:
        key0 = 82;
        break;
      case 121:
        key0 = 71;
        break;
      case 122:
        key0 = 70;
        break;
      case 123:
        key0 = 189;
        break;
      case 124:
        key0 = 177;
        break;
      case 125:
        key0 = 242;
        break;
      case 126:
        key0 = 165;
        break;
      case 127:
        key0 = 197;
        break;
      case 128:
        key0 = 238;
        break;
      case 129:
        key0 = 89;
        break;
      case 130:
        key0 = 245;
        break;
      case 131:
        key0 = 160;
        break;
      case 132:
        key0 = 33;
        break;
      case 133:
        key0 = 187;
        break;
      case 134:
        key0 = 121;
        break;
      case 135:
        key0 = 69;
        break;
      case 136:
        key0 = 190;
        break;
      case 137:
        key0 = 145;
        break;
      case 138:
        key0 = 141;
        break;
      case 139:
        key0 = 80;
        break;
      case 140:
        key0 = 184;
        break;
      case 141:
        key0 = 56;
        break;
      case 142:
        key0 = 98;
        break;
      case 143:
        key0 = 188;
        break;
      case 144:
        key0 = 4;
        break;
      case 145:
        key0 = 234;
        break;
      case 146:
        key0 = 23;
        break;
      case 147:
        key0 = 226;
        break;
      case 148:
        key0 = 58;
        break;
      case 149:
        key0 = 246;
        break;
      case 150:
        key0 = 27;
        break;
      case 151:
        key0 = 140;
        break;
      case 152:
        key0 = 6;
        break;
      case 153:
        key0 = 148;
        break;
      case 154:
        key0 = 41;
        break;
      case 155:
        key0 = 85;
        break;
      case 156:
        key0 = 139;
        break;
      case 157:
        key0 = 182;
        break;
      case 158:
        key0 = 132;
        break;
      case 159:
        key0 = 1;
        break;
      case 160:
        key0 = 68;
        break;
      case 161:
        key0 = 113;
        break;
      case 162:
        key0 = 208;
        break;
      case 163:
        key0 = 130;
        break;
      case 164:
        key0 = 170;
        break;
      case 165:
        key0 = 104;
        break;
      case 166:
        key0 = 142;
        break;
      case 167:
        key0 = 81;
        break;
      case 168:
        key0 = 161;
        break;
      case 169:
        key0 = 24;
        break;
      case 170:
        key0 = 131;
        break;
      case 171:
        key0 = 147;
        break;
      case 172:
        key0 = 9;
        break;
      case 173:
        key0 = 133;
        break;
      case 174:
        key0 = 239;
        break;
      case 175:
        key0 = 50;
        break;
      case 176:
        key0 = 25;
        break;
      case 177:
        key0 = 219;
        break;
      case 178:
        key0 = 248;
        break;
      case 179:
        key0 = 49;
        break;
      case 180:
        key0 = 16;
        break;
      case 181:
        key0 = 43;
        break;
      case 182:
        key0 = 211;
        break;
      case 183:
        key0 = 31;
        break;
      case 184:
        key0 = 164;
        break;
      case 185:
        key0 = 36;
        break;
      case 186:
        key0 = 19;
        break;
      case 187:
        key0 = 94;
        break;
      case 188:
        key0 = 150;
        break;
      case 189:
        key0 = 116;
        break;
      case 190:
        key0 = 112;
        break;
      case 191:
        key0 = 63;
        break;
      case 192:
        key0 = 62;
        break;
      case 193:
        key0 = 176;
        break;
      case 194:
        key0 = 114;
        break;
      case 195:
        key0 = 46;
        break;
      case 196:
        key0 = 174;
        break;
      case 197:
        key0 = 235;
        break;
      case 198:
        key0 = 227;
        break;
      case 199:
        key0 = 101;
        break;
      case 200:
        key0 = 158;
        break;
      case 201:
        key0 = 233;
        break;
      case 202:
        key0 = 156;
        break;
      case 203:
        key0 = 67;
        break;
      case 204:
        key0 = 222;
        break;
      case 205:
        key0 = 210;
        break;
      case 206:
        key0 = 206;
        break;
      case 207:
        key0 = 203;
        break;
      case 208:
        key0 = 11;
        break;
      case 209:
        key0 = 225;
        break;
      case 210:
        key0 = 93;
        break;
      case 211:
        key0 = 240;
        break;
      case 212:
        key0 = 86;
        break;
      case 213:
        key0 = 91;
        break;
      case 214:
        key0 = 175;
        break;
      case 215:
        key0 = 15;
        break;
      case 216:
        key0 = 8;
        break;
      case 217:
        key0 = 66;
        break;
      case 218:
        key0 = 207;
        break;
      case 219:
        key0 = 153;
        break;
      case 220:
        key0 = 100;
        break;
      case 221:
        key0 = 26;
        break;
      case 222:
        key0 = 99;
        break;
      case 223:
        key0 = 87;
        break;
      case 224:
        key0 = 52;
        break;
      case 225:
        key0 = 117;
        break;
      case 226:
        key0 = 95;
        break;
      case 227:
        key0 = 72;
        break;
      case 228:
        key0 = 201;
        break;
      case 229:
        key0 = 136;
        break;
      case 230:
        key0 = 229;
        break;
      case 231:
        key0 = 149;
        break;
      case 232:
        key0 = 196;
        break;
      case 233:
        key0 = 220;
        break;
      case 234:
        key0 = 216;
        break;
      case 235:
        key0 = 144;
        break;
      case 236:
        key0 = 163;
        break;
      case 237:
        key0 = 209;
        break;
      case 238:
        key0 = 38;
        break;
      case 239:
        key0 = 84;
        break;
      case 240:
        key0 = 138;
        break;
      case 241:
        key0 = 115;
        break;
      case 242:
        key0 = 64;
        break;
      case 243:
        key0 = 28;
        break;
      case 244:
        key0 = 186;
        break;
      case 245:
        key0 = 253;
        break;
      case 246:
        key0 = 162;
        break;
      case 247:
        key0 = 129;
        break;
      case 248:
        key0 = 126;
        break;
      case 249:
        key0 = 192;
        break;
      case 250:
        key0 = 183;
        break;
      case 251:
        key0 = 151;
        break;
      case 252:
        key0 = 167;
        break;
      case 253:
        key0 = 45;
        break;
      case 254:
        key0 = 59;
        break;
    }
    int mixed = offset ^ key;
    int varA = mixed & 255;
    varA -= key0;
    if (varA < 0) {
      varA += 256;
    }
    int varB = (mixed & 0xffff) >>> 8;
    varB -= key0;
    if (varB < 0) {
      varB += 256;
    }
    for (int i = 0; i < chars.length; i++) {
      if (i % 2 == 0) {
        chars[i] ^= varA;
        varA = ((varA << 5) | (varA >>> 3)) ^ chars[i];
        varA &= 0xFF;
      } else {
        chars[i] ^= varB;
        varB = ((varB << 5) | (varB >>> 3)) ^ chars[i];
        varB &= 0xFF;
      }
    }
    decodedStrings[hopCount] = new String(chars).intern();
    return decodedStrings[hopCount];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
