/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the file helpers that the SDK's config handling calls.
 */
package com.eltador.sdk.library.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * True for an existing plain file.
     */
    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * Deletes the folder and all under it.
     */
    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies the asset folder assetDir, with all under it, into filesDir/dataDir, overwriting.
     * A missing asset folder copies nothing.
     */
    public static void copyAssetDirToDataDir(Context context, String assetDir, String dataDir)
            throws IOException {
        AssetManager assets = context.getAssets();
        File target = new File(context.getFilesDir(), dataDir);
        for (String name : assets.list(assetDir)) {
            String child = assetDir + "/" + name;
            if (assets.list(child).length > 0) {
                copyAssetDirToDataDir(context, child, dataDir + "/" + name);
                continue;
            }
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            try (InputStream in = assets.open(child);
                 OutputStream out = new FileOutputStream(new File(target, name))) {
                in.transferTo(out);
            }
        }
    }
}
