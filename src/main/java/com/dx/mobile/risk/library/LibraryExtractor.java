/*
 * Copies a native library out of the app's installed APK files into a destination file.
 * findLibrary searches the base APK and then any split APKs for lib/<abi>/<name>, trying each
 * given ABI in order, and returns the still-open zip together with the matching entry. extract
 * streams that entry to disk and retries failed writes. It then marks the file readable and
 * executable, and closes the zip on every exit path. Failures surface as MissingLibraryException
 * or UnExtractLibraryException.
 */
package com.dx.mobile.risk.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dx.mobile.risk.exp.MissingLibraryException;
import com.dx.mobile.risk.exp.UnExtractLibraryException;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibraryExtractor implements LibraryLoader.Extractor {

    private static final int BUFFER_SIZE = 4096;

    private static final int MAX_ATTEMPTS = 5;


    /**
     * Pairs an opened APK with the entry found in it; the zip is left open so the caller can read
     * the entry, and the caller must close it.
     */
    private static class ApkEntry {
        public ZipFile zipFile;
        public ZipEntry entry;

        public ApkEntry(ZipFile zipFile, ZipEntry entry) {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }

    /**
     * Reads until read returns -1 and returns the total bytes written, which extract compares with
     * the file length to detect a short write.
     */
    private long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        long totalCount = 0;
        while (true) {
            int readCount = in.read(buf);
            if (readCount == -1) {
                break;
            }
            out.write(buf, 0, readCount);
            totalCount += readCount;
        }
        out.flush();
        return totalCount;
    }

    /**
     * Returns null when no APK holds the library. On a match the ZipFile stays open and ownership
     * passes to the caller; APKs without a match are closed before the next one is tried.
     */
    private ApkEntry findLibrary(Context context, String[] abis, String mappedLibraryName, Logger logger) {
        String[] apkPaths = getApkPaths(context);
        ZipFile apkFile = null;
        for (String apkPath : apkPaths) {
            // Cleared so an APK that fails to open is not searched through the one before it.
            apkFile = null;
            for (int i = 0; i < MAX_ATTEMPTS; i++) {
                try {
                    // Opening is tried up to MAX_ATTEMPTS times; if every try fails, apkFile stays
                    // null and this APK is skipped.
                    apkFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                } catch (IOException ioex) {
                    continue;
                }
                break;
            }
            if (apkFile != null) {
                // the lookup itself is repeated up to MAX_ATTEMPTS times
                for (int j = 0; j < MAX_ATTEMPTS; j++) {
                    for (String abi : abis) {
                        // For abi arm64-v8a and name libfoo.so this builds
                        // lib/arm64-v8a/libfoo.so; the first ABI in the array that matches wins.
                        String libraryPath = "lib" + File.separatorChar + abi + File.separatorChar + mappedLibraryName;
                        logger.log("Looking for %s in APK %s...", libraryPath, apkPath);
                        ZipEntry libraryEntry = apkFile.getEntry(libraryPath);
                        if (libraryEntry != null) return new ApkEntry(apkFile, libraryEntry);
                    }
                }
                try {
                    apkFile.close();
                } catch (IOException ioex) {
                }
            }
        }
        return null;
    }

    private void closeQuietly(Closeable cleanable) {
        if (cleanable != null) {
            try {
                cleanable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The base APK always comes first, followed by split APKs on API 21 and later; with two splits
     * the result holds three paths.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] apkPaths = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0) {
            apkPaths = new String[appInfo.splitSourceDirs.length + 1];
            apkPaths[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, apkPaths, 1, appInfo.splitSourceDirs.length);
        } else {
            apkPaths = new String[]{appInfo.sourceDir};
        }
        return apkPaths;
    }

    @Override
    public void extract(Context context, String[] abis, String mappedLibraryName, File destinationFile, Logger logger) {
        ApkEntry apkEntry = null;
        boolean extracted = false;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            // Both exceptions thrown in this method are unchecked, since extract declares no
            // throws clause.
            apkEntry = findLibrary(context, abis, mappedLibraryName, logger);
            if (apkEntry == null) {
                throw new MissingLibraryException(mappedLibraryName);
            } else {
                for (int i = 0; i < MAX_ATTEMPTS; i++) {
                    logger.log("Found %s! Extracting...", mappedLibraryName);
                    try {
                        // A destination that is missing and cannot be created uses up one attempt;
                        // an existing file is truncated and overwritten by FileOutputStream.
                        if (!destinationFile.exists() && !destinationFile.createNewFile()) {
                            continue;
                        }
                        inputStream = apkEntry.zipFile.getInputStream(apkEntry.entry);
                        fileOutputStream = new FileOutputStream(destinationFile);
                        long totalCount = copyStream(inputStream, fileOutputStream);
                        // Forces the written bytes to storage before the copied count is checked
                        // against the file size.
                        fileOutputStream.getFD().sync();
                        // A size mismatch or any IOException restarts the whole copy; after
                        // MAX_ATTEMPTS failures, extracted stays false.
                        if (totalCount != destinationFile.length()) {
                            continue;
                        }
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                        extracted = true;
                        break;
                    } catch (FileNotFoundException ignored) {
                        continue;
                    } catch (IOException ignored) {
                        continue;
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                    }
                }
                if (extracted) {
                    // Readable and executable by all users, writable by the owner only.
                    destinationFile.setReadable(true, false);
                    destinationFile.setExecutable(true, false);
                    destinationFile.setWritable(true);
                } else {
                    logger.log("FATAL! Couldn't extract the library from the APK!");
                    throw new UnExtractLibraryException(mappedLibraryName);
                }
            }
        } finally {
            try {
                // Runs on success and on both exceptions; apkEntry is null only when no library
                // was found.
                if (apkEntry != null && apkEntry.zipFile != null) {
                    apkEntry.zipFile.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
