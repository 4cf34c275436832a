/*
 * Static entry point that routes library loading through one shared Logger and reports a
 * LinkageError through ErrorReporter. It also defines the callback interfaces used by resolvers,
 * message listeners and extractors such as LibraryExtractor.
 */
package com.dx.mobile.risk.library;

import android.content.Context;

import java.io.File;

public class LibraryLoader {

    private static Logger logger = new Logger();

    private LibraryLoader() {
    }

    public static void flushLog() {
        logger.flush();
    }

    public static void setListener(MessageListener messageListener) {
        logger.setListener(messageListener);
    }

    /**
     * Returns true only when logger.loadLibrary returns normally. A LinkageError is passed to
     * ErrorReporter with fixLinkageError, other Exceptions are printed, and other Errors
     * propagate.
     */
    public static boolean loadLibrary(Context context, String libraryName, LinkageError fixLinkageError) {
        boolean loaded = false;
        try {
            logger.loadLibrary(context, libraryName);
            loaded = true;
        } catch (LinkageError linkageError) {
            ErrorReporter.report(context, linkageError, fixLinkageError);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loaded;
    }

    public interface LibraryResolver {
        void onLibraryLoaded(String mappedLibraryName);

        String[] getLibraryNames();

        void onLibraryFailed(String mappedLibraryName);

        String getLibraryPath(String mappedLibraryName);

        String getLibraryName(String libraryName);
    }

    public interface MessageListener {
        void onMessage(String message);
    }

    public interface Extractor {
        void extract(Context context, String[] abis, String mappedLibraryName, File destinationFile, Logger logger);
    }
}
