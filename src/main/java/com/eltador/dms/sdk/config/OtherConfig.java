/*
 * Copies a named asset configuration directory found under dms/ into the same files-area dms/etc
 * target that LoadConfig uses. The last name copied is kept in shared preferences, so repeating
 * the same name skips the copy. initOtherConfig drives this and records the name only after a
 * successful copy. Every method treats a null context or name as a no-op, returning false where it
 * returns a value.
 */
package com.eltador.dms.sdk.config;

import android.content.Context;
import android.util.Log;

import com.eltador.sdk.library.utils.FileUtils;
import com.eltador.sdk.library.utils.SharePrefsUtil;

import java.io.File;
import java.io.IOException;

/**
 * 加载dms独立配置文件
 */
public class OtherConfig {

    private static final String TAG = "OtherConfig";

    private static final String KEY_OTHER_LOAD = "dms_load_others";
    private static final String BASE_PATH = "dms" + File.separator;


    private static final String DEFAULT_CONFIG = "etc_common";

    //拷贝到files/dms目录下的配置文件etc
    private static final String DIR_CONFIG = BASE_PATH + "etc";

    public static boolean isLoadOthers(Context context, String name) {
        if (context != null && name != null) {
            // When no name is stored, the comparison uses "etc_common". On a fresh install,
            // passing "etc_common" therefore returns false and nothing is copied, while any other
            // name returns true.
            return !SharePrefsUtil.getInstance(context).getString(KEY_OTHER_LOAD, DEFAULT_CONFIG).equals(name);
        }
        return false;
    }

    public static boolean setLoadOthers(Context context, String name) {
        if (context != null && name != null) {
            return SharePrefsUtil.getInstance(context).putCommit(KEY_OTHER_LOAD, name);
        }
        return false;
    }

    public static boolean loadOtherConfig(Context context, String name) {
        if (context != null && name != null) {
            try {
                // The asset source is dms/ plus the name, so a name "x" reads "dms/x". Files land
                // in dms/etc alongside LoadConfig's copies.
                FileUtils.copyAssetDirToDataDir(context, BASE_PATH + name, DIR_CONFIG);
                return true;
            } catch (IOException e) {
                Log.w(TAG, "loadConfig ---> " + e.toString());
                return false;
            }
        }
        return false;
    }

    public static void initOtherConfig(Context context, String name) {
        if (context != null && name != null) {
            //与上次加载的配置不同时才拷贝
            if (isLoadOthers(context, name)) {
                if (loadOtherConfig(context, name)) {
                    // The stored name changes only after a successful copy. A failed copy keeps
                    // the previous name, so the next call with this name tries again.
                    setLoadOthers(context, name);
                }
            }
        }
    }


}
