/*
 * Eager singleton offering a size lookup for a plain file path.
 */
package com.ixvera.base.utils;

import android.content.Context;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    private static final FileUtil instance = new FileUtil();

    public static FileUtil getInstance() {
        return instance;
    }

    /**
     * Size in bytes of the file at this path; 0 when there is none.
     */
    public long getFileSizeL(Context context, String path) {
        // File.length gives 0 for a path that does not exist or cannot be read, so a 0 result does
        // not prove the file is empty.
        return new File(path).length();
    }
}
