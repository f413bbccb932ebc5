/*
 * Reads and writes the DMS engine's JSON settings files under the app's files directory, either by
 * an int config type or by an explicit file, key and path. An int type goes through setConfig or
 * getConfig, whose switches send it to a per-module getter or setter. Each of those parses and
 * range-checks the string value, loads global.json, WarnPolicyModule.json, EventModule.json or
 * FaceOrientCalib.json into the shared mConfig, and then reads or puts one key. saveConfig(int,
 * String) wraps setConfig with commit, passes successes to userModifyConfig and drops failures.
 * init must run first, because it records the directory every path is built on.
 */
package com.eltador.dms.sdk.manager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.dms.sdk.config.ConfigField;
import com.eltador.sdk.library.config.IConfigsManager;
import com.eltador.sdk.library.config.IJsonConfig;
import com.eltador.sdk.library.config.JsonConfigImpl;
import com.eltador.sdk.library.modules.log.EltadorLog;
import com.eltador.sdk.library.modules.ota.OTAAssistant;
import com.eltador.sdk.library.utils.FileUtils;
import com.eltador.sdk.library.utils.NumberUtil;

/**
 * There is a single mConfig, so every accessor reloads its file before each get or put. commit and
 * drop take no file argument, so they act on whatever mConfig last loaded. The synchronized
 * saveConfig and getConfig methods hold this object's lock across the whole load, put and commit
 * sequence, so calls from other threads cannot interleave a different load.
 */
public final class DmsConfigManager extends OTAAssistant implements IConfigsManager, ConfigField {
    private static final String TAG = DmsConfigManager.class.getSimpleName();
    /**
     * Always true here, so setConfig and getConfig log every type, param and result at debug
     * level, including unsupported types.
     */
    private static final boolean DEBUG = true;
    /**
     * The phone classifier's config files; the drink one turns drink detection on (type 261).
     */
    private static final String REDIRECT_PHONE_DRINK = "dms-sdk-api-hand-phone-drink.json";
    /**
     * Written when the drink state is 0 or 2; getEngine treats any redirect other than the drink
     * file as off.
     */
    private static final String REDIRECT_PHONE = "dms-sdk-api-hand-phone.json";

    /**
     * The one JSON accessor for every file. It is created in the constructor and assigned nowhere
     * else in this class, so it is not null after construction.
     */
    private IJsonConfig mConfig;
    /**
     * Absolute path of the app's files directory, set in init. filePath prepends it to every
     * relative config path, so before init the prefix is null and built paths begin with the text
     * "null".
     */
    private String mConfigPath;

    public DmsConfigManager() {
        // Only creates the accessor; no file is read until init or a get or set call loads one.
        mConfig = new JsonConfigImpl();
    }

    @Override
    public void init(Context context) {
        // The OTA base is set up before anything here runs. mConfigPath must be assigned before
        // syncPackageName, because that call builds its global.json path from it.
        super.init(context);
        mConfigPath = context.getFilesDir().getAbsolutePath();

        // A failure to write the package name is logged and swallowed, so init still returns
        // normally and later typed calls can proceed.
        try {
            syncPackageName(context);
        } catch (Exception e) {
            EltadorLog.e(TAG, "init: failed.", e);
        }
    }

    /**
     * Writes one value to a file whose path is used exactly as given, not joined with mConfigPath.
     * Returns false when mConfig is null, the load fails, or put or commit fails; any exception is
     * printed and also becomes false. Example: saveConfig(p, "k", 5, "A") loads p, puts k = 5
     * under A and commits.
     */
    public final synchronized boolean saveConfig(String filePath, String key, Object value, Object... paths) {
        if (mConfig == null) {
            return false;
        }

        try {
            // The load result is checked here, unlike in the typed setters, so an unreadable file
            // stops the write before any put.
            if (!mConfig.loadObject(filePath)) {
                return false;
            }

            // non-short-circuit: commit runs even if put failed
            return mConfig.put(key, value, paths) & mConfig.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reads one key from a file given by an explicit path and returns it as a string through
     * getString. A null accessor, a failed load and any exception all yield "", so callers cannot
     * tell an absent key from an error by the result alone.
     */
    public final synchronized String getConfig(String filePath, String key, Object value, Object... paths) {
        if (mConfig == null) {
            return "";
        }

        try {
            if (!mConfig.loadObject(filePath)) {
                return "";
            }

            return getString(key, paths);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * setConfig stages the change on the file its branch loaded, and commit is attempted only when
     * that succeeds, because && short-circuits. On success the type and raw param go to
     * userModifyConfig from OTAAssistant. On a false result the staged change is dropped, so a
     * rejected put is not carried into the next commit. Parse and range errors are thrown from
     * setConfig rather than returned as false, and they pass on to this method's caller.
     */
    public final synchronized boolean saveConfig(int type, @NonNull String param) {
        boolean rst = setConfig(type, param) && commit();
        if (rst) {
            userModifyConfig(type, param);
        } else {
            EltadorLog.e(TAG, "setConfig: failed, type = 0x" + Integer.toHexString(type) + ", param = " + param);
            drop();
        }

        return rst;
    }

    /**
     * Sends a type to the setter for its module. Each setter parses param, checks its range and
     * puts one key, but nothing is committed here, so a caller must go through saveConfig or call
     * commit itself. An unknown type logs an error and returns false. A param that Float, Long or
     * Integer cannot parse throws NumberFormatException, and a value outside a check range throws
     * IllegalArgumentException.
     */
    public boolean setConfig(@ConfigConst.DMSConfig int type, @NonNull String param) {
        boolean result = false;

        switch (type) {
            case ConfigConst.TYPE_DFW_LOWER_SPEED:
            case ConfigConst.TYPE_DFW_UPPER_SPEED:
            case ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD:
            case ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD:
            case ConfigConst.TYPE_DFW_ENABLE:
                result = setDFW(type, param);
                break;
            case ConfigConst.TYPE_DDW_LOWER_SPEED:
            case ConfigConst.TYPE_DDW_UPPER_SPEED:
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_ENABLE:
            case ConfigConst.TYPE_DDW_ANGLE_LEFT:
            case ConfigConst.TYPE_DDW_ANGLE_TOP:
            case ConfigConst.TYPE_DDW_ANGLE_RIGHT:
            case ConfigConst.TYPE_DDW_ANGLE_BOTTOM:
                result = setDDW(type, param);
                break;
            case ConfigConst.TYPE_DYA_LOWER_SPEED:
            case ConfigConst.TYPE_DYA_UPPER_SPEED:
            case ConfigConst.TYPE_DYA_DURATION_TIME_THLD:
            case ConfigConst.TYPE_DYA_ENABLE:
                result = setDYA(type, param);
                break;
            case ConfigConst.TYPE_DSA_LOWER_SPEED:
            case ConfigConst.TYPE_DSA_UPPER_SPEED:
            case ConfigConst.TYPE_DSA_ENABLE:
                result = setDSA(type, param);
                break;
            case ConfigConst.TYPE_DCA_LOWER_SPEED:
            case ConfigConst.TYPE_DCA_UPPER_SPEED:
            case ConfigConst.TYPE_DCA_ENABLE:
                result = setDCA(type, param);
                break;
            case ConfigConst.TYPE_DAA_LOWER_SPEED:
            case ConfigConst.TYPE_DAA_UPPER_SPEED:
            case ConfigConst.TYPE_DAA_DURATION_TIME_THLD:
            case ConfigConst.TYPE_DAA_ENABLE:
                result = setDAA(type, param);
                break;
            case ConfigConst.TYPE_DEBA_ENABLE:
            case ConfigConst.TYPE_DEBA_LIMIT_SPEED:
            case ConfigConst.TYPE_DEBA_LIMIT_DURATION:
                result = setDEBA(type, param);
                break;
            case ConfigConst.TYPE_DSBA_ENABLE:
            case ConfigConst.TYPE_DSBA_LOWER_SPEED:
            case ConfigConst.TYPE_DSBA_UPPER_SPEED:
                result = setDSBA(type, param);
                break;
            case ConfigConst.TYPE_DDRA_LOWER_SPEED:
            case ConfigConst.TYPE_DDRA_UPPER_SPEED:
            case ConfigConst.TYPE_DDRA_ENABLE:
                result = setDDRA(type, param);
                break;
            case ConfigConst.TYPE_ENABLE_RECORDER:
            case ConfigConst.TYPE_ENABLE_DRAW:
            case ConfigConst.TYPE_ENABLE_DCA:
            case ConfigConst.TYPE_ENABLE_DSA:
            case ConfigConst.TYPE_ENABLE_DSBA:
            case ConfigConst.TYPE_ENABLE_DDRA:
            case ConfigConst.TYPE_INPUT_MODE:
            case ConfigConst.TYPE_PLAY_BACK:
                result = setEngine(type, param);
                break;
            // The two path types are checked with FileUtils.isFile instead of being parsed as
            // numbers.
            case ConfigConst.TYPE_PATH_INPUT_VIDEO:
                result = setInputVideoPath(param);
                break;
            case ConfigConst.TYPE_PATH_INPUT_META:
                result = setInputMetaPath(param);
                break;
            case ConfigConst.TYPE_SPEED_LIMIT:
                // One param is written as the enable value of all nine modules, in this order. &&
                // stops at the first setter that returns false, which leaves the later modules
                // unwritten and makes the call false. Example: "1" passes checkState in the DFW
                // setter and is then put under each module's enable_switch in
                // WarnPolicyModule.json. "3" throws in the DFW setter before any load or put.
                result = setDFW(type, param) && setDDW(type, param) && setDCA(type, param) && setDYA(type, param) &&
                        setDAA(type, param) && setDSA(type, param) && setDEBA(type, param) && setDSBA(type, param) &&
                        setDDRA(type, param);
                break;
            // The calibration param is a single x|y|z string, split and parsed by
            // setDmsCalibResult.
            case ConfigConst.TYPE_CALIBRATION_RESULT:
                result = setDmsCalibResult(param);
                break;
            case ConfigConst.TYPE_AUTO_CALIBRATION:
                // Integer.valueOf throws on a non-numeric param before the setter runs. The
                // auto-calibration setter then limits the value to 0..2, while engine mode and
                // output image store any int.
                result = setAutoCalibEnableMode(Integer.valueOf(param));
                break;
            case ConfigConst.TYPE_ENGINE_MODE:
                result = setEngineMode(Integer.valueOf(param));
                break;
            case ConfigConst.TYPE_OUTPUT_IMG:
                result = setOutputImgMode(Integer.valueOf(param));
                break;
            default:
                EltadorLog.e(TAG, "setConfig: type = "
                        + ("0x" + Integer.toHexString(type)) + " not supported.");
        }

        // The debug line is also written for unsupported types, where it shows result = false.
        if (DEBUG) {
            EltadorLog.d(TAG, "setConfig: type = "
                    + ("0x" + Integer.toHexString(type))
                    + ", param = " + param
                    + ", result = " + result);
        }

        return result;
    }

    /**
     * Reads a type through the module getter that matches it and returns the value as a string.
     * The getters pass "" as the default to getString. Unlike the setters, the getters throw
     * IllegalArgumentException for types outside their own switch, but this dispatcher only
     * forwards types that each getter lists.
     */
    public final synchronized String getConfig(@ConfigConst.DMSConfig int type) {
        Object config = null;
        switch (type) {
            case ConfigConst.TYPE_DFW_LOWER_SPEED:
            case ConfigConst.TYPE_DFW_UPPER_SPEED:
            case ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD:
            case ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD:
            case ConfigConst.TYPE_DFW_ENABLE:
                config = getDFW(type);
                break;
            case ConfigConst.TYPE_DDW_LOWER_SPEED:
            case ConfigConst.TYPE_DDW_UPPER_SPEED:
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD:
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD:
            case ConfigConst.TYPE_DDW_ENABLE:
            case ConfigConst.TYPE_DDW_ANGLE_LEFT:
            case ConfigConst.TYPE_DDW_ANGLE_TOP:
            case ConfigConst.TYPE_DDW_ANGLE_RIGHT:
            case ConfigConst.TYPE_DDW_ANGLE_BOTTOM:
                config = getDDW(type);
                break;
            case ConfigConst.TYPE_DYA_LOWER_SPEED:
            case ConfigConst.TYPE_DYA_UPPER_SPEED:
            case ConfigConst.TYPE_DYA_DURATION_TIME_THLD:
            case ConfigConst.TYPE_DYA_ENABLE:
                config = getDYA(type);
                break;
            case ConfigConst.TYPE_DSA_LOWER_SPEED:
            case ConfigConst.TYPE_DSA_UPPER_SPEED:
            case ConfigConst.TYPE_DSA_ENABLE:
                config = getDSA(type);
                break;
            case ConfigConst.TYPE_DCA_LOWER_SPEED:
            case ConfigConst.TYPE_DCA_UPPER_SPEED:
            case ConfigConst.TYPE_DCA_ENABLE:
                config = getDCA(type);
                break;
            case ConfigConst.TYPE_DAA_LOWER_SPEED:
            case ConfigConst.TYPE_DAA_UPPER_SPEED:
            case ConfigConst.TYPE_DAA_DURATION_TIME_THLD:
            case ConfigConst.TYPE_DAA_ENABLE:
            // The combined speed-limit type is read from the DAA enable value alone, although
            // setConfig writes it to all nine modules. A write that stopped early can therefore
            // leave this reading different from the other modules.
            case ConfigConst.TYPE_SPEED_LIMIT:
                config = getDAA(type);
                break;
            case ConfigConst.TYPE_DEBA_ENABLE:
            case ConfigConst.TYPE_DEBA_LIMIT_SPEED:
            case ConfigConst.TYPE_DEBA_LIMIT_DURATION:
                config = getDEBA(type);
                break;
            case ConfigConst.TYPE_DSBA_ENABLE:
            case ConfigConst.TYPE_DSBA_LOWER_SPEED:
            case ConfigConst.TYPE_DSBA_UPPER_SPEED:
                config = getDSBA(type);
                break;
            case ConfigConst.TYPE_DDRA_LOWER_SPEED:
            case ConfigConst.TYPE_DDRA_UPPER_SPEED:
            case ConfigConst.TYPE_DDRA_ENABLE:
                config = getDDRA(type);
                break;
            case ConfigConst.TYPE_ENABLE_RECORDER:
            case ConfigConst.TYPE_ENABLE_DRAW:
            case ConfigConst.TYPE_ENABLE_DCA:
            case ConfigConst.TYPE_ENABLE_DSA:
            case ConfigConst.TYPE_ENABLE_DSBA:
            case ConfigConst.TYPE_ENABLE_DDRA:
            case ConfigConst.TYPE_INPUT_MODE:
            case ConfigConst.TYPE_PLAY_BACK:
                config = getEngine(type);
                break;
            case ConfigConst.TYPE_PATH_INPUT_VIDEO:
                config = getInputVideoPath();
                break;
            case ConfigConst.TYPE_PATH_INPUT_META:
                config = getInputMetaPath();
                break;
            case ConfigConst.TYPE_CALIBRATION_RESULT:
                config = getDmsCalibResult();
                break;
            case ConfigConst.TYPE_AUTO_CALIBRATION:
                config = getAutoCalibration();
                break;
            case ConfigConst.TYPE_ENGINE_MODE:
                config = getEngineMode();
                break;
            case ConfigConst.TYPE_OUTPUT_IMG:
                config = getOutputImgMode();
                break;
            default:
                EltadorLog.e(TAG, "getConfig: type = "
                        + ("0x" + Integer.toHexString(type)) + " not supported.");
        }

        if (DEBUG) {
            EltadorLog.d(TAG, "getConfig: type = "
                    + ("0x" + Integer.toHexString(type))
                    + ", config = " + config);
        }

        // A null config, left by an unsupported type, becomes the text "null" here, not an empty
        // string.
        return String.valueOf(config);
    }

    public final boolean commit() {
        // No lock and no path: it writes whatever mConfig holds from its last load, so a caller
        // using setConfig directly must commit right after it, with no other load in between.
        return mConfig.commit();
    }

    public final boolean drop() {
        // Passes through to mConfig.drop. saveConfig(int, String) calls it whenever setConfig or
        // commit returns false.
        return mConfig.drop();
    }

    /**
     * Stores this app's package name under EltadorDMSContext in global.json and commits at once. The
     * results of load, put and commit are not checked, and the method takes no lock.
     */
    public void syncPackageName(Context context) {
        // The key is placed directly in the EltadorDMSContext object, beside engine_mode and the
        // engine_0 object that setEngine writes.
        String packageName = context.getPackageName();
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        mConfig.put("package", packageName, "EltadorDMSContext");
        mConfig.commit();
    }

    /**
     * Reapplies a value through the full typed save, so it is parsed, checked, committed and
     * passed again to userModifyConfig on success. A bad value throws, as in any saveConfig(int,
     * String) call.
     */
    public boolean recoverUserModifyConfig(int key, String value) {
        return saveConfig(key, value);
    }

    @Override
    public String normalKey2otaKey(Integer normalKey) {
        // Maps a type to the string key used by the OTA base class, and otaKey2normalKey maps each
        // listed key back. These types return null: the DFW, DDW, DYA, DSA, DCA and DAA enable
        // types, the DDW angles, the DDRA types, the ENABLE_ engine switches, engine mode, auto
        // calibration and output image. Some names differ from their constants: for example, the
        // DAA duration maps to DMS_DAA_NO_FACE_THLD and the DEBA speed and duration map to
        // ALARM_SPEED and WARN_TIME keys. A null argument throws NullPointerException when the
        // switch unboxes it.
        switch (normalKey) {
            case ConfigConst.TYPE_DFW_LOWER_SPEED:
                return "DMS_DFW_LOWER_SPEED";
            case ConfigConst.TYPE_DFW_UPPER_SPEED:
                return "DMS_DFW_UPPER_SPEED";
            case ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD:
                return "DMS_DFW_LOW_SPEED_MS_THLD";
            case ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD:
                return "DMS_DFW_HIGH_SPEED_MS_THLD";
            case ConfigConst.TYPE_DDW_LOWER_SPEED:
                return "DMS_DDW_LOWER_SPEED";
            case ConfigConst.TYPE_DDW_UPPER_SPEED:
                return "DMS_DDW_UPPER_SPEED";
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD:
                return "DMS_DDW_LEFT_SPEED_BORDER_1_MS_THLD";
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD:
                return "DMS_DDW_LEFT_SPEED_BORDER_2_MS_THLD";
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD:
                return "DMS_DDW_RIGHT_SPEED_BORDER_1_MS_THLD";
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD:
                return "DMS_DDW_RIGHT_SPEED_BORDER_2_MS_THLD";
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD:
                return "DMS_DDW_UP_SPEED_BORDER_1_MS_THLD";
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD:
                return "DMS_DDW_UP_SPEED_BORDER_2_MS_THLD";
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD:
                return "DMS_DDW_DOWN_SPEED_BORDER_1_MS_THLD";
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD:
                return "DMS_DDW_DOWN_SPEED_BORDER_2_MS_THLD";
            case ConfigConst.TYPE_DYA_LOWER_SPEED:
                return "DMS_DYA_LOWER_SPEED";
            case ConfigConst.TYPE_DYA_UPPER_SPEED:
                return "DMS_DYA_UPPER_SPEED";
            case ConfigConst.TYPE_DYA_DURATION_TIME_THLD:
                return "DMS_DYA_DURATION_TIME_THLD";
            case ConfigConst.TYPE_DSA_LOWER_SPEED:
                return "DMS_DSA_LOWER_SPEED";
            case ConfigConst.TYPE_DSA_UPPER_SPEED:
                return "DMS_DSA_UPPER_SPEED";
            case ConfigConst.TYPE_DCA_LOWER_SPEED:
                return "DMS_DCA_LOWER_SPEED";
            case ConfigConst.TYPE_DCA_UPPER_SPEED:
                return "DMS_DCA_UPPER_SPEED";
            case ConfigConst.TYPE_DAA_LOWER_SPEED:
                return "DMS_DAA_LOWER_SPEED";
            case ConfigConst.TYPE_DAA_UPPER_SPEED:
                return "DMS_DAA_UPPER_SPEED";
            case ConfigConst.TYPE_DAA_DURATION_TIME_THLD:
                return "DMS_DAA_NO_FACE_THLD";
            case ConfigConst.TYPE_DEBA_ENABLE:
                return "DMS_DEBA_ENABLE";
            case ConfigConst.TYPE_DEBA_LIMIT_SPEED:
                return "DMS_DEBA_ALARM_SPEED_THLD";
            case ConfigConst.TYPE_DEBA_LIMIT_DURATION:
                return "DMS_DEBA_WARN_TIME_THLD";
            case ConfigConst.TYPE_DSBA_ENABLE:
                return "DMS_DSBA_ENABLE";
            case ConfigConst.TYPE_DSBA_LOWER_SPEED:
                return "DMS_DSBA_LOWER_SPEED";
            case ConfigConst.TYPE_DSBA_UPPER_SPEED:
                return "DMS_DSBA_UPPER_SPEED";
            case ConfigConst.TYPE_SPEED_LIMIT:
                return "DMS_SPEED_LIMIT";
            case ConfigConst.TYPE_INPUT_MODE:
                return "DMS_INPUT_MODE";
            case ConfigConst.TYPE_PLAY_BACK:
                return "DMS_PLAY_BACK";
            case ConfigConst.TYPE_PATH_INPUT_VIDEO:
                return "DMS_INPUT_VIDEO_PATH";
            case ConfigConst.TYPE_PATH_INPUT_META:
                return "DMS_INPUT_META_PATH";
            case ConfigConst.TYPE_CALIBRATION_RESULT:
                // A value saved under this key goes through setDmsCalibResult like any typed save,
                // so it has the x|y|z form.
                return "DMS_CALIB_";
            default:
                return null;
        }
    }

    @Override
    public Integer otaKey2normalKey(String otaKey) {
        // Inverse of normalKey2otaKey over the same keys. An unknown string returns null, and a
        // null string throws NullPointerException in the string switch.
        switch (otaKey) {
            case "DMS_DFW_LOWER_SPEED":
                return ConfigConst.TYPE_DFW_LOWER_SPEED;
            case "DMS_DFW_UPPER_SPEED":
                return ConfigConst.TYPE_DFW_UPPER_SPEED;
            case "DMS_DFW_LOW_SPEED_MS_THLD":
                return ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD;
            case "DMS_DFW_HIGH_SPEED_MS_THLD":
                return ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD;
            case "DMS_DDW_LOWER_SPEED":
                return ConfigConst.TYPE_DDW_LOWER_SPEED;
            case "DMS_DDW_UPPER_SPEED":
                return ConfigConst.TYPE_DDW_UPPER_SPEED;
            case "DMS_DDW_LEFT_SPEED_BORDER_1_MS_THLD":
                return ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD;
            case "DMS_DDW_LEFT_SPEED_BORDER_2_MS_THLD":
                return ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD;
            case "DMS_DDW_RIGHT_SPEED_BORDER_1_MS_THLD":
                return ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD;
            case "DMS_DDW_RIGHT_SPEED_BORDER_2_MS_THLD":
                return ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD;
            case "DMS_DDW_UP_SPEED_BORDER_1_MS_THLD":
                return ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD;
            case "DMS_DDW_UP_SPEED_BORDER_2_MS_THLD":
                return ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD;
            case "DMS_DDW_DOWN_SPEED_BORDER_1_MS_THLD":
                return ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD;
            case "DMS_DDW_DOWN_SPEED_BORDER_2_MS_THLD":
                return ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD;
            case "DMS_DYA_LOWER_SPEED":
                return ConfigConst.TYPE_DYA_LOWER_SPEED;
            case "DMS_DYA_UPPER_SPEED":
                return ConfigConst.TYPE_DYA_UPPER_SPEED;
            case "DMS_DYA_DURATION_TIME_THLD":
                return ConfigConst.TYPE_DYA_DURATION_TIME_THLD;
            case "DMS_DSA_LOWER_SPEED":
                return ConfigConst.TYPE_DSA_LOWER_SPEED;
            case "DMS_DSA_UPPER_SPEED":
                return ConfigConst.TYPE_DSA_UPPER_SPEED;
            case "DMS_DCA_LOWER_SPEED":
                return ConfigConst.TYPE_DCA_LOWER_SPEED;
            case "DMS_DCA_UPPER_SPEED":
                return ConfigConst.TYPE_DCA_UPPER_SPEED;
            case "DMS_DAA_LOWER_SPEED":
                return ConfigConst.TYPE_DAA_LOWER_SPEED;
            case "DMS_DAA_UPPER_SPEED":
                return ConfigConst.TYPE_DAA_UPPER_SPEED;
            case "DMS_DAA_NO_FACE_THLD":
                return ConfigConst.TYPE_DAA_DURATION_TIME_THLD;
            case "DMS_DEBA_ENABLE":
                return ConfigConst.TYPE_DEBA_ENABLE;
            case "DMS_DEBA_ALARM_SPEED_THLD":
                return ConfigConst.TYPE_DEBA_LIMIT_SPEED;
            case "DMS_DEBA_WARN_TIME_THLD":
                return ConfigConst.TYPE_DEBA_LIMIT_DURATION;
            case "DMS_DSBA_ENABLE":
                return ConfigConst.TYPE_DSBA_ENABLE;
            case "DMS_DSBA_LOWER_SPEED":
                return ConfigConst.TYPE_DSBA_LOWER_SPEED;
            case "DMS_DSBA_UPPER_SPEED":
                return ConfigConst.TYPE_DSBA_UPPER_SPEED;
            case "DMS_SPEED_LIMIT":
                return ConfigConst.TYPE_SPEED_LIMIT;
            case "DMS_INPUT_MODE":
                return ConfigConst.TYPE_INPUT_MODE;
            case "DMS_PLAY_BACK":
                return ConfigConst.TYPE_PLAY_BACK;
            case "DMS_INPUT_VIDEO_PATH":
                return ConfigConst.TYPE_PATH_INPUT_VIDEO;
            case "DMS_INPUT_META_PATH":
                return ConfigConst.TYPE_PATH_INPUT_META;
            case "DMS_CALIB_":
                return ConfigConst.TYPE_CALIBRATION_RESULT;
            default:
                return null;
        }
    }

    private String filePath(String filePath) {
        // Joins the files directory with a relative path that starts with a slash. Example: a
        // files directory of /x/files and "/dms/etc/global.json" give
        // /x/files/dms/etc/global.json. Every built path is logged at debug level, so each load
        // leaves a log line.
        String path = mConfigPath + filePath;
        EltadorLog.d(TAG, "filePath: path = " + path);
        return path;
    }

    private void checkSpeed(float speed) {
        // Accepts 0 to 200 inclusive. Example: 200.0 passes, while 200.5 and -0.1 throw
        // IllegalArgumentException, which the typed path does not catch, so it reaches the caller
        // of setConfig.
        if (speed > 200.f || speed < 0.f) {
            throw new IllegalArgumentException("checkSpeed error, speed = " + speed);
        }
    }

    private void checkAngle(int angle) {
        // Accepts 0 to 90 inclusive. Example: 90 passes, and 91 or -1 throws.
        if (angle < 0 || angle > 90) {
            throw new IllegalArgumentException("checkAngle error, angle = " + angle);
        }
    }

    private void checkState(int state) {
        // Accepts only 0, 1 and 2. It is used for the module enable flags, the engine switches and
        // the auto-calibration mode.
        if (state < 0 || state > 2) {
            throw new IllegalArgumentException("checkState error, state = " + state);
        }
    }

    private void checkInterval(long interval) {
        // Any non-negative long passes, including 0; only a negative value throws.
        if (interval < 0) {
            throw new IllegalArgumentException("checkInterval error, interval = " + interval);
        }
    }

    private String getString(String key, Object... path2obj) {
        // Reads key under the given path from the file last loaded, with "" as the default. The
        // cast requires the value to come back as a String.
        return (String) mConfig.get(key, "", path2obj);
    }

    private String getDFW(@ConfigConst.DFWConfig int which) {
        // Speed borders and the enable flag come from WarnPolicyModule.json under DFW and
        // enable_switch, and the eye-close scores come from the same file under DFW and params.
        // The two millisecond thresholds come from EventModule.json under DFW. Each case loads its
        // own file because the previous call may have left mConfig on another one.
        switch (which) {
            case ConfigConst.TYPE_DFW_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_low_speed_ms_thld", "DFW");
            }
            case ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_high_speed_ms_thld", "DFW");
            }
            case ConfigConst.TYPE_DFW_ENABLE:
            // The speed-limit type shares the DFW enable key.
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_LEFT_EYE_SCORE: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("left_eye_close_score_thld", "DFW", "params");
            }
            case ConfigConst.TYPE_DFW_RIGHT_EYE_SCORE: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("right_eye_close_score_thld", "DFW", "params");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDFW(@ConfigConst.DFWConfig int which, String value) {
        // Matches getDFW key for key. The value is parsed to the kind the key holds: float speed,
        // long milliseconds, int state or float score. Parsing and checks run before loadObject,
        // so a rejected value throws before any load or put. Unknown types return false here
        // instead of throwing as the getter does.
        switch (which) {
            case ConfigConst.TYPE_DFW_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_LOW_SPEED_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_low_speed_ms_thld", interval,
                        "DFW");
            }
            case ConfigConst.TYPE_DFW_HIGH_SPEED_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_high_speed_ms_thld", interval,
                        "DFW");
            }
            case ConfigConst.TYPE_DFW_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DFW", "enable_switch");
            }
            case ConfigConst.TYPE_DFW_LEFT_EYE_SCORE: {
                float score = Float.valueOf(value);
                // Eye-close scores must lie in 0..1, and a value outside returns false instead of
                // throwing like the other checks. Example: "0.35" is stored, while "1.2" returns
                // false with nothing loaded.
                if (score > 1 || score < 0) return false;
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("left_eye_close_score_thld", score,
                        "DFW", "params");
            }
            case ConfigConst.TYPE_DFW_RIGHT_EYE_SCORE: {
                float score = Float.valueOf(value);
                if (score > 1 || score < 0) return false;
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("right_eye_close_score_thld", score,
                        "DFW", "params");
            }
            default:
                return false;
        }
    }

    private String getDDW(@ConfigConst.DDWConfig int which) {
        // The LEFT, RIGHT, UP and DOWN groups each hold two thresholds, warn_speed_border_ms_thld1
        // and 2, in EventModule.json under DDW. The speed borders and enable come from
        // WarnPolicyModule.json under DDW and enable_switch. The four angle limits come from the
        // same file under DDW and params.
        switch (which) {
            case ConfigConst.TYPE_DDW_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld1", "DDW",
                        "LEFT");
            }
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld2", "DDW",
                        "LEFT");
            }
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld1", "DDW",
                        "RIGHT");
            }
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld2", "DDW",
                        "RIGHT");
            }
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld1", "DDW",
                        "UP");
            }
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld2", "DDW",
                        "UP");
            }
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld1", "DDW",
                        "DOWN");
            }
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_speed_border_ms_thld2", "DDW",
                        "DOWN");
            }
            case ConfigConst.TYPE_DDW_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_ANGLE_LEFT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("left_ang_thld", "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_TOP: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("up_ang_thld", "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_RIGHT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("right_ang_thld", "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_BOTTOM: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("down_ang_thld", "DDW", "params");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDDW(@ConfigConst.DDWConfig int which, String value) {
        // Uses the same layout as getDDW. Intervals go through checkInterval, angles through
        // checkAngle and the enable or speed-limit state through checkState. Example:
        // TYPE_DDW_ANGLE_LEFT with "30" puts left_ang_thld = 30 under DDW and params in
        // WarnPolicyModule.json.
        switch (which) {
            case ConfigConst.TYPE_DDW_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld1", interval,
                        "DDW", "LEFT");
            }
            case ConfigConst.TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld2", interval,
                        "DDW", "LEFT");
            }
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld1", interval,
                        "DDW", "RIGHT");
            }
            case ConfigConst.TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld2", interval,
                        "DDW", "RIGHT");
            }
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld1", interval,
                        "DDW", "UP");
            }
            case ConfigConst.TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld2", interval,
                        "DDW", "UP");
            }
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld1", interval,
                        "DDW", "DOWN");
            }
            case ConfigConst.TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_speed_border_ms_thld2", interval,
                        "DDW", "DOWN");
            }
            case ConfigConst.TYPE_DDW_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DDW", "enable_switch");
            }
            case ConfigConst.TYPE_DDW_ANGLE_LEFT: {
                int angle = Integer.valueOf(value);
                checkAngle(angle);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("left_ang_thld", angle,
                        "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_TOP: {
                int angle = Integer.valueOf(value);
                checkAngle(angle);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("up_ang_thld", angle,
                        "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_RIGHT: {
                int angle = Integer.valueOf(value);
                checkAngle(angle);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("right_ang_thld", angle,
                        "DDW", "params");
            }
            case ConfigConst.TYPE_DDW_ANGLE_BOTTOM: {
                int angle = Integer.valueOf(value);
                checkAngle(angle);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("down_ang_thld", angle,
                        "DDW", "params");
            }
            default:
                return false;
        }
    }

    private String getDCA(@ConfigConst.DCAConfig int which) {
        // Unlike DFW and DDW, the DCA speed borders sit under DCA and params, while the enable
        // flag stays under DCA and enable_switch. All three are in WarnPolicyModule.json.
        switch (which) {
            case ConfigConst.TYPE_DCA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DCA", "params");
            }
            case ConfigConst.TYPE_DCA_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DCA", "params");
            }
            case ConfigConst.TYPE_DCA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DCA", "enable_switch");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDCA(@ConfigConst.DCAConfig int which, String value) {
        // Speeds are checked to 0..200 and the enable or speed-limit state to 0..2 before the
        // load; other types return false.
        switch (which) {
            case ConfigConst.TYPE_DCA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DCA", "params");
            }
            case ConfigConst.TYPE_DCA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DCA", "params");
            }
            case ConfigConst.TYPE_DCA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DCA", "enable_switch");
            }
            default:
                return false;
        }
    }

    private String getDSA(@ConfigConst.DSAConfig int which) {
        // Same layout as DCA under the DSA key: the borders are under params and the enable flag
        // under enable_switch.
        switch (which) {
            case ConfigConst.TYPE_DSA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DSA", "params");
            }
            case ConfigConst.TYPE_DSA_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DSA", "params");
            }
            case ConfigConst.TYPE_DSA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DSA", "enable_switch");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDSA(@ConfigConst.DSAConfig int which, String value) {
        // Same checks and order as setDCA, writing under DSA.
        switch (which) {
            case ConfigConst.TYPE_DSA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DSA", "params");
            }
            case ConfigConst.TYPE_DSA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DSA", "params");
            }
            case ConfigConst.TYPE_DSA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DSA", "enable_switch");
            }
            default:
                return false;
        }
    }

    private String getDYA(@ConfigConst.DYAConfig int which) {
        // Besides its borders and enable flag, DYA keeps dya_duration_time_thld in
        // WarnPolicyModule.json under params, not in EventModule.json where the DFW and DDW
        // thresholds are.
        switch (which) {
            case ConfigConst.TYPE_DYA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_DURATION_TIME_THLD: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("dya_duration_time_thld", "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DYA", "enable_switch");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDYA(@ConfigConst.DYAConfig int which, String value) {
        // The duration is parsed as a long, must be 0 or more, and is written to the same params
        // object as the speed borders.
        switch (which) {
            case ConfigConst.TYPE_DYA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_DURATION_TIME_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("dya_duration_time_thld", interval,
                        "DYA", "params");
            }
            case ConfigConst.TYPE_DYA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DYA", "enable_switch");
            }
            default:
                return false;
        }
    }

    private String getDAA(@ConfigConst.DAAConfig int which) {
        // The duration type reads no_face_time_thld under DAA and params. The speed-limit type
        // reads the DAA enable value, which is what getConfig returns for it.
        switch (which) {
            case ConfigConst.TYPE_DAA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_UPPER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("upper_border_speed", "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_DURATION_TIME_THLD: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("no_face_time_thld", "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DAA", "enable_switch");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDAA(@ConfigConst.DAAConfig int which, String value) {
        // Same pattern as setDYA, with the duration stored as no_face_time_thld.
        switch (which) {
            case ConfigConst.TYPE_DAA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_DURATION_TIME_THLD: {
                long interval = Long.valueOf(value);
                checkInterval(interval);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("no_face_time_thld", interval,
                        "DAA", "params");
            }
            case ConfigConst.TYPE_DAA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                int state = Integer.valueOf(value);
                checkState(state);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("enable", state,
                        "DAA", "enable_switch");
            }
            default:
                return false;
        }
    }

    private boolean setDEBA(@ConfigConst.DEBAConfig int which, String value) {
        // WarnPolicyModule.json is loaded once at the top for the enable and speed cases. The
        // duration case then loads EventModule.json, so its put and the commit that follows act on
        // that file. The alarm speed is kept under DEBA and enable_switch, beside enable.
        mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
        switch (which) {
            case ConfigConst.TYPE_DEBA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT:
                return mConfig.put("enable", Integer.valueOf(value),
                        "DEBA", "enable_switch");
            case ConfigConst.TYPE_DEBA_LIMIT_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                return mConfig.put("alarm_speed_thld", speed,
                        "DEBA", "enable_switch");
            }
            case ConfigConst.TYPE_DEBA_LIMIT_DURATION: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return mConfig.put("warn_time_thld", Long.valueOf(value),
                        "DEBA");
            }
            default:
                return false;
        }
    }

    private String getDEBA(@ConfigConst.DEBAConfig int which) {
        // Reads from the same two files as setDEBA. Enable and alarm speed come from
        // WarnPolicyModule.json under DEBA and enable_switch. warn_time_thld comes from
        // EventModule.json under DEBA.
        switch (which) {
            case ConfigConst.TYPE_DEBA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("enable", "DEBA", "enable_switch");
            }
            case ConfigConst.TYPE_DEBA_LIMIT_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("alarm_speed_thld", "DEBA", "enable_switch");
            }
            case ConfigConst.TYPE_DEBA_LIMIT_DURATION: {
                mConfig.loadObject(filePath("/dms/etc/EventModule.json"));
                return getString("warn_time_thld", "DEBA");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDSBA(@ConfigConst.DSBAConfig int which, String value) {
        // All three keys are in WarnPolicyModule.json, which is loaded before the switch. The
        // borders go under DSBA and params, and enable goes under DSBA and enable_switch.
        mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
        switch (which) {
            case ConfigConst.TYPE_DSBA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT:
                return mConfig.put("enable", Integer.valueOf(value),
                        "DSBA", "enable_switch");
            case ConfigConst.TYPE_DSBA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DSBA", "params");
            }
            case ConfigConst.TYPE_DSBA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DSBA", "params");
            }
            default:
                return false;
        }
    }

    private String getDSBA(@ConfigConst.DSBAConfig int which) {
        // The load before the switch serves all three cases, including the upper-speed case, which
        // has no load of its own.
        mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
        switch (which) {
            case ConfigConst.TYPE_DSBA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT: {
                return getString("enable", "DSBA", "enable_switch");
            }
            case ConfigConst.TYPE_DSBA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DSBA", "params");
            }
            case ConfigConst.TYPE_DSBA_UPPER_SPEED: {
                return getString("upper_border_speed", "DSBA", "params");
            }
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setDDRA(@ConfigConst.DDRAConfig int which, String value) {
        // Same file and layout as setDSBA, under the DDRA key. Speeds are checked to 0..200 before
        // their put.
        mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
        switch (which) {
            case ConfigConst.TYPE_DDRA_LOWER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("lower_border_speed", speed,
                        "DDRA", "params");
            }
            case ConfigConst.TYPE_DDRA_UPPER_SPEED: {
                float speed = Float.valueOf(value);
                checkSpeed(speed);
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return mConfig.put("upper_border_speed", speed,
                        "DDRA", "params");
            }
            case ConfigConst.TYPE_DDRA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT:
                return mConfig.put("enable", Integer.valueOf(value),
                        "DDRA", "enable_switch");
            default:
                return false;
        }
    }

    private String getDDRA(@ConfigConst.DDRAConfig int which) {
        // The load before the switch also serves the upper-speed and enable cases, which do not
        // reload.
        mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
        switch (which) {
            case ConfigConst.TYPE_DDRA_LOWER_SPEED: {
                mConfig.loadObject(filePath("/dms/etc/WarnPolicyModule.json"));
                return getString("lower_border_speed", "DDRA", "params");
            }
            case ConfigConst.TYPE_DDRA_UPPER_SPEED: {
                return getString("upper_border_speed", "DDRA", "params");
            }
            case ConfigConst.TYPE_DDRA_ENABLE:
            case ConfigConst.TYPE_SPEED_LIMIT:
                return getString("enable", "DDRA", "enable_switch");
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private boolean setEngine(@ConfigConst.EngineConfig int which, String value) {
        // Every engine type is parsed with NumberUtil.getInteger and passed through checkState
        // before the switch. Input mode and playback are therefore limited to 0..2, like the
        // on/off switches. Each value goes under EltadorDMSContext and engine_0 in global.json.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        int state = NumberUtil.getInteger(value);
        checkState(state);
        switch (which) {
            case ConfigConst.TYPE_ENABLE_RECORDER:
                return mConfig.put("enable_recorder", state,
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DRAW:
                return mConfig.put("enable_draw", state,
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DCA:
                return mConfig.put("enable_dca", state,
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DSA:
                return mConfig.put("enable_dsa", state,
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DSBA:
                return mConfig.put("enable_dsba", state,
                        "EltadorDMSContext",
                        "engine_0");
            // State 1 selects the drink redirect, while 0 and 2 select the plain one. The redirect
            // put runs only if the enable_drink put returns true. getEngine reports only the drink
            // redirect as "1", so saving 2 reads back as "0".
            case ConfigConst.TYPE_ENABLE_DDRA:
                // getEngine reads 261 from the phone classifier's redirect, so that is set too
                return mConfig.put("enable_drink", state,
                        "EltadorDMSContext",
                        "engine_0")
                        && mConfig.put("redirect", state == 1 ? REDIRECT_PHONE_DRINK : REDIRECT_PHONE,
                        "CellPhoneClsfModule");
            case ConfigConst.TYPE_INPUT_MODE:
                return mConfig.put("input_mode", state,
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_PLAY_BACK:
                return mConfig.put("playback", state,
                        "EltadorDMSContext",
                        "engine_0");
            default:
                return false;
        }
    }

    /**
     * Every key lives under EltadorDMSContext/engine_0 in global.json except 261, which is derived
     * from CellPhoneClsfModule.
     */
    private String getEngine(@ConfigConst.EngineConfig int which) {
        // global.json is loaded once for every case, including the redirect read under
        // CellPhoneClsfModule.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        switch (which) {
            case ConfigConst.TYPE_ENABLE_RECORDER:
                return getString("enable_recorder",
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DRAW:
                return getString("enable_draw",
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DCA:
                return getString("enable_dca",
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DSA:
                return getString("enable_dsa",
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_ENABLE_DSBA:
                return getString("enable_dsba",
                        "EltadorDMSContext",
                        "engine_0");
            // equals is called on the constant, so an absent redirect key also gives "0".
            case ConfigConst.TYPE_ENABLE_DDRA:
                // drink detection is on when the phone classifier redirects to the drink config
                String state = getString("redirect",
                        "CellPhoneClsfModule");
                return REDIRECT_PHONE_DRINK.equals(state) ? "1" : "0";
            case ConfigConst.TYPE_INPUT_MODE:
                return getString("input_mode",
                        "EltadorDMSContext",
                        "engine_0");
            case ConfigConst.TYPE_PLAY_BACK:
                return getString("playback",
                        "EltadorDMSContext",
                        "engine_0");
            default:
                throw new IllegalArgumentException("Please check clazz type");
        }
    }

    private String getInputVideoPath() {
        // Returns the path as the caller stored it, not relative to the files directory.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return getString("video_name",
                "VideoInputModule");
    }

    private boolean setInputVideoPath(String path) {
        // The path is stored only when FileUtils.isFile accepts it. Otherwise nothing is loaded
        // and the result is false, so saveConfig reports failure.
        if (FileUtils.isFile(path)) {
            mConfig.loadObject(filePath("/dms/etc/global.json"));
            return mConfig.put("video_name", path,
                    "VideoInputModule");
        }
        return false;
    }

    private String getInputMetaPath() {
        // Returns proto_name as stored, read from MetaInputModule in global.json.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return getString("proto_name", "MetaInputModule");
    }

    private boolean setInputMetaPath(String path) {
        // Same rule as the video path: a path that FileUtils.isFile rejects returns false with no
        // load.
        if (FileUtils.isFile(path)) {
            mConfig.loadObject(filePath("/dms/etc/global.json"));
            return mConfig.put("proto_name", path,
                    "MetaInputModule");
        }
        return false;
    }

    private String getDmsCalibResult() {
        // Joins the three face-orientation values from enable_switch in FaceOrientCalib.json with
        // |, the same form setDmsCalibResult accepts. Example: values that read back as 0.1, -0.2
        // and 0.9 give "0.1|-0.2|0.9".
        mConfig.loadObject(filePath("/dms/etc/FaceOrientCalib.json"));
        String statusX = getString("face_orient_vec_x",
                "enable_switch");
        String statusY = getString("face_orient_vec_y",
                "enable_switch");
        String statusZ = getString("face_orient_vec_z",
                "enable_switch");
        return statusX + "|" + statusY + "|" + statusZ;
    }

    private String getAutoCalibration() {
        // Reads autocalib_enable from the same enable_switch object that holds the calibration
        // vector.
        mConfig.loadObject(filePath("/dms/etc/FaceOrientCalib.json"));
        return getString("autocalib_enable",
                "enable_switch");
    }

    private boolean setDmsCalibResult(String dmsCalibXYZ) {
        // Splits on a literal |, which must be escaped in the regex. Fewer than three parts
        // returns false, and any parts after the third are ignored. Example: "1|2|3|4" stores 1, 2
        // and 3. "1|2|" splits into two parts, because split drops trailing empty strings, and so
        // returns false. "1||3" has an empty middle part, which makes Float.valueOf throw.
        String[] calibXYZ = dmsCalibXYZ.split("\\|");
        if (calibXYZ.length < 3) {
            return false;
        }
        // All three fields are parsed before the file is loaded, so a non-numeric one throws
        // without leaving an uncommitted put behind.
        Float x = Float.valueOf(calibXYZ[0]);
        Float y = Float.valueOf(calibXYZ[1]);
        Float z = Float.valueOf(calibXYZ[2]);
        mConfig.loadObject(filePath("/dms/etc/FaceOrientCalib.json"));
        // All three puts run even if one fails, and the result is true only when all three
        // succeed.
        boolean statusX = mConfig.put("face_orient_vec_x", x,
                "enable_switch");
        boolean statusY = mConfig.put("face_orient_vec_y", y,
                "enable_switch");
        boolean statusZ = mConfig.put("face_orient_vec_z", z,
                "enable_switch");
        return statusX && statusY && statusZ;
    }

    private boolean setEngineMode(int mode) {
        // Any int is stored as engine_mode directly under EltadorDMSContext in global.json.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return mConfig.put("engine_mode", mode, "EltadorDMSContext");
    }

    private String getEngineMode() {
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return getString("engine_mode", "EltadorDMSContext");
    }

    private boolean setOutputImgMode(int mode) {
        // Any int is stored as output_img under OutputCollectModule in global.json.
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return mConfig.put("output_img", mode, "OutputCollectModule");
    }

    private String getOutputImgMode() {
        mConfig.loadObject(filePath("/dms/etc/global.json"));
        return getString("output_img", "OutputCollectModule");
    }

    private boolean setAutoCalibEnableMode(int mode) {
        // checkState runs before the load, so a mode outside 0..2 throws before
        // FaceOrientCalib.json is loaded.
        checkState(mode);
        mConfig.loadObject(filePath("/dms/etc/FaceOrientCalib.json"));
        return mConfig.put("autocalib_enable",
                mode, "enable_switch");
    }
}
