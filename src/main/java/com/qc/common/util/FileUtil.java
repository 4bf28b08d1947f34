/*
 * Every writer first creates the parent folder through createDirs, and every byte copy runs
 * through the private copy loop. copyFile and the File overload of updateFile open a stream and
 * pass it to the stream overload. deleteFile is deleteDir, which also removes a plain file.
 * moveDir tries a rename and falls back to copyDir and then deleteDir.
 */
package com.qc.common.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * File helpers; the overloads differ only in whether they take a path, a File or a stream.
 * Sizes and deletes include a folder's whole tree; readers and writers give null on error.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * A file Uri gives its file; other Uris are copied into the cache folder.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        // A file Uri maps straight to its path, without checking that the file exists.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the Uri's last path segment with '/' turned into '_'. Two Uris
        // that end the same way therefore share one cache file, and the later copy replaces the
        // earlier one.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment().replace('/', '_'));
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            return is != null && updateFile(is, file) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Divides by 1024 until the size is under 1024 or the unit is TB, then formats with at most
     * two decimals in the default locale. 1536 gives 1.5KB, 1048576 gives 1MB, and 2^50 stops at
     * 1024TB.
     */
    public static String getFileSize(long length) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = length;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(size) + units[unit];
    }

    public static String getFileSize(String filePath) {
        return getFileSize(new File(filePath));
    }

    public static String getFileSize(File file) {
        return getFileSize(getFileLength(file));
    }

    public static long getFileLength(File file) {
        // listFiles is null for a plain file or a missing path, which then counts as file.length()
        // (0 when missing). A folder's size is the sum over its tree.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long length = 0;
        for (File f : files) {
            length += getFileLength(f);
        }
        return length;
    }

    public static void printFile(String filePath) {
        printFile(new File(filePath));
    }

    public static void printFile(File file) {
        Log.i(TAG, file.getAbsolutePath() + "\n" + readFile(file));
    }

    public static String writeFile(String text, String filePath, String pathName) {
        return writeFile(text, new File(filePath, pathName));
    }

    public static String writeFileLine(String text, File file) {
        return writeFile(text + "\n", file, true);
    }

    /**
     * When append is true, the text is added to the end of the file instead of replacing it.
     * Returns the file's path, null on error.
     */
    public static String writeFile(String text, File file, boolean append) {
        // The result of mkdirs is ignored, so a parent that can't be made shows up as the stream's
        // IOException and the method returns null.
        createDirs(file.getParentFile());
        try (OutputStream os = new FileOutputStream(file, append)) {
            os.write(text.getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String writeFile(String text, File file) {
        return writeFile(text, file, false);
    }

    public static String readFile(File file, String pathName) {
        return readFile(new File(file, pathName));
    }

    public static String readFile(File file) {
        try (InputStream is = new FileInputStream(file)) {
            // The whole file is held in memory before it is decoded as UTF-8.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            copy(is, os);
            return os.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean updateFile(File file, File updateFile) {
        try (InputStream is = new FileInputStream(file)) {
            return updateFile(is, updateFile);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The input stream is left for the caller to close. An existing target is truncated, and on a
     * copy error the method returns false with the bytes already written left in place.
     */
    public static boolean updateFile(InputStream is, File updateFile) {
        createDirs(updateFile.getParentFile());
        try (OutputStream os = new FileOutputStream(updateFile)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyDir(File sourceDir, File targetDir) {
        // Also copies into an existing target, replacing files with the same name. A source that
        // isn't a readable folder leaves only the empty target.
        createDirs(targetDir);
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            File target = new File(targetDir, file.getName());
            if (file.isDirectory()) {
                copyDir(file, target);
            } else {
                copyFile(file, target);
            }
        }
    }

    public static void moveDir(File sourceDir, File targetDir) {
        // When renameTo fails, for example across storage volumes, the tree is copied and the
        // source deleted.
        if (!sourceDir.renameTo(targetDir)) {
            copyDir(sourceDir, targetDir);
            deleteDir(sourceDir);
        }
    }

    public static boolean copyFile(File file, File targetFile) {
        return updateFile(file, targetFile);
    }

    public static boolean deleteDir(File dir) {
        // Children are deleted first so each folder is empty when its turn comes. The returned
        // result is only that of the top entry.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete();
    }

    public static File createDirs(String parentPath) {
        return createDirs(new File(parentPath));
    }

    public static File createDirs(File file) {
        if (file != null) {
            file.mkdirs();
        }
        return file;
    }

    public static File createFile(String filePath, String fileName) {
        return createFile(new File(filePath, fileName));
    }

    public static File createFile(String filePath) {
        return createFile(new File(filePath));
    }

    public static File createFile(File file) {
        createDirs(file.getParentFile());
        try {
            // An existing file is kept unchanged and still returned.
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(File file) {
        return deleteDir(file);
    }

    public static boolean deleteFile(String filePath) {
        return deleteFile(new File(filePath));
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        // Reads 8 KiB at a time until read returns -1; neither stream is closed here.
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) != -1; ) {
            os.write(buffer, 0, n);
        }
    }
}
