/*
 * File helpers for cache management: creating and checking directories, picking the internal or
 * external cache directory, recursive size and delete, and formatting byte counts. getSize walks
 * directories depth first, and byte2Unit turns its total into a display string for both
 * getDirSizeUnit and getFileSize.
 */
package com.example.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    public static boolean createOrExistsDir(String dirPath) {
        File file = new File(dirPath);
        // A path that already exists as a regular file gives false rather than being replaced.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /**
     * @param external true：外部缓存目录
     */
    public static File getCacheFile(Context context, boolean external) {
        // getExternalCacheDir can return null when external storage is unavailable.
        return external ? context.getExternalCacheDir() : context.getCacheDir();
    }

    public static String getDirSizeUnit(File dir) {
        return byte2Unit(getSize(dir));
    }

    /**
     * 删除目录及其中所有文件
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // A plain file lists as null, so it skips the loop and is deleted directly.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first child that can't be deleted, leaving the rest in place.
                if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        // A path that is already gone counts as deleted.
        return !dir.exists() || dir.delete();
    }

    public static String getFileSize(String filePath) {
        return byte2Unit(getFileSizeForbyte(filePath));
    }

    public static Long getFileSizeForbyte(String filePath) {
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        // A null or missing path counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String byte2Unit(long size) {
        // Binary units with two decimals: 1536 gives "1.50KB" and 3145728 gives "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1048576.0);
        }
        return String.format(Locale.US, "%.2fGB", size / 1073741824.0);
    }
}
