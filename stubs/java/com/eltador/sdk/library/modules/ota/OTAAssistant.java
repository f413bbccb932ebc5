/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the OTA assistant. It records the user's config changes, checks the version of the OTA record
 * in the app's assets and syncs the record's values and the user's into the config files.
 */
package com.eltador.sdk.library.modules.ota;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltador.sdk.library.config.IConfigsManager;
import com.eltador.sdk.library.modules.log.EltadorLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class OTAAssistant implements IConfigsManager {
    private static final String TAG = "OTAAssistant";
    /**
     * The user's values, one per config type.
     */
    private static final String PREFS_USER = "ota_user_config";
    /**
     * The version of each tag's OTA record at its last check.
     */
    private static final String PREFS_VERSION = "ota_version";
    private static final String KEY_VERSION = "version";

    private Context mContext;
    private boolean mSynced;
    /**
     * True while recorded or OTA values are applied, so that they are not recorded again as the
     * user's own.
     */
    private boolean mRestoring;

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Records the user's value for a config type; syncAll applies it again.
     */
    public void userModifyConfig(int type, String value) {
        if (mContext == null || mRestoring) {
            return;
        }
        userPrefs().edit().putString(String.valueOf(type), value).commit();
    }

    /**
     * Applies every recorded user value again; true when none failed.
     */
    public boolean syncAll() {
        if (mContext == null) {
            return false;
        }
        boolean ok = true;
        for (Map.Entry<String, ?> entry : userPrefs().getAll().entrySet()) {
            ok &= restore(Integer.parseInt(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return ok;
    }

    /**
     * Applies one value named by its OTA key; false for a key with no config type.
     */
    public boolean sync(String otaKey, String value) {
        Integer type = otaKey2normalKey(otaKey);
        if (mContext == null || type == null) {
            return false;
        }
        return apply(type, value);
    }

    /**
     * Runs syncAll once after init, and again whenever force is true.
     */
    public void syncOnce(boolean force) {
        if (mContext == null || (mSynced && !force)) {
            return;
        }
        mSynced = true;
        syncAll();
    }

    /**
     * True, and the new version recorded, when the version of the tag's record at assetPath
     * differs from the one recorded at the last check; false when it is the same or older.
     */
    public boolean checkVersion(Context context, String assetPath, String tag) {
        String version = getVersion(context, assetPath, tag);
        if (version.isEmpty()) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_VERSION, Context.MODE_PRIVATE);
        String last = prefs.getString(tag, null);
        if (last != null && compareVersion(version, last) <= 0) {
            return false;
        }
        prefs.edit().putString(tag, version).commit();
        return true;
    }

    /**
     * The version of the tag's record at assetPath in the app's assets, "" when there is none.
     */
    public String getVersion(Context context, String assetPath, String tag) {
        JSONObject record = readRecord(context, assetPath, tag);
        return record == null ? "" : record.optString(KEY_VERSION);
    }

    /**
     * Applies the tag's OTA record, then the user's values again, so that a user's choice wins.
     */
    public boolean softSyncByConfig(String tag) {
        return syncByRecord(tag, "ota_record.json", false);
    }

    /**
     * As softSyncByConfig, but the record wins: the user's values for its types are forgotten.
     */
    public boolean forceSyncByConfig(String tag) {
        return syncByRecord(tag, "ota_record.json", true);
    }

    /**
     * As softSyncByConfig, from the tag's example record.
     */
    public boolean softSyncByExampleConfig(String tag) {
        return syncByRecord(tag, "ota_example.json", false);
    }

    private boolean syncByRecord(String tag, String fileName, boolean force) {
        if (mContext == null) {
            return false;
        }
        String path = tag.toLowerCase(Locale.ROOT) + "/ota/" + fileName;
        JSONObject record = readRecord(mContext, path, tag);
        if (record == null) {
            return false;
        }
        boolean ok = true;
        List<String> forgotten = new ArrayList<>();
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            String otaKey = keys.next();
            if (KEY_VERSION.equals(otaKey)) {
                continue;
            }
            Integer type = otaKey2normalKey(otaKey);
            if (type == null) {
                EltadorLog.w(TAG, "syncByRecord: unknown key " + otaKey);
                ok = false;
                continue;
            }
            ok &= restore(type, record.optString(otaKey));
            forgotten.add(String.valueOf(type));
        }
        if (force) {
            SharedPreferences.Editor editor = userPrefs().edit();
            for (String type : forgotten) {
                editor.remove(type);
            }
            editor.commit();
        }
        return syncAll() && ok;
    }

    private boolean restore(int type, String value) {
        mRestoring = true;
        try {
            return apply(type, value);
        } finally {
            mRestoring = false;
        }
    }

    private boolean apply(int type, String value) {
        try {
            return recoverUserModifyConfig(type, value);
        } catch (RuntimeException e) {
            EltadorLog.e(TAG, "apply: type = " + type + ", value = " + value, e);
            return false;
        }
    }

    private SharedPreferences userPrefs() {
        return mContext.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE);
    }

    private static JSONObject readRecord(Context context, String assetPath, String tag) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject(tag);
        } catch (IOException | JSONException e) {
            EltadorLog.e(TAG, "readRecord: cannot read " + assetPath, e);
            return null;
        }
    }

    /**
     * Compares dotted version numbers part by part; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }
}
