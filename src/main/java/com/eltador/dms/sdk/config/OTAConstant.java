/*
 * Holds the string names of the DMS tuning parameters. The top-level constants are bare parameter
 * suffixes. Each nested interface builds full keys by joining the "DMS_" prefix, a feature tag, an
 * underscore and one of those suffixes. Some nested keys have no feature tag. The DSBA and DEBA
 * keys are written out from KEY_DMS instead of from their own prefix constant. Code that matches
 * keys by string must use the resulting values, not the constant names.
 */
package com.eltador.dms.sdk.config;

public interface OTAConstant {

    /**
     * KEY
     */
    String KEY_DMS = "DMS_";

    /**
     * 开关参数
     */
    String ENABLE = "ENABLE";
    /**
     * 提醒时间阈值
     */
    String DURATION_TIME_THLD = "DURATION_TIME_THLD";
    /**
     * 报警下限速度
     */
    String LOWER_SPEED = "LOWER_SPEED";
    /**
     * 报警上限速度
     */
    String UPPER_SPEED = "UPPER_SPEED";

    /***************************DAA************************ */
    String NO_FACE_THLD = "NO_FACE_THLD"; // 最大脱岗时间门限


    /***************************DFW************************ */

    /**
     * 前向分神 长时分神时间门限
     */
    String LOW_SPEED_MS_THLD = "LOW_SPEED_MS_THLD";

    /**
     * 前向分神 短时分神时间门限
     */
    String HIGH_SPEED_MS_THLD = "HIGH_SPEED_MS_THLD";

    /*************************DDW*******************/
    /**
     * 侧视/下视阈值1，角度绝对值大于该值时，左右扭头提醒条件为侧视，抬头低头提醒条件为下视
     */
    String LEFT_SPEED_BORDER_1_MS_THLD = "LEFT_SPEED_BORDER_1_MS_THLD";

    /**
     * 侧视/下视报警时间，角度绝对值大于该值、且小于LEFT_SPEED_BORDER_1对应阈值时，连续一段时间后，有相应提醒
     */
    String LEFT_SPEED_BORDER_2_MS_THLD = "LEFT_SPEED_BORDER_2_MS_THLD";

    /**
     * 侧视/下视阈值1，角度绝对值大于该值时，左右扭头提醒条件为侧视，抬头低头提醒条件为下视
     */
    String RIGHT_SPEED_BORDER_1_MS_THLD = "RIGHT_SPEED_BORDER_1_MS_THLD";

    /**
     * 侧视/下视报警时间，角度绝对值大于该值、且小于RIGHT_SPEED_BORDER_1对应阈值时，连续一段时间后，有相应提醒
     */
    String RIGHT_SPEED_BORDER_2_MS_THLD = "RIGHT_SPEED_BORDER_2_MS_THLD";

    /**
     * 侧视/下视阈值1，角度绝对值大于该值时，左右扭头提醒条件为侧视，抬头低头提醒条件为下视
     */
    String UP_SPEED_BORDER_1_MS_THLD = "UP_SPEED_BORDER_1_MS_THLD";

    /**
     * 侧视/下视报警时间，角度绝对值大于该值、且小于UP_SPEED_BORDER_1对应阈值时，连续一段时间后，有相应提醒
     */
    String UP_SPEED_BORDER_2_MS_THLD = "UP_SPEED_BORDER_2_MS_THLD";

    /**
     * 侧视/下视阈值1，角度绝对值大于该值时，左右扭头提醒条件为侧视，抬头低头提醒条件为下视
     */
    String DOWN_SPEED_BORDER_1_MS_THLD = "DOWN_SPEED_BORDER_1_MS_THLD";

    /**
     * 侧视/下视报警时间，角度绝对值大于该值、且小于DOWN_SPEED_BORDER_1对应阈值时，连续一段时间后，有相应提醒
     */
    String DOWN_SPEED_BORDER_2_MS_THLD = "DOWN_SPEED_BORDER_2_MS_THLD";

    /**
     * Key
     */

    interface DCA {
        /**
         * This prefix evaluates to "DMS_DCA_", so DCA_LOWER_SPEED is "DMS_DCA_LOWER_SPEED" and
         * DCA_DURATION_TIME_THLD is "DMS_DCA_DURATION_TIME_THLD".
         */
        String DCA = KEY_DMS + "DCA" + "_";
        String DCA_LOWER_SPEED = DCA + "LOWER_SPEED";
        String DCA_UPPER_SPEED = DCA + "UPPER_SPEED";
        String DCA_DURATION_TIME_THLD = DCA + "DURATION_TIME_THLD";
    }

    interface DSA {
        String DSA = KEY_DMS + "DSA" + "_";
        String DSA_LOWER_SPEED = DSA + "LOWER_SPEED";
        String DSA_UPPER_SPEED = DSA + "UPPER_SPEED";
    }

    /**
     * The input-mode, meta-path, video-path, playback and speed-limit keys have no feature
     * segment, for example "DMS_INPUT_MODE". They sit directly under the shared prefix.
     */
    interface InputMode {
        /**
         * 输入模式
         */
        String INPUT_MODE = KEY_DMS + "INPUT_MODE";
    }

    interface InputMetaPath {
        /**
         * 输入metapath
         */
        String INPUT_META_PATH = KEY_DMS + "INPUT_META_PATH";
    }

    interface InputVideoPath {
        /**
         * 输入videopath
         */
        String INPUT_VIDEO_PATH = KEY_DMS + "INPUT_VIDEO_PATH";
    }

    interface Playback {
        String PLAY_BACK = KEY_DMS + "PLAY_BACK";
    }

    interface DAA {
        String DAA = KEY_DMS + "DAA" + "_";
        String DAA_LOWER_SPEED = DAA + "LOWER_SPEED";
        String DAA_UPPER_SPEED = DAA + "UPPER_SPEED";
        /**
         * The suffix is written as a literal that matches the top-level NO_FACE_THLD, giving
         * "DMS_DAA_NO_FACE_THLD".
         */
        String DAA_NO_FACE_THLD = DAA + "NO_FACE_THLD"; // 最大脱岗时间门限
    }

    /**
     * The speed window pair is followed by a BORDER_1 and BORDER_2 key for each of the left,
     * right, up and down head directions. That makes ten keys, for example
     * "DMS_DDW_UP_SPEED_BORDER_2_MS_THLD".
     */
    interface DDW {
        String DDW = KEY_DMS + "DDW" + "_";
        String DDW_LOWER_SPEED = DDW + "LOWER_SPEED";
        String DDW_UPPER_SPEED = DDW + "UPPER_SPEED";
        String DDW_LEFT_SPEED_BORDER_1_MS_THLD = DDW + "LEFT_SPEED_BORDER_1_MS_THLD";
        String DDW_LEFT_SPEED_BORDER_2_MS_THLD = DDW + "LEFT_SPEED_BORDER_2_MS_THLD";
        String DDW_RIGHT_SPEED_BORDER_1_MS_THLD = DDW + "RIGHT_SPEED_BORDER_1_MS_THLD";
        String DDW_RIGHT_SPEED_BORDER_2_MS_THLD = DDW + "RIGHT_SPEED_BORDER_2_MS_THLD";
        String DDW_UP_SPEED_BORDER_1_MS_THLD = DDW + "UP_SPEED_BORDER_1_MS_THLD";
        String DDW_UP_SPEED_BORDER_2_MS_THLD = DDW + "UP_SPEED_BORDER_2_MS_THLD";
        String DDW_DOWN_SPEED_BORDER_1_MS_THLD = DDW + "DOWN_SPEED_BORDER_1_MS_THLD";
        String DDW_DOWN_SPEED_BORDER_2_MS_THLD = DDW + "DOWN_SPEED_BORDER_2_MS_THLD";
    }

    /**
     * Besides the speed window, there are two time thresholds, "DMS_DFW_LOW_SPEED_MS_THLD" and
     * "DMS_DFW_HIGH_SPEED_MS_THLD", matching the long and short distraction limits of the
     * top-level constants.
     */
    interface DFW {
        String DFW = KEY_DMS + "DFW" + "_";
        String DFW_LOWER_SPEED = DFW + "LOWER_SPEED";
        String DFW_UPPER_SPEED = DFW + "UPPER_SPEED";
        String DFW_LOW_SPEED_MS_THLD = DFW + "LOW_SPEED_MS_THLD";
        String DFW_HIGH_SPEED_MS_THLD = DFW + "HIGH_SPEED_MS_THLD";
    }

    /**
     * This has the same shape as DCA: a speed window plus a duration threshold under "DMS_DYA_".
     */
    interface DYA {
        String DYA = KEY_DMS + "DYA" + "_";
        String DYA_LOWER_SPEED = DYA + "LOWER_SPEED";
        String DYA_UPPER_SPEED = DYA + "UPPER_SPEED";
        String DYA_DURATION_TIME_THLD = DYA + "DURATION_TIME_THLD";
    }

    interface DOA {

    }

    interface DDRA {

    }

    interface DUA {

    }

    interface DSBA {
        String DSBA = KEY_DMS + "DSBA" + "_";
        /**
         * These keys are built from KEY_DMS with "DSBA_" written out. The results equal what the
         * DSBA prefix would give, for example "DMS_DSBA_ENABLE".
         */
        String DSBA_ENABLE = KEY_DMS + "DSBA_ENABLE";
        String DSBA_LOWER_SPEED = KEY_DMS + "DSBA_LOWER_SPEED";
        String DSBA_UPPER_SPEED = KEY_DMS + "DSBA_UPPER_SPEED";
        String DSBA_DURATION_TIME_THLD = KEY_DMS + "DSBA_DURATION_TIME_THLD";
    }

    interface DEBA {
        String DEBA = KEY_DMS + "DEBA" + "_";
        String DEBA_ENABLE = KEY_DMS + "DEBA_ENABLE";
        /**
         * The values differ from the constant names. DEBA_SPEED_MS_THLD is
         * "DMS_DEBA_ALARM_SPEED_THLD" and DEBA_LIMIT_DURATION is "DMS_DEBA_WARN_TIME_THLD".
         */
        String DEBA_SPEED_MS_THLD = KEY_DMS + "DEBA_ALARM_SPEED_THLD";
        String DEBA_LIMIT_DURATION = KEY_DMS + "DEBA_WARN_TIME_THLD";
    }

    interface DSWA {

    }

    interface DmsSpeedLimit {
        String SPEED_LIMIT = KEY_DMS + "SPEED_LIMIT";
    }

    interface DmsCalib {
        /**
         * The value ends in an underscore ("DMS_CALIB_"), so it is a prefix for other keys rather
         * than a complete key.
         */
        String DMS_CALIB = KEY_DMS + "CALIB" + "_";
    }
}
