/*
 * Checks what happens when a native library that does not exist is loaded. loadLibrary must return
 * false and log an UnsatisfiedLinkError naming the .so file under the LibraryLoader tag. The
 * listener must then get a message naming the library once flushLog is called.
 */
package com.dx.mobile.risk.library;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryLoaderTest {

    @Test
    public void missingLibraryReturnsFalseAndIsReported() {
        List<String> messages = new ArrayList<>();
        // The listener collects messages; they are read only after flushLog below.
        LibraryLoader.setListener(messages::add);
        assertFalse(LibraryLoader.loadLibrary(RuntimeEnvironment.getApplication(), "nosuchlib", null));
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("LibraryLoader").get(0);
        assertTrue(report.throwable instanceof UnsatisfiedLinkError);
        assertTrue(report.throwable.getMessage().contains("libnosuchlib.so"));
        LibraryLoader.flushLog();
        assertTrue(messages.toString(), messages.get(0).contains("nosuchlib"));
    }
}
