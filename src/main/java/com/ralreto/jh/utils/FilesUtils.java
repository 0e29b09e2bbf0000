/*
 * String helpers split a path at its last '/', join a directory with a name, derive a numbered
 * copy name and rename a file inside its own directory. rename chains getPathFromFilepath and
 * makePath to build the target path beside the source, then moves the file with File.renameTo.
 */
package com.ralreto.jh.utils;

import android.util.Log;

import java.io.File;

public class FilesUtils {

    private static final String TAG = "FilesUtils";

    private static final String LOG_TAG = "FilesUtils";

    /**
     * Returns everything before the last '/': "/a/b.txt" gives "/a". A bare name gives "", and so
     * does "/b", because its only slash is at index 0.
     */
    public static String getPathFromFilepath(String filepath) {
        int pos = filepath.lastIndexOf('/');
        if (pos != -1) {
            return filepath.substring(0, pos);
        }
        return "";
    }

    /**
     * Adds a separator only when path1 does not already end with one, so "/a" and "/a/" both join
     * with "x" into "/a/x".
     */
    public static String makePath(String path1, String path2) {
        return path1.endsWith(File.separator)
                ? path1 + path2
                : path1 + File.separator + path2;
    }

    /**
     * Builds the copy name from the base name and extension returned by getNameAndExtFromOriginal.
     * Null or empty input yields null.
     */
    public static String getCopyNameFromOriginal(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }

        String newName = null;
        String[] nameAndExt = getNameAndExtFromOriginal(fileName);
        if (nameAndExt != null) {
            String name = nameAndExt[0];
            String ext = nameAndExt[1];

            String[] strings;
            if (name.contains(" ")) {
                strings = name.split(" ");
                String numPart = strings[strings.length - 1];
                while (numPart.contains(" ")) {
                    strings = name.split(" ");
                    numPart = strings[strings.length - 1];
                }

                // Only an all-digit last word is incremented, so "photo 2" becomes "photo 3". A
                // digit run too large for int makes parseInt throw, and the method then returns
                // null.
                if (numPart.matches("[0-9]+")) {
                    try {
                        int num = Integer.parseInt(numPart);
                        num++;
                        int pos = name.lastIndexOf(" ");
                        if (pos != -1) {
                            newName = name.substring(0, pos + 1) + String.valueOf(num);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    newName = name + " 1";
                }
            } else {
                newName = name + " 1";
            }

            Log.d(LOG_TAG, "new copy name is " + newName + ext);
            newName = newName + ext;
        }

        return newName;
    }

    private static String[] getNameAndExtFromOriginal(String fileName) {
        String[] strings = new String[0];
        return strings;
    }

    /**
     * Returns the renamed File, or null when an argument is null, the target matches the source
     * path, the target exists and overwrite is false, renameTo fails, or a SecurityException is
     * thrown.
     */
    public static File rename(File src, String newName, boolean overwrite) {
        if (src != null && newName != null) {
            String oldPath = src.getAbsolutePath();
            String newPath = makePath(getPathFromFilepath(oldPath), newName);
            Log.d(TAG, "Rename---new Path = " + newPath);

            if (!oldPath.endsWith(newPath)) {
                try {
                    File tempFile = new File(newPath);
                    if (!tempFile.exists() || overwrite) {
                        File file = new File(oldPath);
                        boolean success = file.renameTo(tempFile);
                        Log.i(TAG, "Rename---改名成功？ " + (success ? "yes!" : "no!"));
                        return success ? tempFile : null;
                    }
                } catch (SecurityException e) {
                    Log.e(TAG, "Fail to rename file," + e.toString());
                }
            }
        } else {
            Log.e(TAG, "Rename: null parameter");
        }

        return null;
    }
}
