/*
 * Loads a native library, first through the system search path and otherwise from a copy in the
 * app's private lib folder that the extractor fills when the copy is missing. Messages are
 * buffered as they happen and passed to the listener only on flush.
 */
package com.dx.mobile.risk.library;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads a library, from the APK when the system can't, and keeps the messages until flush.
 */
public class Logger {
    private final List<String> messages = new ArrayList<>();
    private LibraryLoader.MessageListener listener;

    public void setListener(LibraryLoader.MessageListener listener) {
        this.listener = listener;
    }

    public void log(String format, Object... args) {
        messages.add(String.format(Locale.US, format, args));
    }

    public void flush() {
        if (listener != null) {
            // Without a listener the messages are dropped; the buffer is cleared in both cases.
            for (String message : messages) listener.onMessage(message);
        }
        messages.clear();
    }

    /**
     * Throws a LinkageError when the library can be loaded neither way.
     */
    public void loadLibrary(Context context, String libraryName) {
        log("Beginning load of %s...", libraryName);
        try {
            // On success the method returns here, and no file work is done.
            System.loadLibrary(libraryName);
            return;
        } catch (UnsatisfiedLinkError e) {
            log("Loading the library normally failed: %s", e.getMessage());
        }
        // On Android a name such as foo maps to libfoo.so.
        String mappedLibraryName = System.mapLibraryName(libraryName);
        File file = new File(context.getDir("lib", Context.MODE_PRIVATE), mappedLibraryName);
        // A copy left by an earlier run is reused as is; only a missing file starts an extraction,
        // which tries the device's supported ABIs.
        if (!file.exists()) {
            new LibraryExtractor().extract(context, Build.SUPPORTED_ABIS, mappedLibraryName, file, this);
        }
        // System.load throws UnsatisfiedLinkError if the copy can't be linked, so the success
        // message is logged only after a load that worked.
        System.load(file.getAbsolutePath());
        log("%s was re-linked!", libraryName);
    }
}
