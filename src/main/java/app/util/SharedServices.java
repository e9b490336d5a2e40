package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class SharedServices {

    public static final SharedServices INSTANCE = new SharedServices();

    private static int modeOne = 1;
    private static int modeTwo = 2;

    /**
     * Resolved once, on the first getValue call; LazyKt.lazy synchronizes that call, so every
     * caller gets the same dispatcher.
     */
    private static final Lazy lazyIoDispatcher =
            LazyKt.lazy(() -> Dispatchers.getIO());

    /**
     * Holds Dispatchers.getMain(), so work sent through getMainDispatcher runs on the main
     * thread.
     */
    private static final Lazy lazyMainDispatcher =
            LazyKt.lazy(() -> Dispatchers.getMain());

    private static final Lazy lazyDefaultDispatcher =
            LazyKt.lazy(() -> Dispatchers.getDefault());

    private SharedServices() {
    }

    /**
     * Returns the IO dispatcher, looked up on first use.
     *
     * @return The IO dispatcher.
     */
    public static CoroutineDispatcher getIoDispatcher() {
        return (CoroutineDispatcher) lazyIoDispatcher.getValue();
    }

    /**
     * Returns the main dispatcher, looked up on first use.
     *
     * @return The main dispatcher.
     */
    public static MainCoroutineDispatcher getMainDispatcher() {
        return (MainCoroutineDispatcher) lazyMainDispatcher.getValue();
    }

    /**
     * Returns the default dispatcher, looked up on first use.
     *
     * @return The default dispatcher.
     */
    public static CoroutineDispatcher getDefaultDispatcher() {
        return (CoroutineDispatcher) lazyDefaultDispatcher.getValue();
    }
}
