package com.intellij.ide.remote.session;

import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.ConnectionInfo;
import com.intellij.ide.remote.Entry;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.dialogs.ChannelMode;
import com.intellij.ide.dialogs.ChannelOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BaseCache, whose constructor receives the session and a message, and implements
 * CacheProvider; every method below except rethrow wraps its body in a try whose catch routes any
 * throwable through rethrow.
 */
public class RemoteSessionProxy extends BaseCache
        implements CacheProvider
{
    /**
     * Set once from the constructor argument; getLabel reads a String field of this object for the
     * owner's own channel.
     */
    @NlsSafe
    private final String displayName;
    private final ChannelInfo descriptor;
    @NotNull
    private final ChannelOptions options;
    @NotNull
    private final ChannelMode mode;
    /**
     * Stored from the constructor argument and not read by name anywhere in this class.
     */
    private final ConnectionInfo connectionInfo;
    /**
     * Assigned from the ChannelInfo returned by the second bridged call in the constructor, before
     * the node loop starts.
     */
    private final ChannelInfo rootDescriptor;
    /**
     * Created empty when the instance is built, before the constructor body runs; the shown code
     * never refers to it by name.
     */
    private final Map<ChannelInfo, Node2> bindings = new HashMap<>();
    /**
     * Package-private and assigned from the constructor argument right after the superclass
     * constructor, so it is set before any bridged call below is made on the session.
     */
    final AbstractSession session;

    /**
     * Assigns every final field before the node loop, which matters because the loop leaves the
     * constructor with a plain return once the bridged Boolean check reports no further element; a
     * new final field must also be assigned before that loop, or the return no longer compiles.
     */
    RemoteSessionProxy(AbstractSession session, String displayName, @NotNull ChannelInfo descriptor, @NotNull ChannelOptions options, ChannelMode mode, @NlsContexts.DetailedDescription long key, @NlsContexts.DetailedDescription ConnectionInfo connectionInfo, String message)
    {
        super(session, message);
        this.session = session;
        // Each derived key is the caller's key XOR a constant and is the only argument of one
        // bridged call, while the unmodified key is passed to every ReflectionBridge lookup.
        long key1 = key ^ 0x4de05a251464L;
        long key2 = key ^ 0x66d76ced48fcL;
        long key3 = key ^ 0x2aec9c759d6cL;
        // Read once; when it is true the do-while body runs a single time, so at most one element
        // is registered, and when it is false the loop repeats until the Boolean check returns
        // false.
        boolean thicks = Flags.primaryState();
        try
        {
            this.displayName = displayName;
            this.descriptor = descriptor;
            this.options = options;
            this.mode = mode;
            this.connectionInfo = connectionInfo;
            // The first bridged call is made on the session; its result is the receiver of the
            // second call, whose ChannelInfo result becomes rootDescriptor.
            Object[] arguments = ReflectionBridge.args(key1);
            Method method = ReflectionBridge.method(-8453470033702650486L, key);
            Object owner;
            try
            {
                owner = method.invoke(session, arguments);
            } catch (InvocationTargetException e)
            {
                // Unwrapping the reflective wrapper makes the exception thrown inside the target
                // method propagate as itself; the same pattern follows every invoke in this class.
                throw e.getTargetException();
            }
            arguments = ReflectionBridge.args(key2);
            method = ReflectionBridge.method(-8462345478056335261L, key);
            ChannelInfo root;
            try
            {
                root = (ChannelInfo) method.invoke(owner, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            this.rootDescriptor = root;
            // A field read reflectively from the session supplies the object on which the
            // iterator-producing call is made.
            Object nodes = ReflectionBridge.field(-8460257369934645584L, key).get(session);
            arguments = ReflectionBridge.noArgs();
            method = ReflectionBridge.method(-8490956972456620960L, key);
            Iterator it;
            try
            {
                it = (Iterator) method.invoke(nodes, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            // registers every node of the session under its own descriptor
            do
            {
                arguments = ReflectionBridge.noArgs();
                method = ReflectionBridge.method(-8497014288686659229L, key);
                boolean hasNext;
                try
                {
                    // The unboxing cast needs the bridged call to return a non-null Boolean.
                    hasNext = (Boolean) method.invoke(it, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                if (!hasNext)
                {
                    // Normal exit of the constructor; all final fields already hold their values
                    // here.
                    return;
                }
                arguments = ReflectionBridge.noArgs();
                method = ReflectionBridge.method(-8496939522159274225L, key);
                Object next;
                try
                {
                    next = method.invoke(it, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                // Each element must be a Node2 or the cast throws ClassCastException, which
                // rethrow passes on unchanged.
                Node2 node = (Node2) next;
                Object map = ReflectionBridge.field(-8456522020310587938L, key).get(this);
                arguments = ReflectionBridge.args(key3);
                method = ReflectionBridge.method(-8461483607019928393L, key);
                Object nodeKey;
                try
                {
                    // The value the node returns for key3 becomes the key of the registration, and
                    // the node itself is passed as the value.
                    nodeKey = method.invoke(node, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                arguments = ReflectionBridge.args(nodeKey, node);
                method = ReflectionBridge.method(-8439293337061455086L, key);
                try
                {
                    method.invoke(map, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            } while (!thicks);
        } catch (Throwable thrown)
        {
            // rethrow throws the original throwable unchanged; the throw in front only tells the
            // compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Packs both arguments into one lookup key: the key is shifted up 16 bits, dropping its top 16
     * bits, and the char fills the low 16 bits, so key 0x1 with number 0x2 gives 0x10002.
     */
    @Override
    public ChannelInfo findDescriptor(long key, char number)
    {
        try
        {
            long key1 = key << 16 | (long) number << 48 >>> 48;
            long key2 = key1 ^ 0x49fbd8008ec0L;
            // With the secondary flag off, or when the field already holds a descriptor, that
            // field value is returned as it is, null included when the flag is off; only a null
            // field with the flag on falls through to the bridged call on this object.
            boolean bool = Flags.secondaryState();
            ChannelInfo descriptor = (ChannelInfo) ReflectionBridge.field(591192341226348096L, key1).get(this);
            if (!bool || descriptor != null)
            {
                return descriptor;
            }
            // key2 is the packed key XOR a constant and is the sole argument of the fallback call.
            Object[] arguments = ReflectionBridge.args(key2);
            Method method = ReflectionBridge.method(587841896483657718L, key1);
            try
            {
                return (ChannelInfo) method.invoke(this, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a field of this object through the bridge and casts it; a value of another type fails
     * the cast and surfaces through rethrow.
     */
    @Override
    @NotNull
    public ChannelOptions getSettings(long key)
    {
        try
        {
            return (ChannelOptions) ReflectionBridge.field(3617312236981186567L, key).get(this);
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Same single reflective field read as getSettings, cast to ChannelMode instead of
     * ChannelOptions.
     */
    @Override
    @NotNull
    public ChannelMode getHandler(long key)
    {
        try
        {
            return (ChannelMode) ReflectionBridge.field(7350015800827325807L, key).get(this);
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * The ChannelInfo read here is what the channel-specific methods compare their argument
     * against, although they reach it through a bridged call rather than calling this method by
     * name.
     */
    @Override
    public ChannelInfo getOwner(long key)
    {
        try
        {
            return (ChannelInfo) ReflectionBridge.field(-8722124882531558125L, key).get(this);
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Works in two steps: a no-arg bridged call on a field of this object, then a static bridged
     * call with a null receiver that takes that result and returns the Collection handed to the
     * caller.
     */
    @Override
    public Collection listItems(long key)
    {
        try
        {
            Object nodes = ReflectionBridge.field(-4563813577918566448L, key).get(this);
            Object[] arguments = ReflectionBridge.noArgs();
            Method method = ReflectionBridge.method(-4560383778556813607L, key);
            Object values;
            try
            {
                values = method.invoke(nodes, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            arguments = ReflectionBridge.args(values);
            method = ReflectionBridge.method(-4560432613514858627L, key);
            try
            {
                return (Collection) method.invoke(null, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Looks up the node for the channel and builds an AgreementService from its entry and its
     * attachment Boolean, returning null when no node is found; the owner's own channel is
     * answered separately.
     */
    @Override
    public AgreementService createLink(ChannelInfo channelInfo, long key)
    {
        try
        {
            // key3 and key6 are each split for a bridged call into their bits above 16 and their
            // low 16 bits as a char; for instance 0x12345 yields 0x1 and the char 0x2345.
            long key1 = key ^ 0x137147dd201bL;
            long key2 = key ^ 0x60d25ae53831L;
            long key3 = key ^ 0x2eabf4a9d399L;
            long key4 = key3 >>> 16;
            int part3 = (int) (key3 << 48 >>> 48);
            long key5 = key ^ 0x58e4e446c373L;
            long key6 = key ^ 0x66789a8a41c0L;
            long key7 = key6 >>> 16;
            int part6 = (int) (key6 << 48 >>> 48);
            long key8 = key ^ 0x361acc31d236L;
            // With the flag off the channel is checked against the owner and then looked up; with
            // it on both steps are skipped and the channel object itself is cast to Node2 below.
            boolean bool = Flags.primaryState();
            Object[] arguments;
            Method method;
            Object found = channelInfo;
            if (!bool)
            {
                arguments = ReflectionBridge.args(key1);
                method = ReflectionBridge.method(-6416726092427708115L, key);
                ChannelInfo owner;
                try
                {
                    owner = (ChannelInfo) method.invoke(this, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                // equals is called on the argument, so a null channelInfo throws
                // NullPointerException here when the flag is off.
                if (channelInfo.equals(owner))
                {
                    // The owner's channel is answered by a bridged call on a field of this object,
                    // without building a new AgreementService.
                    Object root = ReflectionBridge.field(-6417124819200443176L, key).get(this);
                    arguments = ReflectionBridge.args(key2);
                    method = ReflectionBridge.method(-6414796057846328865L, key);
                    try
                    {
                        return (AgreementService) method.invoke(root, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
                // Any other channel is looked up through a bridged call on a field of this object
                // with the channel as the only argument; a null result reaches the null return
                // below.
                Object nodes = ReflectionBridge.field(-6417265303274763893L, key).get(this);
                arguments = ReflectionBridge.args(channelInfo);
                method = ReflectionBridge.method(-6435860921173040130L, key);
                try
                {
                    found = method.invoke(nodes, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            }
            Node2 node = (Node2) found;
            // A missing node yields null rather than an exception.
            if (node != null)
            {
                arguments = ReflectionBridge.args(key4, (char) part3);
                method = ReflectionBridge.method(-6414607624501381635L, key);
                Entry entry;
                try
                {
                    entry = (Entry) method.invoke(node, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                arguments = ReflectionBridge.args(key5);
                method = ReflectionBridge.method(-6416699813071416235L, key);
                Object channel;
                try
                {
                    channel = method.invoke(node, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                arguments = ReflectionBridge.args(key7, (char) part6);
                method = ReflectionBridge.method(-6417359427614690153L, key);
                boolean attached;
                try
                {
                    attached = (Boolean) method.invoke(channel, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                // The result pairs the channel with the node's entry and the Boolean from the
                // node's second result, with the fourth constructor argument fixed to true.
                return new AgreementService(channelInfo, key8, entry, true, attached);
            }
            return null;
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same key packing as findDescriptor: the long shifted up 16 bits with the char in
     * the low 16 bits.
     */
    @Override
    public boolean isAttached(long key, ChannelInfo channelInfo, char target)
    {
        try
        {
            long key1 = key << 16 | (long) target << 48 >>> 48;
            long key2 = key1 ^ 0x6e0316931c99L;
            boolean bool = Flags.primaryState();
            Object nodes = ReflectionBridge.field(-6302767081090365454L, key1).get(this);
            Object[] arguments = ReflectionBridge.args(channelInfo);
            Method method = ReflectionBridge.method(-6280723675509248633L, key1);
            Node2 node;
            try
            {
                node = (Node2) method.invoke(nodes, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            // Only with the flag off does a missing node short-circuit to false; with the flag on
            // the call below is made on whatever the lookup returned.
            if (!bool && node == null)
            {
                return false;
            }
            arguments = ReflectionBridge.args(key2);
            method = ReflectionBridge.method(-6301963600173917621L, key1);
            try
            {
                return (Boolean) method.invoke(node, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the children of the channel's chain, choosing how to find the chain and how to
     * produce the collection from the secondary flag and the key's sign.
     */
    @Override
    @NotNull
    public Collection collectChildren(long key, ChannelInfo channelInfo, char target)
    {
        try
        {
            long key1 = key << 16 | (long) target << 48 >>> 48;
            long key2 = key1 ^ 0x60a751bb9c3dL;
            long key3 = key1 ^ 0x461cfe0b66c3L;
            // With the secondary flag off, the channel argument itself is used as the chain; with
            // it on, the chain is a field of the root for the owner's channel, or the result of a
            // lookup for any other channel.
            boolean bool = Flags.secondaryState();
            Object[] arguments;
            Method method;
            ProviderChain chain;
            if (!bool)
            {
                chain = (ProviderChain) (Object) channelInfo;
            } else
            {
                arguments = ReflectionBridge.args(key2);
                method = ReflectionBridge.method(1933528905809593611L, key1);
                ChannelInfo owner;
                try
                {
                    owner = (ChannelInfo) method.invoke(this, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                if (channelInfo.equals(owner))
                {
                    Object root = ReflectionBridge.field(1934218180357538046L, key1).get(this);
                    // For the owner's channel the chain is read as a field of a field of this
                    // object, so no lookup call is made.
                    chain = (ProviderChain) ReflectionBridge.field(1939139170412196185L, key1).get(root);
                } else
                {
                    Object nodes = ReflectionBridge.field(1934077112163562925L, key1).get(this);
                    arguments = ReflectionBridge.args(channelInfo);
                    method = ReflectionBridge.method(1912140061790379992L, key1);
                    try
                    {
                        chain = (ProviderChain) method.invoke(nodes, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
            }
            Collection children;
            // A negative key returns the chain object itself as the collection and skips both
            // calls below.
            if (key < 0L)
            {
                children = (Collection) (Object) chain;
            } else if (bool && chain == null)
            {
                // A missing chain with the flag on is answered by a static no-arg bridged call
                // whose result must be a List.
                arguments = ReflectionBridge.noArgs();
                method = ReflectionBridge.method(1925098714603464093L, key1);
                try
                {
                    children = (List) method.invoke(null, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            } else
            {
                // In every other case the collection comes from a bridged call on the chain with
                // key3.
                arguments = ReflectionBridge.args(key3);
                method = ReflectionBridge.method(1940248859527615009L, key1);
                try
                {
                    children = (Collection) method.invoke(chain, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            }
            return children;
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Resolves the chain like the flag-on branch of collectChildren, with the owner's channel
     * reading a field of a field and other channels going through a lookup, runs one of two update
     * paths, and on every path that does not throw ends with the bridged call on this object
     * taking the channel and key18, whose AgreementService is returned.
     */
    @Override
    public AgreementService attach(ChannelInfo channelInfo, long key, Entry entry)
    {
        try
        {
            // Eighteen keys are derived up front; key4, key7, key12, key15 and key17 are upper-bit
            // halves, each passed together with a char made from the low 16 bits of the value it
            // was shifted from.
            long key1 = key ^ 0x36a62f810993L;
            long key2 = key ^ 0x52670e44c46eL;
            long key3 = key ^ 0x6dcbbef251L;
            long key4 = key3 >>> 16;
            int part3 = (int) (key3 << 48 >>> 48);
            long key5 = key ^ 0x32ff981ce554L;
            long key6 = key ^ 0xa3c2f027a6L;
            long key7 = key6 >>> 16;
            int part6 = (int) (key6 << 48 >>> 48);
            long key8 = key ^ 0x6917aed3b2c1L;
            long key9 = key ^ 0x75f4088c60feL;
            long key10 = key ^ 0xd7e4a9d26deL;
            long key11 = key ^ 0x1f842cc81c88L;
            long key12 = key11 >>> 16;
            int part11 = (int) (key11 << 48 >>> 48);
            long key13 = key ^ 0x63bb02c1c7cfL;
            long key14 = key ^ 0x76442861803bL;
            long key15 = key14 >>> 16;
            int part14 = (int) (key14 << 48 >>> 48);
            long key16 = key ^ 0x1a314c155f4eL;
            long key17 = key16 >>> 16;
            int part16 = (int) (key16 << 48 >>> 48);
            long key18 = key ^ 0x25d7685c2988L;
            boolean bool = Flags.secondaryState();
            Object[] arguments = ReflectionBridge.args(key1);
            Method method = ReflectionBridge.method(-8107868790521229147L, key);
            ChannelInfo owner;
            try
            {
                owner = (ChannelInfo) method.invoke(this, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            // Kept in a local because both update paths test again whether the channel is the
            // owner's.
            boolean equals = channelInfo.equals(owner);
            ProviderChain chain;
            if (equals)
            {
                Object sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                chain = (ProviderChain) ReflectionBridge.field(-8122414773279365897L, key).get(sessionObject);
            } else
            {
                Object nodes = ReflectionBridge.field(-8108327730308554749L, key).get(this);
                arguments = ReflectionBridge.args(channelInfo);
                method = ReflectionBridge.method(-8131496241751815562L, key);
                try
                {
                    chain = (ProviderChain) method.invoke(nodes, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
            }
            // A positive key with no chain skips both update paths and goes straight to the final
            // call.
            if (key <= 0L || chain != null)
            {
                // An RxProvider entry with a positive key and the secondary flag on takes the
                // gated path; every other case takes the loader path.
                boolean provided = entry instanceof RxProvider;
                if (key > 0L && bool && provided)
                {
                    Object sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                    arguments = ReflectionBridge.args(key2);
                    method = ReflectionBridge.method(-8133617398103242716L, key);
                    boolean allowed;
                    try
                    {
                        // Each gate is a Boolean bridged call on the same field of this object,
                        // and a false result at any gate ends the gated path without an error.
                        allowed = (Boolean) method.invoke(sessionObject, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    // The extra check by channel id applies only to channels other than the
                    // owner's.
                    if (allowed && !equals)
                    {
                        sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                        arguments = ReflectionBridge.args(key4, (char) part3);
                        method = ReflectionBridge.method(-8135124268593450140L, key);
                        Object id;
                        try
                        {
                            id = method.invoke(channelInfo, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        arguments = ReflectionBridge.args(id);
                        method = ReflectionBridge.method(-8122580697680038773L, key);
                        try
                        {
                            allowed = (Boolean) method.invoke(sessionObject, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                    if (allowed)
                    {
                        sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                        // The validity check receives the chain and a Date built from the
                        // application's build time in epoch milliseconds, taken from
                        // ApplicationInfoImpl's shadow instance.
                        arguments = ReflectionBridge.args(key5, chain, new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant().toEpochMilli()));
                        method = ReflectionBridge.method(-8120893617580702707L, key);
                        boolean valid;
                        try
                        {
                            valid = (Boolean) method.invoke(sessionObject, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        if (valid)
                        {
                            sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                            arguments = ReflectionBridge.args(key7, (char) part6);
                            method = ReflectionBridge.method(-8108257386332077254L, key);
                            try
                            {
                                // Reached only when all gates pass; the loader path makes the same
                                // call when its loader reports a change.
                                method.invoke(sessionObject, arguments);
                            } catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                        }
                    }
                } else
                {
                    if (key > 0L && bool)
                    {
                        // With a positive key and the flag on, the loader call is chosen by
                        // whether the chain is a Node2 instead of by the entry type, since
                        // provided was false on entry to this branch.
                        provided = chain instanceof Node2;
                    }
                    Loader loader;
                    Object sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                    if (provided)
                    {
                        // A Node2 chain is passed directly with the entry and a null third
                        // argument; any other chain first yields a key that is passed with the
                        // entry.
                        arguments = ReflectionBridge.args(key8, (Node2) chain, entry, null);
                        method = ReflectionBridge.method(-8108136588307505824L, key);
                        try
                        {
                            loader = (Loader) method.invoke(sessionObject, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    } else
                    {
                        arguments = ReflectionBridge.args(key9);
                        method = ReflectionBridge.method(-8107386694968569899L, key);
                        Object chainKey;
                        try
                        {
                            chainKey = method.invoke(chain, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        arguments = ReflectionBridge.args(key10, chainKey, entry);
                        method = ReflectionBridge.method(-8123407770415316713L, key);
                        try
                        {
                            loader = (Loader) method.invoke(sessionObject, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                    arguments = ReflectionBridge.args(key12, (char) part11);
                    method = ReflectionBridge.method(-8122759128523144836L, key);
                    boolean changed;
                    try
                    {
                        // The loader's Boolean decides whether any follow-up happens; false leaves
                        // only the final call on this object.
                        changed = (Boolean) method.invoke(loader, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    if (changed)
                    {
                        arguments = ReflectionBridge.noArgs();
                        method = ReflectionBridge.method(-8086055617314478152L, key);
                        TimeFormatter formatter;
                        try
                        {
                            formatter = (TimeFormatter) method.invoke(entry, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        // With a positive key this block needs the flag on, sameOwner then equals
                        // the owner test and the inner condition always holds; with a non-positive
                        // key the block always runs, sameOwner takes the flag's value and the
                        // inner part runs only when the flag is off.
                        if (key <= 0L || bool)
                        {
                            boolean sameOwner = key > 0L ? equals : bool;
                            if (!sameOwner || key > 0L)
                            {
                                // A record of channel id, formatter and current time is added to a
                                // registry field only for the owner's channel, when the loader is
                                // the very object held in a static field (compared by identity)
                                // and the entry has a formatter.
                                if (sameOwner && loader == (Loader) ReflectionBridge.field(-8108939989621401006L, key).get(null) && formatter != null)
                                {
                                    sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                                    Object registry = ReflectionBridge.field(-8109483662246582515L, key).get(sessionObject);
                                    arguments = ReflectionBridge.args(key4, (char) part3);
                                    method = ReflectionBridge.method(-8135124268593450140L, key);
                                    Object id;
                                    try
                                    {
                                        id = method.invoke(channelInfo, arguments);
                                    } catch (InvocationTargetException e)
                                    {
                                        throw e.getTargetException();
                                    }
                                    arguments = ReflectionBridge.args(key13, id, formatter, new Date());
                                    method = ReflectionBridge.method(-8116714804159053320L, key);
                                    try
                                    {
                                        method.invoke(registry, arguments);
                                    } catch (InvocationTargetException e)
                                    {
                                        throw e.getTargetException();
                                    }
                                }
                                // The chain is then given the entry with true as the last
                                // argument, whether or not the registry record was made.
                                arguments = ReflectionBridge.args(key15, entry, (char) part14, true);
                                method = ReflectionBridge.method(-8123870934138079134L, key);
                                try
                                {
                                    method.invoke(chain, arguments);
                                } catch (InvocationTargetException e)
                                {
                                    throw e.getTargetException();
                                }
                            }
                            // Session-level call with true and a null second argument, made once
                            // the registry and chain steps above have run or been skipped.
                            sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                            arguments = ReflectionBridge.args(key17, true, null, (char) part16);
                            method = ReflectionBridge.method(-8109517671539370112L, key);
                            try
                            {
                                method.invoke(sessionObject, arguments);
                            } catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                        }
                        // Runs whenever the loader reported a change, including when the block
                        // above was skipped.
                        sessionObject = ReflectionBridge.field(-8108186670699195056L, key).get(this);
                        arguments = ReflectionBridge.args(key7, (char) part6);
                        method = ReflectionBridge.method(-8108257386332077254L, key);
                        try
                        {
                            method.invoke(sessionObject, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            // Common exit of both update paths and of the skip taken for a missing chain.
            arguments = ReflectionBridge.args(channelInfo, key18);
            method = ReflectionBridge.method(-8108087943252227900L, key);
            try
            {
                return (AgreementService) method.invoke(this, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike the key-taking methods it uses a fixed key, so its lookups do not depend on any
     * caller input besides the channel.
     */
    @Override
    public String getLabel(ChannelInfo channelInfo)
    {
        try
        {
            long key = 22311840164353L;
            long key1 = key ^ 0x225e8a012d07L;
            long key2 = key ^ 0x69cb299ace6fL;
            long key3 = key ^ 0x1ca554635a2cL;
            long key4 = key3 >>> 16;
            int part3 = (int) (key3 << 48 >>> 48);
            long key5 = key ^ 0x6c4d9fb24862L;
            long key6 = key5 >>> 16;
            int part5 = (int) (key5 << 48 >>> 48);
            boolean bool = Flags.primaryState();
            Object[] arguments;
            Method method;
            // str stays null unless the owner's field or the node's entry supplies a label.
            String str = null;
            Object found = channelInfo;
            boolean root = false;
            if (!bool)
            {
                arguments = ReflectionBridge.args(key1);
                method = ReflectionBridge.method(-6057617809326623695L, key);
                ChannelInfo owner;
                try
                {
                    owner = (ChannelInfo) method.invoke(this, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                root = channelInfo.equals(owner);
                if (root)
                {
                    // For the owner's channel the label is a String field of this object and no
                    // node is consulted.
                    str = (String) ReflectionBridge.field(-6057637642540295659L, key).get(this);
                } else
                {
                    Object nodes = ReflectionBridge.field(-6058051666337184617L, key).get(this);
                    arguments = ReflectionBridge.args(channelInfo);
                    method = ReflectionBridge.method(-6074498585134256414L, key);
                    try
                    {
                        found = method.invoke(nodes, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
            }
            if (!root)
            {
                Node2 node = (Node2) found;
                // With the flag on the lookup was skipped and the channel argument itself is used
                // as the node.
                if (bool || node != null)
                {
                    arguments = ReflectionBridge.args(key2);
                    method = ReflectionBridge.method(-6057485896984553143L, key);
                    Object nodeEntry;
                    try
                    {
                        nodeEntry = method.invoke(node, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    // The label is produced by the node's entry, obtained first through a bridged
                    // call on the node with key2.
                    arguments = ReflectionBridge.args(key4, (char) part3);
                    method = ReflectionBridge.method(-6057762552558281700L, key);
                    try
                    {
                        str = (String) method.invoke(nodeEntry, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }
            }
            // A non-null label, or any label with the flag on, is returned; only a null label with
            // the flag off falls back to asking the channel itself.
            if (bool || str != null)
            {
                return str;
            }
            arguments = ReflectionBridge.args(key6, (char) part5);
            method = ReflectionBridge.method(-6086733495970862784L, key);
            try
            {
                return (String) method.invoke(channelInfo, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Gets the channel's children from a bridged call on this object, makes one pass over them and
     * then a second pass that can end with a bridged call on this object for the first entry
     * judged invalid; the call on a field of this object with key9 and part8 runs after the second
     * loop breaks and also, before rethrowing, whenever anything in the try throws.
     */
    @Override
    public void detach(ChannelInfo channelInfo, long key)
    {
        try
        {
            long key1 = key ^ 0x522f5d9b11f0L;
            long key2 = key1 >>> 16;
            int part1 = (int) (key1 << 48 >>> 48);
            // key3 is split into two ints, its upper and lower 32 bits, so 0x0000000500000007
            // gives 5 and 7; they are the arguments of the per-entry call in the first pass.
            long key3 = key ^ 0xcd30fd313f6L;
            int high3 = (int) (key3 >>> 32);
            int low3 = (int) (key3 << 32 >>> 32);
            long key4 = key ^ 0x21e0bff14093L;
            long key5 = key ^ 0x5642af61c4adL;
            long key6 = key5 >>> 16;
            int part5 = (int) (key5 << 48 >>> 48);
            long key7 = key ^ 0x42e23a1845eL;
            long key8 = key ^ 0x48de151a3f8L;
            long key9 = key8 >>> 16;
            int part8 = (int) (key8 << 48 >>> 48);
            boolean bool = Flags.primaryState();
            Object[] arguments;
            Method method;
            try
            {
                // The children request carries the same upper-bits-plus-char split, here of key1.
                arguments = ReflectionBridge.args(key2, channelInfo, (char) part1);
                method = ReflectionBridge.method(803392793545652886L, key);
                Collection children;
                try
                {
                    children = (Collection) method.invoke(this, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                arguments = ReflectionBridge.noArgs();
                method = ReflectionBridge.method(834935515733287939L, key);
                Object iterator;
                try
                {
                    iterator = (Iterator) method.invoke(children, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                // more and pending carry the first pass's outcome into the second loop: pending
                // false there means the Boolean check on the iterator still has to be made, and
                // more holds its answer.
                boolean more = false;
                boolean pending = false;
                // the first pass ignores failures of each entry; the second pass stops at the first rejected entry
                scan:
                while (true)
                {
                    arguments = ReflectionBridge.noArgs();
                    method = ReflectionBridge.method(835283922451712224L, key);
                    boolean hasNext;
                    try
                    {
                        hasNext = (Boolean) method.invoke(iterator, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    Object element = null;
                    boolean restart;
                    if (hasNext)
                    {
                        arguments = ReflectionBridge.noArgs();
                        method = ReflectionBridge.method(835349899326625420L, key);
                        try
                        {
                            element = method.invoke(iterator, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        restart = false;
                    } else
                    {
                        restart = true;
                    }
                    while (true)
                    {
                        more = false;
                        if (!restart)
                        {
                            Entry entry = (Entry) element;
                            boolean failed = false;
                            // A throwable from the per-entry call is swallowed and only marks the
                            // entry as failed, so one failing entry does not stop the pass.
                            try
                            {
                                arguments = ReflectionBridge.args(high3, low3);
                                method = ReflectionBridge.method(803413409997853629L, key);
                                try
                                {
                                    method.invoke(entry, arguments);
                                } catch (InvocationTargetException e)
                                {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable e)
                            {
                                failed = true;
                            }
                            if (!failed)
                            {
                                // With a positive key and the flag off neither break is taken, and
                                // control goes back to scan for the next element.
                                more = bool;
                                if (key <= 0L)
                                {
                                    pending = true;
                                    break;
                                }
                                if (more)
                                {
                                    pending = false;
                                    break;
                                }
                            }
                            if (bool)
                            {
                                restart = true;
                                continue;
                            }
                            continue scan;
                        }
                        // Once the iterator is exhausted a fresh iterator is obtained from the
                        // same collection with the same bridged call as at the start, so with a
                        // positive key the second pass starts again from the first element.
                        arguments = ReflectionBridge.noArgs();
                        method = ReflectionBridge.method(834935515733287939L, key);
                        try
                        {
                            element = (Iterator) method.invoke(children, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        if (key <= 0L)
                        {
                            restart = false;
                            continue;
                        }
                        iterator = element;
                        pending = false;
                        break;
                    }
                    break;
                }
                while (true)
                {
                    // The second loop asks the iterator for another element only when pending is
                    // false, then re-enters with pending true to act on the answer.
                    if (!pending)
                    {
                        arguments = ReflectionBridge.noArgs();
                        method = ReflectionBridge.method(835283922451712224L, key);
                        try
                        {
                            more = (Boolean) method.invoke(iterator, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        pending = true;
                        continue;
                    }
                    if (!more)
                    {
                        break;
                    }
                    arguments = ReflectionBridge.noArgs();
                    method = ReflectionBridge.method(835349899326625420L, key);
                    Object next;
                    try
                    {
                        next = method.invoke(iterator, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    Entry entry = (Entry) next;
                    // Each entry first gets a bridged call with key4, then is asked for its
                    // formatter, which decides the verdict below.
                    arguments = ReflectionBridge.args(key4);
                    method = ReflectionBridge.method(800947703509585776L, key);
                    try
                    {
                        method.invoke(entry, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    arguments = ReflectionBridge.noArgs();
                    method = ReflectionBridge.method(835008093477315558L, key);
                    TimeFormatter formatter;
                    try
                    {
                        formatter = (TimeFormatter) method.invoke(entry, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    if (bool)
                    {
                        return;
                    }
                    boolean valid;
                    // With a non-negative key, an entry without a formatter is skipped, and a
                    // present formatter gives the verdict through a bridged call with the key5
                    // split.
                    if (key < 0L)
                    {
                        valid = (Boolean) (Object) formatter;
                    } else
                    {
                        if (formatter == null)
                        {
                            pending = false;
                            continue;
                        }
                        arguments = ReflectionBridge.args(key6, (char) part5);
                        method = ReflectionBridge.method(814524236951024755L, key);
                        try
                        {
                            valid = (Boolean) method.invoke(formatter, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                    // The first invalid entry triggers a bridged call on this object with the
                    // channel, key7 and the entry, and ends the second pass; later entries are not
                    // examined.
                    if (!valid)
                    {
                        arguments = ReflectionBridge.args(channelInfo, key7, entry);
                        method = ReflectionBridge.method(803471332945908475L, key);
                        try
                        {
                            method.invoke(this, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        break;
                    }
                    pending = false;
                }
            } catch (Throwable e)
            {
                // Cleanup before the original throwable is rethrown unchanged; if this call
                // throws, its throwable propagates instead of the original.
                Object target = ReflectionBridge.field(803869446892114190L, key).get(this);
                arguments = ReflectionBridge.args(key9, (char) part8);
                method = ReflectionBridge.method(803799023316944740L, key);
                try
                {
                    method.invoke(target, arguments);
                } catch (InvocationTargetException failure)
                {
                    throw failure.getTargetException();
                }
                throw e;
            }
            // Same cleanup call on the normal path after the second loop breaks.
            Object target = ReflectionBridge.field(803869446892114190L, key).get(this);
            arguments = ReflectionBridge.args(key9, (char) part8);
            method = ReflectionBridge.method(803799023316944740L, key);
            try
            {
                method.invoke(target, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * With a positive key, the primary flag on ends the method at once, and otherwise force
     * decides whether the initial-start deferred may be completed; with a non-positive key the
     * flag decides.
     */
    @Override
    public void startAsync(boolean force, long key)
    {
        try
        {
            boolean bool = Flags.primaryState();
            // StartupUtil.isInitialStart is a kotlinx CompletableDeferred read from a static
            // member, so completing it here affects every coroutine waiting on it.
            CompletableDeferred future = StartupUtil.isInitialStart;
            boolean run = bool;
            if (key > 0L)
            {
                if (bool)
                {
                    return;
                }
                run = force;
            }
            if (run)
            {
                if (key <= 0L || bool || future != null)
                {
                    boolean completed = future.isCompleted();
                    // Completion with false is attempted only while the deferred is still pending
                    // and the flag is off; CompletableDeferred.complete has no effect on a
                    // deferred that is already complete.
                    if (!bool && !completed)
                    {
                        future.complete(false);
                    }
                }
            }
            ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
            // The lambda captures force and is handed to the application executor service through
            // a bridged call; runStartupTask is referenced nowhere else in this class.
            Object[] arguments = ReflectionBridge.args((Runnable) () -> runStartupTask(force));
            Method method = ReflectionBridge.method(7372188999798056409L, key);
            try
            {
                method.invoke(executorService, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses a fixed key, reads the same field of this object before each session-level call, and
     * has two early exits that both make the key4 call: a forced run with the flag off, and a
     * registration check that does not pass.
     */
    private void runStartupTask(boolean force)
    {
        try
        {
            long key = 113681942225871L;
            long key1 = key ^ 0x395bd7806f63L;
            long key2 = key1 >>> 16;
            int part1 = (int) (key1 << 48 >>> 48);
            long key3 = key ^ 0x7bdc7d865523L;
            long key4 = key ^ 0x2dc9840d5f9cL;
            long key5 = key ^ 0x22d3d5bf3ce3L;
            long key6 = key ^ 0x1e44ae5befb4L;
            long key7 = key ^ 0x35ba6bc66da9L;
            long key8 = key7 >>> 16;
            int part7 = (int) (key7 << 48 >>> 48);
            long key9 = key ^ 0x9e4e377607bL;
            long key10 = key ^ 0x67bb2cb8df0bL;
            long key11 = key10 >>> 16;
            int part10 = (int) (key10 << 48 >>> 48);
            long key12 = key ^ 0x4d53389067adL;
            long key13 = key ^ 0x7de7ab137214L;
            long key14 = key13 >>> 16;
            int part13 = (int) (key13 << 48 >>> 48);
            long key15 = key ^ 0x740d9160b561L;
            long key16 = key ^ 0xe85b17e3b3cL;
            long key17 = key ^ 0x2141ec6bd87cL;
            long key18 = key17 >>> 16;
            int part17 = (int) (key17 << 48 >>> 48);
            boolean bool = Flags.primaryState();
            // The object read from this field receives every session-level call below; it is read
            // again before each use rather than kept in one local.
            Object sessionObject = ReflectionBridge.field(-6763411614509238262L, key).get(this);
            Object[] arguments = ReflectionBridge.args(key2, (char) part1);
            Method method = ReflectionBridge.method(-6755495314520112692L, key);
            Object state;
            try
            {
                state = method.invoke(sessionObject, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            arguments = ReflectionBridge.args(key3);
            method = ReflectionBridge.method(-6755831718819035962L, key);
            try
            {
                method.invoke(state, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            // A forced run with the flag off skips every check and ends after the single key4
            // call.
            if (!bool && force)
            {
                sessionObject = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                arguments = ReflectionBridge.args(key4);
                method = ReflectionBridge.method(-6773102363640388733L, key);
                try
                {
                    method.invoke(sessionObject, arguments);
                } catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }
                return;
            }
            // Method reference to matchesType, used both for the registration check below and as
            // an argument of the selection call later.
            Predicate predicate = (Predicate<TimeFormatter>) RemoteSessionProxy::matchesType;
            sessionObject = ReflectionBridge.field(-6763411614509238262L, key).get(this);
            arguments = ReflectionBridge.args(key5);
            method = ReflectionBridge.method(-6762063608980155123L, key);
            AgreementService channel;
            try
            {
                channel = (AgreementService) method.invoke(sessionObject, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            arguments = ReflectionBridge.args(key6);
            method = ReflectionBridge.method(-6754066347815021597L, key);
            TimeFormatter registrationInfo;
            try
            {
                registrationInfo = (TimeFormatter) method.invoke(channel, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            if (!bool)
            {
                boolean proceed = false;
                // proceed becomes true only when registration info exists, matchesType accepts it,
                // and either the flagged check is false or the registry check on the channel's id
                // returns true.
                if (registrationInfo != null)
                {
                    arguments = ReflectionBridge.args(registrationInfo);
                    method = ReflectionBridge.method(-6755430963361290417L, key);
                    boolean matches;
                    try
                    {
                        matches = (Boolean) method.invoke(predicate, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    if (matches)
                    {
                        arguments = ReflectionBridge.args(key8, (char) part7);
                        method = ReflectionBridge.method(-6752683086425694857L, key);
                        boolean flagged;
                        try
                        {
                            flagged = (Boolean) method.invoke(registrationInfo, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        if (flagged)
                        {
                            sessionObject = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                            Object registry = ReflectionBridge.field(-6760127041196832169L, key).get(sessionObject);
                            arguments = ReflectionBridge.args(key9);
                            method = ReflectionBridge.method(-6770921607309590300L, key);
                            Object channelTarget;
                            try
                            {
                                channelTarget = method.invoke(channel, arguments);
                            } catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                            arguments = ReflectionBridge.args(key11, (char) part10);
                            method = ReflectionBridge.method(-6755297999534563778L, key);
                            Object id;
                            try
                            {
                                id = method.invoke(channelTarget, arguments);
                            } catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                            arguments = ReflectionBridge.args(key12, id, registrationInfo);
                            method = ReflectionBridge.method(-6755905410643823035L, key);
                            try
                            {
                                proceed = (Boolean) method.invoke(registry, arguments);
                            } catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                        } else
                        {
                            proceed = true;
                        }
                    }
                }
                // A failed check ends the task with the same key4 call as the forced path, before
                // the try block, so the closing call below is not made.
                if (!proceed)
                {
                    sessionObject = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                    arguments = ReflectionBridge.args(key4);
                    method = ReflectionBridge.method(-6773102363640388733L, key);
                    try
                    {
                        method.invoke(sessionObject, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    return;
                }
            }
            AbstractSession currentSession;
            try
            {
                // currentSession is read as an AbstractSession so it can receive the closing call
                // after the try.
                currentSession = (AbstractSession) ReflectionBridge.field(-6763411614509238262L, key).get(this);
                if (!bool)
                {
                    Object sessionValue = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                    // The selection call receives false, the predicate and the key13 split, and
                    // its result is passed to the session with key15.
                    arguments = ReflectionBridge.args(key14, false, predicate, (char) part13);
                    method = ReflectionBridge.method(-6760092765643425062L, key);
                    Object selection;
                    try
                    {
                        selection = method.invoke(sessionValue, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    arguments = ReflectionBridge.args(key15, selection);
                    method = ReflectionBridge.method(-6761870016147458076L, key);
                    Object result;
                    try
                    {
                        result = method.invoke(currentSession, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    arguments = ReflectionBridge.noArgs();
                    method = ReflectionBridge.method(-6772650323986164452L, key);
                    boolean done;
                    try
                    {
                        done = (Boolean) method.invoke(result, arguments);
                    } catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    // An unfinished result leads to one more session call with key16; a finished
                    // one adds nothing.
                    if (!done)
                    {
                        sessionValue = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                        arguments = ReflectionBridge.args(key16);
                        method = ReflectionBridge.method(-6755716605657283405L, key);
                        try
                        {
                            method.invoke(sessionValue, arguments);
                        } catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                }
            } catch (Throwable e)
            {
                // If anything in the try throws, the closing call with the key18 split and a field
                // of this object is made on the session first, then the original throwable is
                // rethrown.
                Object sessionValue = ReflectionBridge.field(-6763411614509238262L, key).get(this);
                arguments = ReflectionBridge.args(key18, (char) part17, ReflectionBridge.field(-6755783240852714891L, key).get(this));
                method = ReflectionBridge.method(-6767674206806506923L, key);
                try
                {
                    method.invoke(sessionValue, arguments);
                } catch (InvocationTargetException failure)
                {
                    throw failure.getTargetException();
                }
                throw e;
            }
            // With the flag off the session field is read again, so the closing call uses its
            // current value.
            if (!bool)
            {
                currentSession = (AbstractSession) ReflectionBridge.field(-6763411614509238262L, key).get(this);
            }
            // Closing call on the normal path, mirroring the one in the catch block.
            arguments = ReflectionBridge.args(key18, (char) part17, ReflectionBridge.field(-6755783240852714891L, key).get(this));
            method = ReflectionBridge.method(-6767674206806506923L, key);
            try
            {
                method.invoke(currentSession, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * With the secondary flag off the result is only the TypedFormatter instanceof test, so null
     * gives false; with it on, a null or non-typed formatter passes and a typed one is judged by a
     * bridged Boolean call.
     */
    private static boolean matchesType(TimeFormatter formatter)
    {
        try
        {
            long key = 61210292877906L;
            long key1 = key ^ 0xafbdd694ad6L;
            boolean bool = Flags.secondaryState();
            boolean matches = formatter instanceof TypedFormatter;
            if (!bool)
            {
                return matches;
            }
            if (!matches)
            {
                return true;
            }
            TypedFormatter typed = (TypedFormatter) formatter;
            Object[] arguments = ReflectionBridge.args(key1);
            Method method = ReflectionBridge.method(8901442687508675313L, key);
            try
            {
                return (Boolean) method.invoke(typed, arguments);
            } catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        } catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws its argument unchanged while declaring only a type parameter; at each call site T is
     * inferred as RuntimeException, so checked throwables pass through without a throws clause,
     * and it never returns, so callers write throw rethrow(...) to end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // object is what propagates.
        throw (T) thrown;
    }
}
