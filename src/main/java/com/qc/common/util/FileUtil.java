package com.qc.common.util;

import a.NativeUtil;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * File helpers; the overloads differ only in whether they take a path, a File or a stream.
 */
public class FileUtil {
    static {
        NativeUtil.classes11Init0(67);
    }

    public static native File getFileFromUri(Context context, Uri uri) ;

    /**
     * Formats a byte count as a size string; the String and File overloads measure a file first.
     */
    public static native String getFileSize(long length);

    public static native String getFileSize(String filePath);

    public static native String getFileSize(File file);

    public static native long getFileLength(File file);

    public static native void printFile(String filePath) ;

    public static native void printFile(File file);

    public static native String writeFile(String text, String filePath, String pathName);

    public static native String writeFileLine(String text, File file);

    /**
     * When append is true, the text is added to the end of the file instead of replacing it.
     */
    public static native String writeFile(String text, File file, boolean append);

    public static native String writeFile(String text, File file) ;

    public static native String readFile(File file, String pathName);

    public static native String readFile(File file) ;

    public static native boolean updateFile(File file, File updateFile);

    /**
     * Writes the stream content into updateFile.
     */
    public static native boolean updateFile(InputStream is, File updateFile);

    public static native void copyDir(File sourceDir, File targetDir);

    /**
     * Moves the directory tree from sourceDir to targetDir.
     */
    public static native void moveDir(File sourceDir, File targetDir);

    public static native boolean copyFile(File file, File targetFile) ;

    public static native boolean deleteDir(File dir);

    public static native File createDirs(String parentPath);

    public static native File createDirs(File file);

    /**
     * Creates fileName inside filePath; the one-argument overloads take the full path or a File.
     */
    public static native File createFile(String filePath, String fileName);

    public static native File createFile(String filePath);

    public static native File createFile(File file) ;

    public static native boolean deleteFile(File file) ;

    public static native boolean deleteFile(String filePath);
}
