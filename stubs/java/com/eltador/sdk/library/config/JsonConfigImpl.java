/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * IJsonConfig on Android's org.json.
 */
package com.eltador.sdk.library.config;

import com.eltador.sdk.library.modules.log.EltadorLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class JsonConfigImpl implements IJsonConfig {
    private static final String TAG = "JsonConfigImpl";

    private String mPath;
    private JSONObject mRoot;
    /**
     * True while puts to the loaded file are not yet committed.
     */
    private boolean mDirty;

    /**
     * Reads the JSON file at path. Loading the same path again while puts to it are not yet
     * committed keeps those puts. False when the file is missing or not JSON.
     */
    @Override
    public boolean loadObject(String path) {
        if (mDirty && mRoot != null && path != null && path.equals(mPath)) {
            return true;
        }
        mDirty = false;
        mPath = path;
        mRoot = null;
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            mRoot = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            return true;
        } catch (IOException | JSONException e) {
            EltadorLog.e(TAG, "loadObject: cannot read " + path, e);
            return false;
        }
    }

    /**
     * The key's value under the objects named by paths, or defValue when a step is missing. With
     * a String default the value comes as text, numbers as the file writes them.
     */
    @Override
    public Object get(String key, Object defValue, Object... paths) {
        JSONObject object = walk(false, paths);
        Object value = object == null ? null : object.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defValue;
        }
        if (defValue instanceof String) {
            if (value instanceof Number) {
                try {
                    return JSONObject.numberToString((Number) value);
                } catch (JSONException e) {
                    return defValue;
                }
            }
            return String.valueOf(value);
        }
        return value;
    }

    /**
     * Sets the value under the objects named by paths, creating the missing ones.
     */
    @Override
    public boolean put(String key, Object value, Object... paths) {
        JSONObject object = walk(true, paths);
        if (object == null) {
            return false;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            EltadorLog.e(TAG, "put: " + key + " = " + value, e);
            return false;
        }
        mDirty = true;
        return true;
    }

    /**
     * Writes the loaded object back to its file.
     */
    @Override
    public boolean commit() {
        if (mRoot == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(mPath)) {
            out.write(mRoot.toString(4).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            EltadorLog.e(TAG, "commit: cannot write " + mPath, e);
            return false;
        }
        mDirty = false;
        return true;
    }

    /**
     * Forgets the puts not yet committed; the next load reads the file again.
     */
    @Override
    public boolean drop() {
        mDirty = false;
        mRoot = null;
        mPath = null;
        return true;
    }

    private JSONObject walk(boolean create, Object... paths) {
        JSONObject object = mRoot;
        for (int i = 0; object != null && i < paths.length; i++) {
            String name = String.valueOf(paths[i]);
            JSONObject next = object.optJSONObject(name);
            if (next == null && create) {
                next = new JSONObject();
                try {
                    object.put(name, next);
                } catch (JSONException e) {
                    return null;
                }
            }
            object = next;
        }
        return object;
    }
}
