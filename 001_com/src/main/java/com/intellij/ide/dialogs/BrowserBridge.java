/*
 * Runs a group of background operations for a dialog owner and returns their outcomes as
 * CompletableFuture objects. The constructor asks the CacheProvider, through a reflective call,
 * for a collection of entries and keeps the first PluginHolder, ProviderHolder, TicketClient and
 * AuxHolder in it. Most public methods check the holder they need, build a ThrowableComputable and
 * pass it with a derived key to a method of this object resolved through ReflectionBridge; that
 * argument shape matches runAsync, which completes a future on an executor. Almost every other
 * call goes through invoke, and message text comes from decodeString, which reads the tables that
 * the static block fills first.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.dialogs.BannerActionTarget;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.Entry;
import com.intellij.ide.remote.ResultSource;
import com.intellij.ide.remote.RetryException;
import com.intellij.ide.remote.StateException;
import com.intellij.ide.remote.TaskFailure;
import com.intellij.ide.feedback.CardId;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.session.AuxHolder;
import com.intellij.ide.remote.session.LicensedAssetResponse;
import com.intellij.ide.remote.session.ListPluginModel;
import com.intellij.ide.remote.session.NodeHolder;
import com.intellij.ide.remote.session.NullValue;
import com.intellij.ide.remote.session.PluginHolder;
import com.intellij.ide.remote.session.ProviderHolder;
import com.intellij.ide.remote.session.SessionStore;
import com.intellij.ide.remote.session.TaskRecord;
import com.intellij.ide.remote.session.TicketClient;
import com.intellij.ide.remote.session.TokenRequest;
import com.intellij.ide.remote.session.TokenResponse;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.results.model.Result;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each public method takes a long key. The key both selects the ReflectionBridge targets and,
 * XORed with fixed constants, produces the per-step keys that are passed along. Callers therefore
 * have to supply the key that the resolved targets expect.
 */
public class BrowserBridge
{
    /**
     * Assigned last in the static block, after the string tables exist, so the logger is ready
     * before any instance method can report an error through it.
     */
    private static final Logger LOGGER;
    /**
     * Taken from AppExecutorUtil in the constructor; it is the application-wide pool rather than
     * one this object creates, so nothing here shuts it down.
     */
    @NotNull
    private final ExecutorService executor;
    /**
     * Kept as given; the constructor rejects null through throwBadArgument(0) before the field is
     * assigned.
     */
    @NotNull private final DialogOwner owner;
    /**
     * Source of the entry collection read once in the constructor; the holders below are all
     * picked from that single result.
     */
    @NotNull private final CacheProvider handler;
    /**
     * Passed, together with the split key, to the reflective call on the handler that yields the
     * entry collection.
     */
    @NotNull private final ChannelInfo context;
    /**
     * Null when the handler's collection has no ProviderHolder. In that case sendRequest,
     * runBatch, applyAssetResponse and finishTask log an error, on the branch that checks it, and
     * return the EmptyResult future instead of running a task.
     */
    @Nullable private final ProviderHolder rootPart;
    /**
     * Null when no PluginHolder was found; fetchDetails and handleUrl check the field this way
     * before they build their tasks.
     */
    @Nullable private final PluginHolder primaryPart;
    /**
     * Null when no TicketClient was found; openAndRun checks for that before it submits a token
     * request.
     */
    @Nullable private final TicketClient secondaryPart;
    /**
     * Null when no AuxHolder was found; getPreviewInfo checks it before it runs its lookup.
     */
    @Nullable private final AuxHolder auxPart;
    /**
     * Filled with 18 raw entries by the static block. decodeString turns entry i into text once
     * and then serves it from the same index of STRING_CACHE.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Decoded text by index, filled lazily. An index stays null until the first decodeString call
     * that hashes to it.
     */
    private static final String[] STRING_CACHE;

    static {
        // Decodes the string table; every entry is preceded by its length.
        String[] decoded = new String[18];
        // Next free slot in decoded; the data must yield at most 18 chunks, or the store throws
        // ArrayIndexOutOfBoundsException.
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Chunk length held as a char and used as an int. A length read from the data is its
        // character code, so a length character whose code is 16 means 16 characters follow.
        char chunkLength = '0';
        // Starts at -1 so that the increment before each substring lands on index 0. Later, that
        // same increment steps past the length character just read.
        int pos = -1;
        outer:
        while (true) {
            // First-segment mask; the second segment switches to 71, so both segments need the
            // correct mask for the XOR keys to line up.
            int mask = 125;
            pos++;
            // Reads exactly chunkLength characters; a length running past the end of data throws
            // StringIndexOutOfBoundsException.
            String chunk = data.substring(pos, pos + chunkLength);
            // -1 while reading the first data string and 0 after the switch to the second one; it
            // decides what happens once a string runs out.
            int segment = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int shift;
                    // The shift cycles through seven values by position, so index 8 uses case 1
                    // again (8 % 7 = 1). Each character is XORed with mask ^ shift, and the result
                    // depends on both the segment mask and the position inside the chunk.
                    switch (index % 7) {
                        case 0: shift = 56; break;
                        case 1: shift = 126; break;
                        case 2: shift = 24; break;
                        case 3: shift = 83; break;
                        case 4: shift = 48; break;
                        case 5: shift = 103; break;
                        default: shift = 24; break;
                    }
                    // The loop is do-while, so a zero-length chunk would still touch chars[0] and
                    // throw; every chunk must hold at least one character.
                    chars[index] = (char) (chars[index] ^ (mask ^ shift));
                    index++;
                } while (index < chars.length);
                // Interned so that equal decoded values share one instance with other interned
                // strings.
                String value = new String(chars).intern();
                decoded[count++] = value;
                pos += chunkLength;
                // In the second segment, another length character means the inner loop runs again
                // with mask 71; running out of data ends decoding.
                if (segment == 0) {
                    if (pos < dataLength) {
                        chunkLength = data.charAt(pos);
                    } else {
                        break outer;
                    }
                } else {
                    // In the first segment, another length character restarts the outer loop,
                    // which also resets mask to 125 for the next chunk.
                    if (pos < dataLength) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    // First string exhausted: switch to the second data string with a preset chunk
                    // length of 16 and pos reset to -1, so the next read starts at its index 0.
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0010';
                    pos = -1;
                }
                // From here on every chunk is decoded with mask 71 until the second string runs
                // out.
                mask = 71;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                segment = 0;
            }
        }
        // Published only after the loop finishes, so decodeString never sees a partly filled
        // table.
        ENCRYPTED_STRINGS = decoded;
        // Same size as the raw table, so any hash that indexes one also indexes the other.
        STRING_CACHE = new String[18];
        // Runs after the tables are built, so decodeString calls that depend on this class being
        // initialized find both arrays in place.
        LOGGER = Logger.getInstance(BrowserBridge.class);
    }

    /**
     * Validates the three references, builds the holder fields from one reflective call to the
     * handler, and rethrows any failure unchanged through rethrow.
     */
    public BrowserBridge(@NotNull DialogOwner owner, @NotNull CacheProvider handler, @NotNull long key, @NotNull ChannelInfo context) {
        try {
            // The incoming key is XORed with a constant before it is split. Only the mixed value
            // reaches the handler call, while the raw key selects the method.
            long mixed = key ^ 0x778e87ed034eL;
            // The upper 48 bits of the mixed value; for mixed = 0x123456789ABC this gives
            // 0x12345678.
            long keyHigh = mixed >>> 16;
            // The lower 16 bits, kept by shifting left 48 and back; for the same example this
            // gives 0x9ABC, later passed as a char.
            int keyLow = (int) (mixed << 48 >>> 48);
            // The @NotNull annotations do not stop null at run time, so each argument is checked
            // explicitly. Indices 0, 1 and 2 select the argument-specific parts of the message in
            // throwBadArgument.
            if (owner == null) {
                throwBadArgument(0);
            }
            if (handler == null) {
                throwBadArgument(1);
            }
            if (context == null) {
                throwBadArgument(2);
            }
            // Assigned before the reflective call so that the final fields are set in
            // declaration-independent order; a failure in the call still propagates through the
            // catch below.
            this.executor = AppExecutorUtil.getAppExecutorService();
            this.owner = owner;
            this.handler = handler;
            this.context = context;
            Object[] partArgs = ReflectionBridge.args(keyHigh, context, (char) keyLow);
            // The resolved method receives the high part, the context and the low part as a char;
            // its result is treated as a collection of Entry.
            Collection<Entry> parts = (Collection<Entry>) invoke(ReflectionBridge.method(1813414794124084301L, key), handler, partArgs);
            // ContainerUtil.find returns the first element matching the predicate or null.
            // Duplicates of a type are ignored beyond the first, and a missing type leaves its
            // field null.
            this.primaryPart = (PluginHolder) ContainerUtil.find(parts, part -> part instanceof PluginHolder);
            this.rootPart = (ProviderHolder) ContainerUtil.find(parts, part -> part instanceof ProviderHolder);
            this.secondaryPart = (TicketClient) ContainerUtil.find(parts, part -> part instanceof TicketClient);
            this.auxPart = (AuxHolder) ContainerUtil.find(parts, part -> part instanceof AuxHolder);
        } catch (Throwable t) {
            // Rethrows whatever was thrown, checked or not, without wrapping it, so callers see
            // the original exception type.
            throw rethrow(t);
        }
    }

    /**
     * Validates the request list through a check on the list, confirms a card identity and account
     * state, then submits a TaskRecord for the list and returns the future of the background
     * lookup. Failed checks return a future built from EmptyResult or from an
     * IllegalStateException rather than throwing.
     */
    public CompletableFuture sendRequest(List list, long key, char keyPart) {
        try {
            // Rejoins key and keyPart into one value: key shifted up 16 bits, OR the low 16 bits
            // of keyPart. For example, key 5 and keyPart 7 give 0x50007.
            long seed = key << 16 | (long) keyPart << 48 >>> 48;
            // Each step gets its own key by XORing the seed with a different constant, so the
            // reflective targets for formatting, card, account, record and task each receive a
            // distinct value.
            long formatKey = seed ^ 0xd3d45166649L;
            long cardKey = seed ^ 0x1ef4a4b5d786L;
            long accountKey = seed ^ 0x76075e1aa0d6L;
            long recordKey = seed ^ 0x55eb014e5ae0L;
            long taskKey = seed ^ 0x758db80bcc40L;
            // When getStates returns null the method returns the EmptyResult future at once, and
            // nothing else in the method runs.
            Context[] states = NotificationUtil.getStates();
            if (states == null) {
                return (CompletableFuture) invoke(ReflectionBridge.method(1025293120992986552L, seed), null, ReflectionBridge.args(new EmptyResult()));
            }
            // Holds the ProviderHolder field here; for positive keys it is first checked for null
            // and then replaced by the Boolean from the list check below.
            Object accepted = (ProviderHolder) ReflectionBridge.field(1016891334102053228L, seed).get(this);
            // Only positive keys reach the null check and the reflective check of the list; for
            // other keys the value read above is used as it is.
            if (key > 0L) {
                if (accepted == null) {
                    ((Logger) ReflectionBridge.field(1017645470921806167L, seed).get(null))
                            .error(new IllegalStateException(decodeString(548659020 - (char) -16175, 548659020 - (char) -15290, (int) seed)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(1025293120992986552L, seed), null, ReflectionBridge.args(new EmptyResult()));
                }
                // The list itself is the target, called with a decoded string; its Boolean result
                // decides whether the request proceeds.
                accepted = invoke(ReflectionBridge.method(1076274348888883918L, seed), list,
                        ReflectionBridge.args(decodeString(548659020 - (char) -16174, 548659020 - (char) -18421, (int) seed)));
            }
            // A false result formats a message with formatKey and returns a future built from an
            // IllegalStateException with that message, so callers see the rejection through the
            // future rather than as a thrown exception.
            if (!(Boolean) accepted) {
                String message = (String) invoke(ReflectionBridge.method(993821718904882439L, seed), null,
                        ReflectionBridge.args(decodeString(548659020 - (char) -16173, -548659020 - -31649, (int) seed), formatKey, new Object[0]));
                return (CompletableFuture) invoke(ReflectionBridge.method(1025293120992986552L, seed), null, ReflectionBridge.args(new IllegalStateException(message)));
            }
            Object cardOwner = ReflectionBridge.field(1016994756631057403L, seed).get(this);
            // Reads a CardId from the same owner field that later supplies the account state.
            CardId id = (CardId) invoke(ReflectionBridge.method(947737039521393932L, seed), cardOwner, ReflectionBridge.args(cardKey));
            // Compared by identity with a static CardId, so only that exact instance lets the
            // request continue; any other id takes the same IllegalStateException path as a failed
            // list check.
            if (id != (CardId) ReflectionBridge.field(1008453698905690171L, seed).get(null)) {
                String message = (String) invoke(ReflectionBridge.method(993821718904882439L, seed), null,
                        ReflectionBridge.args(decodeString(548659020 - (char) -16172, 548659020 - (char) -11951, (int) seed), formatKey, new Object[0]));
                return (CompletableFuture) invoke(ReflectionBridge.method(1025293120992986552L, seed), null, ReflectionBridge.args(new IllegalStateException(message)));
            }
            Object accountOwner = ReflectionBridge.field(1016994756631057403L, seed).get(this);
            // The account state is read on the calling thread, before any background work starts.
            AccountState account = (AccountState) invoke(ReflectionBridge.method(994827824875191235L, seed), accountOwner, ReflectionBridge.args(accountKey));
            // Built eagerly from the account, recordKey, a static SessionStore and the caller's
            // list, and captured by the task below; later changes to the list are visible to the
            // task when it runs.
            TaskRecord ticket = new TaskRecord(account, recordKey, (SessionStore) ReflectionBridge.field(946989815215943859L, seed).get(null), list);
            // The task body runs later on the executor. It submits the record and then fetches the
            // result, so a failure in the submission ends the task before the lookup.
            Object[] taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                long taskSeed = 133602982630628L;
                long submitKey = taskSeed ^ 0x7d76b13eca48L;
                long resultKey = taskSeed ^ 0x4bd51b6e202cL;
                Object target = ReflectionBridge.field(1608254894093003041L, taskSeed).get(this);
                // Submits the captured record to the object held in the task field, using a key
                // derived from the task's own fixed seed.
                invoke(ReflectionBridge.method(1545525448882961736L, taskSeed), target, ReflectionBridge.args(ticket, submitKey));
                // The key is split into its high part and a char low part; the arguments match
                // lookup(long, char, Entry), which rejoins them, and the field read again supplies
                // the entries.
                return (Result) invoke(ReflectionBridge.method(1608089454161352566L, taskSeed), this,
                        ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(1608254894093003041L, taskSeed).get(this)));
            }, taskKey);
            // The computable and taskKey go to a method of this object whose argument shape
            // matches runAsync; its future is returned immediately.
            return (CompletableFuture) invoke(ReflectionBridge.method(1017163618005636627L, seed), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Loads details from the plugin field and applies them back to it, computes the result, then
     * opens matching entries in the browser before returning the result.
     */
    public CompletableFuture fetchDetails(long key) {
        try {
            // The only key derived on the calling thread; the task derives its own keys from a
            // fixed seed.
            long taskKey = key ^ 0x50288e444b5aL;
            Context[] states = NotificationUtil.getStates();
            // The PluginHolder null check runs only when getStates returns non-null; otherwise the
            // task is built without it.
            if (states != null) {
                if ((PluginHolder) ReflectionBridge.field(-8573038809305441928L, key).get(this) == null) {
                    ((Logger) ReflectionBridge.field(-8573373132744960435L, key).get(null))
                            .error(new IllegalStateException(decodeString(385607940 + (char) -20383, -385607940 + -(char) -2245, (int) key)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(-8565645226989862238L, key), null, ReflectionBridge.args(new EmptyResult()));
                }
            }
            // All reflective targets in this task take keys from its fixed seed, not from the
            // caller's key.
            Object[] taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                long taskSeed = 102530997904338L;
                long detailsKey = taskSeed ^ 0x32a9e25dc5ddL;
                long applyKey = taskSeed ^ 0x6d8c8beba427L;
                long resultKey = taskSeed ^ 0x6f179e89571aL;
                long browseKey = taskSeed ^ 0x56f395172a3dL;
                // target and source are read from the same field, so the details are read from and
                // applied to one object.
                Object target = ReflectionBridge.field(7018686235099001113L, taskSeed).get(this);
                Object source = ReflectionBridge.field(7018686235099001113L, taskSeed).get(this);
                // Details are fetched with the split form of detailsKey, that is, its high 32 bits
                // and its low 16 bits as a char.
                Object details = invoke(ReflectionBridge.method(7079973982979429615L, taskSeed), source,
                        ReflectionBridge.args(detailsKey >>> 16, (char) (int) (detailsKey << 48 >>> 48)));
                // The details must be applied before the lookup below, which reads the same field
                // and should see them.
                invoke(ReflectionBridge.method(7084919172701455710L, taskSeed), target, ReflectionBridge.args(applyKey, details));
                // Computed before the browser step; if that later step throws, the task fails and
                // this result is discarded.
                Result result = (Result) invoke(ReflectionBridge.method(7018631407537856576L, taskSeed), this,
                        ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(7018686235099001113L, taskSeed).get(this)));
                // Passes the field and browseKey; the argument shape matches
                // openInBrowser(PluginHolder, long).
                invoke(ReflectionBridge.method(7017903530957066531L, taskSeed), this,
                        ReflectionBridge.args(ReflectionBridge.field(7018686235099001113L, taskSeed).get(this), browseKey));
                return result;
            }, taskKey);
            // The computable goes to the runAsync-shaped method, so all four steps above run off
            // the calling thread.
            return (CompletableFuture) invoke(ReflectionBridge.method(-8572719199814495991L, key), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds a stream from the model, maps each element to a Result, keeps those whose action
     * answers TRUE, and opens a link in the system browser for each one kept.
     */
    private void openInBrowser(PluginHolder model, long key) {
        try {
            // A static method turns the model into a stream-like object; the map, filter and
            // forEach steps below are all resolved from it, and their order must be kept.
            Object stream = invoke(ReflectionBridge.method(5221125799353851777L, key), null, ReflectionBridge.args(model));
            // Each holder is mapped by calling a no-argument method on it; checked exceptions
            // leave the lambda through rethrow because Function cannot declare them.
            Object mapped = invoke(ReflectionBridge.method(5221210045323620645L, key), stream, ReflectionBridge.args((Function<PluginHolder, Result>) holder -> {
                try {
                    long mapSeed = 98315349628255L;
                    return (Result) invoke(ReflectionBridge.method(-7722918769121307466L, mapSeed), holder, ReflectionBridge.noArgs());
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }));
            // The filter asks each node's action for an answer with a NullValue argument; only a
            // result that is Boolean.TRUE passes.
            Object filtered = invoke(ReflectionBridge.method(5221325269370773603L, key), mapped, ReflectionBridge.args((Predicate<Result>) result -> {
                try {
                    long filterSeed = 103964476711520L;
                    long actionKey = filterSeed ^ 0x7f7d7625754aL;
                    long answerKey = filterSeed ^ 0x1707f84dbc08L;
                    Context[] states = NotificationUtil.getStates();
                    // When getStates is non-null, results that are not NodeHolder are dropped
                    // before any cast.
                    if (states != null && !(result instanceof NodeHolder)) {
                        return false;
                    }
                    NodeHolder node = (NodeHolder) result;
                    Object action = invoke(ReflectionBridge.method(2524778080154838216L, filterSeed), node,
                            ReflectionBridge.args(actionKey >>> 16, (char) (int) (actionKey << 48 >>> 48)));
                    // The action object returned for the node is asked with a new NullValue and
                    // answerKey.
                    Object answer = invoke(ReflectionBridge.method(2524759417297774233L, filterSeed), action, ReflectionBridge.args(new NullValue(), answerKey));
                    // Boolean.TRUE.equals returns false for null or any non-Boolean answer, so
                    // those entries are filtered out without an exception.
                    return Boolean.TRUE.equals(answer);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }));
            // Every matching entry opens the same link, built from the model and the owner.
            invoke(ReflectionBridge.method(5221289340007070480L, key), filtered, ReflectionBridge.args((Consumer<Result>) result -> {
                try {
                    long linkSeed = 105683302344113L;
                    long countSourceKey = linkSeed ^ 0x7fd313810b77L;
                    long countKey = linkSeed ^ 0x15a78f8d862fL;
                    long baseKey = linkSeed ^ 0x60c1c0c19975L;
                    long factoryKey = linkSeed ^ 0x518bfbfbc1fdL;
                    long builderKey = linkSeed ^ 0x6fe4f03f3e07L;
                    long formatterKey = linkSeed ^ 0x29a25eb0a314L;
                    long linkKey = linkSeed ^ 0x2411b1c96857L;
                    Context[] states = NotificationUtil.getStates();
                    // The count comes from the outer model, not from the current result, so the
                    // same count is used for every entry.
                    Object countSource = invoke(ReflectionBridge.method(-2000118258298555096L, linkSeed), model,
                            ReflectionBridge.args(countSourceKey >>> 16, (char) (int) (countSourceKey << 48 >>> 48)));
                    // The count is unboxed from Integer; a null return would throw
                    // NullPointerException here.
                    int count = (Integer) invoke(ReflectionBridge.method(-1999889937235168862L, linkSeed), countSource, ReflectionBridge.args(countKey));
                    String countText = Integer.toString(count);
                    Object linkOwner = ReflectionBridge.field(-1799201966282383316L, linkSeed).get(this);
                    String base = (String) invoke(ReflectionBridge.method(-2000060886858033088L, linkSeed), linkOwner,
                            ReflectionBridge.args(baseKey >>> 16, (char) (int) (baseKey << 48 >>> 48)));
                    // Factory, builder and formatter are resolved in that order, each from the
                    // object before it, with its own derived key.
                    Object factory = invoke(ReflectionBridge.method(-1962013076643730587L, linkSeed), null, ReflectionBridge.args(factoryKey));
                    Object builder = invoke(ReflectionBridge.method(-1962350828402551371L, linkSeed), factory,
                            ReflectionBridge.args(builderKey >>> 16, (char) (int) (builderKey << 48 >>> 48)));
                    Object formatter = invoke(ReflectionBridge.method(-1962179296979967931L, linkSeed), builder,
                            ReflectionBridge.args(formatterKey >>> 16, (char) (int) (formatterKey << 48 >>> 48)));
                    // The formatter combines the base text and the count string with the split
                    // linkKey; its null last argument is passed as given.
                    String link = (String) invoke(ReflectionBridge.method(-2000013372420534551L, linkSeed), formatter,
                            ReflectionBridge.args(base, linkKey >>> 16, countText, (char) (int) (linkKey << 48 >>> 48), null));
                    // A null link stops this entry only when getStates is non-null; otherwise the
                    // link goes to BrowserUtil.browse as it is.
                    if (states != null && link == null) {
                        return;
                    }
                    // BrowserUtil.browse hands the link to the platform browser; one call is made
                    // per entry that passes the filter.
                    BrowserUtil.browse(link);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Submits a TaskRecord for the list and returns the future of the background lookup, or the
     * EmptyResult future when getStates returns null or the ProviderHolder is missing.
     */
    public CompletableFuture runBatch(long key, List list) {
        try {
            long accountKey = key ^ 0x51ce9245f060L;
            long recordKey = key ^ 0x7222cd110a56L;
            long taskKey = key ^ 0x524474549cf6L;
            Context[] states = NotificationUtil.getStates();
            // Only non-null states reach the holder check; with null states the method skips to
            // the EmptyResult return without logging.
            if (states != null) {
                if ((ProviderHolder) ReflectionBridge.field(6821438918664921562L, key).get(this) != null) {
                    Object accountOwner = ReflectionBridge.field(6821599515933573965L, key).get(this);
                    AccountState account = (AccountState) invoke(ReflectionBridge.method(6735257947208903541L, key), accountOwner, ReflectionBridge.args(accountKey));
                    // Built on the calling thread, like sendRequest's record, from the account,
                    // recordKey, the static SessionStore and the list.
                    TaskRecord taskPayload = new TaskRecord(account, recordKey, (SessionStore) ReflectionBridge.field(6742290419421528719L, key).get(null), list);
                    Object[] taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                        long taskSeed = 138137342707941L;
                        long submitKey = taskSeed ^ 0x7956f452d649L;
                        long resultKey = taskSeed ^ 0x4ff55e023c2dL;
                        Object target = ReflectionBridge.field(743286827172918560L, taskSeed).get(this);
                        invoke(ReflectionBridge.method(681111261036061001L, taskSeed), target, ReflectionBridge.args(taskPayload, submitKey));
                        return (Result) invoke(ReflectionBridge.method(743112591277738871L, taskSeed), this,
                                ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(743286827172918560L, taskSeed).get(this)));
                    }, taskKey);
                    // A present holder returns here. A missing one logs an IllegalStateException
                    // and falls through to the EmptyResult return below.
                    return (CompletableFuture) invoke(ReflectionBridge.method(6821712233638266533L, key), this, taskArgs);
                }
                ((Logger) ReflectionBridge.field(6821054457783714273L, key).get(null))
                        .error(new IllegalStateException(decodeString(-320072940 - -15285, 320072940 - 9343, (int) key)));
            }
            // Shared exit for both fallback cases: null states and a missing ProviderHolder.
            return (CompletableFuture) invoke(ReflectionBridge.method(6813019762494215438L, key), null, ReflectionBridge.args(new EmptyResult()));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Submits a LicensedAssetResponse and returns the future of the lookup that follows it, cast
     * back to LicensedAssetResponse.
     */
    public CompletableFuture applyAssetResponse(@NotNull long key, char keyPart, @NotNull LicensedAssetResponse asset) {
        try {
            // Same rejoining as sendRequest: key in the upper bits, the low 16 bits of keyPart
            // below.
            long seed = key << 16 | (long) keyPart << 48 >>> 48;
            long taskKey = seed ^ 0x30e6d662b27aL;
            Context[] states = NotificationUtil.getStates();
            // A null asset leads to a reflective static call with 3, matching
            // throwBadArgument(int). That index selects asset-specific message parts, and the
            // thrown exception leaves through rethrow.
            if (asset == null) {
                invoke(ReflectionBridge.method(8080675192158997795L, seed), null, ReflectionBridge.args(3));
            }
            Object[] taskArgs = states;
            // Only non-negative keys build the task; the holder check inside applies only when
            // getStates is non-null.
            if (key >= 0L) {
                if (states != null && (ProviderHolder) ReflectionBridge.field(8081423850328952662L, seed).get(this) == null) {
                    ((Logger) ReflectionBridge.field(8080902770833305453L, seed).get(null))
                            .error(new IllegalStateException(decodeString(1322889510 + (char) -20705, -1322889510 - 26617, (int) seed)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(8070687761093966722L, seed), null, ReflectionBridge.args(new EmptyResult()));
                }
                // The task captures the asset, submits it first and then reads the result, so the
                // lookup sees the submitted asset.
                taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                    long taskSeed = 113932447618917L;
                    long submitKey = taskSeed ^ 0x553ba0cde709L;
                    long resultKey = taskSeed ^ 0x55c9322da3adL;
                    Object target = ReflectionBridge.field(-7651416402843014496L, taskSeed).get(this);
                    // The asset is submitted to the task field with submitKey before the lookup
                    // below reads the same field.
                    invoke(ReflectionBridge.method(-7637955134080039691L, taskSeed), target, ReflectionBridge.args(asset, submitKey));
                    Object response = invoke(ReflectionBridge.method(-7651603902003587849L, taskSeed), this,
                            ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(-7651416402843014496L, taskSeed).get(this)));
                    // The lookup result is cast to LicensedAssetResponse; a different type throws
                    // ClassCastException, which fails the task.
                    return (LicensedAssetResponse) response;
                }, taskKey);
            }
            // Passes whatever taskArgs holds to the runAsync-shaped method and returns its future.
            return (CompletableFuture) invoke(ReflectionBridge.method(8081697988856260649L, seed), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Opens the trimmed URL in the plugin session, checks whether the resulting state confirms it,
     * and otherwise waits briefly for a background check. A reported rejection fails the task;
     * otherwise the task returns the lookup result.
     */
    public CompletableFuture handleUrl(@NotNull String url, long key) {
        try {
            long taskKey = key ^ 0x58069bd0b53L;
            Context[] states = NotificationUtil.getStates();
            // A null url leads to the reflective call with 4, matching the throwBadArgument index
            // for this argument.
            if (url == null) {
                invoke(ReflectionBridge.method(-3959396207177141238L, key), null, ReflectionBridge.args(4));
            }
            Object[] taskArgs = states;
            // Non-negative keys build the task. With non-null states, a missing PluginHolder logs
            // and returns the EmptyResult future instead.
            if (key >= 0L) {
                if (states != null && (PluginHolder) ReflectionBridge.field(-3958902429951501967L, key).get(this) == null) {
                    ((Logger) ReflectionBridge.field(-3959764512602417596L, key).get(null))
                            .error(new IllegalStateException(decodeString(-251261190 - 13710, 251261190 + 28354, (int) key)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(-3951378001441684821L, key), null, ReflectionBridge.args(new EmptyResult()));
                }
                // Every step inside the task uses keys derived from its own fixed seed.
                taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                    long taskSeed = 130279562655214L;
                    long openKey = taskSeed ^ 0x46b1c353721bL;
                    long actionKey = taskSeed ^ 0x578e789ce2c4L;
                    long answerKey = taskSeed ^ 0x3ff4f6f42b86L;
                    long waitKey = taskSeed ^ 0x687b8bb57507L;
                    long resultKey = taskSeed ^ 0x442ad6318126L;
                    Context[] currentStates = NotificationUtil.getStates();
                    Object session = ReflectionBridge.field(-5234507897823090907L, taskSeed).get(this);
                    // trim removes leading and trailing whitespace, so " x " and "x" open the same
                    // target; url is captured and read only when the task runs.
                    invoke(ReflectionBridge.method(-5445244137995414686L, taskSeed), session, ReflectionBridge.args(openKey, url.trim()));
                    BannerActionTarget outcome = null;
                    try {
                        Object current = ReflectionBridge.field(-5234507897823090907L, taskSeed).get(this);
                        // The session's state is read after the open call, so it reflects the URL
                        // just opened.
                        Result state = (Result) invoke(ReflectionBridge.method(-5448368892703149049L, taskSeed), current, ReflectionBridge.noArgs());
                        Object checked = state;
                        boolean confirmed = false;
                        if (currentStates != null) {
                            // Only a NodeHolder state can be confirmed; any other state goes to
                            // the background check.
                            if (state instanceof NodeHolder) {
                                Object action = invoke(ReflectionBridge.method(-5438104545350913210L, taskSeed), (NodeHolder) state,
                                        ReflectionBridge.args(actionKey >>> 16, (char) (int) (actionKey << 48 >>> 48)));
                                Object answer = invoke(ReflectionBridge.method(-5438211297652854505L, taskSeed), action, ReflectionBridge.args(new NullValue(), answerKey));
                                // Confirmed only on an answer that is exactly Boolean.TRUE; a null
                                // or false answer leads to the wait below.
                                confirmed = Boolean.TRUE.equals(answer);
                            }
                            // The nested computable goes to the runAsync-shaped method, so the
                            // check runs on the executor while this task blocks on it.
                            if (!confirmed) {
                                // Waits up to five seconds for the background check to report a failure.
                                Object pending = invoke(ReflectionBridge.method(-5234681273274601644L, taskSeed), this, ReflectionBridge.args((ThrowableComputable) () -> {
                                    long waitSeed = 92998791118027L;
                                    long checkKey = waitSeed ^ 0x1296ab428a49L;
                                    try {
                                        // The check either finishes normally, and null is
                                        // returned, or throws BannerActionTarget, which is
                                        // returned as a value instead of failing the nested
                                        // future.
                                        Object checker = ReflectionBridge.field(-4720220850968449536L, waitSeed).get(this);
                                        invoke(ReflectionBridge.method(-4720707933406750451L, waitSeed), checker, ReflectionBridge.args(checkKey));
                                        return null;
                                    } catch (BannerActionTarget rejected) {
                                        return rejected;
                                    }
                                }, waitKey));
                                // A timeout or failed wait throws here; the catch below absorbs it
                                // and leaves outcome null.
                                checked = invoke(ReflectionBridge.method(-5234639542773544918L, taskSeed), pending, ReflectionBridge.args(5000L, TimeUnit.MILLISECONDS));
                            }
                        }
                        // Only an unconfirmed state takes checked as the outcome; a confirmed
                        // state keeps outcome null.
                        if (!confirmed) {
                            outcome = (BannerActionTarget) checked;
                        }
                    } catch (Throwable ignored) {
                        // A check that fails by itself leaves nothing to report.
                    }
                    // A non-null outcome is thrown from the task, so the caller's future fails
                    // with the BannerActionTarget reported by the check.
                    if (currentStates == null || outcome != null) {
                        throw outcome;
                    }
                    // Reached only without an outcome; the lookup reads the same session field
                    // that the URL was opened in.
                    return (Result) invoke(ReflectionBridge.method(-5234560277251787140L, taskSeed), this,
                            ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(-5234507897823090907L, taskSeed).get(this)));
                }, taskKey);
            }
            return (CompletableFuture) invoke(ReflectionBridge.method(-3959014927529963264L, key), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Saves the store's current response, submits an account record and reads back a list, then
     * puts the saved response back whatever happened.
     */
    public CompletableFuture finishTask(long key) {
        try {
            long taskKey = key ^ 0x5e95f6a1180bL;
            Context[] states = NotificationUtil.getStates();
            if (states != null) {
                // The ProviderHolder check applies only when getStates is non-null, as in
                // fetchDetails.
                if ((ProviderHolder) ReflectionBridge.field(-2713539311214942937L, key).get(this) == null) {
                    ((Logger) ReflectionBridge.field(-2714460896435993316L, key).get(null))
                            .error(new IllegalStateException(decodeString(1847169510 + 14414, -1847169510 - 8586, (int) key)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(-2706177731114397197L, key), null, ReflectionBridge.args(new EmptyResult()));
                }
            }
            // The task is built unconditionally once the check passes; the caller's key only
            // derives taskKey.
            Object[] taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                long taskSeed = 97063495568511L;
                long retrieveKey = taskSeed ^ 0x7860636a47d4L;
                long accountKey = taskSeed ^ 0x45cb25852000L;
                long recordKey = taskSeed ^ 0x67b08e763c1bL;
                long submitKey = taskSeed ^ 0x5cb3344052d3L;
                long listKey = taskSeed ^ 0x64264517dc4bL;
                long restoreKey = taskSeed ^ 0x6ae20cf0fc13L;
                // The same field serves as store, target, source and restore target, so every step
                // works on one object.
                Object store = ReflectionBridge.field(-8157555442675027526L, taskSeed).get(this);
                // Read before the try so that the finally block can restore this exact response.
                LicensedAssetResponse retrieved = (LicensedAssetResponse) invoke(ReflectionBridge.method(-8218041191060398991L, taskSeed), store, ReflectionBridge.args(retrieveKey));
                try {
                    Object target = ReflectionBridge.field(-8157555442675027526L, taskSeed).get(this);
                    Object accountSource = ReflectionBridge.field(-8157386048742993107L, taskSeed).get(this);
                    // The account state is read inside the task, so it reflects the time the task
                    // runs, not the time it was submitted.
                    AccountState account = (AccountState) invoke(ReflectionBridge.method(-8279756388817454315L, taskSeed), accountSource, ReflectionBridge.args(accountKey));
                    // This TaskRecord uses the two-argument constructor, without a SessionStore or
                    // list, unlike the record in sendRequest.
                    invoke(ReflectionBridge.method(-8220776927837805101L, taskSeed), target, ReflectionBridge.args(new TaskRecord(account, recordKey), submitKey));
                    Object source = ReflectionBridge.field(-8157555442675027526L, taskSeed).get(this);
                    return (List) invoke(ReflectionBridge.method(-8277681704541317112L, taskSeed), source,
                            ReflectionBridge.args(listKey >>> 16, (char) (int) (listKey << 48 >>> 48)));
                } catch (RetryException ignored) {
                    return (List) invoke(ReflectionBridge.method(-8218121675408362791L, taskSeed), null, ReflectionBridge.noArgs());
                } finally {
                    invoke(ReflectionBridge.method(-8279103083201110033L, taskSeed), ReflectionBridge.field(-8157555442675027526L, taskSeed).get(this),
                            ReflectionBridge.args(retrieved, restoreKey));
                }
            }, taskKey);
            return (CompletableFuture) invoke(ReflectionBridge.method(-2713810254528282024L, key), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Starts a ticket client, sends a token request for the URI whose callback may run postAction,
     * and returns the resulting ListPluginModel. On failure the client is cleaned up under the
     * rules below.
     */
    public CompletableFuture openAndRun(@NotNull String uri, @Nullable long key, @Nullable Runnable postAction) {
        try {
            long taskKey = key ^ 0x31b602b89c29L;
            Context[] states = NotificationUtil.getStates();
            // A null uri leads to the reflective call with 5, the index that selects this
            // argument's message parts in throwBadArgument.
            if (uri == null) {
                invoke(ReflectionBridge.method(6806999620282540912L, key), null, ReflectionBridge.args(5));
            }
            Object[] taskArgs = states;
            if (key >= 0L) {
                if (states != null && (TicketClient) ReflectionBridge.field(6806972974317204346L, key).get(this) == null) {
                    ((Logger) ReflectionBridge.field(6806666445878395198L, key).get(null))
                            .error(new IllegalStateException(decodeString(-1711249920 - 6122, 1711249920 + 11954, (int) key)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(6797012189241873873L, key), null, ReflectionBridge.args(new EmptyResult()));
                }
                // Non-negative keys build the task after the TicketClient check; negative keys
                // pass taskArgs as it stands.
                taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                    long taskSeed = 35139526027407L;
                    long startKey = taskSeed ^ 0x35264db756b2L;
                    long requestKey = taskSeed ^ 0x224c51a11319L;
                    long submitKey = taskSeed ^ 0x4e00decf8419L;
                    long resultKey = taskSeed ^ 0x2da24bcb5c47L;
                    long flagKey = taskSeed ^ 0x3ffa9d531be0L;
                    long textKey = taskSeed ^ 0x45a66543c43aL;
                    long cleanupKey = taskSeed ^ 0x3a89566922d7L;
                    Context[] currentStates = NotificationUtil.getStates();
                    try {
                        // The client is started before the request is submitted; the request
                        // relies on that order.
                        Object client = ReflectionBridge.field(7653878149065426741L, taskSeed).get(this);
                        invoke(ReflectionBridge.method(7572938038017645945L, taskSeed), client, ReflectionBridge.args(startKey));
                        Object target = ReflectionBridge.field(7653878149065426741L, taskSeed).get(this);
                        // The request carries the URI, the callback and requestKey; submitKey goes
                        // to the submit call itself.
                        invoke(ReflectionBridge.method(7572952229718214188L, taskSeed), target, ReflectionBridge.args(submitKey,
                                new TokenRequest(uri, (Consumer<TokenResponse>) response -> {
                                    // States are read again when the callback runs, not reused
                                    // from the task, because the callback can run at a different
                                    // time.
                                    Context[] callbackStates = NotificationUtil.getStates();
                                    // A null response ends the callback without running
                                    // postAction.
                                    if (response == null) {
                                        return;
                                    }
                                    // With non-null states, a missing postAction ends the callback
                                    // quietly instead of throwing.
                                    if (callbackStates != null && postAction == null) {
                                        return;
                                    }
                                    postAction.run();
                                }, requestKey)));
                        // The model is read after the request is submitted, through the
                        // lookup-shaped call on the client field.
                        Object model = invoke(ReflectionBridge.method(7654556556695153437L, taskSeed), this,
                                ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(7653878149065426741L, taskSeed).get(this)));
                        return (ListPluginModel) model;
                    } catch (StateException failure) {
                        if (currentStates != null) {
                            boolean flagged = (Boolean) invoke(ReflectionBridge.method(7568125291692998435L, taskSeed), failure, ReflectionBridge.args(flagKey));
                            // Text is read only when the flag is false, because || stops early.
                            if (flagged || (String) invoke(ReflectionBridge.method(7568216526217765416L, taskSeed), failure, ReflectionBridge.args(textKey)) == null) {
                                invoke(ReflectionBridge.method(7568264447885702933L, taskSeed), ReflectionBridge.field(7653878149065426741L, taskSeed).get(this),
                                        ReflectionBridge.args(cleanupKey));
                            }
                        }
                        throw failure;
                    } catch (Throwable failure) {
                        invoke(ReflectionBridge.method(7568264447885702933L, taskSeed), ReflectionBridge.field(7653878149065426741L, taskSeed).get(this),
                                ReflectionBridge.args(cleanupKey));
                        throw failure;
                    }
                }, taskKey);
            }
            return (CompletableFuture) invoke(ReflectionBridge.method(6806334112582731386L, key), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs a single lookup against the auxiliary field on the executor and returns its future.
     */
    public CompletableFuture getPreviewInfo(long key) {
        try {
            long taskKey = key ^ 0xb241a305f98L;
            Context[] states = NotificationUtil.getStates();
            if (states != null) {
                // The AuxHolder check applies only when getStates is non-null; without it the task
                // runs against whatever the field holds.
                if ((AuxHolder) ReflectionBridge.field(-7077798593555160614L, key).get(this) == null) {
                    ((Logger) ReflectionBridge.field(-7077660236211830129L, key).get(null))
                            .error(new IllegalStateException(decodeString(-2104984200 - -4142, 2104984200 - 16332, (int) key)));
                    return (CompletableFuture) invoke(ReflectionBridge.method(-7069828976360040864L, key), null, ReflectionBridge.args(new EmptyResult()));
                }
            }
            // The task does one step, so its only failure source is the lookup itself.
            Object[] taskArgs = ReflectionBridge.args((ThrowableComputable) () -> {
                long taskSeed = 82432590658620L;
                long resultKey = taskSeed ^ 0x78af107488f4L;
                // The split resultKey rejoins inside the lookup-shaped target, and the field
                // supplies the entries argument.
                return (Result) invoke(ReflectionBridge.method(-4717195512299880530L, taskSeed), this,
                        ReflectionBridge.args(resultKey >>> 16, (char) (int) (resultKey << 48 >>> 48), ReflectionBridge.field(-4716460166799523177L, taskSeed).get(this)));
            }, taskKey);
            return (CompletableFuture) invoke(ReflectionBridge.method(-7078024455345748533L, key), this, taskArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns null only when getStates is non-null and the reload finds no entries.
     */
    @Nullable
    private Result lookup(long key, char keyPart, Entry localEntries) throws Exception {
        try {
            // Rebuilds the caller's split key. A value below 2^48 survives the split and rejoin
            // unchanged; 0x123456789ABC splits into 0x12345678 and 0x9ABC and joins back to
            // 0x123456789ABC.
            long seed = key << 16 | (long) keyPart << 48 >>> 48;
            long storeKey = seed ^ 0x32e581f2ba5dL;
            long loadKey = seed ^ 0x1732e9ae93d5L;
            long resultKey = seed ^ 0x4b77c8af78b3L;
            Context[] states = NotificationUtil.getStates();
            // The same cache field is read twice, once to store and once to reload, so both calls
            // use whatever object it holds at that moment.
            Object cache = ReflectionBridge.field(3926685011470424191L, seed).get(this);
            // Stores localEntries under the value of a second field before reloading, so the
            // reload sees what was just stored.
            invoke(ReflectionBridge.method(3842009727454008125L, seed), cache,
                    ReflectionBridge.args(ReflectionBridge.field(3926753022352306517L, seed).get(this), storeKey, localEntries));
            Object reloaded = ReflectionBridge.field(3926685011470424191L, seed).get(this);
            // Reloads from the cache under the same field value used for the store, giving the
            // latest entries as a ResultSource.
            ResultSource latestEntries = (ResultSource) invoke(ReflectionBridge.method(3837751974344596230L, seed), reloaded,
                    ReflectionBridge.args(ReflectionBridge.field(3926753022352306517L, seed).get(this), loadKey));
            Object[] sourceArgs = states;
            // A char is never negative, so this branch is always taken and sourceArgs always
            // becomes the resultKey array.
            if (keyPart >= '\0') {
                // With non-null states, a missing source returns null instead of calling a method
                // on it.
                if (states != null && latestEntries == null) {
                    return null;
                }
                sourceArgs = ReflectionBridge.args(resultKey);
            }
            // The result method is called on the reloaded source with resultKey.
            return (Result) invoke(ReflectionBridge.method(3838167783903085796L, seed), latestEntries, sourceArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns a new future at once and completes it later from the executor with the task's value
     * or its exception.
     */
    private CompletableFuture runAsync(ThrowableComputable task, long key) {
        try {
            // Created here and captured by the Runnable, so the caller holds the same future that
            // the Runnable completes.
            CompletableFuture future = new CompletableFuture<>();
            // The executor is read from a field; the Runnable is handed to it through a resolved
            // method.
            Object executorService = ReflectionBridge.field(-4441489460106706490L, key).get(this);
            // All failures of task.compute are caught inside the Runnable and passed to the
            // future, so the caller sees them through the future rather than through the executor.
            Object[] runArgs = ReflectionBridge.args((Runnable) () -> {
                try {
                    long runSeed = 123013360636881L;
                    long reportKey = runSeed ^ 0x79992e405352L;
                    try {
                        // On success the computed value, which may be null, goes to the future
                        // through a resolved method.
                        invoke(ReflectionBridge.method(-3280832576162099332L, runSeed), future, ReflectionBridge.args(task.compute()));
                    } catch (TaskFailure e) {
                        Object reporter = ReflectionBridge.field(-3358256791728747389L, runSeed).get(this);
                        invoke(ReflectionBridge.method(-3295992252401815267L, runSeed), reporter, ReflectionBridge.args(reportKey));
                        invoke(ReflectionBridge.method(-3359080760692596224L, runSeed), future, ReflectionBridge.args(e));
                    } catch (Throwable e) {
                        invoke(ReflectionBridge.method(-3359080760692596224L, runSeed), future, ReflectionBridge.args(e));
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            // Submission happens after the future exists, so even an immediate run finds the
            // future ready to complete.
            invoke(ReflectionBridge.method(-4486187566922556391L, key), executorService, runArgs);
            // Returned before the task has run; callers must use the future, not this call's
            // return, to see the outcome.
            return future;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds an IllegalArgumentException message from a decoded format and three decoded arguments
     * chosen by the index i, then throws it.
     */
    private static void throwBadArgument(int i) {
        long key = 25245818838724L;
        Context[] states = NotificationUtil.getStates();
        // The format and args[1] are the same for every index; only args[0] and args[2] vary with
        // i.
        String msg = decodeString(1048560 + 19488, 1048560 + 21232, (int) key);
        Object[] args = new Object[3];
        // With null states, args[0] and args[2] stay null, and String.format renders null
        // arguments as the text null.
        if (states != null) {
            switch (i) {
                case 1:
                    args[0] = decodeString(1048560 + 19502, 1048560 + 11679, (int) key);
                    break;
                case 2:
                    args[0] = decodeString(1048560 + 19503, -1048560 - 18254, (int) key);
                    break;
                case 3:
                    args[0] = decodeString(1048560 + 19500, 1048560 + 3422, (int) key);
                    break;
                case 4:
                    args[0] = decodeString(1048560 + 19501, -1048560 - 3200, (int) key);
                    break;
                case 5:
                    args[0] = decodeString(1048560 + 19498, -1048560 - 20556, (int) key);
                    break;
                default:
                    args[0] = decodeString(1048560 + 19489, 1048560 + 17354, (int) key);
                    break;
            }
        }
        // Filled before the second switch and independent of i.
        args[1] = decodeString(1048560 + 19499, 1048560 + 6772, (int) key);
        // Indices 3 to 5 have their own args[2]; 0, 1 and 2 share the default entry.
        if (states != null) {
            switch (i) {
                case 3:
                    args[2] = decodeString(1048560 + 19497, -1048560 - 31349, (int) key);
                    break;
                case 4:
                    args[2] = decodeString(1048560 + 19478, 1048560 + 28231, (int) key);
                    break;
                case 5:
                    args[2] = decodeString(1048560 + 19479, 1048560 + 1156, (int) key);
                    break;
                default:
                    args[2] = decodeString(1048560 + 19496, -1048560 - 1215, (int) key);
                    break;
            }
        }
        // The format is applied with all three arguments; a format needing more than three throws
        // MissingFormatArgumentException here instead.
        String message = String.format(msg, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Turns one raw table entry into text, picked by hashing id with seed, keyed by salt and seed,
     * and caches it per index.
     */
    private static String decodeString(int id, int salt, int seed) {
        // The low 16 bits of id ^ seed ^ 0x12d2 pick the index; it must land in 0 to 17, or the
        // table read throws ArrayIndexOutOfBoundsException.
        int hash = (id ^ seed ^ 0x12d2) & 0xFFFF;
        // Decodes only on the first request for an index. Later calls return the cached text
        // whatever salt they pass, so the first call's salt fixes the result.
        if (STRING_CACHE[hash] == null) {
            char[] chars = ENCRYPTED_STRINGS[hash].toCharArray();
            int key = 0;
            // The low byte of the first raw character selects the key value. That character is
            // still decoded with the rest; it only also chooses the key.
            switch (chars[0] & 0xFF) {
                case 0: key = 147; break;
                case 1: key = 39; break;
                case 2: key = 94; break;
                case 3: key = 63; break;
                case 4: key = 125; break;
                case 5: key = 141; break;
                case 6: key = 123; break;
                case 7: key = 244; break;
                case 8: key = 189; break;
                case 9: key = 46; break;
                case 10: key = 202; break;
                case 11: key = 205; break;
                case 12: key = 30; break;
                case 13: key = 188; break;
                case 14: key = 196; break;
                case 15: key = 66; break;
                case 16: key = 206; break;
                case 17: key = 207; break;
                case 18: key = 45; break;
                case 19: key = 135; break;
                case 20: key = 82; break;
                case 21: key = 121; break;
                case 22: key = 107; break;
                case 23: key = 137; break;
                case 24: key = 111; break;
                case 25: key = 159; break;
                case 26: key = 76; break;
                case 27: key = 115; break;
                case 28: key = 33; break;
                case 29: key = 48; break;
                case 30: key = 223; break;
                case 31: key = 59; break;
                case 32: key = 187; break;
                case 33: key = 93; break;
                case 34: key = 176; break;
                case 35: key = 102; break;
                case 36: key = 74; break;
                case 37: key = 208; break;
                case 38: key = 15; break;
                case 39: key = 19; break;
                case 40: key = 5; break;
                case 41: key = 200; break;
                case 42: key = 79; break;
                case 43: key = 133; break;
                case 44: key = 235; break;
                case 45: key = 230; break;
                case 46: key = 226; break;
                case 47: key = 54; break;
                case 48: key = 29; break;
                case 49: key = 34; break;
                case 50: key = 51; break;
                case 51: key = 67; break;
                case 52: key = 91; break;
                case 53: key = 139; break;
                case 54: key = 129; break;
                case 55: key = 144; break;
                case 56: key = 198; break;
                case 57: key = 71; break;
                case 58: key = 4; break;
                case 59: key = 197; break;
                case 60: key = 89; break;
                case 61: key = 222; break;
                case 62: key = 233; break;
                case 63: key = 31; break;
                case 64: key = 126; break;
                case 65: key = 190; break;
                case 66: key = 218; break;
                case 67: key = 11; break;
                case 68: key = 32; break;
                case 69: key = 12; break;
                case 70: key = 219; break;
                case 71: key = 65; break;
                case 72: key = 106; break;
                case 73: key = 237; break;
                case 74: key = 43; break;
                case 75: key = 220; break;
                case 76: key = 18; break;
                case 77: key = 6; break;
                case 78: key = 109; break;
                case 79: key = 114; break;
                case 80: key = 164; break;
                case 81: key = 27; break;
                case 82: key = 8; break;
                case 83: key = 193; break;
                case 84: key = 105; break;
                case 85: key = 146; break;
                case 86: key = 26; break;
                case 87: key = 167; break;
                case 88: key = 191; break;
                case 89: key = 152; break;
                case 90: key = 10; break;
                case 91: key = 72; break;
                case 92: key = 163; break;
                case 93: key = 241; break;
                case 94: key = 217; break;
                case 95: key = 145; break;
                case 96: key = 57; break;
                case 97: key = 172; break;
                case 98: key = 20; break;
                case 99: key = 16; break;
                case 100: key = 1; break;
                case 101: key = 25; break;
                case 102: key = 49; break;
                case 103: key = 183; break;
                case 104: key = 83; break;
                case 105: key = 78; break;
                case 106: key = 61; break;
                case 107: key = 108; break;
                case 108: key = 148; break;
                case 109: key = 41; break;
                case 110: key = 160; break;
                case 111: key = 98; break;
                case 112: key = 14; break;
                case 113: key = 154; break;
                case 114: key = 201; break;
                case 115: key = 181; break;
                case 116: key = 216; break;
                case 117: key = 97; break;
                case 118: key = 143; break;
                case 119: key = 240; break;
                case 120: key = 249; break;
                case 121: key = 180; break;
                case 122: key = 149; break;
                case 123: key = 42; break;
                case 124: key = 215; break;
                case 125: key = 116; break;
                case 126: key = 255; break;
                case 127: key = 170; break;
                case 128: key = 40; break;
                case 129: key = 157; break;
                case 130: key = 64; break;
                case 131: key = 169; break;
                case 132: key = 153; break;
                case 133: key = 185; break;
                case 134: key = 227; break;
                case 135: key = 85; break;
                case 136: key = 92; break;
                case 137: key = 128; break;
                case 138: key = 182; break;
                case 139: key = 248; break;
                case 140: key = 130; break;
                case 141: key = 239; break;
                case 142: key = 68; break;
                case 143: key = 168; break;
                case 144: key = 23; break;
                case 145: key = 99; break;
                case 146: key = 186; break;
                case 147: key = 243; break;
                case 148: key = 117; break;
                case 149: key = 238; break;
                case 150: key = 55; break;
                case 151: key = 96; break;
                case 152: key = 156; break;
                case 153: key = 251; break;
                case 154: key = 162; break;
                case 155: key = 236; break;
                case 156: key = 242; break;
                case 157: key = 158; break;
                case 158: key = 87; break;
                case 159: key = 225; break;
                case 160: key = 221; break;
                case 161: key = 211; break;
                case 162: key = 38; break;
                case 163: key = 50; break;
                case 164: key = 199; break;
                case 165: key = 179; break;
                case 166: key = 178; break;
                case 167: key = 44; break;
                case 168: key = 113; break;
                case 169: key = 232; break;
                case 170: key = 22; break;
                case 171: key = 166; break;
                case 172: key = 177; break;
                case 173: key = 138; break;
                case 174: key = 175; break;
                case 175: key = 60; break;
                case 176: key = 47; break;
                case 177: key = 173; break;
                case 178: key = 13; break;
                case 179: key = 81; break;
                case 180: key = 52; break;
                case 181: key = 88; break;
                case 182: key = 112; break;
                case 183: key = 204; break;
                case 184: key = 174; break;
                case 185: key = 247; break;
                case 186: key = 151; break;
                case 187: key = 86; break;
                case 188: key = 229; break;
                case 189: key = 246; break;
                case 190: key = 36; break;
                case 191: key = 228; break;
                case 192: key = 90; break;
                case 193: key = 24; break;
                case 194: key = 84; break;
                case 195: key = 192; break;
                case 196: key = 9; break;
                case 197: key = 28; break;
                case 198: key = 75; break;
                case 199: key = 136; break;
                case 200: key = 155; break;
                case 201: key = 253; break;
                case 202: key = 209; break;
                case 203: key = 165; break;
                case 204: key = 213; break;
                case 205: key = 53; break;
                case 206: key = 203; break;
                case 207: key = 127; break;
                case 208: key = 224; break;
                case 209: key = 118; break;
                case 210: key = 69; break;
                case 211: key = 195; break;
                case 212: key = 21; break;
                case 213: key = 0; break;
                case 214: key = 37; break;
                case 215: key = 212; break;
                case 216: key = 35; break;
                case 217: key = 140; break;
                case 218: key = 142; break;
                case 219: key = 131; break;
                case 220: key = 150; break;
                case 221: key = 77; break;
                case 222: key = 7; break;
                case 223: key = 234; break;
                case 224: key = 134; break;
                case 225: key = 80; break;
                case 226: key = 250; break;
                case 227: key = 17; break;
                case 228: key = 210; break;
                case 229: key = 100; break;
                case 230: key = 95; break;
                case 231: key = 214; break;
                case 232: key = 231; break;
                case 233: key = 62; break;
                case 234: key = 58; break;
                case 235: key = 184; break;
                case 236: key = 101; break;
                case 237: key = 120; break;
                case 238: key = 3; break;
                case 239: key = 119; break;
                case 240: key = 56; break;
                case 241: key = 132; break;
                case 242: key = 252; break;
                case 243: key = 171; break;
                case 244: key = 73; break;
                case 245: key = 122; break;
                case 246: key = 245; break;
                case 247: key = 103; break;
                case 248: key = 70; break;
                case 249: key = 104; break;
                case 250: key = 161; break;
                case 251: key = 2; break;
                case 252: key = 194; break;
                case 253: key = 254; break;
                case 254: key = 124; break;
                default: key = 110; break;
            }
            // k1 comes from the low byte of salt ^ seed and k2 from the next byte. For salt ^ seed
            // = 0x1234, k1 = 0x34 (52) and k2 = 0x12 (18).
            int k1 = (salt ^ seed) & 0xFF;
            int k2 = ((salt ^ seed) & 0xFFFF) >>> 8;
            // The selected key is subtracted modulo 256, and the + 256 keeps the result
            // non-negative. With key 60, k1 becomes (52 - 60 + 256) % 256 = 248 and k2 becomes
            // 214.
            k1 = (k1 - key + 256) % 256;
            k2 = (k2 - key + 256) % 256;
            // Even positions use k1 and odd positions use k2, so each key advances only on its own
            // positions.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 2) {
                    // After each XOR the key is rotated right by 3 within 8 bits and XORed with
                    // the decoded character, so each output depends on all earlier outputs at the
                    // same parity.
                    case 0: default: chars[i] ^= k1; k1 = ((k1 >>> 3) | (k1 << 5)) ^ chars[i]; k1 &= 0xFF; break;
                    case 1: chars[i] ^= k2; k2 = ((k2 >>> 3) | (k2 << 5)) ^ chars[i]; k2 &= 0xFF; break;
                }
            }
            // Interned before caching, like the entries built by the static block.
            STRING_CACHE[hash] = new String(chars).intern();
        }
        // Cached text is returned directly on every call after the first for this index.
        return STRING_CACHE[hash];
    }

    // Invokes reflectively and rethrows the exception thrown by the target itself.
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        // Static and instance targets share this path; a null target is passed to Method.invoke as
        // given.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets the callers' catch clauses for TaskFailure, RetryException,
            // StateException and BannerActionTarget see the target's own exception; reflection
            // errors such as IllegalAccessException propagate unchanged.
            throw e.getTargetException();
        }
    }

    // Throws any exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is; the RuntimeException return type lets callers write throw rethrow(t), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
