/*
 * Obtains, prolongs, releases and pings license tickets for a product code against a floating
 * server, and reports connection status, as an AbstractClient that also implements
 * ExtendedProvider. Nearly every step goes through call, which resolves a java.lang.reflect.Method
 * from a numeric id plus the method's long key and invokes it, or through ReflectionBridge.field
 * lookups of instance and static fields. Within a method the same key drives each lookup, and
 * XORing it with constants yields the extra arguments passed along. Server requests hand a
 * RequestFactory lambda, and sometimes a ResponseMatcher, to a client object fetched from a field.
 * Each response code is compared with ResponseCode constants read from static fields. Results
 * become Connection constants or GuestState, ErrorState, ExpiredState and ServerErrorState
 * exceptions, and user-visible text comes from decode, which reads the table filled by the static
 * initializer.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.agreement.AgreementSettings;
import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.ExtendedProvider;
import com.intellij.ide.remote.LocalServerContext;
import com.intellij.ide.remote.ServerAddress;
import com.intellij.ide.remote.TicketStateException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.remote.floating.FloatingResult;
import com.jetbrains.remote.floating.FloatingServerException;
import com.jetbrains.remote.floating.MessageOption;
import com.jetbrains.remote.floating.ServerLookupException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Methods that take a long key pass that same value to every ReflectionBridge lookup in their
 * body, so each member a method touches is resolved with one key; methods that get the key in
 * pieces rebuild it before the first lookup.
 */
public final class TicketClient extends AbstractClient implements ExtendedProvider {
    /**
     * Assigned once in the constructor by unboxing an Integer result, so a null result there ends
     * construction with a NullPointerException.
     */
    private final int port;
    /**
     * Assigned once in the constructor from a call whose target is the registry.
     */
    private final AssetSource handle;
    /**
     * Filled once by the static initializer with 24 interned entries, in chunk order; decode reads
     * entries by index and never writes this array.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as encodedStrings and null per slot until decode first fills it; the cache is
     * keyed only by slot index, so later decode calls for a slot return the first stored string
     * whatever other arguments they pass, and writes are not synchronized.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table from its packed chunks.
    static {
        // Exactly 24 slots are allocated, so the two packed blobs together must hold at most 24
        // chunks or the store at count overflows the array.
        String[] strings = new String[24];
        int count = 0;
        // The blob being read and its length; the loop consumes it chunk by chunk, then switches
        // once to a second blob.
        String blob = "";
        int blobLength = ""
                .length();
        // Length of the first chunk only; every later chunk length is read from the character that
        // follows the previous chunk.
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments position before reading, so the first chunk
        // begins at 0 and each later chunk begins just after its length character.
        int position = -1;
        // Combined with the rotating mask by XOR to form the per-character key; the second blob
        // uses a different seed.
        int seed = 56;
        // Becomes true after the switch to the second blob, so the loop ends when that blob runs
        // out instead of switching again.
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period seven over the character's position inside its
                // chunk, restarting at 0 for every chunk; for index 8 the case is 8 % 7 = 1, mask
                // 9, and with seed 56 the XOR key is 56 ^ 9 = 49.
                switch (index % 7) {
                    case 0:
                        mask = 122;
                        break;
                    case 1:
                        mask = 9;
                        break;
                    case 2:
                        mask = 6;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 43;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Chunks land in the table in the order they appear, first blob before second, so a
            // chunk's slot is its running count.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk; when data remains, the character at the new position is the
            // next chunk length, and the increment at the top of the loop then skips over that
            // length character.
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // Both blobs have been consumed, so the table is complete.
            if (lastBlob) {
                break;
            }
            // Resets all reading state for the second blob: new data, new first chunk length,
            // position back to -1 and a new seed, then marks it as the last blob.
            blob = "";
            blobLength = ""
                    .length();
            chunkLength = '\u0016';
            position = -1;
            seed = 58;
            lastBlob = true;
        }
        // Publishes the finished table and allocates an empty cache of equal size for decode.
        encodedStrings = strings;
        decodedStrings = new String[24];
    }

    /**
     * Runs four steps in order after the superclass constructor: read a port source from the
     * registry, turn it into the port, read the handle from the registry, then make a static call
     * with the agreement setting's value. Each step uses its own XOR of key, and because port and
     * handle are final every path through the catch must end in a throw.
     */
    public TicketClient(@NotNull ConnectionRegistry registry, long key, FeatureFlags flags) {
        // The superclass key and the configuration lookup key are both derived from key, with
        // different XOR constants, so they are distinct values.
        super(registry, key ^ 0x754aba38035cL, registry.getConfiguration(key ^ 0x50e368090d21L), flags);
        try {
            // The port is found in two steps: this registry call yields an intermediate object,
            // and the next static call turns it into an Integer.
            Object portSource = call(registry, ReflectionBridge.args(key ^ 0x13561ebb37a7L), 7829436396972871853L, key);
            this.port = (Integer) call(null, ReflectionBridge.args(portSource, key ^ 0x3ebe7f0ee1a3L),
                    8017276702429133523L, key);
            this.handle = (AssetSource) call(registry, ReflectionBridge.args(key ^ 0x64ae58c3a5beL),
                    7818175172611737959L, key);
            // The agreement value is cast to String, so a value of another type fails here with
            // ClassCastException; the call's own result is discarded.
            call(null, ReflectionBridge.args((String) AgreementSettings.getInstance().getValue(), key ^ 0x2e4ccb8a6deeL),
                    7685587940446015724L, key);
        } catch (Throwable thrown) {
            // Passes any failure out unchanged, including checked exceptions, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    protected String readString(long key) {
        try {
            return (String) call(null, ReflectionBridge.args(key ^ 0x6536e4c64922L), 254281223703962480L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Produces a string through up to three sources: a primary conversion of this object, then
     * when key is non-negative and the primary flag is clear a second static source, and last a
     * fallback reached through a field. Under the primary flag the first conversion result is
     * returned even when null.
     */
    public String fetchValue(long key) {
        try {
            // Read once so every branch below sees the same flag value.
            boolean flag = FeatureFlags.isPrimary();
            Object source = call(this, ReflectionBridge.noArgs(), 4735660905373926425L, key);
            // The derived value key ^ C is split in two: >>> 16 keeps the upper 48 bits, and << 48
            // >>> 48 cast to char keeps the low 16. Receivers rejoin them as high << 16 | low, as
            // requestRelease does; for 0x12345 the parts are 0x1 and 0x2345, and 0x1 << 16 |
            // 0x2345 gives 0x12345 again.
            String value = (String) call(null, ReflectionBridge.args(source, (key ^ 0x309ba8f883aL) >>> 16,
                    (char) ((key ^ 0x309ba8f883aL) << 48 >>> 48)), 4914013517658749502L, key);
            // Only for a non-negative key with the flag clear may a null first result be replaced
            // by the second source; a negative key with the flag clear goes straight to the
            // fallback when the first result is null.
            if (key >= 0L && !flag) {
                if (value != null) {
                    return value;
                }
                value = (String) call(null, ReflectionBridge.args(key ^ 0x6e4d228d66ebL), 4819594090844903429L, key);
            }
            // Returns under the flag whatever the first conversion gave, and otherwise whichever
            // earlier step produced a non-null value.
            if (flag || value != null) {
                return value;
            }
            // The fallback object comes from a call on an instance field, not on this.
            Object holder = ReflectionBridge.field(4915155317166537304L, key).get(this);
            Object fallback = call(holder, ReflectionBridge.args((key ^ 0x8517a98cc95L) >>> 16,
                    (char) ((key ^ 0x8517a98cc95L) << 48 >>> 48)), 4915356645763020167L, key);
            // Uses the same method id and the same derived split arguments as the first
            // conversion, so the fallback is converted in exactly the same way.
            return (String) call(null, ReflectionBridge.args(fallback, (key ^ 0x309ba8f883aL) >>> 16,
                    (char) ((key ^ 0x309ba8f883aL) << 48 >>> 48)), 4914013517658749502L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void releaseTicket(long key) {
        try {
            // This method reads the secondary flag, while most others read the primary flag.
            boolean flag = FeatureFlags.isSecondary();
            Object source = call(null, ReflectionBridge.args(key ^ 0x4b72c376c9cL), 5230308301570036338L, key);
            ListPluginModel ticket = (ListPluginModel) call(null, ReflectionBridge.args(key ^ 0x45ab968d680eL, source),
                    5293441055370188520L, key);
            // A second lookup through an instance field happens only under the flag and only when
            // the first lookup gave null.
            if (flag && ticket == null) {
                Object holder = ReflectionBridge.field(5638868756952215599L, key).get(this);
                ticket = (ListPluginModel) call(holder, ReflectionBridge.args((key ^ 0x62ab7422c6e2L) >>> 16,
                        (char) ((key ^ 0x62ab7422c6e2L) << 48 >>> 48)), 5638981901029310448L, key);
            }
            if (ticket == null) {
                return;
            }
            // Unboxes a Boolean result, so a null from the invoked method ends in
            // NullPointerException, which propagates through rethrow.
            boolean renewalNeeded = (Boolean) call(null, ReflectionBridge.args((key ^ 0x7cb3420dafabL) >>> 16,
                    (char) ((key ^ 0x7cb3420dafabL) << 48 >>> 48)), 5456444077740598914L, key);
            if (renewalNeeded) {
                try {
                    boolean keep;
                    // With a positive key and the flag clear the ticket is never kept, so a new
                    // one is always derived from it.
                    if (key > 0L && !flag) {
                        keep = false;
                    } else {
                        Object state = this;
                        if (key > 0L) {
                            Object holder = ReflectionBridge.field(5220402366537835958L, key).get(this);
                            state = call(holder, ReflectionBridge.args(key ^ 0x77a9921400a3L), 5463627070113205481L, key);
                        }
                        keep = (Boolean) state;
                    }
                    ListPluginModel renewed;
                    // Keeping reuses the current ticket; otherwise a detail is read from the
                    // ticket and a replacement is built from it, with a null last argument.
                    if (keep) {
                        renewed = ticket;
                    } else {
                        Object detail = call(ticket, ReflectionBridge.args(key ^ 0x7d00d83007ceL), 5217947818069569484L, key);
                        renewed = (ListPluginModel) call(this, ReflectionBridge.args((key ^ 0x736d13780d4fL) >>> 16,
                                (char) ((key ^ 0x736d13780d4fL) << 48 >>> 48), detail, null), 5218786981832164789L, key);
                    }
                    // The renewed ticket is handed to the same final call used for the original
                    // ticket below, and the early return skips that later call.
                    call(this, ReflectionBridge.args(renewed, key ^ 0x17d98f423a34L), 5463652093405916568L, key);
                    return;
                } catch (TicketStateException e) {
                    call(this, ReflectionBridge.args(ticket, key ^ 0x17d98f423a34L), 5463652093405916568L, key);
                    // Returns for a negative key or under the flag; otherwise control continues to
                    // the call after the renewal block.
                    if (key < 0L || flag) {
                        return;
                    }
                }
            }
            // Reached when no renewal was needed, or after a failed renewal with a non-negative
            // key and the flag clear.
            call(this, ReflectionBridge.args(ticket, key ^ 0x17d98f423a34L), 5463652093405916568L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void reportStatus(int nestedReconnectCount, int timeSecond) {
        try {
            // Packs both ints into one key, count in the upper 32 bits and timeSecond in the lower
            // 32; the << 32 >>> 32 pair drops sign extension. For count 3 and timeSecond -1 the
            // low half is 0xFFFFFFFF and key is 0x3FFFFFFFF.
            long key = (long) nestedReconnectCount << 32 | (long) timeSecond << 32 >>> 32;
            ListPluginModel ticket = (ListPluginModel) call(this, ReflectionBridge.noArgs(), 1777291590719298827L, key);
            boolean flag = FeatureFlags.isSecondary();
            String first = null;
            String second = null;
            // The two strings are read unless timeSecond is non-negative, the flag is set and no
            // ticket was found; in that case both stay null.
            if (!(timeSecond >= 0 && flag && ticket == null)) {
                Object value = ticket;
                // For a non-negative timeSecond the first string comes from a call on the ticket.
                if (timeSecond >= 0) {
                    value = call(value, ReflectionBridge.args(key ^ 0x5033681254abL), 1949199742779915433L, key);
                }
                first = (String) value;
                second = (String) call(ticket, ReflectionBridge.args((key ^ 0x1e65559d1d11L) >>> 16,
                        (char) ((key ^ 0x1e65559d1d11L) << 48 >>> 48)), 1949792584896080387L, key);
            }
            // Three calls on this follow in a fixed order: one with both strings, one with only
            // the split key, and one with an explicit null.
            call(this, ReflectionBridge.args((key ^ 0x45a017a2b6b1L) >>> 16, first, second,
                    (char) ((key ^ 0x45a017a2b6b1L) << 48 >>> 48)), 2099238056305753893L, key);
            call(this, ReflectionBridge.args((key ^ 0x4a9369932cd5L) >>> 16,
                    (char) ((key ^ 0x4a9369932cd5L) << 48 >>> 48)), 1950359916107369776L, key);
            call(this, ReflectionBridge.args(null, key ^ 0x3aea3f606951L), 1781146792636006141L, key);
            // Under the flag the method stops when the first string is null; otherwise a notifier
            // held in a field is called before the last step.
            if (flag) {
                if (first == null) {
                    return;
                }
                Object notifier = ReflectionBridge.field(2099913765323350858L, key).get(this);
                call(notifier, ReflectionBridge.args(key ^ 0x63e3e08bd7b1L), 2017367840706272059L, key);
            }
            // The final step resolves a target through an instance field and passes it the first
            // string, which can be null when the flag is clear.
            Object holder = ReflectionBridge.field(1952228492942440147L, key).get(this);
            Object target = call(holder, ReflectionBridge.args((key ^ 0x56701cf4d591L) >>> 16,
                    (char) ((key ^ 0x56701cf4d591L) << 48 >>> 48)), 1787304419726080830L, key);
            call(target, ReflectionBridge.args((key ^ 0xe5fa02f697eL) >>> 16, first,
                    (char) ((key ^ 0xe5fa02f697eL) << 48 >>> 48)), 2098694824736800330L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void sendRecord(long key, TimeFormatter formatter) throws MissingAssetException {
        try {
            Object target = ReflectionBridge.field(3233636828695368334L, key).get(this);
            call(target, ReflectionBridge.args(formatter, (key ^ 0x736d931ee75bL) >>> 16,
                    (char) ((key ^ 0x736d931ee75bL) << 48 >>> 48)), 3043056838982538014L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    protected Connection findTicket(ListPluginModel ticket, long key) {
        try {
            boolean flag = FeatureFlags.isPrimary();
            // The product code is read from the ticket first because the request, the log message
            // and the pre-check below all use it.
            String productCode = (String) call(ticket, ReflectionBridge.args(key ^ 0x2acaa0978929L),
                    -4139221270180388565L, key);
            try {
                // Runs before the prolongability check; any exception from it is handled by the
                // inner catch clauses below.
                call(null, ReflectionBridge.args(key ^ 0x5a27e4cf8f9eL, productCode), -4137951509332329815L, key);
                boolean prolongable = (Boolean) call(ticket, ReflectionBridge.args(key ^ 0x4fe6dc93f43bL),
                        -4222964766118165476L, key);
                // A ticket that cannot be prolonged gets the same constant as a refused request
                // further down.
                if (!prolongable) {
                    return (Connection) ReflectionBridge.field(-4147400186724697271L, key).get(null);
                }
                // The matcher is used twice: passed along with the request, and consulted again
                // below to decide on a retry.
                ResponseMatcher matcher = (ResponseMatcher) call(null, ReflectionBridge.noArgs(), -4564603565361458696L, key);
                // The request object keeps a boolean field that the refused path reads to decide
                // whether a retry may be considered.
                TicketRequest request = new TicketRequest(this, productCode, ticket, key ^ 0x3e99ef4a8e22L);
                Object holder = ReflectionBridge.field(-4137172528189723823L, key).get(this);
                Object client = call(holder, ReflectionBridge.args((key ^ 0x2c89d4710813L) >>> 16,
                        (char) ((key ^ 0x2c89d4710813L) << 48 >>> 48)), -4228953581085530436L, key);
                ProlongTicketResponse response = (ProlongTicketResponse) call(client,
                        ReflectionBridge.args(productCode, key ^ 0x3a815f1a0273L, request, matcher), -4564672330425585996L, key);
                Object value = response;
                // For a positive key with the flag clear, any response code other than the
                // expected one ends here without showing a message or updating the ticket.
                if (key > 0L) {
                    if (!flag && response.getResponseCode()
                            != (ResponseCode) ReflectionBridge.field(-4245947693771458598L, key).get(null)) {
                        // The matcher is asked only when the request's own field allows a retry;
                        // otherwise the second code comparison alone decides.
                        boolean retry = ReflectionBridge.field(-4564437681000264565L, key).getBoolean(request);
                        if (retry) {
                            retry = (Boolean) call(matcher, ReflectionBridge.args(response, null), -4250697136579525137L, key);
                        }
                        // A retry, or a response carrying one specific code, maps to the retryable
                        // constant; any other refusal maps to the same constant as a
                        // non-prolongable ticket.
                        if (retry || response.getResponseCode()
                                == (ResponseCode) ReflectionBridge.field(-4144383552127558538L, key).get(null)) {
                            return (Connection) ReflectionBridge.field(-4147502976895962146L, key).get(null);
                        }
                        return (Connection) ReflectionBridge.field(-4147400186724697271L, key).get(null);
                    }
                    // On the success path for a positive key the message text is read from the
                    // response.
                    value = call(response, ReflectionBridge.noArgs(), -4232905245747909263L, key);
                }
                String text = (String) value;
                String title = (String) call(null, ReflectionBridge.args((key ^ 0x218b75c0cfa5L) >>> 16, response,
                        (char) ((key ^ 0x218b75c0cfa5L) << 48 >>> 48)), -4233300049530072498L, key);
                String shown = text;
                // With the flag clear a null text is shown as the empty string; under the flag it
                // is passed on unchanged.
                if (!flag) {
                    shown = shown == null ? "" : text;
                }
                // The message is shown with a single option read from a static field.
                MessageOption[] options = {(MessageOption) ReflectionBridge.field(-4153325585732298931L, key).get(null)};
                call(null, ReflectionBridge.args(key ^ 0x849506b571aL, title, shown, options), -4232871144386783620L, key);
                // The ticket's expiry is updated from the response before listeners are notified,
                // so they receive the ticket with its new expiry.
                Object expiry = call(response, ReflectionBridge.noArgs(), -4564512383560116487L, key);
                call(ticket, ReflectionBridge.args(key ^ 0x62a2f3a1d537L, expiry), -4564827512027986749L, key);
                Object listeners = ReflectionBridge.field(-4137343650805445128L, key).get(this);
                Object publisher = call(listeners, ReflectionBridge.noArgs(), -4238651265442942246L, key);
                call(publisher, ReflectionBridge.args(ticket), -4238711449719565257L, key);
                return (Connection) ReflectionBridge.field(-4147272457186220531L, key).get(null);
            } catch (FloatingServerException | ClientStateException e) {
                return (Connection) ReflectionBridge.field(-4147363876060959579L, key).get(null);
            } catch (Throwable e) {
                // Builds a log line from decoded text, the ticket id, the product code, the
                // exception's class name and, when present, its message.
                StringBuilder builder = new StringBuilder();
                StringBuilder prefix = builder.append(decode(-1606787130 + -(char) -11150, 1606787130 + 32438, (int) key));
                String ticketId = (String) call(ticket, ReflectionBridge.args((key ^ 0x649c9d18c093L) >>> 16,
                        (char) ((key ^ 0x649c9d18c093L) << 48 >>> 48)), -4139523842828781695L, key);
                prefix.append(ticketId)
                        .append(decode(-1606787130 + -(char) -11151, -1606787130 + -(char) -11979, (int) key))
                        .append(productCode)
                        .append(decode(-1606787130 + -(char) -11152, 1606787130 + (char) -24469, (int) key));
                builder.append(e.getClass().getName());
                String message = e.getMessage();
                // The line is logged only for a positive key with the flag clear; otherwise it is
                // built and dropped.
                if (key > 0L && !flag) {
                    if (message != null) {
                        builder.append(decode(-1606787130 + -(char) -11153, 1606787130 + 29158, (int) key))
                                .append(message);
                    }
                    Logger logger = (Logger) ReflectionBridge.field(-4138577728926965196L, key).get(null);
                    logger.info(builder.toString());
                }
                // Every other failure maps to the same constant as the retry branch above, so
                // callers cannot tell the two apart by result.
                return (Connection) ReflectionBridge.field(-4147502976895962146L, key).get(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected boolean requestRelease(long keyHigh, String productCode, String ticketId, char keyLow) {
        try {
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            boolean flag = FeatureFlags.isPrimary();
            // With the flag clear, a null product code, a null ticket id for a non-negative
            // keyHigh, or an empty ticket id returns false with no request sent.
            if (!flag) {
                if (productCode == null) {
                    return false;
                }
                if (keyHigh >= 0L && ticketId == null) {
                    return false;
                }
                if (ticketId.isEmpty()) {
                    return false;
                }
            }
            Object result = productCode;
            try {
                if (!flag) {
                    Object holder = ReflectionBridge.field(-5933790646269099934L, key).get(this);
                    Object client = call(holder, ReflectionBridge.args((key ^ 0x13d00b566320L) >>> 16,
                            (char) ((key ^ 0x13d00b566320L) << 48 >>> 48)), -5873676575146209905L, key);
                    // The factory is run later by the client, so it uses its own fixed inner key
                    // instead of the outer key and forwards the client's map into the release
                    // request; its retry argument is ignored.
                    RequestFactory factory = (map, retry) -> {
                        long innerKey = 70088296202004L;
                        Object endpoint = call(this, ReflectionBridge.args(innerKey ^ 0x76cdfdd04f3bL),
                                9017184460287002830L, innerKey);
                        return (ReleaseTicketResponse) call(null, ReflectionBridge.args((innerKey ^ 0xbef2d86c41fL) >>> 16,
                                (char) ((innerKey ^ 0xbef2d86c41fL) << 48 >>> 48), productCode, ticketId, endpoint, map),
                                8866072303603141122L, innerKey);
                    };
                    // A timeout object is built from 1000 and handed to the client along with the
                    // factory.
                    Object timeout = call(null, ReflectionBridge.args(1000L), -6084129046016017553L, key);
                    result = call(client, ReflectionBridge.args(productCode, key ^ 0x5d8803d6940L, factory, timeout),
                            -6083173515663850105L, key);
                }
                ReleaseTicketResponse response = (ReleaseTicketResponse) result;
                // Any response code other than the expected one counts as not released.
                return response.getResponseCode()
                        == (ResponseCode) ReflectionBridge.field(-5899607449018852119L, key).get(null);
            } catch (Throwable e) {
                Logger logger = (Logger) ReflectionBridge.field(-5934638052792055545L, key).get(null);
                String message = e.getMessage();
                logger.info(decode(2132771040 - (char) -24451, 2132771040 - (char) -10884, (int) key) + ticketId
                        + decode(2132771040 - (char) -24450, 2132771040 - (char) -12286, (int) key) + productCode
                        + decode(2132771040 - (char) -24452, -2132771040 - -(char) -1549, (int) key) + message);
                return false;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean ping(long key, String productCode) {
        // Sends a ping for the product code and returns true only when the response code equals
        // one constant read from a static field; any Throwable anywhere in the body yields false,
        // so ping never throws.
        try {
            call(null, ReflectionBridge.args(key ^ 0x1aeb2f78f060L, productCode), -5085325071535110825L, key);
            Object holder = ReflectionBridge.field(-5085813790876347217L, key).get(this);
            Object client = call(holder, ReflectionBridge.args((key ^ 0x6c451fc677edL) >>> 16,
                    (char) ((key ^ 0x6c451fc677edL) << 48 >>> 48)), -4993931427210815166L, key);
            // Like the release factory, this one uses a fixed inner key and forwards the map
            // supplied by the client.
            RequestFactory factory = (map, retry) -> {
                long innerKey = 123720383699087L;
                Object endpoint = call(this, ReflectionBridge.args(innerKey ^ 0x39f6abaaa8a0L),
                        -7298023519664820395L, innerKey);
                return (PingResponse) call(null, ReflectionBridge.args(productCode, innerKey ^ 0x3e56e365aa25L, endpoint, map),
                        -7164928515207128060L, innerKey);
            };
            // The same 1000-based timeout object is built here as in requestRelease.
            Object timeout = call(null, ReflectionBridge.args(1000L), -4657378100214747230L, key);
            Object response = call(client, ReflectionBridge.args(productCode, key ^ 0x7a4d94ad7d8dL, factory, timeout),
                    -4658614824113352374L, key);
            return ((PingResponse) response).getResponseCode()
                    == (ResponseCode) ReflectionBridge.field(-4977289177035208668L, key).get(null);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    @NotNull
    protected ListPluginModel obtainTicket(String productCode, Consumer consumer, long key)
            throws GuestState, ErrorState, ExpiredState, ServerErrorState {
        // Obtains a new ticket for the product code or throws one of the declared states.
        // Exceptions thrown in the inner try are translated by its catch clauses; those thrown
        // inside a catch block skip the sibling clauses and leave unchanged through the outer
        // rethrow.
        try {
            boolean flag = FeatureFlags.isPrimary();
            try {
                // A static pre-call with the product code, matching the one in findTicket and
                // ping; its failures go to the catch clauses below.
                call(null, ReflectionBridge.args(key ^ 0x37e933a94da0L, productCode), 337038558366972055L, key);
                Object holder = ReflectionBridge.field(336541059735218543L, key).get(this);
                Object client = call(holder, ReflectionBridge.args((key ^ 0x41470317ca2dL) >>> 16,
                        (char) ((key ^ 0x41470317ca2dL) << 48 >>> 48)), 536439428523041922L, key);
                // Packs the product code, a derived key, a factory and a matcher into one argument
                // array for the client request.
                Object[] requestArgs = ReflectionBridge.args(productCode, key ^ 0x574f887cc04dL,
                        (RequestFactory<FloatingResult>) (map, retry) -> {
                            long innerKey = 29995813969290L;
                            Object endpoint = call(this, ReflectionBridge.args(innerKey ^ 0x5234bff92da5L),
                                    2287087009836902992L, innerKey);
                            int setting = (Integer) call(this, ReflectionBridge.args((innerKey ^ 0xb87d05f6834L) >>> 16,
                                    (char) ((innerKey ^ 0xb87d05f6834L) << 48 >>> 48)), 1844088404538482258L, innerKey);
                            ObtainTicketResponse obtained = (ObtainTicketResponse) call(null,
                                    ReflectionBridge.args(productCode, endpoint, innerKey ^ 0x5e55d5554057L, setting,
                                            ReflectionBridge.field(1844164270741063749L, innerKey).getInt(this), false, map),
                                    1843143753120240268L, innerKey);
                            boolean proxied = map != null;
                            return new FloatingResult<>(obtained, proxied);
                        },
                        (ResponseMatcher<FloatingResult>) (outcome, error) -> {
                            try {
                                long innerKey = 66710207730884L;
                                boolean innerFlag = FeatureFlags.isPrimary();
                                ResponseMatcher matcher = (ResponseMatcher) call(null, ReflectionBridge.noArgs(),
                                        1214858263026450819L, innerKey);
                                Object value = outcome;
                                if (!innerFlag && value != null) {
                                    value = ReflectionBridge.field(1547972610116238920L, innerKey).get(outcome);
                                }
                                AbstractFloatingResponse floating = (AbstractFloatingResponse) value;
                                return (Boolean) call(matcher, ReflectionBridge.args(floating, error),
                                        1547324448219960724L, innerKey);
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                // The client returns a FloatingResult; the response and a boolean are then read
                // from two of its fields.
                FloatingResult result = (FloatingResult) call(client, requestArgs, 187299048079453322L, key);
                ObtainTicketResponse response = (ObtainTicketResponse) ReflectionBridge.field(522034065409321997L, key)
                        .get(result);
                // Boolean.TRUE.equals gives false for null or any non-Boolean value, so a missing
                // field value counts as false.
                boolean equals = Boolean.TRUE.equals(ReflectionBridge.field(522425621132934446L, key).get(result));
                ResponseCode responseCode = response.getResponseCode();
                ResponseCode okCode = (ResponseCode) ReflectionBridge.field(517123268142577124L, key).get(null);
                // With the flag clear and the success code, the message is shown, a ticket is
                // built from the response's id, validity and two data values, published, and
                // returned.
                if (!flag && responseCode == okCode) {
                    String text = (String) call(response, ReflectionBridge.noArgs(), 540395490142334799L, key);
                    String title = (String) call(null, ReflectionBridge.args((key ^ 0x4c45a2a60d9bL) >>> 16, response,
                            (char) ((key ^ 0x4c45a2a60d9bL) << 48 >>> 48)), 539906141354397808L, key);
                    // A null message text is shown as the empty string.
                    String shown = text == null ? "" : text;
                    MessageOption[] options = {(MessageOption) ReflectionBridge.field(315816763298436467L, key).get(null)};
                    call(null, ReflectionBridge.args(key ^ 0x6587870d9524L, title, shown, options), 540361381014524994L, key);
                    Object issuedId = call(response, ReflectionBridge.noArgs(), 187811837610312410L, key);
                    long validity = (Long) call(response, ReflectionBridge.noArgs(), 187862791536908685L, key);
                    Object leaseData = call(response, ReflectionBridge.noArgs(), 187451223717303495L, key);
                    Object serverData = call(response, ReflectionBridge.noArgs(), 187902962091782071L, key);
                    ListPluginModel ticket = (ListPluginModel) call(this, ReflectionBridge.args(key ^ 0x7271d04f6cd2L,
                            productCode, issuedId, validity, leaseData, serverData), 337116392793571080L, key);
                    // Listeners are told about the ticket before it is returned to the caller.
                    Object store = ReflectionBridge.field(336466020306833350L, key).get(this);
                    Object publisher = call(store, ReflectionBridge.noArgs(), 509791793683214564L, key);
                    call(publisher, ReflectionBridge.args(ticket), 509891551773808137L, key);
                    return ticket;
                }
                Object ticketSource = response;
                // Under the flag any code but success throws GuestState; otherwise the ticket id
                // is read from the response.
                if (flag) {
                    if (responseCode != okCode) {
                        throw new GuestState(response.getMessage());
                    }
                    ticketSource = call(response, ReflectionBridge.noArgs(), 188016245148173626L, key);
                } else if (key >= 0L) {
                    if (response.getResponseCode()
                            != (ResponseCode) ReflectionBridge.field(539533986090050966L, key).get(null)) {
                        throw new GuestState(response.getMessage());
                    }
                    ticketSource = call(response, ReflectionBridge.noArgs(), 188016245148173626L, key);
                }
                String ticketId = (String) ticketSource;
                String primaryInfo = (String) call(response, ReflectionBridge.noArgs(), 187513467258245818L, key);
                String secondaryInfo = (String) call(response, ReflectionBridge.noArgs(), 187542163915242400L, key);
                String candidate = ticketId;
                // With the flag clear a null ticket id, or a null primary info for a positive key,
                // ends in GuestState.
                if (!flag) {
                    if (ticketId == null) {
                        throw new GuestState(response.getMessage());
                    }
                    if (key > 0L && primaryInfo == null) {
                        throw new GuestState(response.getMessage());
                    }
                    // A key of exactly 0 selects the primary info and any other key the secondary
                    // info; for key 5 the secondary info is chosen.
                    candidate = key == 0L ? primaryInfo : secondaryInfo;
                }
                // A non-null candidate raises ErrorState carrying the id, both infos and the
                // boolean, which the ErrorState clause below turns into a retry; otherwise
                // GuestState.
                if (candidate != null) {
                    throw new ErrorState(response.getMessage(), ticketId, secondaryInfo, primaryInfo, equals);
                }
                throw new GuestState(response.getMessage());
            } catch (GuestState e) {
                throw new GuestState(e.getMessage());
            } catch (ErrorState e) {
                Object holder = ReflectionBridge.field(336541059735218543L, key).get(this);
                Object client = call(holder, ReflectionBridge.args((key ^ 0x41470317ca2dL) >>> 16,
                        (char) ((key ^ 0x41470317ca2dL) << 48 >>> 48)), 536439428523041922L, key);
                Object staleTicketId = call(e, ReflectionBridge.args(key ^ 0x29b427ba1L), 337482985369329180L, key);
                Object primaryInfo = call(e, ReflectionBridge.args(key ^ 0x7e49aeb344bL), 187625275848336487L, key);
                Object secondaryInfo = call(e, ReflectionBridge.args((key ^ 0x79a7dcdc5eeaL) >>> 16,
                        (char) ((key ^ 0x79a7dcdc5eeaL) << 48 >>> 48)), 187734999210509661L, key);
                Object retryOption = ReflectionBridge.field(522106490130609851L, key).get(null);
                Object retryContext = call(null, ReflectionBridge.noArgs(), 564276488144577833L, key);
                // The retry request passes true, two nulls, the caller's consumer, a retry option
                // from a static field and a freshly built context.
                RetryOutcome outcome = (RetryOutcome) call(client, ReflectionBridge.args(productCode, key ^ 0x3e9861f9a14fL,
                        staleTicketId, primaryInfo, secondaryInfo, true, null, null, consumer, retryOption, retryContext),
                        405603637316582605L, key);
                Object value = outcome;
                // For a positive key with the flag clear, a failed outcome with a non-null failure
                // message ends in ExpiredState with that message.
                if (key > 0L) {
                    if (!flag && (Boolean) call(outcome, ReflectionBridge.noArgs(), 403795859595684713L, key)) {
                        Object failure = call(outcome, ReflectionBridge.args(key ^ 0xe1e08c7ba0L), 404439935878499416L, key);
                        String failureMessage = (String) call(failure, ReflectionBridge.noArgs(), 347069092944395180L, key);
                        if (failureMessage != null) {
                            throw new ExpiredState(failureMessage);
                        }
                    }
                    value = call(outcome, ReflectionBridge.args(key ^ 0x5a9c175cc9afL), 188317165909070097L, key);
                }
                String newTicketId = (String) value;
                // A new ticket id produces a fresh ErrorState with the original message, infos and
                // taken flag; this leaves the method unchanged because the outer catch only
                // rethrows.
                if (newTicketId != null) {
                    String message = e.getMessage();
                    String secondary = (String) call(e, ReflectionBridge.args((key ^ 0x79a7dcdc5eeaL) >>> 16,
                            (char) ((key ^ 0x79a7dcdc5eeaL) << 48 >>> 48)), 187734999210509661L, key);
                    String primary = (String) call(e, ReflectionBridge.args(key ^ 0x7e49aeb344bL), 187625275848336487L, key);
                    boolean taken = (Boolean) call(e, ReflectionBridge.args(key ^ 0x3ada16eec899L), 338075231837892586L, key);
                    throw new ErrorState(message, newTicketId, secondary, primary, taken);
                }
                // Without a new ticket id the original message becomes an ExpiredState.
                throw new ExpiredState(e.getMessage());
            } catch (TicketException e) {
                // The message is read through a call on the exception, not through getMessage.
                String message = (String) call(e, ReflectionBridge.noArgs(), 188397751824011152L, key);
                throw new ExpiredState(message);
            } catch (ServerLookupException e) {
                // Builds a message that may name a location: one is computed only under the flag
                // or when an address was found.
                Object holder = ReflectionBridge.field(336541059735218543L, key).get(this);
                ServerAddress address = (ServerAddress) call(holder, ReflectionBridge.args((key ^ 0x1082c8d1dd37L) >>> 16,
                        (char) ((key ^ 0x1082c8d1dd37L) << 48 >>> 48)), 573130570837636741L, key);
                decode(2002749600 - 16180, 2002749600 - 25375, (int) key);
                String location = null;
                if (flag || address != null) {
                    Object store = ReflectionBridge.field(336466020306833350L, key).get(this);
                    Object origin = call(store, ReflectionBridge.args(key ^ 0x297c5a50bf58L), 523357348837717067L, key);
                    // Whether the instance field holds a LocalServerContext is passed as a boolean
                    // when computing the location.
                    location = (String) call(address, ReflectionBridge.args(origin,
                            ReflectionBridge.field(336466020306833350L, key).get(this) instanceof LocalServerContext,
                            key ^ 0x3c26f21f2a32L), 573221702156067685L, key);
                }
                String message;
                // Without a location a fixed message is used; with one, a link made from the
                // location and decoded parts is embedded between two decoded pieces.
                if (location == null) {
                    message = decode(2002749600 - 16179, -2002749600 - -21837, (int) key);
                } else {
                    String link = (String) call(null, ReflectionBridge.args((key ^ 0x3da51bc8d196L) >>> 16,
                            (char) ((key ^ 0x3da51bc8d196L) << 48 >>> 48),
                            location + decode(2002749600 - 16190, 2002749600 - 27282, (int) key),
                            decode(2002749600 - 16189, -2002749600 - -3180, (int) key)), 187169682501520300L, key);
                    message = decode(2002749600 - 16192, 2002749600 - 11136, (int) key) + link
                            + decode(2002749600 - 16191, -2002749600 - -13291, (int) key);
                }
                throw new ExpiredState(message);
            } catch (FloatingServerException e) {
                // The server's message is kept when present; a null message selects the
                // no-argument constructor.
                String message = e.getMessage();
                ServerErrorState error;
                if (message != null) {
                    error = new ServerErrorState(message);
                } else {
                    error = new ServerErrorState();
                }
                throw error;
            } catch (IOException e) {
                // The network advice is passed as the second constructor argument and the
                // IOException is kept as cause; the cast is needed because initCause returns
                // Throwable.
                String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(e, false);
                String reason;
                // An unknown host is reported as decoded text followed by its message; other IO
                // errors use the exception's toString.
                if (e instanceof UnknownHostException) {
                    reason = decode(2002749600 - 16186, 2002749600 - 26562, (int) key) + e.getMessage();
                } else {
                    reason = e.toString();
                }
                throw (ExpiredState) new ExpiredState(decode(2002749600 - 16185, 2002749600 - 12414, (int) key) + productCode
                        + decode(2002749600 - 16188, 2002749600 - 28448, (int) key) + reason, networkErrorSolutionMessage)
                        .initCause(e);
            } catch (Throwable e) {
                // Any other failure becomes ExpiredState with the product code and message, plus
                // the exception's class name as the second argument but no cause.
                String message = e.getMessage();
                throw new ExpiredState(decode(2002749600 - 16187, -2002749600 - -17838, (int) key) + productCode
                        + decode(2002749600 - 16183, -2002749600 - -22718, (int) key) + message, e.getClass().getName());
            }
        } catch (Throwable thrown) {
            // Passes the declared states thrown by the catch clauses above out unchanged.
            throw rethrow(thrown);
        }
    }

    private static <R extends AbstractFloatingResponse> ResponseMatcher<R> matcher() {
        // Returns a matcher that decides from a response whether it carries up to three non-null
        // string values. With the primary flag clear, a null response or a response with one
        // specific code is rejected, and all three strings must be non-null. Under the flag only
        // the first is checked.
        return (response, error) -> {
            try {
                // The lambda runs after this factory returns, so it uses a fixed key instead of a
                // caller's key.
                long key = 36848779211754L;
                boolean flag = FeatureFlags.isPrimary();
                if (!flag) {
                    if (response == null) {
                        return false;
                    }
                    if (response.getResponseCode()
                            == (ResponseCode) ReflectionBridge.field(3622598500992155791L, key).get(null)) {
                        return false;
                    }
                }
                // Under the flag the result is simply whether this first value is non-null.
                String value = (String) call(response, ReflectionBridge.noArgs(), 4030942928468013137L, key);
                if (!flag) {
                    if (value == null) {
                        return false;
                    }
                    // The values are read in turn and the first null one returns false, so later
                    // calls are skipped.
                    value = (String) call(response, ReflectionBridge.noArgs(), 4031021260728018897L, key);
                    if (value == null) {
                        return false;
                    }
                    value = (String) call(response, ReflectionBridge.noArgs(), 4031133301760151243L, key);
                }
                return value != null;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        };
    }

    // Resolves a method through the bridge and invokes it, rethrowing the invoked method's own exception.
    private static Object call(Object target, Object[] arguments, long methodId, long key) throws Throwable {
        // The method is resolved again on every call; nothing here caches it.
        Method method = ReflectionBridge.method(methodId, key);
        try {
            // A null target invokes a static method, and the argument array is spread over the
            // method's parameters.
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Throws the invoked method's own exception so that callers' catch clauses for
            // specific types such as TicketStateException or FloatingServerException can match it.
            throw e.getTargetException();
        }
    }

    // Decodes an entry of the encoded string table and caches the result.
    private static String decode(int s, int w, int i) {
        // Callers pass (int) key as i, so only the low 32 bits of a key take part; the resulting
        // index must fall between 0 and 23 or the array access fails.
        int k = (s ^ i ^ 0x4feb) & 0xffff;
        // Only the first request for a slot decodes; later ones return the cached string.
        if (decodedStrings[k] == null) {
            char[] d = encodedStrings[k].toCharArray();
            int e;
            // The substitution value is chosen from the low byte of the first encoded character;
            // cases cover 0 to 254, so the default branch is reached only for 255.
            switch (d[0] & 0xff) {
                case 0: e = 252; break;
                case 1: e = 145; break;
                case 2: e = 177; break;
                case 3: e = 58; break;
                case 4: e = 110; break;
                case 5: e = 165; break;
                case 6: e = 188; break;
                case 7: e = 34; break;
                case 8: e = 100; break;
                case 9: e = 41; break;
                case 10: e = 202; break;
                case 11: e = 138; break;
                case 12: e = 63; break;
                case 13: e = 36; break;
                case 14: e = 81; break;
                case 15: e = 166; break;
                case 16: e = 161; break;
                case 17: e = 127; break;
                case 18: e = 23; break;
                case 19: e = 182; break;
                case 20: e = 124; break;
                case 21: e = 235; break;
                case 22: e = 229; break;
                case 23: e = 214; break;
                case 24: e = 93; break;
                case 25: e = 156; break;
                case 26: e = 211; break;
                case 27: e = 95; break;
                case 28: e = 53; break;
                case 29: e = 200; break;
                case 30: e = 70; break;
                case 31: e = 230; break;
                case 32: e = 68; break;
                case 33: e = 26; break;
                case 34: e = 106; break;
                case 35: e = 38; break;
                case 36: e = 111; break;
                case 37: e = 212; break;
                case 38: e = 153; break;
                case 39: e = 226; break;
                case 40: e = 221; break;
                case 41: e = 20; break;
                case 42: e = 180; break;
                case 43: e = 242; break;
                case 44: e = 191; break;
                case 45: e = 183; break;
                case 46: e = 85; break;
                case 47: e = 33; break;
                case 48: e = 172; break;
                case 49: e = 108; break;
                case 50: e = 185; break;
                case 51: e = 174; break;
                case 52: e = 236; break;
                case 53: e = 170; break;
                case 54: e = 144; break;
                case 55: e = 159; break;
                case 56: e = 131; break;
                case 57: e = 112; break;
                case 58: e = 237; break;
                case 59: e = 141; break;
                case 60: e = 248; break;
                case 61: e = 126; break;
                case 62: e = 62; break;
                case 63: e = 51; break;
                case 64: e = 218; break;
                case 65: e = 207; break;
                case 66: e = 14; break;
                case 67: e = 128; break;
                case 68: e = 74; break;
                case 69: e = 32; break;
                case 70: e = 76; break;
                case 71: e = 123; break;
                case 72: e = 49; break;
                case 73: e = 241; break;
                case 74: e = 119; break;
                case 75: e = 216; break;
                case 76: e = 206; break;
                case 77: e = 245; break;
                case 78: e = 3; break;
                case 79: e = 104; break;
                case 80: e = 24; break;
                case 81: e = 204; break;
                case 82: e = 75; break;
                case 83: e = 30; break;
                case 84: e = 148; break;
                case 85: e = 136; break;
                case 86: e = 64; break;
                case 87: e = 253; break;
                case 88: e = 217; break;
                case 89: e = 167; break;
                case 90: e = 192; break;
                case 91: e = 190; break;
                case 92: e = 223; break;
                case 93: e = 48; break;
                case 94: e = 67; break;
                case 95: e = 98; break;
                case 96: e = 57; break;
                case 97: e = 87; break;
                case 98: e = 46; break;
                case 99: e = 163; break;
                case 100: e = 193; break;
                case 101: e = 42; break;
                case 102: e = 184; break;
                case 103: e = 47; break;
                case 104: e = 0; break;
                case 105: e = 120; break;
                case 106: e = 243; break;
                case 107: e = 12; break;
                case 108: e = 198; break;
                case 109: e = 228; break;
                case 110: e = 31; break;
                case 111: e = 227; break;
                case 112: e = 231; break;
                case 113: e = 52; break;
                case 114: e = 244; break;
                case 115: e = 29; break;
                case 116: e = 175; break;
                case 117: e = 59; break;
                case 118: e = 215; break;
                case 119: e = 8; break;
                case 120: e = 222; break;
                case 121: e = 99; break;
                case 122: e = 209; break;
                case 123: e = 140; break;
                case 124: e = 171; break;
                case 125: e = 118; break;
                case 126: e = 4; break;
                case 127: e = 27; break;
                case 128: e = 113; break;
                case 129: e = 11; break;
                case 130: e = 201; break;
                case 131: e = 44; break;
                case 132: e = 151; break;
                case 133: e = 137; break;
                case 134: e = 186; break;
                case 135: e = 203; break;
                case 136: e = 90; break;
                case 137: e = 19; break;
                case 138: e = 176; break;
                case 139: e = 199; break;
                case 140: e = 210; break;
                case 141: e = 135; break;
                case 142: e = 132; break;
                case 143: e = 5; break;
                case 144: e = 73; break;
                case 145: e = 249; break;
                case 146: e = 17; break;
                case 147: e = 173; break;
                case 148: e = 149; break;
                case 149: e = 158; break;
                case 150: e = 142; break;
                case 151: e = 94; break;
                case 152: e = 103; break;
                case 153: e = 96; break;
                case 154: e = 35; break;
                case 155: e = 139; break;
                case 156: e = 114; break;
                case 157: e = 91; break;
                case 158: e = 150; break;
                case 159: e = 80; break;
                case 160: e = 213; break;
                case 161: e = 225; break;
                case 162: e = 109; break;
                case 163: e = 71; break;
                case 164: e = 205; break;
                case 165: e = 6; break;
                case 166: e = 102; break;
                case 167: e = 196; break;
                case 168: e = 238; break;
                case 169: e = 122; break;
                case 170: e = 77; break;
                case 171: e = 84; break;
                case 172: e = 40; break;
                case 173: e = 255; break;
                case 174: e = 78; break;
                case 175: e = 66; break;
                case 176: e = 18; break;
                case 177: e = 154; break;
                case 178: e = 146; break;
                case 179: e = 133; break;
                case 180: e = 143; break;
                case 181: e = 189; break;
                case 182: e = 15; break;
                case 183: e = 125; break;
                case 184: e = 219; break;
                case 185: e = 10; break;
                case 186: e = 246; break;
                case 187: e = 152; break;
                case 188: e = 22; break;
                case 189: e = 39; break;
                case 190: e = 195; break;
                case 191: e = 21; break;
                case 192: e = 1; break;
                case 193: e = 240; break;
                case 194: e = 79; break;
                case 195: e = 160; break;
                case 196: e = 37; break;
                case 197: e = 250; break;
                case 198: e = 69; break;
                case 199: e = 157; break;
                case 200: e = 179; break;
                case 201: e = 239; break;
                case 202: e = 147; break;
                case 203: e = 28; break;
                case 204: e = 82; break;
                case 205: e = 164; break;
                case 206: e = 101; break;
                case 207: e = 234; break;
                case 208: e = 105; break;
                case 209: e = 89; break;
                case 210: e = 56; break;
                case 211: e = 187; break;
                case 212: e = 116; break;
                case 213: e = 13; break;
                case 214: e = 54; break;
                case 215: e = 224; break;
                case 216: e = 9; break;
                case 217: e = 220; break;
                case 218: e = 251; break;
                case 219: e = 7; break;
                case 220: e = 50; break;
                case 221: e = 178; break;
                case 222: e = 61; break;
                case 223: e = 2; break;
                case 224: e = 97; break;
                case 225: e = 130; break;
                case 226: e = 155; break;
                case 227: e = 162; break;
                case 228: e = 169; break;
                case 229: e = 107; break;
                case 230: e = 232; break;
                case 231: e = 254; break;
                case 232: e = 16; break;
                case 233: e = 247; break;
                case 234: e = 194; break;
                case 235: e = 86; break;
                case 236: e = 45; break;
                case 237: e = 233; break;
                case 238: e = 92; break;
                case 239: e = 208; break;
                case 240: e = 121; break;
                case 241: e = 83; break;
                case 242: e = 129; break;
                case 243: e = 197; break;
                case 244: e = 65; break;
                case 245: e = 117; break;
                case 246: e = 60; break;
                case 247: e = 134; break;
                case 248: e = 168; break;
                case 249: e = 43; break;
                case 250: e = 72; break;
                case 251: e = 181; break;
                case 252: e = 25; break;
                case 253: e = 55; break;
                case 254: e = 88; break;
                default: e = 115; break;
            }
            int m8 = e;
            // The even-position state starts as the low byte of w ^ i minus the substitution
            // value, wrapped into 0 to 255; for low byte 5 and value 16 it is 5 - 16 = -11, plus
            // 256 gives 245.
            int s1 = ((w ^ i) & 0xff) - m8;
            if (s1 < 0) {
                s1 += 256;
            }
            // The odd-position state is formed the same way from the second byte of w ^ i.
            int s2 = (((w ^ i) & 0xffff) >>> 8) - m8;
            if (s2 < 0) {
                s2 += 256;
            }
            // Even and odd positions use separate states, so each state advances only on
            // characters of its own parity.
            for (int ss = 0; ss < d.length; ss++) {
                if (ss % 2 == 0) {
                    d[ss] = (char) (d[ss] ^ s1);
                    // The state is rotated right by three within eight bits and mixed with the
                    // character just produced, so every output character shapes the key for the
                    // next character of the same parity.
                    s1 = ((s1 >>> 3 | s1 << 5) ^ d[ss]) & 0xff;
                } else {
                    d[ss] = (char) (d[ss] ^ s2);
                    s2 = ((s2 >>> 3 | s2 << 5) ^ d[ss]) & 0xff;
                }
            }
            // The decoded string is interned and cached in the slot checked above.
            decodedStrings[k] = new String(d).intern();
        }
        return decodedStrings[k];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
        // exceptions escape undeclared; the method never returns, and its return type only lets
        // callers write throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
