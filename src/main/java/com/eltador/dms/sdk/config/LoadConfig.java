/*
 * Copies the DMS configuration asset directories into the app's private files area once, and uses
 * a shared-preferences flag to decide whether a copy is still needed. initDmsConfig is the entry
 * point: it reads the flag through isFirstLoadDms, runs loadDmsConfig, and writes the flag from
 * the copy result through setFirstLoadDmsOK. deleteDmsConfig removes the copied directory.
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
public class LoadConfig {

    private static final String TAG = "LoadConfig";

    /**
     * The flag is read with a default of true, so an install that never stored it counts as a
     * first load.
     */
    private static final String KEY_DMS_IS_FIRST_LOAD = "dms_is_first_load";
    private static final String BASE_PATH = "";
    //DMS基础资源/配置文件的总目录
    private static final String BASE_PATH_DMS = "dms" + File.separator;
    //assets下dms目录下的配置文件etc
    private static final String SRC_DMS_ETC = BASE_PATH + BASE_PATH_DMS + "etc";
    //assets下dms目录下默认配置文件etc_common
    private static final String SRC_DMS_ETC_COMMON = BASE_PATH + BASE_PATH_DMS + "etc_common";
    //拷贝到files/dms目录下的配置文件etc
    private static final String DIR_DMS_ETC = BASE_PATH_DMS + "etc";

    /**
     * 是否第一次加载配置文件
     *
     * @return true/false
     */
    public static boolean isFirstLoadDms(Context context) {
        return SharePrefsUtil.getInstance(context).getBoolean(KEY_DMS_IS_FIRST_LOAD, true);
    }

    /**
     * 记录配置文件是否加载成功，成功后不再视为第一次加载
     */
    public static boolean setFirstLoadDmsOK(Context context, boolean loadOk) {
        // The inverse of loadOk is stored. A successful copy writes false, which ends first-load
        // handling. A failed copy writes true, so the next initDmsConfig tries again.
        return
                SharePrefsUtil.getInstance(context).putCommit(KEY_DMS_IS_FIRST_LOAD, !loadOk);
    }

    public static boolean loadDmsConfig(Context context) {
        try {
            // Both asset directories are copied into the same target, and etc_common goes second.
            // If the first copy throws, the second is skipped and false is returned.
            FileUtils.copyAssetDirToDataDir(context, SRC_DMS_ETC, DIR_DMS_ETC);
            FileUtils.copyAssetDirToDataDir(context, SRC_DMS_ETC_COMMON, DIR_DMS_ETC);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "loadConfig ---> " + e.toString());
            return false;
        }
    }

    public static void initDmsConfig(Context context) {
        //仅在第一次加载时拷贝
        if (isFirstLoadDms(context)) {
            setFirstLoadDmsOK(context, loadDmsConfig(context));
        }
    }

    public static void deleteDmsConfig(Context context) {
        String dataDir = context.getFilesDir().getAbsolutePath();
        // Only the directory is removed. The first-load flag is left as it is, so initDmsConfig
        // will not copy again while that flag stays false.
        FileUtils.deleteDir(dataDir + "/" + DIR_DMS_ETC);
    }

}
