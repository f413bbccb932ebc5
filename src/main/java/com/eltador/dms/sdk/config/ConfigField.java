/*
 * String constants that serve as JSON file paths and key names for the DMS configuration. They are
 * interface fields, so each is implicitly public, static and final, and any class that implements
 * ConfigField can use them without qualification. Each value is the exact text of a path or key.
 * Renaming a constant changes only Java code, but changing its string changes which file or entry
 * is read or written.
 */
package com.eltador.dms.sdk.config;

/**
 * 配置文件读取字段
 */
public interface ConfigField {
    /**
     * 文件路径
     */
    String DMS_GLOBAL_JSON_PATH = "/dms/etc/global.json";
    /**
     * The test file sits in the same /dms/etc directory as global.json; only the file name
     * differs.
     */
    String DMS_GLOBAL_TEST_JSON_PATH = "/dms/etc/global_test.json";
    String DMS_FACE_ORIENT_CALIB0_JSON_PATH = "/dms/etc/FaceOrientCalib.json";
    String DMS_EVENT_MODULE_JSON_PATH = "/dms/etc/EventModule.json";
    String DMS_WARNING_POLICY_MODULE_JSON_PATH = "/dms/etc/WarnPolicyModule.json";

    String OBJ_ENGINE = "engine_0";

    /**
     * The feature object names use the same abbreviations as the code groups in ConfigConst, such
     * as DFW and DDW.
     */
    String OBJ_DSA = "DSA";
    String OBJ_DCA = "DCA";
    String OBJ_DDW = "DDW";
    String OBJ_DFW = "DFW";
    String OBJ_DYA = "DYA";
    String OBJ_DAA = "DAA";
    String OBJ_DEBA = "DEBA";
    String OBJ_DSBA = "DSBA";
    String OBJ_DDRA = "DDRA";

    String OBJ_PARAMS = "params";
    String OBJ_ENABLE_SWITCH = "enable_switch";

    String OBJ_ELTADOR_DMS_CONTEXT = "EltadorDMSContext";
    String OBJ_VIDEO_INPUT_MODULE = "VideoInputModule";
    String OBJ_META_INPUT_MODULE = "MetaInputModule";
    String OBJ_OUTPUT_CELLPHONECLSF_MODULE = "CellPhoneClsfModule";
    String OBJ_OUTPUT_COLLECT_MODULE = "OutputCollectModule";

    /**
     * These two constants use an ELE_ prefix where the rest use ELM_. The prefix belongs only to
     * the Java name and has no effect on the key text.
     */
    String ELE_ENGINE_MODE = "engine_mode";
    String ELE_OUTPUT_IMG = "output_img";


    String ELM_ENABLE = "enable";

    //公共字段
    String ELM_REDIRECT = "redirect";
    String ELM_UPPER_BORDER_SPEED = "upper_border_speed";
    String ELM_LOWER_BORDER_SPEED = "lower_border_speed";

    //EltadorDMSContext
    String ELM_DMS_INPUT_MODE = "input_mode";
    String ELM_DMS_PLAYBACK = "playback";
    String ELM_DMS_ENABLE_RECORDER = "enable_recorder";
    String ELM_ENABLE_DRAW = "enable_draw";

    String ELM_ENABLE_DCA = "enable_dca";
    String ELM_ENABLE_DSA = "enable_dsa";
    String ELM_ENABLE_DSBA = "enable_dsba";
    /**
     * This constant is named for DDRA, but its key text is enable_drink. Search the JSON files for
     * that string, not for ddra.
     */
    String ELM_ENABLE_DDRA = "enable_drink";

    //VideoInputModule
    String ELM_DMS_NAME_VIDEO = "video_name";
    String ELM_DMS_NAME_PROTO = "proto_name";

    //FaceOrientCalib
    String ELM_DMS_LEFT_ANG_THLD = "left_ang_thld";
    String ELM_DMS_UP_ANG_THLD = "up_ang_thld";
    String ELM_DMS_RIGHT_ANG_THLD = "right_ang_thld";
    String ELM_DMS_DOWN_ANG_THLD = "down_ang_thld";

    //DFWModule
    String ELM_DMS_LEFT_EYE_SCORE_THLD = "left_eye_close_score_thld";
    String ELM_DMS_RIGHT_EYE_SCORE_THLD = "right_eye_close_score_thld";

    String ELM_FACE_ORIENT_VEC_X = "face_orient_vec_x";
    String ELM_FACE_ORIENT_VEC_Y = "face_orient_vec_y";
    String ELM_FACE_ORIENT_VEC_Z = "face_orient_vec_z";

    //WarnPolicyModule
    String ELM_AUTOCALIB_ENABLE = "autocalib_enable";
    String ELM_WARN_LOW_SPEED_MS_THLD = "warn_low_speed_ms_thld";
    String ELM_WARN_HIGH_SPEED_MS_THLD = "warn_high_speed_ms_thld";
    /**
     * The two border thresholds differ only by the trailing 1 or 2 in their key text.
     */
    String ELM_WARN_SPEED_BORDER_1_MS_THLD = "warn_speed_border_ms_thld1";
    String ELM_WARN_SPEED_BORDER_2_MS_THLD = "warn_speed_border_ms_thld2";

    //DYAModule
    String ELM_DYA_DURATION_TIME_THLD = "dya_duration_time_thld";
    String ELM_WARN_TIME_THLD = "warn_time_thld";

    String ELM_WARN_TIME_ALARM_INTERVAL = "warn_time_alarm_interval";

    //DAAModule
    String ELM_DAA_NO_FACE_TIME_THLD = "no_face_time_thld";

    /**
     * These direction keys are upper case, unlike the lower-case snake_case keys above. JSON keys
     * are case-sensitive, so a lookup must match the case exactly.
     */
    String ELM_LEFT = "LEFT";
    String ELM_RIGHT = "RIGHT";
    String ELM_UP = "UP";
    String ELM_DOWN = "DOWN";
    String ELM_PACKAGE = "package";

    String ELM_ALARM_SPEED_THLD = "alarm_speed_thld";
}
