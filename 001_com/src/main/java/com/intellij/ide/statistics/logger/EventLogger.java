package com.intellij.ide.statistics.logger;

import com.intellij.ide.statistics.Context;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Logs usage statistics events. Every field access and call is resolved through
 * {@link ReflectionBridge} using the key passed in by the caller.
 */
public class EventLogger {
  private static final AtomicInteger sequence;
  private final long sessionId;
  private final int ordinal;
  private volatile EventNode activeNode;
  private volatile EventGroup activeGroup;
  private static boolean enabled;
  private static final String[] encryptedStrings;
  private static final String[] decryptedCache;

  static {
    // Unpacks the string table: each chunk is XOR-decoded with a key and a 7-step mask.
    String[] strings = new String[15];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    setEnabled(false);
    char chunkLength = '*';
    int offset = -1;
    outer:
    while (true) {
      int key = 104;
      offset++;
      String chunk = encoded.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 16;
              break;
            case 1:
              mask = 4;
              break;
            case 2:
              mask = 119;
              break;
            case 3:
              mask = 125;
              break;
            case 4:
              mask = 87;
              break;
            case 5:
              mask = 48;
              break;
            default:
              mask = 51;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        if (stage == 0) {
          strings[count++] = value;
          if ((offset += chunkLength) >= encodedLength) {
            break outer;
          }
          chunkLength = encoded.charAt(offset);
        } else {
          strings[count++] = value;
          if ((offset += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(offset);
            continue outer;
          }
          encoded = "";
          encodedLength = "".length();
          chunkLength = '\u000f';
          offset = -1;
        }
        key = 68;
        offset++;
        chunk = encoded.substring(offset, offset + chunkLength);
        stage = 0;
      }
    }
    encryptedStrings = strings;
    decryptedCache = new String[15];
    sequence = new AtomicInteger(0);
  }

  public EventLogger() {
    try {
      long fieldKey = 109202492172823L;
      Object[] clockArgs = ReflectionBridge.emptyParameters();
      Method clockMethod = ReflectionBridge.getMethod(3153582786468311156L, fieldKey);
      long startTime;
      try {
        startTime = (Long) clockMethod.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sessionId = startTime;
      Object counter = ReflectionBridge.getField(2952713371066564867L, fieldKey).get(null);
      Object[] counterArgs = ReflectionBridge.emptyParameters();
      Method counterMethod = ReflectionBridge.getMethod(2952744425876332676L, fieldKey);
      int nextOrdinal;
      try {
        nextOrdinal = (Integer) counterMethod.invoke(counter, counterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ordinal = nextOrdinal;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void logVarargEvent(long poolKey, VarargEventId event, List data) {
    try {
      Object[] args = ReflectionBridge.toParameters(poolKey ^ 0x615d31461744L, (Runnable) () -> event.log(data));
      Method method = ReflectionBridge.getMethod(-4382630251853743600L, poolKey);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private EventPayload createEvent(long poolKey) {
    try {
      long addKey = poolKey ^ 0x437249a8de4eL;
      try {
        EventPayload payload = new EventPayload();
        Object[] ordinalArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-5637512664314607319L, poolKey).get(null),
            Integer.valueOf(ReflectionBridge.getField(-5638438364189424981L, poolKey).getInt(this)), addKey);
        Method ordinalMethod = ReflectionBridge.getMethod(-5637111287805699281L, poolKey);
        Object withOrdinal;
        try {
          withOrdinal = ordinalMethod.invoke(payload, ordinalArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField durationField = (EventField) ReflectionBridge.getField(-5637404547461420624L, poolKey).get(null);
        Object[] clockArgs = ReflectionBridge.emptyParameters();
        Method clockMethod = ReflectionBridge.getMethod(-5549942902458783411L, poolKey);
        long now;
        try {
          now = (Long) clockMethod.invoke(null, clockArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] durationArgs = ReflectionBridge.toParameters(durationField,
            Long.valueOf(now - ReflectionBridge.getField(-5638400815658338970L, poolKey).getLong(this)), addKey);
        Method durationMethod = ReflectionBridge.getMethod(-5637111287805699281L, poolKey);
        EventPayload result;
        try {
          result = (EventPayload) durationMethod.invoke(withOrdinal, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (poolKey > 0L && result == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(0);
          Method errorMethod = ReflectionBridge.getMethod(-5638348211361131910L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logMarker(long poolKey) {
    try {
      long markerKey = poolKey ^ 0x31a1c4122d07L;
      // The derived key is passed on split into its upper bits and its lowest 16 bits.
      Object[] args = ReflectionBridge.toParameters(markerKey >>> 16, (char) (int) (markerKey << 48 >>> 48));
      Method method = ReflectionBridge.getMethod(-8993444493109189192L, poolKey);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordFlags(boolean first, long poolKey, boolean second, boolean third) {
    try {
      long createKey = poolKey ^ 0x60efb4541b86L;
      long addKey = poolKey ^ 0x239dfdfcc5c8L;
      long buildKey = poolKey ^ 0x789708cfaab0L;
      long logKey = poolKey ^ 0x5a7b8fed69daL;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-6178017420225202089L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-6177039265213694385L, poolKey).get(null), Boolean.valueOf(first), addKey);
      Method firstMethod = ReflectionBridge.getMethod(-6178211047360757591L, poolKey);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(payload, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-6176866488683924987L, poolKey).get(null), Boolean.valueOf(second), addKey);
      Method secondMethod = ReflectionBridge.getMethod(-6178211047360757591L, poolKey);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-6176916873966028150L, poolKey).get(null), Boolean.valueOf(third), addKey);
      Method thirdMethod = ReflectionBridge.getMethod(-6178211047360757591L, poolKey);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-6178093060468565406L, poolKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(-6176746200868843697L, poolKey).get(null), data);
      Method logMethod = ReflectionBridge.getMethod(-6177859090722657807L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordTwoFlags(boolean first, boolean second, long poolKey) {
    try {
      long createKey = poolKey ^ 0xa62a2750ebfL;
      long addKey = poolKey ^ 0x4910ebddd0f1L;
      long buildKey = poolKey ^ 0x121a1eeebf89L;
      long logKey = poolKey ^ 0x30f699cc7ce3L;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-4649351513172595346L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-4655853832429525024L, poolKey).get(null), Boolean.valueOf(first), addKey);
      Method firstMethod = ReflectionBridge.getMethod(-4648841522261125744L, poolKey);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(payload, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-4655773205538277805L, poolKey).get(null), Boolean.valueOf(second), addKey);
      Method secondMethod = ReflectionBridge.getMethod(-4648841522261125744L, poolKey);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-4649285376616820901L, poolKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(-4655722845158053760L, poolKey).get(null), data);
      Method logMethod = ReflectionBridge.getMethod(-4649193183602803512L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logCharEvent(long poolKey, char keyChar) {
    try {
      long baseKey = poolKey << 16 | (long) keyChar << 48 >>> 48;
      long createKey = baseKey ^ 0x5abe0c355021L;
      long buildKey = baseKey ^ 0x42c6b0aee117L;
      long logKey = baseKey ^ 0x602a378c227dL;
      Object eventId = ReflectionBridge.getField(-2163579100456106236L, baseKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-2169468717146278928L, baseKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-2169543933265817147L, baseKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-2169345571738901930L, baseKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void clearGroup(long poolKey) {
    try {
      long createKey = poolKey ^ 0x4a1571670d45L;
      long buildKey = poolKey ^ 0x526dcdfcbc73L;
      long logKey = poolKey ^ 0x70814ade7f19L;
      Object eventId = ReflectionBridge.getField(-4855665174218743496L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-4863765443078377836L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-4863839344000758623L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-4863607113575956686L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logReset(long poolKey) {
    try {
      long createKey = poolKey ^ 0x49c48573015fL;
      long buildKey = poolKey ^ 0x51bc39e8b069L;
      long logKey = poolKey ^ 0x7350beca7303L;
      Object eventId = ReflectionBridge.getField(-5726336820763195853L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-5721140767244017010L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-5721216176637345605L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-5720982437741595864L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void endSession(long poolKey) {
    try {
      long createKey = poolKey ^ 0x632dbb467135L;
      long buildKey = poolKey ^ 0x7b5507ddc003L;
      long logKey = poolKey ^ 0x59b980ff0369L;
      Object eventId = ReflectionBridge.getField(-4544821505779842284L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-4544054914248125724L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-4544128888113631023L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-4543896584410332350L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordCharFlags(boolean first, boolean second, long poolKey, char keyChar) {
    try {
      long baseKey = poolKey << 16 | (long) keyChar << 48 >>> 48;
      Object[] args = ReflectionBridge.toParameters(first, baseKey ^ 0x1313e6343af7L, second, null);
      Method method = ReflectionBridge.getMethod(9082137784735742092L, baseKey);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordFlagsWithSet(boolean first, long poolKey, @Nullable boolean second, @Nullable Set set) {
    try {
      long createKey = poolKey ^ 0x43df7f2bf52bL;
      long addKey = poolKey ^ 0xad36832b65L;
      long buildKey = poolKey ^ 0x5ba7c3b0441dL;
      long logKey = poolKey ^ 0x794b44928777L;
      boolean disabledFlag = EventLogger.isDisabled();
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(4967020496537442042L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4966388348462663226L, poolKey).get(null), Boolean.valueOf(first), addKey);
      Method firstMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(payload, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4966604625834108255L, poolKey).get(null), Boolean.valueOf(second), addKey);
      Method secondMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
      EventPayload builder;
      try {
        builder = (EventPayload) secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        if (!disabledFlag) {
          return;
        }
        // Each option is logged as whether the set contains it.
        if (set != null) {
          Object firstOption = ReflectionBridge.getField(4966551010848988617L, poolKey).get(null);
          Object[] firstContainsArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4967105562405298959L, poolKey).get(null));
          Method firstContainsMethod = ReflectionBridge.getMethod(4900151392670443175L, poolKey);
          boolean firstPresent;
          try {
            firstPresent = (Boolean) firstContainsMethod.invoke(set, firstContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] firstOptionArgs = ReflectionBridge.toParameters(firstOption, Boolean.valueOf(firstPresent), addKey);
          Method firstOptionMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
          try {
            firstOptionMethod.invoke(builder, firstOptionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondOption = ReflectionBridge.getField(4967287306949391435L, poolKey).get(null);
          Object[] secondContainsArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4965597833749922080L, poolKey).get(null));
          Method secondContainsMethod = ReflectionBridge.getMethod(4900151392670443175L, poolKey);
          boolean secondPresent;
          try {
            secondPresent = (Boolean) secondContainsMethod.invoke(set, secondContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondOptionArgs = ReflectionBridge.toParameters(secondOption, Boolean.valueOf(secondPresent), addKey);
          Method secondOptionMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
          try {
            secondOptionMethod.invoke(builder, secondOptionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object thirdOption = ReflectionBridge.getField(4967244889226858872L, poolKey).get(null);
          Object[] thirdContainsArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4965513187199248868L, poolKey).get(null));
          Method thirdContainsMethod = ReflectionBridge.getMethod(4900151392670443175L, poolKey);
          boolean thirdPresent;
          try {
            thirdPresent = (Boolean) thirdContainsMethod.invoke(set, thirdContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] thirdOptionArgs = ReflectionBridge.toParameters(thirdOption, Boolean.valueOf(thirdPresent), addKey);
          Method thirdOptionMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
          try {
            thirdOptionMethod.invoke(builder, thirdOptionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object fourthOption = ReflectionBridge.getField(4967439547505995525L, poolKey).get(null);
          Object[] fourthContainsArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4965750073453919174L, poolKey).get(null));
          Method fourthContainsMethod = ReflectionBridge.getMethod(4900151392670443175L, poolKey);
          boolean fourthPresent;
          try {
            fourthPresent = (Boolean) fourthContainsMethod.invoke(set, fourthContainsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] fourthOptionArgs = ReflectionBridge.toParameters(fourthOption, Boolean.valueOf(fourthPresent), addKey);
          Method fourthOptionMethod = ReflectionBridge.getMethod(4967390098834648580L, poolKey);
          try {
            fourthOptionMethod.invoke(builder, fourthOptionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(4965667994897261171L, poolKey).get(null);
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(4966944998089618639L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(4967178826383689564L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordWithFlag(long poolKey, boolean flag) {
    try {
      long createKey = poolKey ^ 0x184fe2a65e6eL;
      long addKey = poolKey ^ 0x5b3dab0e8020L;
      long buildKey = poolKey ^ 0x375e3def58L;
      long logKey = poolKey ^ 0x22dbd91f2c32L;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-1176779515934835265L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-1175783493792269401L, poolKey).get(null), Boolean.valueOf(flag), addKey);
      Method flagMethod = ReflectionBridge.getMethod(-1176867315760151231L, poolKey);
      Object withFlag;
      try {
        withFlag = flagMethod.invoke(payload, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-1176713044373971062L, poolKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withFlag, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(-1175455811727410218L, poolKey).get(null), data);
      Method logMethod = ReflectionBridge.getMethod(-1176656370729178087L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordSource(@NotNull EventTarget target, @Nullable long poolKey, @Nullable EventSource source) {
    try {
      long createKey = poolKey ^ 0x7967ce1a2c11L;
      long addKey = poolKey ^ 0x3a1587b2f25fL;
      long buildKey = poolKey ^ 0x611f72819d27L;
      long logKey = poolKey ^ 0x43f3f5a35e4dL;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(1);
          Method errorMethod = ReflectionBridge.getMethod(-7074617031227179413L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(-7075797886238088324L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-7073927496017440832L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-7075350408172009373L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(-7073593427624642754L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(payload, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-7075486613464409250L, poolKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(-7073593427624642754L, poolKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(withTarget, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-7074002106474484235L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withSource, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-7073804350543307162L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordSourceOnly(@NotNull EventTarget target, long poolKey) {
    try {
      long createKey = poolKey ^ 0x6b6121cab0cL;
      long addKey = poolKey ^ 0x45c45bb47542L;
      long buildKey = poolKey ^ 0x1eceae871a3aL;
      long logKey = poolKey ^ 0x3c2229a5d950L;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(2);
          Method errorMethod = ReflectionBridge.getMethod(1931083932158196086L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(1932393769444031729L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(1930113197831194845L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1932661735097405310L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(1930060242559938595L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(payload, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(1930187446511708904L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(1930271527409179003L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordTargetWithSource(@NotNull EventTarget target, @Nullable long poolKey, @Nullable EventSource source) {
    try {
      long createKey = poolKey ^ 0x114c6e9e5453L;
      long addKey = poolKey ^ 0x523e27368a1dL;
      long buildKey = poolKey ^ 0x934d205e565L;
      long logKey = poolKey ^ 0x2bd85527260fL;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(3);
          Method errorMethod = ReflectionBridge.getMethod(-1904035965391731159L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(-1905451935083176613L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-1903276341667072126L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-1905824865966198751L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(-1902801169657278596L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(payload, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-1905943748581760228L, poolKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(-1902801169657278596L, poolKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(withTarget, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-1903209839899880009L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withSource, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-1903153196192979420L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordFullEvent(@Nullable FusInputEvent inputEvent, @Nullable EventSource source, @NotNull EventTarget target, long poolKey) {
    try {
      long createKey = poolKey ^ 0x5efac01a355L;
      long addKey = poolKey ^ 0x469de5a97d1bL;
      long buildKey = poolKey ^ 0x1d97109a1263L;
      long logKey = poolKey ^ 0x3f7b97b8d109L;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(4);
          Method errorMethod = ReflectionBridge.getMethod(1339141130605687087L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(1335548203412699134L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(1337605251126558852L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1335467188245567377L, poolKey).get(null), inputEvent, addKey);
      Method inputMethod = ReflectionBridge.getMethod(1338115311173286010L, poolKey);
      Object withInput;
      try {
        withInput = inputMethod.invoke(payload, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1336072525112120346L, poolKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(1338115311173286010L, poolKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(withInput, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1336217523273959207L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(1338115311173286010L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(withSource, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(1337679144462492337L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(1337763580906000674L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void flushActive(long poolKey, char keyChar) {
    try {
      long baseKey = poolKey << 16 | (long) keyChar << 48 >>> 48;
      long callKey = baseKey ^ 0x477489068dbcL;
      boolean enabledFlag = EventLogger.isEnabled();
      EventNode node;
      try {
        node = (EventNode) ReflectionBridge.getField(-531893544738152861L, baseKey).get(this);
        if (!enabledFlag) {
          if (node == null) {
            return;
          }
          node = (EventNode) ReflectionBridge.getField(-531893544738152861L, baseKey).get(this);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object[] args = ReflectionBridge.toParameters(callKey);
      Method method = ReflectionBridge.getMethod(-535222912901643728L, baseKey);
      try {
        method.invoke(node, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordDetailed(@NotNull long poolKey, @Nullable char keyChar, @NotNull @Nullable EventTarget target, @Nullable EventSource source, @Nullable String trackId,
      @Nullable FusInputEvent inputEvent) {
    try {
      long baseKey = poolKey << 16 | (long) keyChar << 48 >>> 48;
      long nodeKey = baseKey ^ 0x4d3d2174d286L;
      long createKey = baseKey ^ 0x1dadf9fad7ddL;
      long addKey = baseKey ^ 0x5edfb0520993L;
      long buildKey = baseKey ^ 0x5d5456166ebL;
      long logKey = baseKey ^ 0x2739c243a581L;
      boolean enabledFlag = EventLogger.isEnabled();
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(5);
          Method errorMethod = ReflectionBridge.getMethod(7358192952258495911L, baseKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      EventNode node = new EventNode(this, nodeKey, target, source, trackId, inputEvent);
      ReflectionBridge.getField(7351963514287718650L, baseKey).set(this, node);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(7356692258787423244L, baseKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(7350638355845800082L, baseKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(7357167152048491762L, baseKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(payload, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] trackArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(7351851641644624637L, baseKey).get(null), trackId, addKey);
      Method trackMethod = ReflectionBridge.getMethod(7357167152048491762L, baseKey);
      Object withTrack;
      try {
        withTrack = trackMethod.invoke(withSource, trackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(7350033021693223705L, baseKey).get(null), inputEvent, addKey);
      Method inputMethod = ReflectionBridge.getMethod(7357167152048491762L, baseKey);
      Object withInput;
      try {
        withInput = inputMethod.invoke(withTrack, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(7350765747462665135L, baseKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(7357167152048491762L, baseKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(withInput, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(7356766718923494969L, baseKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(7352055272734275418L, baseKey).get(null), data);
        Method logMethod = ReflectionBridge.getMethod(7356815404185953706L, baseKey);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (Context.current() == null) {
          return;
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void clearActive(boolean flag, long poolKey) {
    try {
      long callKey = poolKey ^ 0x1a466078e7c3L;
      long highKey = callKey >>> 16;
      int lowKey = (int) (callKey << 48 >>> 48);
      boolean enabledFlag = EventLogger.isEnabled();
      try {
        if (!enabledFlag && (EventNode) ReflectionBridge.getField(2531658239167677919L, poolKey).get(this) != null) {
          Object node = ReflectionBridge.getField(2531658239167677919L, poolKey).get(this);
          Object[] args = ReflectionBridge.toParameters(flag, highKey, (char) lowKey);
          Method method = ReflectionBridge.getMethod(2535237829888908922L, poolKey);
          try {
            method.invoke(node, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      ReflectionBridge.getField(2531658239167677919L, poolKey).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void stopGroup(long poolKey) {
    try {
      long callKey = poolKey ^ 0x7e8abef71121L;
      boolean enabledFlag = EventLogger.isEnabled();
      EventGroup group;
      try {
        group = (EventGroup) ReflectionBridge.getField(-1843623488400977042L, poolKey).get(this);
        if (!enabledFlag) {
          if (group == null) {
            return;
          }
          group = (EventGroup) ReflectionBridge.getField(-1843623488400977042L, poolKey).get(this);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object[] args = ReflectionBridge.toParameters(callKey);
      Method method = ReflectionBridge.getMethod(-1843539045835603030L, poolKey);
      try {
        method.invoke(group, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void updateGroup(boolean flag, long poolKey) {
    try {
      long callKey = poolKey ^ 0x26f46334c15cL;
      boolean disabledFlag = EventLogger.isDisabled();
      EventGroup group;
      try {
        group = (EventGroup) ReflectionBridge.getField(-6173186887426678960L, poolKey).get(this);
        if (disabledFlag) {
          if (group == null) {
            return;
          }
          group = (EventGroup) ReflectionBridge.getField(-6173186887426678960L, poolKey).get(this);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object[] args = ReflectionBridge.toParameters(flag, callKey);
      Method method = ReflectionBridge.getMethod(-6173073422420971560L, poolKey);
      try {
        method.invoke(group, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void finishGroup(long poolKey) {
    try {
      long callKey = poolKey ^ 0x4156008a12a5L;
      boolean enabledFlag = EventLogger.isEnabled();
      EventGroup group;
      try {
        group = (EventGroup) ReflectionBridge.getField(-2301819089784728310L, poolKey).get(this);
        if (!enabledFlag) {
          if (group == null) {
            return;
          }
          group = (EventGroup) ReflectionBridge.getField(-2301819089784728310L, poolKey).get(this);
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object[] args = ReflectionBridge.toParameters(callKey);
      Method method = ReflectionBridge.getMethod(-2301714444646786467L, poolKey);
      try {
        method.invoke(group, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void createGroup(long poolKey) {
    try {
      long groupKey = poolKey ^ 0x12c2d7c0ac5L;
      EventGroup group = new EventGroup(groupKey >>> 16, this, (char) (int) (groupKey << 48 >>> 48));
      ReflectionBridge.getField(-170725352345433947L, poolKey).set(this, group);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void updateActive(boolean flag, long poolKey) {
    try {
      long callKey = poolKey ^ 0x4b9d5491e657L;
      boolean disabledFlag = EventLogger.isDisabled();
      try {
        if (disabledFlag && (EventGroup) ReflectionBridge.getField(-3221476543908469169L, poolKey).get(this) != null) {
          Object group = ReflectionBridge.getField(-3221476543908469169L, poolKey).get(this);
          Object[] args = ReflectionBridge.toParameters(callKey, flag);
          Method method = ReflectionBridge.getMethod(-3222269778076458774L, poolKey);
          try {
            method.invoke(group, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      ReflectionBridge.getField(-3221476543908469169L, poolKey).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordWide(boolean flag, @NotNull EventTarget target, @NotNull long poolKey, @NotNull @Nullable EventContext eventContext, @Nullable EventDetail detail) {
    try {
      long createKey = poolKey ^ 0x5cfb6dbaa2dcL;
      long addKey = poolKey ^ 0x1f8924127c92L;
      long buildKey = poolKey ^ 0x4483d12113eaL;
      long logKey = poolKey ^ 0x666f5603d080L;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(6);
          Method errorMethod = ReflectionBridge.getMethod(1377200812549664934L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      try {
        if (poolKey >= 0L && eventContext == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(7);
          Method errorMethod = ReflectionBridge.getMethod(1377200812549664934L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(1369835979501094821L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(1376265264288727309L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1377120244201588501L, poolKey).get(null), Boolean.valueOf(flag), addKey);
      Method flagMethod = ReflectionBridge.getMethod(1376036456828877299L, poolKey);
      Object withFlag;
      try {
        withFlag = flagMethod.invoke(payload, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1369775806777034414L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(1376036456828877299L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1369701105311637935L, poolKey).get(null), eventContext, addKey);
      Method contextMethod = ReflectionBridge.getMethod(1376036456828877299L, poolKey);
      Object withContext;
      try {
        withContext = contextMethod.invoke(withTarget, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(1369875506583881866L, poolKey).get(null), detail, addKey);
      Method detailMethod = ReflectionBridge.getMethod(1376036456828877299L, poolKey);
      Object withDetail;
      try {
        withDetail = detailMethod.invoke(withContext, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(1376198286991008568L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withDetail, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(1376388409695686827L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordSimple(boolean flag, @NotNull long poolKey, @NotNull EventTarget target) {
    try {
      long createKey = poolKey ^ 0x6f02b95a758dL;
      long addKey = poolKey ^ 0x2c70f0f2abc3L;
      long buildKey = poolKey ^ 0x777a05c1c4bbL;
      long logKey = poolKey ^ 0x559682e307d1L;
      try {
        if (target == null) {
          Object[] errorArgs = ReflectionBridge.toParameters(8);
          Method errorMethod = ReflectionBridge.getMethod(-4301501494080428041L, poolKey);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw rethrow(e);
      }
      Object eventId = ReflectionBridge.getField(-4300249894099867072L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-4303108017709951396L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-4301588103845228476L, poolKey).get(null), Boolean.valueOf(flag), addKey);
      Method flagMethod = ReflectionBridge.getMethod(-4302738488565600606L, poolKey);
      Object withFlag;
      try {
        withFlag = flagMethod.invoke(payload, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-4299996259982355969L, poolKey).get(null), target, addKey);
      Method targetMethod = ReflectionBridge.getMethod(-4302738488565600606L, poolKey);
      Object withTarget;
      try {
        withTarget = targetMethod.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-4303172997977901975L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-4302949687939266566L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordWithTarget(boolean flag, EventContext eventContext, long poolKey) {
    try {
      long createKey = poolKey ^ 0x26bfb315f3c6L;
      long addKey = poolKey ^ 0x65cdfabd2d88L;
      long buildKey = poolKey ^ 0x3ec70f8e42f0L;
      long logKey = poolKey ^ 0x1c2b88ac819aL;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(4756649701117054999L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4757764745393460751L, poolKey).get(null), Boolean.valueOf(flag), addKey);
      Method flagMethod = ReflectionBridge.getMethod(4756596811377600745L, poolKey);
      Object withFlag;
      try {
        withFlag = flagMethod.invoke(payload, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(4762659552688615605L, poolKey).get(null), eventContext, addKey);
      Method contextMethod = ReflectionBridge.getMethod(4756596811377600745L, poolKey);
      EventPayload withContext;
      try {
        withContext = (EventPayload) contextMethod.invoke(withFlag, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventPayload builder = withContext;
      Object eventId = ReflectionBridge.getField(4762955562252579527L, poolKey).get(null);
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(4756724006704837154L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(4756808030695129521L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordWithContextAndSource(boolean flag, EventContext eventContext, @Nullable EventSource source, long poolKey) {
    try {
      long createKey = poolKey ^ 0x6aa484ed3116L;
      long addKey = poolKey ^ 0x29d6cd45ef58L;
      long buildKey = poolKey ^ 0x72dc38768020L;
      long logKey = poolKey ^ 0x5030bf54434aL;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-9163893230642392377L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-9162936490337692449L, poolKey).get(null), Boolean.valueOf(flag), addKey);
      Method flagMethod = ReflectionBridge.getMethod(-9164086910949119431L, poolKey);
      Object withFlag;
      try {
        withFlag = flagMethod.invoke(payload, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-9167057550416743835L, poolKey).get(null), eventContext, addKey);
      Method contextMethod = ReflectionBridge.getMethod(-9164086910949119431L, poolKey);
      Object withContext;
      try {
        withContext = contextMethod.invoke(withFlag, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-9166582627063626151L, poolKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(-9164086910949119431L, poolKey);
      EventPayload withSource;
      try {
        withSource = (EventPayload) sourceMethod.invoke(withContext, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventPayload builder = withSource;
      Object eventId = ReflectionBridge.getField(-9166590569267283952L, poolKey).get(null);
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-9163968365158584078L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-9163734901139717279L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logEvent(long poolKey) {
    try {
      long createKey = poolKey ^ 0x6131f2f00829L;
      long buildKey = poolKey ^ 0x79494e6bb91fL;
      long logKey = poolKey ^ 0x5ba5c9497a75L;
      Object eventId = ReflectionBridge.getField(-5048454336119497032L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-5049586049950864392L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-5049660229976651315L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-5049427720381203874L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordSourceEvent(@Nullable EventSource source, long poolKey, char keyChar) {
    try {
      long baseKey = poolKey << 16 | (long) keyChar << 48 >>> 48;
      long createKey = baseKey ^ 0x4b498a833808L;
      long addKey = baseKey ^ 0x83bc32be646L;
      long buildKey = baseKey ^ 0x53313618893eL;
      long logKey = baseKey ^ 0x71ddb13a4a54L;
      Object eventId = ReflectionBridge.getField(-8515544286784909709L, baseKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-8517030074609165351L, baseKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(-8514089971283062969L, baseKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(-8517223411171450073L, baseKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(payload, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-8517104324426319380L, baseKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(withSource, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-8516871744762819969L, baseKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logUpdate(long poolKey) {
    try {
      long createKey = poolKey ^ 0x561f7ee0575bL;
      long buildKey = poolKey ^ 0x4e67c27be66dL;
      long logKey = poolKey ^ 0x6c8b45592507L;
      Object eventId = ReflectionBridge.getField(-1836863702918089602L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-1828897872117402486L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-1828962925205563713L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-1828774726651435732L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logEnd(long poolKey) {
    try {
      long createKey = poolKey ^ 0x67db35396446L;
      long buildKey = poolKey ^ 0x7fa389a2d570L;
      long logKey = poolKey ^ 0x5d4f0e80161aL;
      Object eventId = ReflectionBridge.getField(-3053444899019091823L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-3061529830326515817L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-3061596532746066526L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-3061371500815477199L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logSwitch(long poolKey) {
    try {
      long createKey = poolKey ^ 0x344aa55b7d03L;
      long buildKey = poolKey ^ 0x2c3219c0cc35L;
      long logKey = poolKey ^ 0xede9ee20f5fL;
      Object eventId = ReflectionBridge.getField(-3685354655066540747L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-3691243849650118958L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-3691168573331833625L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-3691120704519827596L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logView(long poolKey) {
    try {
      long createKey = poolKey ^ 0x4757b4500ac4L;
      long buildKey = poolKey ^ 0x5f2f08cbbbf2L;
      long logKey = poolKey ^ 0x7dc38fe97898L;
      Object eventId = ReflectionBridge.getField(-4966770027699653230L, poolKey).get(null);
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(-4971584368321943275L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(-4971650044241179872L, poolKey);
      Object eventData;
      try {
        eventData = buildMethod.invoke(payload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, eventId, eventData);
      Method logMethod = ReflectionBridge.getMethod(-4971426038819391309L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordValue(EventValue value, long poolKey) {
    try {
      long createKey = poolKey ^ 0x73c34cecda9L;
      long addKey = poolKey ^ 0x444e7d6613e7L;
      long buildKey = poolKey ^ 0x1f4488557c9fL;
      long logKey = poolKey ^ 0x3da80f77bff5L;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(8965578547940290168L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(8967351180044079811L, poolKey).get(null), value, addKey);
      Method valueMethod = ReflectionBridge.getMethod(8966088629704316550L, poolKey);
      Object withValue;
      try {
        withValue = valueMethod.invoke(payload, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(8965653983170251853L, poolKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withValue, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(8967414858979794517L, poolKey).get(null), data);
      Method logMethod = ReflectionBridge.getMethod(8965736877442482142L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void logWithSource(@Nullable long poolKey, @Nullable EventSource source) {
    try {
      long createKey = poolKey ^ 0x75fe9ceb9928L;
      long addKey = poolKey ^ 0x368cd5434766L;
      long buildKey = poolKey ^ 0x6d862070281eL;
      long logKey = poolKey ^ 0x4f6aa752eb74L;
      Object[] createArgs = ReflectionBridge.toParameters(createKey);
      Method createMethod = ReflectionBridge.getMethod(2949102334060444409L, poolKey);
      Object payload;
      try {
        payload = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionBridge.toParameters(ReflectionBridge.getField(2952073206587829863L, poolKey).get(null), source, addKey);
      Method sourceMethod = ReflectionBridge.getMethod(2948873521726784007L, poolKey);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(payload, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionBridge.toParameters(buildKey);
      Method buildMethod = ReflectionBridge.getMethod(2949035359981836492L, poolKey);
      List data;
      try {
        data = (List) buildMethod.invoke(withSource, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionBridge.toParameters(logKey, ReflectionBridge.getField(2950838473882028073L, poolKey).get(null), data);
      Method logMethod = ReflectionBridge.getMethod(2949225479459138399L, poolKey);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void reportError(int errorCode) {
    long errorKey = 74059665063276L;
    boolean enabledFlag = EventLogger.isEnabled();
    String format;
    try {
      switch (errorCode) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          format = decodeString(-1544004600 - -16365, 1544004600 - 9494, (int) errorKey);
          break;
        default:
          format = decodeString(-1544004600 - -16364, 1544004600 - 28566, (int) errorKey);
          break;
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    int paramCount;
    try {
      paramCount = errorCode;
      if (!enabledFlag) {
        switch (paramCount) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
            paramCount = 3;
            break;
          default:
            paramCount = 2;
            break;
        }
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    Object[] parameters;
    try {
      parameters = new Object[paramCount];
      if (!enabledFlag) {
        switch (errorCode) {
          default:
            parameters[0] = decodeString(-1544004600 - -16366, -1544004600 - -32728, (int) errorKey);
            if (!enabledFlag) {
              break;
            }
          case 1:
          case 4:
          case 5:
          case 6:
          case 8:
            parameters[0] = decodeString(-1544004600 - -16367, -1544004600 - -(char) -27656, (int) errorKey);
            if (!enabledFlag) {
              break;
            }
          case 2:
          case 3:
            parameters[0] = decodeString(-1544004600 - -16360, 1544004600 - (char) -29570, (int) errorKey);
            if (!enabledFlag) {
              break;
            }
          case 7:
            parameters[0] = decodeString(-1544004600 - -16361, -1544004600 - -12243, (int) errorKey);
        }
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    try {
      switch (errorCode) {
        default:
          parameters[1] = decodeString(-1544004600 - -16362, 1544004600 - 18551, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          parameters[1] = decodeString(-1544004600 - -16363, -1544004600 - -16701, (int) errorKey);
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    try {
      switch (errorCode) {
        default:
          if (!enabledFlag) {
            break;
          }
        case 1:
          parameters[2] = decodeString(-1544004600 - -16372, 1544004600 - 18129, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 2:
          parameters[2] = decodeString(-1544004600 - -16373, -1544004600 - -21115, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 3:
          parameters[2] = decodeString(-1544004600 - -16374, -1544004600 - -(char) -30829, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 4:
          parameters[2] = decodeString(-1544004600 - -16375, 1544004600 - 27334, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 5:
          parameters[2] = decodeString(-1544004600 - -16368, 1544004600 - 27033, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 6:
        case 7:
          parameters[2] = decodeString(-1544004600 - -16369, 1544004600 - 14081, (int) errorKey);
          if (!enabledFlag) {
            break;
          }
        case 8:
          parameters[2] = decodeString(-1544004600 - -16370, 1544004600 - 31494, (int) errorKey);
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    RuntimeException exception;
    try {
      String message = String.format(format, parameters);
      switch (errorCode) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
    throw exception;
  }

  public static void setEnabled(boolean value) {
    enabled = value;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    boolean enabledFlag = isEnabled();
    try {
      if (!enabledFlag) {
        return true;
      }
      return false;
    } catch (IllegalStateException e) {
      throw rethrow(e);
    }
  }

  private static IllegalStateException rethrow(IllegalStateException exception) {
    return exception;
  }

  private static String decodeString(int selector, int seed, int key) {
    int index = (selector ^ key ^ 0xffffa698) & 0xffff;
    if (decryptedCache[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int charKey;
      switch (chars[0] & 255) {
        case 0:
          charKey = 53;
          break;
        case 1:
          charKey = 121;
          break;
        case 2:
          charKey = 28;
          break;
        case 3:
          charKey = 186;
          break;
        case 4:
          charKey = 149;
          break;
        case 5:
          charKey = 150;
          break;
        case 6:
          charKey = 79;
          break;
        case 7:
          charKey = 168;
          break;
        case 8:
          charKey = 87;
          break;
        case 9:
          charKey = 34;
          break;
        case 10:
          charKey = 147;
          break;
        case 11:
          charKey = 104;
          break;
        case 12:
          charKey = 76;
          break;
        case 13:
          charKey = 108;
          break;
        case 14:
          charKey = 92;
          break;
        case 15:
          charKey = 178;
          break;
        case 16:
          charKey = 232;
          break;
        case 17:
          charKey = 135;
          break;
        case 18:
          charKey = 44;
          break;
        case 19:
          charKey = 145;
          break;
        case 20:
          charKey = 7;
          break;
        case 21:
          charKey = 220;
          break;
        case 22:
          charKey = 120;
          break;
        case 23:
          charKey = 208;
          break;
        case 24:
          charKey = 43;
          break;
        case 25:
          charKey = 35;
          break;
        case 26:
          charKey = 132;
          break;
        case 27:
          charKey = 2;
          break;
        case 28:
          charKey = 42;
          break;
        case 29:
          charKey = 101;
          break;
        case 30:
          charKey = 80;
          break;
        case 31:
          charKey = 110;
          break;
        case 32:
          charKey = 4;
          break;
        case 33:
          charKey = 237;
          break;
        case 34:
          charKey = 12;
          break;
        case 35:
          charKey = 3;
          break;
        case 36:
          charKey = 158;
          break;
        case 37:
          charKey = 106;
          break;
        case 38:
          charKey = 245;
          break;
        case 39:
          charKey = 241;
          break;
        case 40:
          charKey = 233;
          break;
        case 41:
          charKey = 218;
          break;
        case 42:
          charKey = 246;
          break;
        case 43:
          charKey = 225;
          break;
        case 44:
          charKey = 143;
          break;
        case 45:
          charKey = 107;
          break;
        case 46:
          charKey = 0;
          break;
        case 47:
          charKey = 148;
          break;
        case 48:
          charKey = 215;
          break;
        case 49:
          charKey = 157;
          break;
        case 50:
          charKey = 113;
          break;
        case 51:
          charKey = 197;
          break;
        case 52:
          charKey = 20;
          break;
        case 53:
          charKey = 116;
          break;
        case 54:
          charKey = 117;
          break;
        case 55:
          charKey = 161;
          break;
        case 56:
          charKey = 67;
          break;
        case 57:
          charKey = 243;
          break;
        case 58:
          charKey = 227;
          break;
        case 59:
          charKey = 159;
          break;
        case 60:
          charKey = 84;
          break;
        case 61:
          charKey = 205;
          break;
        case 62:
          charKey = 223;
          break;
        case 63:
          charKey = 196;
          break;
        case 64:
          charKey = 160;
          break;
        case 65:
          charKey = 33;
          break;
        case 66:
          charKey = 180;
          break;
        case 67:
          charKey = 36;
          break;
        case 68:
          charKey = 69;
          break;
        case 69:
          charKey = 22;
          break;
        case 70:
          charKey = 254;
          break;
        case 71:
          charKey = 167;
          break;
        case 72:
          charKey = 109;
          break;
        case 73:
          charKey = 226;
          break;
        case 74:
          charKey = 88;
          break;
        case 75:
          charKey = 230;
          break;
        case 76:
          charKey = 217;
          break;
        case 77:
          charKey = 133;
          break;
        case 78:
          charKey = 214;
          break;
        case 79:
          charKey = 193;
          break;
        case 80:
          charKey = 26;
          break;
        case 81:
          charKey = 137;
          break;
        case 82:
          charKey = 112;
          break;
        case 83:
          charKey = 200;
          break;
        case 84:
          charKey = 81;
          break;
        case 85:
          charKey = 239;
          break;
        case 86:
          charKey = 58;
          break;
        case 87:
          charKey = 71;
          break;
        case 88:
          charKey = 255;
          break;
        case 89:
          charKey = 141;
          break;
        case 90:
          charKey = 65;
          break;
        case 91:
          charKey = 111;
          break;
        case 92:
          charKey = 204;
          break;
        case 93:
          charKey = 13;
          break;
        case 94:
          charKey = 146;
          break;
        case 95:
          charKey = 164;
          break;
        case 96:
          charKey = 129;
          break;
        case 97:
          charKey = 125;
          break;
        case 98:
          charKey = 194;
          break;
        case 99:
          charKey = 62;
          break;
        case 100:
          charKey = 14;
          break;
        case 101:
          charKey = 172;
          break;
        case 102:
          charKey = 235;
          break;
        case 103:
          charKey = 97;
          break;
        case 104:
          charKey = 182;
          break;
        case 105:
          charKey = 128;
          break;
        case 106:
          charKey = 57;
          break;
        case 107:
          charKey = 184;
          break;
        case 108:
          charKey = 231;
          break;
        case 109:
          charKey = 6;
          break;
        case 110:
          charKey = 170;
          break;
        case 111:
          charKey = 187;
          break;
        case 112:
          charKey = 49;
          break;
        case 113:
          charKey = 206;
          break;
        case 114:
          charKey = 54;
          break;
        case 115:
          charKey = 45;
          break;
        case 116:
          charKey = 41;
          break;
        case 117:
          charKey = 40;
          break;
        case 118:
          charKey = 1;
          break;
        case 119:
          charKey = 173;
          break;
        case 120:
          charKey = 39;
          break;
        case 121:
          charKey = 105;
          break;
        case 122:
          charKey = 162;
          break;
        case 123:
          charKey = 253;
          break;
        case 124:
          charKey = 192;
          break;
        case 125:
          charKey = 249;
          break;
        case 126:
          charKey = 144;
          break;
        case 127:
          charKey = 238;
          break;
        case 128:
          charKey = 240;
          break;
        case 129:
          charKey = 191;
          break;
        case 130:
          charKey = 100;
          break;
        case 131:
          charKey = 74;
          break;
        case 132:
          charKey = 195;
          break;
        case 133:
          charKey = 127;
          break;
        case 134:
          charKey = 242;
          break;
        case 135:
          charKey = 48;
          break;
        case 136:
          charKey = 211;
          break;
        case 137:
          charKey = 175;
          break;
        case 138:
          charKey = 207;
          break;
        case 139:
          charKey = 153;
          break;
        case 140:
          charKey = 37;
          break;
        case 141:
          charKey = 165;
          break;
        case 142:
          charKey = 124;
          break;
        case 143:
          charKey = 198;
          break;
        case 144:
          charKey = 185;
          break;
        case 145:
          charKey = 212;
          break;
        case 146:
          charKey = 19;
          break;
        case 147:
          charKey = 78;
          break;
        case 148:
          charKey = 27;
          break;
        case 149:
          charKey = 51;
          break;
        case 150:
          charKey = 115;
          break;
        case 151:
          charKey = 47;
          break;
        case 152:
          charKey = 38;
          break;
        case 153:
          charKey = 209;
          break;
        case 154:
          charKey = 213;
          break;
        case 155:
          charKey = 216;
          break;
        case 156:
          charKey = 103;
          break;
        case 157:
          charKey = 68;
          break;
        case 158:
          charKey = 85;
          break;
        case 159:
          charKey = 29;
          break;
        case 160:
          charKey = 171;
          break;
        case 161:
          charKey = 24;
          break;
        case 162:
          charKey = 94;
          break;
        case 163:
          charKey = 119;
          break;
        case 164:
          charKey = 199;
          break;
        case 165:
          charKey = 130;
          break;
        case 166:
          charKey = 219;
          break;
        case 167:
          charKey = 5;
          break;
        case 168:
          charKey = 140;
          break;
        case 169:
          charKey = 83;
          break;
        case 170:
          charKey = 210;
          break;
        case 171:
          charKey = 123;
          break;
        case 172:
          charKey = 89;
          break;
        case 173:
          charKey = 98;
          break;
        case 174:
          charKey = 224;
          break;
        case 175:
          charKey = 16;
          break;
        case 176:
          charKey = 66;
          break;
        case 177:
          charKey = 96;
          break;
        case 178:
          charKey = 17;
          break;
        case 179:
          charKey = 55;
          break;
        case 180:
          charKey = 93;
          break;
        case 181:
          charKey = 139;
          break;
        case 182:
          charKey = 152;
          break;
        case 183:
          charKey = 248;
          break;
        case 184:
          charKey = 56;
          break;
        case 185:
          charKey = 250;
          break;
        case 186:
          charKey = 122;
          break;
        case 187:
          charKey = 131;
          break;
        case 188:
          charKey = 72;
          break;
        case 189:
          charKey = 222;
          break;
        case 190:
          charKey = 11;
          break;
        case 191:
          charKey = 179;
          break;
        case 192:
          charKey = 32;
          break;
        case 193:
          charKey = 99;
          break;
        case 194:
          charKey = 82;
          break;
        case 195:
          charKey = 229;
          break;
        case 196:
          charKey = 177;
          break;
        case 197:
          charKey = 118;
          break;
        case 198:
          charKey = 60;
          break;
        case 199:
          charKey = 30;
          break;
        case 200:
          charKey = 142;
          break;
        case 201:
          charKey = 236;
          break;
        case 202:
          charKey = 70;
          break;
        case 203:
          charKey = 151;
          break;
        case 204:
          charKey = 90;
          break;
        case 205:
          charKey = 189;
          break;
        case 206:
          charKey = 176;
          break;
        case 207:
          charKey = 228;
          break;
        case 208:
          charKey = 31;
          break;
        case 209:
          charKey = 63;
          break;
        case 210:
          charKey = 126;
          break;
        case 211:
          charKey = 23;
          break;
        case 212:
          charKey = 95;
          break;
        case 213:
          charKey = 183;
          break;
        case 214:
          charKey = 73;
          break;
        case 215:
          charKey = 163;
          break;
        case 216:
          charKey = 91;
          break;
        case 217:
          charKey = 46;
          break;
        case 218:
          charKey = 52;
          break;
        case 219:
          charKey = 221;
          break;
        case 220:
          charKey = 169;
          break;
        case 221:
          charKey = 50;
          break;
        case 222:
          charKey = 61;
          break;
        case 223:
          charKey = 156;
          break;
        case 224:
          charKey = 114;
          break;
        case 225:
          charKey = 15;
          break;
        case 226:
          charKey = 59;
          break;
        case 227:
          charKey = 202;
          break;
        case 228:
          charKey = 18;
          break;
        case 229:
          charKey = 234;
          break;
        case 230:
          charKey = 9;
          break;
        case 231:
          charKey = 77;
          break;
        case 232:
          charKey = 166;
          break;
        case 233:
          charKey = 102;
          break;
        case 234:
          charKey = 134;
          break;
        case 235:
          charKey = 155;
          break;
        case 236:
          charKey = 86;
          break;
        case 237:
          charKey = 25;
          break;
        case 238:
          charKey = 188;
          break;
        case 239:
          charKey = 174;
          break;
        case 240:
          charKey = 8;
          break;
        case 241:
          charKey = 252;
          break;
        case 242:
          charKey = 251;
          break;
        case 243:
          charKey = 190;
          break;
        case 244:
          charKey = 244;
          break;
        case 245:
          charKey = 181;
          break;
        case 246:
          charKey = 10;
          break;
        case 247:
          charKey = 154;
          break;
        case 248:
          charKey = 136;
          break;
        case 249:
          charKey = 64;
          break;
        case 250:
          charKey = 203;
          break;
        case 251:
          charKey = 247;
          break;
        case 252:
          charKey = 75;
          break;
        case 253:
          charKey = 21;
          break;
        case 254:
          charKey = 138;
          break;
        default:
          charKey = 201;
          break;
      }
      int lowKey = ((seed ^ key) & 0xff) - charKey;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = (((seed ^ key) & 0xffff) >>> 8) - charKey;
      if (highKey < 0) {
        highKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedCache[index] = new String(chars).intern();
    }
    return decryptedCache[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
