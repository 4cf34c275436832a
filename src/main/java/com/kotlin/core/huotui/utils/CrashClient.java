package com.kotlin.core.huotui.utils;

/**
 * Installs the process's default uncaught-exception handler, which hands the crash to a listener.
 */
public class CrashClient {

    public static void init(final CrashListener listener) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                listener.uncaughtException(t, e);
            }
        });
    }

    public interface CrashListener {
        void uncaughtException(Thread t, Throwable e);
    }
}
