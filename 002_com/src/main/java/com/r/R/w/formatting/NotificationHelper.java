package com.r.R.w.formatting;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.w.w.rq;
import com.plugin.core.util.DelayedRunner;
import com.r.R.w.license.NotificationAction;
import com.r.R.w.license.NotificationInfo;
import com.plugin.core.util.license.NotificationLevel;
import com.r.R.w.license.ReflectionHelper;
import com.plugin.ui.settings.DialogPreferences;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationHelper {

    private static boolean enabled;

    /**
     * Sets focus traversal keys for a text area.
     */
    public
    static
    void
    applyFocusTraversalKeys
        (
            final long key ,
            final JTextArea textarea
        )
    {

        // Set traversal keys of the text area so that the decoded key strokes
        // navigate components instead of being typed

        Set set = ( Set ) invokeResolved ( null , ReflectionHelper.packArgs ( KeyStroke.getKeyStroke ( decodeString ( -266318876 , 266329021 , ( int ) key ) ) ) , ReflectionHelper.resolveMethod ( 174169192904233660L , key ) );
        textarea.setFocusTraversalKeys
        (
            KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS ,
            set
        );

        set = ( Set ) invokeResolved ( null , ReflectionHelper.packArgs ( KeyStroke.getKeyStroke ( decodeString ( -266318875 , -266323881 , ( int ) key ) ) ) , ReflectionHelper.resolveMethod ( 174169192904233660L , key ) );
        textarea.setFocusTraversalKeys
        (
            KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS ,
            set
        );
    }

    /**
     * Shows a notification with a title and message.
     *
     * @param title
     *         the title of the notification
     * @param message
     *         the content of the notification, possibly an XML description of it
     * @param type
     *         the type of notification shown when the message carries no level
     * @param key
     *         key used to decode strings and resolve methods
     */
    public
    static
    void
    showNotification
        (
            @NlsContexts . NotificationTitle
            final String title ,
            @NlsContexts . NotificationContent
            final String message ,
            final NotificationType type ,
            final long key
        )
    {
        final long parseKey = key ^ 0x371e3f26c84L;
        final boolean disabled = isDisabled ();
        // Try to parse XML notification data
        final NotificationInfo notificationInfo = parseNotification ( title , message , parseKey );

        if ( ! disabled && notificationInfo == null )
        {
            // Fallback to simple notification
            notifyWithActions ( title , message , type , n -> n );
            return;
        }

        // Build notification with XML data

        final NotificationLevel level = notificationInfo . getLevel ();
        final String infoTitle = notificationInfo . getTitle ();
        final String infoContent = notificationInfo . getContent ();

        final NotificationType notificationType =
            ( disabled || level != null )
                ? level . toNotificationType ()
                : type;
        notifyWithActions
            (
                infoTitle ,
                infoContent ,
                notificationType ,
                notification ->
                {
                    final long methodKey = 58941138037770L;
                    final boolean disabledFlag = isDisabled ();
                    final Iterator actionIterator =
                        ( Iterator ) invokeResolved ( notificationInfo . getActions () , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 7798490838638877756L , methodKey ) );
                    while ( true )
                    {
                        final boolean hasNext = ( Boolean ) invokeResolved ( actionIterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 7798271181926654781L , methodKey ) );
                        if ( ! hasNext )
                        {
                            break;
                        }
                        final NotificationAction action =
                            ( NotificationAction ) invokeResolved ( actionIterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 7798362326948600330L , methodKey ) );
                        final Notification withAction = notification . addAction ( action . toAction () );
                        if ( disabledFlag )
                        {
                            return withAction;
                        }
                    }
                    return notification;
                }
            );
    }

    /**
     * Parses XML notification data and returns structured information.
     *
     * @param fallbackTitle
     *         title passed on to the parsed notification
     * @param fallbackMessage
     *         the XML text to parse
     *
     * @return the parsed notification, or null if the text is not a notification description
     */
    private
    static
    NotificationInfo
    parseNotification
        (
            @NlsContexts . NotificationTitle
            final String fallbackTitle ,
            final String fallbackMessage ,
            final long key
        )
    {
        final boolean enabledFlag = isEnabled ();
        try
        {
            @NlsSafe
            final Element root = JDOMUtil . load ( fallbackMessage );
            if ( ! decodeString ( -992650494 , 992664705 , ( int ) key ) . equals ( root . getName () ) )
            {
                return null;
            }

            final Namespace ns = root . getNamespace ();

            final String title = root . getChildText ( decodeString ( -992650493 , -992652102 , ( int ) key ) , ns );
            String message = title;
            if ( enabledFlag )
            {
                if ( title == null )
                {
                    return null;
                }
                message = root . getChildText ( decodeString ( -992650492 , 992661173 , ( int ) key ) , ns );
            }

            final String levelName = root . getChildText ( decodeString ( -992650491 , -992660573 , ( int ) key ) , ns );
            NotificationLevel level = null;
            final boolean isError = decodeString ( -992650490 , 992650210 , ( int ) key ) . equals ( levelName );
            if ( enabledFlag )
            {
                if ( isError )
                {
                    level = NotificationLevel . ERR;
                }
                else if ( decodeString ( -992650489 , 992657890 , ( int ) key ) . equals ( levelName ) )
                {
                    level = NotificationLevel . WARN;
                }
                else if ( decodeString ( -992650488 , -992669488 , ( int ) key ) . equals ( levelName ) )
                {
                    level = NotificationLevel . INFO;
                }
            }

            final Element actionsElement = root . getChild ( decodeString ( -992650487 , -992641202 , ( int ) key ) , ns );
            List actions;

            collect:
            {
                if ( actionsElement != null )
                {
                    actions = new ArrayList <> ();
                    final List children = actionsElement . getChildren ( decodeString ( -992650486 , 992663859 , ( int ) key ) , ns );
                    final Iterator iterator = ( Iterator ) invokeResolved ( children , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 1360713376655269771L , key ) );
                    do
                    {
                        final boolean hasNext = ( Boolean ) invokeResolved ( iterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 1362621114507468269L , key ) );
                        if ( ! hasNext )
                        {
                            break;
                        }
                        final Element actionElement = ( Element ) invokeResolved ( iterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 1362725664364569818L , key ) );
                        final String actionName = actionElement . getChildText ( decodeString ( -992650485 , -992661659 , ( int ) key ) , ns );
                        if ( ! enabledFlag )
                        {
                            break collect;
                        }
                        if ( actionName == null )
                        {
                            continue;
                        }
                        final String actionValue = actionElement . getChildText ( decodeString ( -992650484 , -992642458 , ( int ) key ) , ns );
                        if ( actionValue != null )
                        {
                            invokeResolved ( actions , ReflectionHelper.packArgs ( new NamedPair ( actionName , actionValue ) ) , ReflectionHelper.resolveMethod ( 1340151094251226726L , key ) );
                        }
                    }
                    while ( enabledFlag );
                    if ( enabledFlag )
                    {
                        break collect;
                    }
                }
                actions = ( List ) invokeResolved ( null , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 1340505096282608071L , key ) );
            }

            return
                new NotificationData
                (
                    level ,
                    message ,
                    fallbackTitle ,
                    title ,
                    actions
                );
        }
        catch ( final Throwable t )
        {
            return null;
        }
    }

    /**
     * Shows the in-product dialog for a parsed notification when it is allowed and available,
     * otherwise shows the notification as a balloon with its actions.
     *
     * @param preferences
     *         decides whether the in-product dialog may be shown
     * @param notificationInfo
     *         the parsed notification
     * @param keyPart
     *         high part of the key used to resolve methods
     * @param keySuffix
     *         low 16 bits of that key
     */
    public
    static
    void
    showInProductDialog
        (
            final DialogPreferences preferences ,
            final NotificationInfo notificationInfo ,
            final long keyPart ,
            final char keySuffix
        )
    {
        final long key = ( keyPart << 16 ) | keySuffix;
        final boolean disabled = isDisabled ();

        dialog:
        {
            int dialogId = preferences . isInProductDialogAllowed () ? 1 : 0;
            if ( ! disabled )
            {
                if ( dialogId == 0 )
                {
                    break dialog;
                }
                dialogId = notificationInfo . getDialogId ();
            }

            if ( dialogId < 0 || ! InProductNotificationDialog . enabled () )
            {
                break dialog;
            }

            final Application application = ApplicationManager . getApplication ();
            invokeResolved
                (
                    application ,
                    ReflectionHelper.packArgs
                        (
                            ( Runnable ) () ->
                            {
                                final InProductNotificationDialog inProductNotificationDialog =
                                    new InProductNotificationDialog (
                                        null ,
                                        notificationInfo . getDialogId () ,
                                        System . currentTimeMillis ()
                                    );
                                inProductNotificationDialog.
                                    show ();
                                inProductNotificationDialog.
                                    handleAction ();
                            } ,
                            ModalityState . nonModal ()
                        ) ,
                    ReflectionHelper.resolveMethod ( -1675745252187135014L , key )
                );
            if ( ! disabled )
            {
                return;
            }
        }

        notifyWithActions ( notificationInfo . getTitle () , notificationInfo . getContent () , notificationInfo . getLevel () . toNotificationType () , notification ->
        {
            final long methodKey = 88534157784561L;
            final boolean enabledFlag = isEnabled ();
            final Iterator actionIterator =
                ( Iterator ) invokeResolved ( notificationInfo . getActions () , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 8485532695674963399L , methodKey ) );
            while ( true )
            {
                final boolean hasNext = ( Boolean ) invokeResolved ( actionIterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 8485453828512643782L , methodKey ) );
                if ( ! hasNext )
                {
                    break;
                }
                final NotificationAction action =
                    ( NotificationAction ) invokeResolved ( actionIterator , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 8485410782850401265L , methodKey ) );
                final Notification withAction = notification . addAction ( action . toAction () );
                if ( ! enabledFlag )
                {
                    return withAction;
                }
            }
            return notification;
        } );
    }

    /**
     * Expires earlier notifications with the same type, title and content, then shows a new one
     * built by the given function once the application is ready.
     */
    public
    static
    void
    notifyWithActions
        (
            @NlsContexts . NotificationTitle
            final String title ,
            @NlsContexts . NotificationContent
            final String message ,
            final NotificationType type ,
            final Function < ? super Notification , ? extends Notification > actionBuilder
        )
    {
        NotificationHelper.runOnEdt
            (
                application ->
                {
                    final long key = 44690543956247L;
                    final long expireKey = key ^ 0x5db9823f39b8L;
                    final long notificationKey = key ^ 0x12dffb858122L;
                    NotificationHelper.expireMatching
                        (
                            ( Predicate < Notification > ) n ->
                            {
                                final long methodKey = 14478481260612L;
                                final boolean enabledFlag = isEnabled ();
                                boolean matches = ( Boolean ) invokeResolved ( null , ReflectionHelper.packArgs ( type , n . getType () ) , ReflectionHelper.resolveMethod ( -9223044171126658053L , methodKey ) );
                                if ( enabledFlag )
                                {
                                    if ( ! matches )
                                    {
                                        return false;
                                    }
                                    matches = ( Boolean ) invokeResolved ( null , ReflectionHelper.packArgs ( title , n . getTitle () ) , ReflectionHelper.resolveMethod ( -9223044171126658053L , methodKey ) );
                                    if ( ! matches )
                                    {
                                        return false;
                                    }
                                    matches = ( Boolean ) invokeResolved ( null , ReflectionHelper.packArgs ( message , n . getContent () ) , ReflectionHelper.resolveMethod ( -9223044171126658053L , methodKey ) );
                                }
                                return matches;
                            } ,
                            expireKey >>> 16 ,
                            ( char ) ( expireKey & 0xFFFFL )
                        );
                    final Notification notification =
                        ( Notification ) invokeResolved
                            (
                                actionBuilder ,
                                ReflectionHelper.packArgs
                                    (
                                        new ExpirableNotification
                                            (
                                                title ,
                                                notificationKey >>> 16 ,
                                                message ,
                                                ( char ) ( notificationKey & 0xFFFFL ) ,
                                                type
                                            )
                                    ) ,
                                ReflectionHelper.resolveMethod ( 5860117095553503705L , key )
                            );
                    Notifications.Bus.notify
                        (
                            notification
                        );
                }
            );
    }

    public
    static
    void
    expireMatching
        (
            final Predicate matcher ,
            final long keyPart ,
            final char keySuffix
        )
    {
        final long key = ( keyPart << 16 ) | keySuffix;
        final ExpirableNotification[] notifications =
            NotificationsManager . getNotificationsManager () . getNotificationsOfType ( ExpirableNotification . class , null );
        final boolean disabled = isDisabled ();
        for ( final ExpirableNotification notification : notifications )
        {
            if ( disabled )
            {
                break;
            }
            final boolean matches = ( Boolean ) invokeResolved ( matcher , ReflectionHelper.packArgs ( notification ) , ReflectionHelper.resolveMethod ( 7560935767770119382L , key ) );
            if ( matches )
            {
                notification . expire ();
            }
        }
    }

    public static
    void
    runWhenAppReady
    (
        final Consumer < ? super AccountInfo > successConsumer ,
        final Runnable failureLambda
    )
    {

        final ConsumerRunnableTask task =
            new ConsumerRunnableTask ( successConsumer , failureLambda );

        runOnEdt(task);
    }

    /**
     * Runs the task on the EDT once the application is ready, retrying later while it is not.
     */
    public
    static
    void
    runOnEdt
    (
        @NotNull final ApplicationTask task
    )
    {
        if (isEnabled())
            if (task == null)
                failNullArgument(0);
        SwingUtilities.invokeLater ( new Runnable ()
        {
            public void run ()
            {
                long key = 0x51ff4180197bL ^ 0x38977e8de46aL;
                boolean disabled = isDisabled ();
                Application application = ApplicationManager.getApplication();
                if (disabled || application == null || !LoadingState.APP_READY.isOccurred()) {
                    DelayedRunner.schedule(
                            application == null ? 3000L : 100L, key,
                            () -> runOnEdt(task)
                    );
                    if (!disabled)
                        return;
                }
                if (application.isDisposed()) {
                    task.onDisposed();
                    if (!disabled)
                        return;
                }
                task.run(application);
            }
        } );
    }

    public
    static
    void
    executeOnPool
    (
        final long keyPart,
        final char keySuffix,
        @NotNull final Runnable command
    )
    {
        final long key = ( keyPart << 16 ) | keySuffix;
        if (command == null)
            failNullArgument(1);
        if ( LoadingState . APP_READY . isOccurred () && ( ApplicationManager . getApplication () != null ) )
        {
            final ExecutorService executor = AppExecutorUtil . getAppExecutorService ();
            invokeResolved ( executor , ReflectionHelper.packArgs ( command ) , ReflectionHelper.resolveMethod ( 8743664878402911710L , key ) );
        }
        else
        {
            final ScheduledExecutorService scheduler = AppExecutorUtil . getAppScheduledExecutorService ();
            invokeResolved
                (
                    scheduler ,
                    ReflectionHelper.packArgs
                        (
                            ( Runnable ) () ->
                            {
                                long retryKey = 0x51d592c5f328L ^ 0x586225f58a34L;
                                executeOnPool
                                (
                                    retryKey >>> 16 ,
                                    (
                                        char
                                    )
                                        (
                                            retryKey & 0xFFFFL
                                        ) ,
                                    command
                                );
                            } ,
                            3000L ,
                            TimeUnit . MILLISECONDS
                        ) ,
                    ReflectionHelper.resolveMethod ( 8728063701837881643L , key )
                );
        }
    }

    public
    static
    void
    runAfterAppStart
    (
        final long keyPart,
        final char keySuffix,
        @NotNull final Runnable onStart
    )
    {
        final long key = ( ( keyPart << 16 ) | keySuffix ) ^ 0x217831e3c12fL;
        if (onStart == null)
            failNullArgument(2);
        if ( LoadingState . APP_READY . isOccurred () && ( ApplicationManager . getApplication () != null ) )
        {
            final Application application = ApplicationManager . getApplication ();
            if (application .
                    isDisposed ())
                onStart.run ();
            else
                application
                    .getMessageBus()
                    .simpleConnect()
                    .subscribe(
                            AppLifecycleListener.TOPIC
                            ,
                            new LifecycleRunnableListener (
                                    onStart
                    )
                    );
        }
        else
        {
            DelayedRunner .
                schedule
                    (
                        3000L ,
                        key ,
                        () ->
                        {
                            long retryKey = 0x42c00af84a4aL ^ 0xad004167674L;
                            runAfterAppStart
                            (
                                (
                                    retryKey >>> 16
                                ) ,
                                (
                                    char
                                )
                                    (
                                        retryKey & 0xFFFFL
                                    ) ,
                                onStart
                            );
                        }
                    );
        }
    }

    public
    static
    boolean
    invokeAndWaitNonModal
    (
        final long keyPart,
        final Runnable runnable
    )
    {
        final long key = keyPart ^ 0x7015f8406215L;
        return invokeAndWaitModal
            (
                (
                    key >>> 16
                )
                ,
                runnable ,
                (
                    ModalityState . nonModal ()
                ) ,
                (
                    char
                )
                    (
                        key & 0xFFFFL
                    )
            );
    }

    /**
     * Runs the runnable on the EDT and waits for it.
     *
     * @return false if the runnable was skipped because the current modality does not accept the given one
     */
    public
    static
    boolean
    invokeAndWaitModal
    (
        final long keyPart,
        @NotNull final Runnable runnable ,
        @NotNull final ModalityState modality,
        final char keySuffix
    )
    {
        final long key = (keyPart << 16) | keySuffix;
        if (modality == null)
            failNullArgument(3);
        final rq result = new rq <> ( Boolean.TRUE );
        // Invoke on EDT and block until done
        EdtInvocationManager.invokeAndWaitIfNeeded(
            () -> {
                long methodKey = 2077421911484L;
                boolean enabledFlag = isEnabled ();
                Application application =
                    ApplicationManager.getApplication();
                if (application != null && !ModalityState.current().accepts ( modality ))
                {
                    invokeResolved ( result , ReflectionHelper.packArgs ( Boolean.FALSE ) , ReflectionHelper.resolveMethod ( -4762137582750374397L , methodKey ) );
                    if (enabledFlag)
                        return;
                }
                runnable . run ();
            }
        );

        return ( Boolean ) invokeResolved ( result , ReflectionHelper.noArgs () , ReflectionHelper.resolveMethod ( 553701010603243406L , key ) );
    }

    private static void failNullArgument(int argumentIndex) {
        long key = 86065425784239L;
        String format = decodeString(-1423846280, -1423853809, (int) key);
        Object[] args = new Object[3];
        switch (argumentIndex) {
            case 3:
                args[0] = decodeString(-1423846278, 1423865512, (int) key);
                break;
            default:
                args[0] = decodeString(-1423846277, -1423836711, (int) key);
                break;
        }
        args[1] = decodeString(-1423846299, 1423865204, (int) key);
        switch (argumentIndex) {
            case 1:
                args[2] = decodeString(-1423846297, 1423836463, (int) key);
                break;
            case 2:
                args[2] = decodeString(-1423846298, 1423842139, (int) key);
                break;
            case 3:
                args[2] = decodeString(-1423846303, 1423853520, (int) key);
                break;
            default:
                args[2] = decodeString(-1423846300, 1423860548, (int) key);
                break;
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }
    /**
     * Initializes the notification capabilities.
     */
    static
    {
        setEnabled(true);
    }

    public static void setEnabled(boolean enabled) {
        NotificationHelper.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() { return !isEnabled(); }


    /**
     * Encoded string table and the cache of its decoded entries.
     */
    private static final String[] strings = decodeStrings();
    private static final String[] stringCache = new String[0x15];

    private static String[] decodeStrings() {
        final String[] decoded = new String[0x15];
        int count = 0;
        String source = "";
        int total = source.length();
        char length = '\u000b';
        int position = -1;
        int seed = 54;
        boolean lastSource = false;
        while (true) {
            position++;
            final char[] chars = source.substring(position, position + length).toCharArray();
            int j = 0;
            do {
                int r1 = j % 7;
                switch (r1) {
                    case 0:
                        r1 = 42;
                        break;
                    case 1:
                        r1 = 32;
                        break;
                    case 2:
                        r1 = 85;
                        break;
                    case 3:
                        r1 = 1;
                        break;
                    case 4:
                        r1 = 40;
                        break;
                    case 5:
                        r1 = 105;
                        break;
                    default:
                        r1 = 9;
                        break;
                }
                final int mask = r1;
                chars[j] = (char)(chars[j] ^ (seed ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();

            // Each following chunk is prefixed by its length
            if ((position += length) < total) {
                length = source.charAt(position);
                continue;
            }
            if (lastSource) {
                return decoded;
            }
            source = "";
            total = source.length();
            length = '\u0018';
            position = -1;
            seed = 51;
            lastSource = true;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Invokes a method resolved by {@link ReflectionHelper}, passing on whatever the call throws.
     */
    private static Object invokeResolved(final Object target, final Object[] args, final Method method) {
        try {
            return method.invoke(target, args);
        } catch (final InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (final IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    private static String decodeString(int index, int seed, int key) {
        final int slot = (index ^ key ^ 0x49da) & 0xffff;

        if (stringCache[slot] == null) {
            final char[] array = strings[slot].toCharArray();
            int base;

            switch (array[0] & 0xff) {
                case 0: base = 225; break;
                case 1: base = 197; break;
                case 2: base = 76; break;
                case 3: base = 193; break;
                case 4: base = 175; break;
                case 5: base = 115; break;
                case 6: base = 82; break;
                case 7: base = 221; break;
                case 8: base = 148; break;
                case 9: base = 26; break;
                case 10: base = 147; break;
                case 11: base = 90; break;
                case 12: base = 7; break;
                case 13: base = 226; break;
                case 14: base = 99; break;
                case 15: base = 199; break;
                case 16: base = 114; break;
                case 17: base = 65; break;
                case 18: base = 86; break;
                case 19: base = 160; break;
                case 20: base = 121; break;
                case 21: base = 96; break;
                case 22: base = 105; break;
                case 23: base = 6; break;
                case 24: base = 38; break;
                case 25: base = 92; break;
                case 26: base = 216; break;
                case 27: base = 135; break;
                case 28: base = 54; break;
                case 29: base = 41; break;
                case 30: base = 243; break;
                case 31: base = 94; break;
                case 32: base = 152; break;
                case 33: base = 17; break;
                case 34: base = 242; break;
                case 35: base = 39; break;
                case 36: base = 52; break;
                case 37: base = 109; break;
                case 38: base = 44; break;
                case 39: base = 227; break;
                case 40: base = 88; break;
                case 41: base = 171; break;
                case 42: base = 19; break;
                case 43: base = 5; break;
                case 44: base = 231; break;
                case 45: base = 50; break;
                case 46: base = 61; break;
                case 47: base = 213; break;
                case 48: base = 63; break;
                case 49: base = 172; break;
                case 50: base = 250; break;
                case 51: base = 55; break;
                case 52: base = 69; break;
                case 53: base = 36; break;
                case 54: base = 34; break;
                case 55: base = 181; break;
                case 56: base = 201; break;
                case 57: base = 0; break;
                case 58: base = 142; break;
                case 59: base = 123; break;
                case 60: base = 77; break;
                case 61: base = 75; break;
                case 62: base = 120; break;
                case 63: base = 191; break;
                case 64: base = 186; break;
                case 65: base = 13; break;
                case 66: base = 139; break;
                case 67: base = 28; break;
                case 68: base = 27; break;
                case 69: base = 150; break;
                case 70: base = 104; break;
                case 71: base = 176; break;
                case 72: base = 128; break;
                case 73: base = 162; break;
                case 74: base = 138; break;
                case 75: base = 200; break;
                case 76: base = 118; break;
                case 77: base = 230; break;
                case 78: base = 24; break;
                case 79: base = 146; break;
                case 80: base = 35; break;
                case 81: base = 40; break;
                case 82: base = 165; break;
                case 83: base = 252; break;
                case 84: base = 117; break;
                case 85: base = 116; break;
                case 86: base = 22; break;
                case 87: base = 236; break;
                case 88: base = 159; break;
                case 89: base = 240; break;
                case 90: base = 107; break;
                case 91: base = 219; break;
                case 92: base = 71; break;
                case 93: base = 239; break;
                case 94: base = 188; break;
                case 95: base = 122; break;
                case 96: base = 144; break;
                case 97: base = 108; break;
                case 98: base = 3; break;
                case 99: base = 244; break;
                case 100: base = 178; break;
                case 101: base = 64; break;
                case 102: base = 140; break;
                case 103: base = 113; break;
                case 104: base = 37; break;
                case 105: base = 224; break;
                case 106: base = 137; break;
                case 107: base = 204; break;
                case 108: base = 143; break;
                case 109: base = 153; break;
                case 110: base = 132; break;
                case 111: base = 157; break;
                case 112: base = 255; break;
                case 113: base = 49; break;
                case 114: base = 133; break;
                case 115: base = 207; break;
                case 116: base = 217; break;
                case 117: base = 248; break;
                case 118: base = 48; break;
                case 119: base = 223; break;
                case 120: base = 185; break;
                case 121: base = 220; break;
                case 122: base = 129; break;
                case 123: base = 203; break;
                case 124: base = 210; break;
                case 125: base = 85; break;
                case 126: base = 45; break;
                case 127: base = 91; break;
                case 128: base = 93; break;
                case 129: base = 222; break;
                case 130: base = 10; break;
                case 131: base = 74; break;
                case 132: base = 164; break;
                case 133: base = 30; break;
                case 134: base = 11; break;
                case 135: base = 12; break;
                case 136: base = 136; break;
                case 137: base = 247; break;
                case 138: base = 80; break;
                case 139: base = 60; break;
                case 140: base = 66; break;
                case 141: base = 246; break;
                case 142: base = 156; break;
                case 143: base = 84; break;
                case 144: base = 68; break;
                case 145: base = 134; break;
                case 146: base = 102; break;
                case 147: base = 62; break;
                case 148: base = 202; break;
                case 149: base = 212; break;
                case 150: base = 206; break;
                case 151: base = 100; break;
                case 152: base = 126; break;
                case 153: base = 73; break;
                case 154: base = 9; break;
                case 155: base = 14; break;
                case 156: base = 119; break;
                case 157: base = 101; break;
                case 158: base = 130; break;
                case 159: base = 25; break;
                case 160: base = 70; break;
                case 161: base = 189; break;
                case 162: base = 228; break;
                case 163: base = 183; break;
                case 164: base = 234; break;
                case 165: base = 56; break;
                case 166: base = 194; break;
                case 167: base = 173; break;
                case 168: base = 32; break;
                case 169: base = 166; break;
                case 170: base = 8; break;
                case 171: base = 21; break;
                case 172: base = 53; break;
                case 173: base = 67; break;
                case 174: base = 131; break;
                case 175: base = 42; break;
                case 176: base = 251; break;
                case 177: base = 89; break;
                case 178: base = 124; break;
                case 179: base = 78; break;
                case 180: base = 182; break;
                case 181: base = 163; break;
                case 182: base = 58; break;
                case 183: base = 229; break;
                case 184: base = 208; break;
                case 185: base = 179; break;
                case 186: base = 127; break;
                case 187: base = 97; break;
                case 188: base = 241; break;
                case 189: base = 149; break;
                case 190: base = 254; break;
                case 191: base = 168; break;
                case 192: base = 235; break;
                case 193: base = 110; break;
                case 194: base = 59; break;
                case 195: base = 184; break;
                case 196: base = 125; break;
                case 197: base = 16; break;
                case 198: base = 83; break;
                case 199: base = 51; break;
                case 200: base = 170; break;
                case 201: base = 237; break;
                case 202: base = 211; break;
                case 203: base = 209; break;
                case 204: base = 4; break;
                case 205: base = 155; break;
                case 206: base = 72; break;
                case 207: base = 20; break;
                case 208: base = 198; break;
                case 209: base = 112; break;
                case 210: base = 253; break;
                case 211: base = 95; break;
                case 212: base = 111; break;
                case 213: base = 151; break;
                case 214: base = 154; break;
                case 215: base = 167; break;
                case 216: base = 106; break;
                case 217: base = 190; break;
                case 218: base = 180; break;
                case 219: base = 196; break;
                case 220: base = 57; break;
                case 221: base = 161; break;
                case 222: base = 232; break;
                case 223: base = 81; break;
                case 224: base = 249; break;
                case 225: base = 238; break;
                case 226: base = 245; break;
                case 227: base = 18; break;
                case 228: base = 87; break;
                case 229: base = 2; break;
                case 230: base = 23; break;
                case 231: base = 192; break;
                case 232: base = 141; break;
                case 233: base = 187; break;
                case 234: base = 205; break;
                case 235: base = 218; break;
                case 236: base = 233; break;
                case 237: base = 46; break;
                case 238: base = 33; break;
                case 239: base = 174; break;
                case 240: base = 31; break;
                case 241: base = 29; break;
                case 242: base = 103; break;
                case 243: base = 169; break;
                case 244: base = 98; break;
                case 245: base = 215; break;
                case 246: base = 177; break;
                case 247: base = 79; break;
                case 248: base = 145; break;
                case 249: base = 214; break;
                case 250: base = 1; break;
                case 251: base = 15; break;
                case 252: base = 158; break;
                case 253: base = 47; break;
                case 254: base = 195; break;
                default: base = 43; break;
            }

            final int primary = base;

            final int mixed = seed ^ key;
            int primaryPart = (mixed & 0xff) - primary;

            if (primaryPart < 0) {
                primaryPart += 256;
            }

            int secondaryPart = ((mixed & 0xffff) >>> 8) - primary;

            if (secondaryPart < 0) {
                secondaryPart += 256;
            }

            for (int position = 0; position < array.length; position++) {
                if ((position % 2) == 0) {
                    array[position] = (char)(array[position] ^ primaryPart);
                    primaryPart = ((primaryPart >>> 3 | primaryPart << 5) ^ array[position]) & 0xff;
                } else {
                    array[position] = (char)(array[position] ^ secondaryPart);
                    secondaryPart = ((secondaryPart >>> 3 | secondaryPart << 5) ^ array[position]) & 0xff;
                }
            }

            stringCache[slot] = new String(array).intern();
        }

        return stringCache[slot];
    }

}
