package com.intellij.ide.remote.session;

import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.MemberCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProviderChain {
  @NotNull
  private final com.intellij.ide.remote.ConnectionRegistry session;
  @NotNull
  private final Collection<com.intellij.ide.remote.Entry<?>> providers;
  @Nullable
  private volatile com.intellij.ide.remote.Entry<?> currentProvider;
  final FeatureFlags featureFlags;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Splits the packed blobs into chunks and unmasks each chunk into the string table.
  static {
    String[] table = new String[15];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    char chunkLength = '\u0003';
    int offset = -1;
    int key = 73;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 12;
            break;
          case 1:
            mask = 6;
            break;
          case 2:
            mask = 71;
            break;
          case 3:
            mask = 40;
            break;
          case 4:
            mask = 73;
            break;
          case 5:
            mask = 72;
            break;
          default:
            mask = 95;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      lastBlob = true;
      blob = "";
      blobLength = blob.length();
      chunkLength = '\n';
      offset = -1;
      key = 52;
    }
    encodedStrings = table;
    decodedStrings = new String[15];
  }

  ProviderChain(@NotNull FeatureFlags flags, long seed, char tag, com.intellij.ide.remote.ConnectionRegistry s1) {
    this((seed << 16 | (long) tag << 48 >>> 48) ^ 0x725fbcb2ff9aL, flags,
         checkSession(s1),
         List.of(new TicketClient(s1, (seed << 16 | (long) tag << 48 >>> 48) ^ 0x40a06d9e66f0L, flags),
                 new ServerProvider((seed << 16 | (long) tag << 48 >>> 48) ^ 0x4f1573eee29eL, flags, s1),
                 new OfflineProvider(s1, (seed << 16 | (long) tag << 48 >>> 48) ^ 0x675119d27b0L, flags),
                 new UserProvider((seed << 16 | (long) tag << 48 >>> 48) ^ 0x4b85759e0a3aL, s1)));
  }

  private static com.intellij.ide.remote.ConnectionRegistry checkSession(com.intellij.ide.remote.ConnectionRegistry s1) {
    if (s1 == null) throwArgumentError(0);
    return s1;
  }

  protected ProviderChain(@NotNull long seed, @NotNull FeatureFlags flags, @NotNull com.intellij.ide.remote.ConnectionRegistry r1, Collection collection) {
    try {
      long l = seed ^ 0x21a154164e0cL;
      long l1 = seed ^ 0x13bf32b84a81L;
      long l2 = seed ^ 0x8e11a5536b0L;
      long l3 = seed ^ 0x2f23a13764ddL;
      boolean enabled = FeatureFlags.isPrimaryMode();
      if (r1 == null) throwArgumentError(1);
      if (collection == null) throwArgumentError(2);
      this.featureFlags = flags;
      this.session = r1;
      Object[] stateArgs = MemberCache.args(l);
      Method stateMethod = MemberCache.method(-713998243426925281L, seed);
      Object state;
      try {
        state = stateMethod.invoke(r1, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkArgs = MemberCache.args(l1);
      Method checkMethod = MemberCache.method(-737916981844452025L, seed);
      boolean accepted;
      try {
        accepted = (Boolean) checkMethod.invoke(state, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enabled) {
        if (!accepted) {
          Object[] sourceArgs = MemberCache.noArgs();
          Method sourceMethod = MemberCache.method(-737865758621576798L, seed);
          Object source;
          try {
            source = sourceMethod.invoke(collection, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] filterArgs = MemberCache.args((Predicate<com.intellij.ide.remote.Entry>) ProviderChain::isNotTicketClient);
          Method filterMethod = MemberCache.method(-738011126471931218L, seed);
          Object filtered;
          try {
            filtered = filterMethod.invoke(source, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] listArgs = MemberCache.noArgs();
          Method listMethod = MemberCache.method(-737760146618934917L, seed);
          try {
            collection = (List) listMethod.invoke(filtered, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] secondStateArgs = MemberCache.args(l);
        Method secondStateMethod = MemberCache.method(-713998243426925281L, seed);
        Object secondState;
        try {
          secondState = secondStateMethod.invoke(r1, secondStateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondCheckArgs = MemberCache.args(l2);
        Method secondCheckMethod = MemberCache.method(-734910677954826192L, seed);
        try {
          accepted = (Boolean) secondCheckMethod.invoke(secondState, secondCheckArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!accepted) {
        Object[] sourceArgs = MemberCache.noArgs();
        Method sourceMethod = MemberCache.method(-737865758621576798L, seed);
        Object source;
        try {
          source = sourceMethod.invoke(collection, sourceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] filterArgs = MemberCache.args((Predicate<com.intellij.ide.remote.Entry>) ProviderChain::isNotServerProvider);
        Method filterMethod = MemberCache.method(-738011126471931218L, seed);
        Object filtered;
        try {
          filtered = filterMethod.invoke(source, filterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] listArgs = MemberCache.noArgs();
        Method listMethod = MemberCache.method(-737760146618934917L, seed);
        try {
          collection = (List) listMethod.invoke(filtered, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Collection result;
      Object[] lastStateArgs = MemberCache.args(l);
      Method lastStateMethod = MemberCache.method(-713998243426925281L, seed);
      Object lastState;
      try {
        lastState = lastStateMethod.invoke(r1, lastStateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] overrideArgs = MemberCache.args(l3, lastState);
      Method overrideMethod = MemberCache.method(-734805010054320582L, seed);
      boolean overridden;
      try {
        overridden = (Boolean) overrideMethod.invoke(null, overrideArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (overridden) {
        Object[] defaultArgs = MemberCache.noArgs();
        Method defaultMethod = MemberCache.method(-695504865196127885L, seed);
        try {
          result = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        result = collection;
      }
      providers = result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public com.intellij.ide.remote.ChannelInfo getChannelInfo(long seed) {
    try {
      long l = seed ^ 0x14bf9d28affdL;
      Object owner = MemberCache.field(1458619298714608975L, seed).get(this);
      Object[] infoArgs = MemberCache.args(l);
      Method infoMethod = MemberCache.method(1722182103463355630L, seed);
      com.intellij.ide.remote.ChannelInfo d1;
      try {
        d1 = (com.intellij.ide.remote.ChannelInfo) infoMethod.invoke(owner, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (seed > 0L && d1 == null) {
        Object[] reportArgs = MemberCache.args(3);
        Method reportMethod = MemberCache.method(1458260679642648385L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return d1;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public String getIdentifier(long seed) {
    try {
      long l = seed ^ 0x1815df66d22fL;
      long l1 = seed ^ 0x42a911bd2668L;
      long l2 = l1 >>> 16;
      int i = (int) (l1 << 48 >>> 48);
      Object[] ownerArgs = MemberCache.args(l);
      Method ownerMethod = MemberCache.method(-4192297628545184780L, seed);
      Object owner;
      try {
        owner = ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = MemberCache.args(l2, (char) i);
      Method valueMethod = MemberCache.method(-4211504712993732790L, seed);
      String s1;
      try {
        s1 = (String) valueMethod.invoke(owner, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (seed >= 0L && s1 == null) {
        Object[] reportArgs = MemberCache.args(4);
        Method reportMethod = MemberCache.method(-4173763415688094354L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return s1;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public String getDisplayName() {
    try {
      long l2 = 124034473924343L;
      long l = l2 ^ 0x5274b6e500d3L;
      long l1 = l2 ^ 0x701089b26a33L;
      long l21 = l1 >>> 16;
      int i = (int) (l1 << 48 >>> 48);
      Object[] ownerArgs = MemberCache.args(l);
      Method ownerMethod = MemberCache.method(1670199830893943048L, l2);
      Object owner;
      try {
        owner = ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = MemberCache.args(l21, (char) i);
      Method valueMethod = MemberCache.method(1691185124527270662L, l2);
      String s1;
      try {
        s1 = (String) valueMethod.invoke(owner, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (s1 == null) {
        Object[] reportArgs = MemberCache.args(5);
        Method reportMethod = MemberCache.method(1508593897299775378L, l2);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return s1;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Date getTimestamp(long seed) {
    try {
      long l = seed ^ 0x2dd4ea48e256L;
      long l1 = seed ^ 0x6e9e10845525L;
      Object[] ownerArgs = MemberCache.args(l);
      Method ownerMethod = MemberCache.method(996596109301190013L, seed);
      Object owner;
      try {
        owner = ownerMethod.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = MemberCache.args(l1);
      Method valueMethod = MemberCache.method(1019435449236222511L, seed);
      Date date;
      try {
        date = (Date) valueMethod.invoke(owner, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (seed > 0L && date == null) {
        Object[] reportArgs = MemberCache.args(6);
        Method reportMethod = MemberCache.method(1019417109440501080L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return date;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public com.intellij.ide.remote.ConnectionRegistry getSession(long seed) {
    try {
      com.intellij.ide.remote.ConnectionRegistry s1 =
        (com.intellij.ide.remote.ConnectionRegistry) MemberCache.field(-1409246819983287040L, seed).get(this);
      if (seed >= 0L && s1 == null) {
        Object[] reportArgs = MemberCache.args(7);
        Method reportMethod = MemberCache.method(-1408606743182641394L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return s1;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  public com.intellij.routing.format.TimeFormatter getProviderState(long seed) {
    try {
      long l21 = seed ^ 0x778eb686e545L;
      long l2 = l21 >>> 16;
      int i = (int) (l21 << 48 >>> 48);
      boolean enabled = FeatureFlags.isPrimaryMode();
      Object[] providerArgs = MemberCache.args(l2, (char) i);
      Method providerMethod = MemberCache.method(-8059502148398218463L, seed);
      com.intellij.ide.remote.Entry p;
      try {
        p = (com.intellij.ide.remote.Entry) providerMethod.invoke(this, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object state = p;
      if (seed >= 0L) {
        if (enabled && p == null) {
          return null;
        }
        Object[] stateArgs = MemberCache.noArgs();
        Method stateMethod = MemberCache.method(-8026272482172847892L, seed);
        try {
          state = stateMethod.invoke(p, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (com.intellij.routing.format.TimeFormatter) state;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  public com.intellij.ide.remote.Entry getCurrentProvider(long seed, char tag) {
    try {
      return (com.intellij.ide.remote.Entry) MemberCache.field(8547029356685777952L,
        seed << 16 | (long) tag << 48 >>> 48).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void updateCurrentProvider(@Nullable long seed, @Nullable com.intellij.ide.remote.Entry p, char tag, boolean propagate) {
    try {
      long l1 = seed << 16 | (long) tag << 48 >>> 48;
      long l = l1 ^ 0x3558b61c2657L;
      long l2 = l1 ^ 0x790cd321d518L;
      long l21 = l2 >>> 16;
      int i = (int) (l2 << 48 >>> 48);
      long l3 = l1 ^ 0x544ddc88188aL;
      long l4 = l1 ^ 0x42b1807e8b94L;
      long l5 = l1 ^ 0x5c25afef3093L;
      long l6 = l1 ^ 0x44533b737ec2L;
      long l7 = l1 ^ 0x44533b737ec2L;
      com.intellij.ide.remote.Entry previous =
        (com.intellij.ide.remote.Entry) MemberCache.field(916298711490045450L, l1).get(this);
      boolean enabled = FeatureFlags.isPrimaryMode();
      MemberCache.field(916298711490045450L, l1).set(this, p);
      if (enabled && propagate && seed < 0L) {
        return;
      }
      boolean applyState = propagate;
      if (enabled && propagate) {
        applyState = p instanceof com.intellij.ide.remote.StateAwareEntry;
      }
      if (applyState) {
        Object[] stateArgs = MemberCache.noArgs();
        Method stateMethod = MemberCache.method(1149536133395949443L, l1);
        com.intellij.routing.format.TimeFormatter state;
        try {
          state = (com.intellij.routing.format.TimeFormatter) stateMethod.invoke(p, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        try {
          com.intellij.ide.remote.StateAwareEntry entry = (com.intellij.ide.remote.StateAwareEntry) p;
          Object[] applyArgs = MemberCache.args(l, state);
          Method applyMethod = MemberCache.method(916245829006243377L, l1);
          try {
            applyMethod.invoke(entry, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (ProviderException failure) {
          Logger logger = (Logger) MemberCache.field(1114481456122114951L, l1).get(null);
          String message = failure.getMessage();
          if (enabled && message == null) {
            message = intern(1823445840 - 28993, -1823445840 - -25648, (int) l1);
          }
          logger.error(intern(1823445840 - 28994, 1823445840 - 30609, (int) l1) + message, failure);
          Object owner = MemberCache.field(916435309740143927L, l1).get(this);
          Object[] reporterArgs = MemberCache.args(l21, (char) i);
          Method reporterMethod = MemberCache.method(1142580295745257130L, l1);
          Object reporter;
          try {
            reporter = reporterMethod.invoke(owner, reporterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] labelArgs = MemberCache.args(l3);
          Method labelMethod = MemberCache.method(1113721564692791633L, l1);
          Object label;
          try {
            label = labelMethod.invoke(this, labelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] reportArgs = MemberCache.args(label, failure, l4);
          Method reportMethod = MemberCache.method(916368341885397875L, l1);
          try {
            reportMethod.invoke(reporter, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (enabled && seed > 0L && previous == p) {
        return;
      }
      // Releases the provider that was replaced, depending on its kind.
      boolean matches = previous instanceof ClosableProvider;
      if (enabled) {
        if (matches) {
          ClosableProvider closable = (ClosableProvider) previous;
          Object[] closeArgs = MemberCache.args(l5);
          Method closeMethod = MemberCache.method(1096927802769128280L, l1);
          try {
            closeMethod.invoke(closable, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        matches = previous instanceof OfflineProvider;
      }
      if (seed > 0L && enabled) {
        if (matches) {
          OfflineProvider offline = (OfflineProvider) previous;
          Object[] resetArgs = MemberCache.args(null, l6);
          Method resetMethod = MemberCache.method(1138171751364517182L, l1);
          try {
            resetMethod.invoke(offline, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        matches = previous instanceof ServerProvider;
      }
      if (enabled) {
        if (matches) {
          ServerProvider server = (ServerProvider) previous;
          Object[] resetArgs = MemberCache.args(null, l7);
          Method resetMethod = MemberCache.method(1091165420497807726L, l1);
          try {
            resetMethod.invoke(server, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        matches = previous instanceof UserProvider;
      }
      if (!matches) {
        return;
      }
      UserProvider user = (UserProvider) previous;
      Object[] resetArgs = MemberCache.args(null, l7);
      Method resetMethod = MemberCache.method(1091165420497807726L, l1);
      try {
        resetMethod.invoke(user, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Collection getProviders(long seed) {
    try {
      Collection collection = (Collection) MemberCache.field(9215006590648453720L, seed).get(this);
      if (seed > 0L && collection == null) {
        Object[] reportArgs = MemberCache.args(8);
        Method reportMethod = MemberCache.method(9214640028450120861L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return collection;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public com.intellij.ide.remote.Entry findProvider(long seed, char tag, Class cl) {
    try {
      long l1 = seed << 16 | (long) tag << 48 >>> 48;
      long l = l1 ^ 0x7a2c4c5f652eL;
      boolean enabled = FeatureFlags.isPrimaryMode();
      Object[] providersArgs = MemberCache.args(l);
      Method providersMethod = MemberCache.method(1801468706188169676L, l1);
      Object all;
      try {
        all = providersMethod.invoke(this, providersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = MemberCache.noArgs();
      Method iteratorMethod = MemberCache.method(1840608245009151518L, l1);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(all, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasMoreArgs = MemberCache.noArgs();
        Method hasMoreMethod = MemberCache.method(1840538839364098813L, l1);
        boolean hasMore;
        try {
          hasMore = (Boolean) hasMoreMethod.invoke(iterator, hasMoreArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasMore) {
          return null;
        }
        Object[] elementArgs = MemberCache.noArgs();
        Method elementMethod = MemberCache.method(1840472863023989905L, l1);
        Object element;
        try {
          element = elementMethod.invoke(iterator, elementArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        com.intellij.ide.remote.Entry p = (com.intellij.ide.remote.Entry) element;
        if (!enabled || cl.isAssignableFrom(p.getClass())) {
          return (com.intellij.ide.remote.Entry) cl.cast(p);
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isNotServerProvider(com.intellij.ide.remote.Entry p) {
    boolean enabled = FeatureFlags.isPrimaryMode();
    boolean result = (p instanceof ServerProvider);
    if (enabled) {
      result = !result;
    }
    return result;
  }

  private static boolean isNotTicketClient(com.intellij.ide.remote.Entry p) {
    boolean flagged = FeatureFlags.isSecondaryMode();
    boolean result = (p instanceof TicketClient);
    return flagged ? result : !result;
  }

  // Reports a null argument (0-2) or a null return value (3-8).
  private static void throwArgumentError(int i) {
    long l = 124043425777765L;
    boolean flagged = FeatureFlags.isSecondaryMode();
    String msg;
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        msg = intern(475259820 + (char) -16101, 475259820 + (char) -24305, (int) l);
        break;
      default:
        msg = intern(475259820 + (char) -16102, -475259820 + -(char) -8262, (int) l);
    }
    int size;
    if (flagged) {
      size = i;
    } else {
      switch (i) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          size = 2;
          break;
        default:
          size = 3;
      }
    }
    Object[] args = new Object[size];
    if (!flagged) {
      switch (i) {
        case 2:
          args[0] = intern(475259820 + (char) -16107, 475259820 + (char) -24250, (int) l);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          args[0] = intern(475259820 + (char) -16106, 475259820 + (char) -1040, (int) l);
          break;
        default:
          args[0] = intern(475259820 + (char) -16108, -475390890 - -(char) -5440, (int) l);
      }
    }
    switch (i) {
      default:
        args[1] = intern(475259820 + (char) -16105, 475259820 + (char) -18726, (int) l);
        if (!flagged) {
          break;
        }
      case 3:
        args[1] = intern(475259820 + (char) -16096, 475259820 + (char) -15513, (int) l);
        if (!flagged) {
          break;
        }
      case 4:
        args[1] = intern(475259820 + (char) -16095, 475259820 + (char) -3967, (int) l);
        if (!flagged) {
          break;
        }
      case 5:
        args[1] = intern(475259820 + (char) -16094, 475259820 + (char) -1665, (int) l);
        if (!flagged) {
          break;
        }
      case 6:
        args[1] = intern(475259820 + (char) -16093, -475259820 + -(char) -23911, (int) l);
        if (!flagged) {
          break;
        }
      case 7:
        args[1] = intern(475259820 + (char) -16100, -475259820 + -(char) -6307, (int) l);
        if (!flagged) {
          break;
        }
      case 8:
        args[1] = intern(475259820 + (char) -16099, 475259820 + (char) -10253, (int) l);
    }
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        break;
      default:
        args[2] = intern(475259820 + (char) -16098, 475390890 - (char) -6952, (int) l);
    }
    msg = String.format(msg, args);

    RuntimeException error;
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        error = new IllegalStateException(msg);
        break;
      default:
        error = new IllegalArgumentException(msg);
    }
    throw error;
  }

  // decrypts on-demand
  private static String intern(int p0, int p1, int p2) {
    int i = (p0 ^ p2 ^ 0x2ca1) & 0xffff;
    if (decodedStrings[i] == null) {
      char[] arr = encodedStrings[i].toCharArray();
      int s0;
      switch (arr[0] & 255) {
        case 0:
          s0 = 48;
          break;
        case 1:
          s0 = 172;
          break;
        case 2:
          s0 = 248;
          break;
        case 3:
          s0 = 209;
          break;
        case 4:
          s0 = 229;
          break;
        case 5:
          s0 = 194;
          break;
        case 6:
          s0 = 179;
          break;
        case 7:
          s0 = 141;
          break;
        case 8:
          s0 = 205;
          break;
        case 9:
          s0 = 216;
          break;
        case 10:
          s0 = 136;
          break;
        case 11:
          s0 = 127;
          break;
        case 12:
          s0 = 244;
          break;
        case 13:
          s0 = 146;
          break;
        case 14:
          s0 = 221;
          break;
        case 15:
          s0 = 70;
          break;
        case 16:
          s0 = 105;
          break;
        case 17:
          s0 = 206;
          break;
        case 18:
          s0 = 145;
          break;
        case 19:
          s0 = 238;
          break;
        case 20:
          s0 = 155;
          break;
        case 21:
          s0 = 132;
          break;
        case 22:
          s0 = 228;
          break;
        case 23:
          s0 = 222;
          break;
        case 24:
          s0 = 29;
          break;
        case 25:
          s0 = 61;
          break;
        case 26:
          s0 = 237;
          break;
        case 27:
          s0 = 167;
          break;
        case 28:
          s0 = 199;
          break;
        case 29:
          s0 = 234;
          break;
        case 30:
          s0 = 252;
          break;
        case 31:
          s0 = 134;
          break;
        case 32:
          s0 = 122;
          break;
        case 33:
          s0 = 174;
          break;
        case 34:
          s0 = 249;
          break;
        case 35:
          s0 = 251;
          break;
        case 36:
          s0 = 177;
          break;
        case 37:
          s0 = 116;
          break;
        case 38:
          s0 = 4;
          break;
        case 39:
          s0 = 231;
          break;
        case 40:
          s0 = 255;
          break;
        case 41:
          s0 = 111;
          break;
        case 42:
          s0 = 102;
          break;
        case 43:
          s0 = 181;
          break;
        case 44:
          s0 = 215;
          break;
        case 45:
          s0 = 198;
          break;
        case 46:
          s0 = 84;
          break;
        case 47:
          s0 = 42;
          break;
        case 48:
          s0 = 28;
          break;
        case 49:
          s0 = 32;
          break;
        case 50:
          s0 = 24;
          break;
        case 51:
          s0 = 197;
          break;
        case 52:
          s0 = 34;
          break;
        case 53:
          s0 = 79;
          break;
        case 54:
          s0 = 200;
          break;
        case 55:
          s0 = 49;
          break;
        case 56:
          s0 = 166;
          break;
        case 57:
          s0 = 230;
          break;
        case 58:
          s0 = 1;
          break;
        case 59:
          s0 = 202;
          break;
        case 60:
          s0 = 20;
          break;
        case 61:
          s0 = 159;
          break;
        case 62:
          s0 = 195;
          break;
        case 63:
          s0 = 131;
          break;
        case 64:
          s0 = 243;
          break;
        case 65:
          s0 = 46;
          break;
        case 66:
          s0 = 245;
          break;
        case 67:
          s0 = 210;
          break;
        case 68:
          s0 = 52;
          break;
        case 69:
          s0 = 196;
          break;
        case 70:
          s0 = 173;
          break;
        case 71:
          s0 = 60;
          break;
        case 72:
          s0 = 19;
          break;
        case 73:
          s0 = 6;
          break;
        case 74:
          s0 = 101;
          break;
        case 75:
          s0 = 150;
          break;
        case 76:
          s0 = 108;
          break;
        case 77:
          s0 = 193;
          break;
        case 78:
          s0 = 152;
          break;
        case 79:
          s0 = 241;
          break;
        case 80:
          s0 = 128;
          break;
        case 81:
          s0 = 219;
          break;
        case 82:
          s0 = 185;
          break;
        case 83:
          s0 = 26;
          break;
        case 84:
          s0 = 54;
          break;
        case 85:
          s0 = 153;
          break;
        case 86:
          s0 = 171;
          break;
        case 87:
          s0 = 242;
          break;
        case 88:
          s0 = 93;
          break;
        case 89:
          s0 = 57;
          break;
        case 90:
          s0 = 41;
          break;
        case 91:
          s0 = 71;
          break;
        case 92:
          s0 = 22;
          break;
        case 93:
          s0 = 69;
          break;
        case 94:
          s0 = 165;
          break;
        case 95:
          s0 = 232;
          break;
        case 96:
          s0 = 36;
          break;
        case 97:
          s0 = 119;
          break;
        case 98:
          s0 = 189;
          break;
        case 99:
          s0 = 76;
          break;
        case 100:
          s0 = 192;
          break;
        case 101:
          s0 = 220;
          break;
        case 102:
          s0 = 227;
          break;
        case 103:
          s0 = 148;
          break;
        case 104:
          s0 = 214;
          break;
        case 105:
          s0 = 217;
          break;
        case 106:
          s0 = 169;
          break;
        case 107:
          s0 = 47;
          break;
        case 108:
          s0 = 158;
          break;
        case 109:
          s0 = 187;
          break;
        case 110:
          s0 = 225;
          break;
        case 111:
          s0 = 8;
          break;
        case 112:
          s0 = 236;
          break;
        case 113:
          s0 = 74;
          break;
        case 114:
          s0 = 44;
          break;
        case 115:
          s0 = 156;
          break;
        case 116:
          s0 = 115;
          break;
        case 117:
          s0 = 14;
          break;
        case 118:
          s0 = 154;
          break;
        case 119:
          s0 = 65;
          break;
        case 120:
          s0 = 120;
          break;
        case 121:
          s0 = 175;
          break;
        case 122:
          s0 = 233;
          break;
        case 123:
          s0 = 246;
          break;
        case 124:
          s0 = 114;
          break;
        case 125:
          s0 = 157;
          break;
        case 126:
          s0 = 21;
          break;
        case 127:
          s0 = 118;
          break;
        case 128:
          s0 = 149;
          break;
        case 129:
          s0 = 137;
          break;
        case 130:
          s0 = 30;
          break;
        case 131:
          s0 = 204;
          break;
        case 132:
          s0 = 72;
          break;
        case 133:
          s0 = 161;
          break;
        case 134:
          s0 = 106;
          break;
        case 135:
          s0 = 83;
          break;
        case 136:
          s0 = 124;
          break;
        case 137:
          s0 = 2;
          break;
        case 138:
          s0 = 188;
          break;
        case 139:
          s0 = 33;
          break;
        case 140:
          s0 = 203;
          break;
        case 141:
          s0 = 9;
          break;
        case 142:
          s0 = 17;
          break;
        case 143:
          s0 = 110;
          break;
        case 144:
          s0 = 129;
          break;
        case 145:
          s0 = 151;
          break;
        case 146:
          s0 = 13;
          break;
        case 147:
          s0 = 62;
          break;
        case 148:
          s0 = 253;
          break;
        case 149:
          s0 = 45;
          break;
        case 150:
          s0 = 117;
          break;
        case 151:
          s0 = 143;
          break;
        case 152:
          s0 = 90;
          break;
        case 153:
          s0 = 89;
          break;
        case 154:
          s0 = 240;
          break;
        case 155:
          s0 = 201;
          break;
        case 156:
          s0 = 25;
          break;
        case 157:
          s0 = 182;
          break;
        case 158:
          s0 = 35;
          break;
        case 159:
          s0 = 81;
          break;
        case 160:
          s0 = 37;
          break;
        case 161:
          s0 = 75;
          break;
        case 162:
          s0 = 176;
          break;
        case 163:
          s0 = 10;
          break;
        case 164:
          s0 = 80;
          break;
        case 165:
          s0 = 247;
          break;
        case 166:
          s0 = 0;
          break;
        case 167:
          s0 = 190;
          break;
        case 168:
          s0 = 140;
          break;
        case 169:
          s0 = 98;
          break;
        case 170:
          s0 = 78;
          break;
        case 171:
          s0 = 87;
          break;
        case 172:
          s0 = 138;
          break;
        case 173:
          s0 = 223;
          break;
        case 174:
          s0 = 97;
          break;
        case 175:
          s0 = 109;
          break;
        case 176:
          s0 = 147;
          break;
        case 177:
          s0 = 126;
          break;
        case 178:
          s0 = 164;
          break;
        case 179:
          s0 = 31;
          break;
        case 180:
          s0 = 107;
          break;
        case 181:
          s0 = 58;
          break;
        case 182:
          s0 = 73;
          break;
        case 183:
          s0 = 27;
          break;
        case 184:
          s0 = 43;
          break;
        case 185:
          s0 = 15;
          break;
        case 186:
          s0 = 7;
          break;
        case 187:
          s0 = 142;
          break;
        case 188:
          s0 = 211;
          break;
        case 189:
          s0 = 186;
          break;
        case 190:
          s0 = 135;
          break;
        case 191:
          s0 = 178;
          break;
        case 192:
          s0 = 213;
          break;
        case 193:
          s0 = 235;
          break;
        case 194:
          s0 = 92;
          break;
        case 195:
          s0 = 226;
          break;
        case 196:
          s0 = 67;
          break;
        case 197:
          s0 = 23;
          break;
        case 198:
          s0 = 96;
          break;
        case 199:
          s0 = 77;
          break;
        case 200:
          s0 = 113;
          break;
        case 201:
          s0 = 207;
          break;
        case 202:
          s0 = 144;
          break;
        case 203:
          s0 = 125;
          break;
        case 204:
          s0 = 163;
          break;
        case 205:
          s0 = 59;
          break;
        case 206:
          s0 = 64;
          break;
        case 207:
          s0 = 82;
          break;
        case 208:
          s0 = 224;
          break;
        case 209:
          s0 = 168;
          break;
        case 210:
          s0 = 38;
          break;
        case 211:
          s0 = 183;
          break;
        case 212:
          s0 = 218;
          break;
        case 213:
          s0 = 56;
          break;
        case 214:
          s0 = 250;
          break;
        case 215:
          s0 = 63;
          break;
        case 216:
          s0 = 160;
          break;
        case 217:
          s0 = 212;
          break;
        case 218:
          s0 = 139;
          break;
        case 219:
          s0 = 208;
          break;
        case 220:
          s0 = 11;
          break;
        case 221:
          s0 = 50;
          break;
        case 222:
          s0 = 39;
          break;
        case 223:
          s0 = 94;
          break;
        case 224:
          s0 = 68;
          break;
        case 225:
          s0 = 100;
          break;
        case 226:
          s0 = 99;
          break;
        case 227:
          s0 = 104;
          break;
        case 228:
          s0 = 191;
          break;
        case 229:
          s0 = 180;
          break;
        case 230:
          s0 = 18;
          break;
        case 231:
          s0 = 170;
          break;
        case 232:
          s0 = 3;
          break;
        case 233:
          s0 = 91;
          break;
        case 234:
          s0 = 112;
          break;
        case 235:
          s0 = 95;
          break;
        case 236:
          s0 = 5;
          break;
        case 237:
          s0 = 86;
          break;
        case 238:
          s0 = 55;
          break;
        case 239:
          s0 = 88;
          break;
        case 240:
          s0 = 239;
          break;
        case 241:
          s0 = 16;
          break;
        case 242:
          s0 = 184;
          break;
        case 243:
          s0 = 162;
          break;
        case 244:
          s0 = 53;
          break;
        case 245:
          s0 = 51;
          break;
        case 246:
          s0 = 103;
          break;
        case 247:
          s0 = 40;
          break;
        case 248:
          s0 = 12;
          break;
        case 249:
          s0 = 123;
          break;
        case 250:
          s0 = 254;
          break;
        case 251:
          s0 = 133;
          break;
        case 252:
          s0 = 66;
          break;
        case 253:
          s0 = 130;
          break;
        case 254:
          s0 = 85;
          break;
        default:
          s0 = 121;
          break;
      }
      int p3 = s0;
      int mixed = p1 ^ p2;
      int s3 = (mixed & 255) - p3;
      if (s3 < 0) {
        s3 += 256;
      }
      int s4 = ((mixed & 65535) >>> 8) - p3;
      if (s4 < 0) {
        s4 += 256;
      }
      for (int i1 = 0; i1 < arr.length; i1++) {
        int i2 = i1 % 2;
        char tmp = arr[i1];
        if (i2 == 0) {
          arr[i1] = (char) (tmp ^ s3);
          s3 = ((s3 >>> 3 | s3 << 5) ^ arr[i1]) & 255;
        } else {
          arr[i1] = (char) (tmp ^ s4);
          s4 = ((s4 >>> 3 | s4 << 5) ^ arr[i1]) & 255;
        }
      }
      decodedStrings[i] = new String(arr).intern();
    }
    return decodedStrings[i];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
