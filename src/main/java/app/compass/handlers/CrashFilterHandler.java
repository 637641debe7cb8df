/*
 * Uncaught-exception handler that drops crashes whose exception class has the simple name
 * CannotDeliverBroadcastException and passes all others to the handler it wraps.
 */
package app.compass.handlers;

import kotlin.jvm.JvmClassMappingKt;

public final class CrashFilterHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashFilterHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    // Swallows CannotDeliverBroadcastException crashes and forwards everything else.
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // These calls throw NullPointerException for a null thread or throwable before any
        // filtering.
        t.getClass();
        e.getClass();

        var clazz = e.getClass();
        // Only the simple name is compared, so a class of that name in any package is swallowed.
        String simpleName = JvmClassMappingKt.getKotlinClass(clazz).getSimpleName();

        if (!"CannotDeliverBroadcastException".equals(simpleName))
            if (defaultHandler != null)
                defaultHandler.uncaughtException(t, e);
    }
}
