/*
 * Integer codes for each DMS setting, in blocks by feature. The warning features use 0x01 to 0x73,
 * the algorithm switches start at 0x100 and the engine settings start at 0x201. EltadorDmsSdk
 * takes these codes as configType in setConfig and getConfig. The @interface types are empty
 * markers and hold no values. parseType goes the other way: it turns a code into the text of its
 * constant name, or null when no case matches.
 */
package com.eltador.dms.sdk.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置文件常量
 */
public class ConfigConst {

    /**
     * CLASS retention keeps any use of this marker in the class file, but reflection cannot read
     * it at run time.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DFWConfig {

    }

    /**
     * DFW疲劳分心相关配置
     */
    public static final int TYPE_DFW_LOWER_SPEED = 0x00000001;                   //报警车速下限 单位km/h
    public static final int TYPE_DFW_UPPER_SPEED = 0x00000002;                   //报警车速上限 单位km/h
    public static final int TYPE_DFW_LOW_SPEED_MS_THLD =
            0x00000003;          //小于车速p1 道路监控的毫秒数
    public static final int TYPE_DFW_HIGH_SPEED_MS_THLD =
            0x00000004;         //小于车速p2 道路监控的毫秒数
    public static final int TYPE_DFW_ENABLE = 0x00000005;                       //疲劳分心报警开关

    /**
     * parseType has no case for the two eye-score codes, so parseType(0x00000006) and
     * parseType(0x00000007) both return null even though both codes are defined here.
     */
    public static final int TYPE_DFW_LEFT_EYE_SCORE = 0x00000006;                //左眼分数
    public static final int TYPE_DFW_RIGHT_EYE_SCORE = 0x00000007;               //右眼分数


    @Retention(RetentionPolicy.CLASS)
    public @interface DDWConfig {

    }

    /**
     * DDW takes codes 0x11 to 0x1B. Its face-angle codes are placed much further down, at 0x70.
     */
    public static final int TYPE_DDW_LOWER_SPEED = 0x00000011;                   //报警车速下限 单位km/h
    public static final int TYPE_DDW_UPPER_SPEED = 0x00000012;                   //报警车速上限 单位km/h
    /**
     * Each of the four gaze directions has two millisecond thresholds, BORDER_1 and BORDER_2. They
     * use consecutive codes in left, right, up, down order, from 0x13 to 0x1A.
     */
    public static final int TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD =
            0x00000013;    //检测视线向左的毫秒数
    public static final int TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD =
            0x00000014;    //检测视线向左的毫秒数
    public static final int TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD =
            0x00000015;   //检测视线向右的毫秒数
    public static final int TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD =
            0x00000016;   //检测视线向右的毫秒数
    public static final int TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD =
            0x00000017;      //检测视线向上的毫秒数
    public static final int TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD =
            0x00000018;      //检测视线向上的毫秒数
    public static final int TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD =
            0x00000019;    //检测视线向下的毫秒数
    public static final int TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD =
            0x0000001A;    //检测视线向下的毫秒数
    public static final int TYPE_DDW_ENABLE = 0x0000001B;                       //分心报警开关

    /**
     * The four face-angle codes sit at 0x70 to 0x73, past the DDRA block. parseType has no case
     * for them, so it returns null for each of the four.
     */
    public static final int TYPE_DDW_ANGLE_LEFT =
            0x00000070;                        //检测分心脸朝向LEFT的角度
    public static final int TYPE_DDW_ANGLE_TOP =
            0x00000071;                        //检测分心脸朝向TOP的角度
    public static final int TYPE_DDW_ANGLE_RIGHT = 0x00000072;               //检测分心脸朝向RIGHT的角度
    public static final int TYPE_DDW_ANGLE_BOTTOM =
            0x00000073;                        //检测分心脸朝向BOTTOM的角度


    @Retention(RetentionPolicy.CLASS)
    public @interface DYAConfig {

    }

    /**
     * DYA uses 0x21, 0x22, 0x24 and 0x25. No constant here is 0x23, so parseType(0x23) returns
     * null.
     */
    public static final int TYPE_DYA_LOWER_SPEED = 0x00000021;                   //疲劳打哈欠报警车速下限 单位km/h
    public static final int TYPE_DYA_UPPER_SPEED = 0x00000022;                   //疲劳打哈欠报警车速上限 单位km/h
    public static final int TYPE_DYA_DURATION_TIME_THLD =
            0x00000024;            //打哈欠时间阈值 单位ms
    public static final int TYPE_DYA_ENABLE = 0x00000025;                       //打哈欠报警开关


    @Retention(RetentionPolicy.CLASS)
    public @interface DSAConfig {

    }

    /**
     * DSA has only a speed range and a switch, at codes 0x31 to 0x33.
     */
    public static final int TYPE_DSA_LOWER_SPEED = 0x00000031;                   //抽烟检测报警车速下限 单位km/h
    public static final int TYPE_DSA_UPPER_SPEED = 0x00000032;                   //抽烟检测报警车速上限 单位km/h
    public static final int TYPE_DSA_ENABLE = 0x00000033;                       //抽烟检测报警开关


    @Retention(RetentionPolicy.CLASS)
    public @interface DCAConfig {

    }

    public static final int TYPE_DCA_LOWER_SPEED = 0x00000041;                   //接打电话检测报警车速下限 单位km/h
    public static final int TYPE_DCA_UPPER_SPEED = 0x00000042;                   //接打电话检测报警车速上限 单位km/h
    /**
     * parseType has no case for this deprecated code, so parseType(0x00000043) returns null. The
     * lower, upper and enable DCA codes around it still map to their names.
     */
    @Deprecated
    public static final int TYPE_DCA_DURATION_TIME_THLD =
            0x00000043;             //检测接打电话产生的时间阈值 单位ms
    public static final int TYPE_DCA_ENABLE = 0x00000044;                       //接打电话检测报警开关


    @Retention(RetentionPolicy.CLASS)
    public @interface DAAConfig {

    }

    public static final int TYPE_DAA_LOWER_SPEED = 0x00000051;                   //俯仰角报警车速下限 单位km/h
    public static final int TYPE_DAA_UPPER_SPEED = 0x00000052;                   //俯仰角报警车速上限 单位km/h
    /**
     * DAA also leaves a gap: 0x53 is not used, so the duration threshold is 0x54 and the switch is
     * 0x55.
     */
    public static final int TYPE_DAA_DURATION_TIME_THLD =
            0x00000054;            //时间阈值 单位ms
    public static final int TYPE_DAA_ENABLE = 0x00000055;                       //俯仰角报警开关


    @Retention(RetentionPolicy.CLASS)
    public @interface DEBAConfig {

    }

    /**
     * DEBA continues in the 0x5X range, just after DAA's 0x55, and does not open a block of its
     * own. The leading hex digit alone therefore does not tell which feature a code belongs to.
     */
    public static final int TYPE_DEBA_ENABLE = 0x00000056;                       //紧急制动报警开关
    public static final int TYPE_DEBA_LIMIT_SPEED = 0x00000057;                 //紧急制动报警上限
    public static final int TYPE_DEBA_LIMIT_DURATION =
            0x00000058;              //紧急制动报警检测时长


    @Retention(RetentionPolicy.CLASS)
    public @interface DSBAConfig {

    }

    /**
     * DSBA runs 0x59, 0x60, 0x61. In hex 0x5A to 0x5F come between 0x59 and 0x60, so those six
     * codes map to no constant here.
     */
    public static final int TYPE_DSBA_ENABLE = 0x00000059;                      //疑似超速行车报警开关
    public static final int TYPE_DSBA_LOWER_SPEED = 0x00000060;                 //疑似超速行车报警车速区间下限 单位km/h
    public static final int TYPE_DSBA_UPPER_SPEED = 0x00000061;                 //疑似超速行车报警车速区间上限 单位km/h


    @Retention(RetentionPolicy.CLASS)
    public @interface DDRAConfig {

    }

    /**
     * DDRA takes 0x62 to 0x64. Codes 0x65 to 0x6F are left free before the DDW angle codes at
     * 0x70.
     */
    public static final int TYPE_DDRA_LOWER_SPEED = 0x00000062;                 //疑似饮酒报警车速区间下限 单位km/h
    public static final int TYPE_DDRA_UPPER_SPEED = 0x00000063;                 //疑似饮酒报警车速区间上限 单位km/h
    public static final int TYPE_DDRA_ENABLE = 0x00000064;                      //疑似饮酒报警开关


    /**
     * The algorithm on/off switches open a separate block at 0x100. The upper-case 0X prefix used
     * on some of them means the same as 0x in Java.
     */
    public static final int TYPE_ENABLE_RECORDER = 0x00000100;                  //DMS录制功能开关
    public static final int TYPE_ENABLE_DRAW = 0x00000101;                      //DMS渲染功能开关
    public static final int TYPE_ENABLE_DCA = 0X00000102;                       //接打电话算法开关
    public static final int TYPE_ENABLE_DSA = 0X00000103;                       //抽烟算法开关
    public static final int TYPE_ENABLE_DSBA = 0X00000104;                       //疑似超速行车开关
    public static final int TYPE_ENABLE_DDRA = 0X00000105;                       //疑似饮酒开关

    @Retention(RetentionPolicy.CLASS)
    public @interface EngineConfig {

    }

    /**
     * The engine settings start at 0x201. No constant uses 0x205 or 0x208, so parseType returns
     * null for those two.
     */
    public static final int TYPE_INPUT_MODE = 0x00000201;                                       //算法模式
    public static final int TYPE_PLAY_BACK = 0x00000202;                                                                    //是否进行回环检测
    public static final int TYPE_PATH_INPUT_VIDEO = 0x00000203;                                               //数据回环路径文件名
    public static final int TYPE_PATH_INPUT_META = 0x00000204;                                        //数据回环方式路径文件名
    public static final int TYPE_SPEED_LIMIT =
            0x00000206;                   //车速信息
    public static final int TYPE_CALIBRATION_RESULT =
            0X00000207;               //配置是否使用默认的标定参数


    /**
     * DMSConfig is the tag on EltadorDmsSdk's configType parameters. It has no members, and the
     * constants are plain fields of ConfigConst, so any int compiles there. The group tags above
     * are likewise only labels.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DMSConfig {

    }

    /**
     * The engine block goes on after the DMSConfig marker with 0x209, 0x210 and 0x211. Codes 0x20A
     * to 0x20F lie between 0x209 and 0x210 and are unused.
     */
    public static final int TYPE_ENGINE_MODE = 0x00000209;                      //算法引擎类型

    public static final int TYPE_OUTPUT_IMG = 0x00000210;
    public static final int TYPE_AUTO_CALIBRATION = 0X00000211;                 //是否进行自动标定

    /**
     * 枚举配置项名称
     *
     * @param confEnum 配置项属性码
     * @return 返回当前配置属性名，未知返回null
     */
    public static String parseType(@DMSConfig int confEnum) {
        // Each case assigns result and then breaks, so the single return at the end sees exactly
        // one name or null.
        String result;
        // Java rejects duplicate case labels, so because this switch compiles, each code listed in
        // it must be distinct. Codes left out of the switch get no such check, so a new constant
        // added without a case could repeat an existing value unnoticed.
        switch (confEnum) {
            // Each case yields the text of its constant's own identifier. For example, 0x00000025
            // matches TYPE_DYA_ENABLE and returns "TYPE_DYA_ENABLE". When a constant is added or
            // renamed, its case string has to be updated by hand.
            case TYPE_DFW_LOWER_SPEED:
                result = "TYPE_DFW_LOWER_SPEED";
                break;
            case TYPE_DFW_UPPER_SPEED:
                result = "TYPE_DFW_UPPER_SPEED";
                break;
            case TYPE_DFW_LOW_SPEED_MS_THLD:
                result = "TYPE_DFW_LOW_SPEED_MS_THLD";
                break;
            case TYPE_DFW_HIGH_SPEED_MS_THLD:
                result = "TYPE_DFW_HIGH_SPEED_MS_THLD";
                break;
            case TYPE_DFW_ENABLE:
                result = "TYPE_DFW_ENABLE";
                break;

            case TYPE_DDW_LOWER_SPEED:
                result = "TYPE_DDW_LOWER_SPEED";
                break;
            case TYPE_DDW_UPPER_SPEED:
                result = "TYPE_DDW_UPPER_SPEED";
                break;
            case TYPE_DDW_ENABLE:
                result = "TYPE_DDW_ENABLE";
                break;
            case TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD:
                result = "TYPE_DDW_LEFT_SPEED_BORDER_1_MS_THLD";
                break;
            case TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD:
                result = "TYPE_DDW_LEFT_SPEED_BORDER_2_MS_THLD";
                break;
            case TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD:
                result = "TYPE_DDW_RIGHT_SPEED_BORDER_1_MS_THLD";
                break;
            case TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD:
                result = "TYPE_DDW_RIGHT_SPEED_BORDER_2_MS_THLD";
                break;
            case TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD:
                result = "TYPE_DDW_UP_SPEED_BORDER_1_MS_THLD";
                break;
            case TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD:
                result = "TYPE_DDW_UP_SPEED_BORDER_2_MS_THLD";
                break;
            case TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD:
                result = "TYPE_DDW_DOWN_SPEED_BORDER_1_MS_THLD";
                break;
            case TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD:
                result = "TYPE_DDW_DOWN_SPEED_BORDER_2_MS_THLD";
                break;

            case TYPE_DYA_LOWER_SPEED:
                result = "TYPE_DYA_LOWER_SPEED";
                break;
            case TYPE_DYA_UPPER_SPEED:
                result = "TYPE_DYA_UPPER_SPEED";
                break;
            case TYPE_DYA_DURATION_TIME_THLD:
                result = "TYPE_DYA_DURATION_TIME_THLD";
                break;
            case TYPE_DYA_ENABLE:
                result = "TYPE_DYA_ENABLE";
                break;

            case TYPE_DSA_LOWER_SPEED:
                result = "TYPE_DSA_LOWER_SPEED";
                break;
            case TYPE_DSA_UPPER_SPEED:
                result = "TYPE_DSA_UPPER_SPEED";
                break;
            case TYPE_DSA_ENABLE:
                result = "TYPE_DSA_ENABLE";
                break;

            case TYPE_DCA_LOWER_SPEED:
                result = "TYPE_DCA_LOWER_SPEED";
                break;
            case TYPE_DCA_UPPER_SPEED:
                result = "TYPE_DCA_UPPER_SPEED";
                break;
            case TYPE_DCA_ENABLE:
                result = "TYPE_DCA_ENABLE";
                break;

            case TYPE_DAA_LOWER_SPEED:
                result = "TYPE_DAA_LOWER_SPEED";
                break;
            case TYPE_DAA_UPPER_SPEED:
                result = "TYPE_DAA_UPPER_SPEED";
                break;
            case TYPE_DAA_DURATION_TIME_THLD:
                result = "TYPE_DAA_DURATION_TIME_THLD";
                break;
            case TYPE_DAA_ENABLE:
                result = "TYPE_DAA_ENABLE";
                break;

            case TYPE_DEBA_ENABLE:
                result = "TYPE_DEBA_ENABLE";
                break;
            case TYPE_DEBA_LIMIT_SPEED:
                result = "TYPE_DEBA_LIMIT_SPEED";
                break;
            case TYPE_DEBA_LIMIT_DURATION:
                result = "TYPE_DEBA_LIMIT_DURATION";
                break;

            case TYPE_DSBA_ENABLE:
                result = "TYPE_DSBA_ENABLE";
                break;
            case TYPE_DSBA_LOWER_SPEED:
                result = "TYPE_DSBA_LOWER_SPEED";
                break;
            case TYPE_DSBA_UPPER_SPEED:
                result = "TYPE_DSBA_UPPER_SPEED";
                break;

            case TYPE_DDRA_LOWER_SPEED:
                result = "TYPE_DDRA_LOWER_SPEED";
                break;
            case TYPE_DDRA_UPPER_SPEED:
                result = "TYPE_DDRA_UPPER_SPEED";
                break;
            case TYPE_DDRA_ENABLE:
                result = "TYPE_DDRA_ENABLE";
                break;

            case TYPE_ENABLE_RECORDER:
                result = "TYPE_ENABLE_RECORDER";
                break;
            case TYPE_ENABLE_DRAW:
                result = "TYPE_ENABLE_DRAW";
                break;
            case TYPE_ENABLE_DCA:
                result = "TYPE_ENABLE_DCA";
                break;
            case TYPE_ENABLE_DSA:
                result = "TYPE_ENABLE_DSA";
                break;
            case TYPE_ENABLE_DSBA:
                result = "TYPE_ENABLE_DSBA";
                break;
            case TYPE_ENABLE_DDRA:
                result = "TYPE_ENABLE_DDRA";
                break;

            case TYPE_INPUT_MODE:
                result = "TYPE_INPUT_MODE";
                break;
            case TYPE_PLAY_BACK:
                result = "TYPE_PLAY_BACK";
                break;
            case TYPE_PATH_INPUT_VIDEO:
                result = "TYPE_PATH_INPUT_VIDEO";
                break;
            case TYPE_PATH_INPUT_META:
                result = "TYPE_PATH_INPUT_META";
                break;
            case TYPE_SPEED_LIMIT:
                result = "TYPE_SPEED_LIMIT";
                break;
            case TYPE_CALIBRATION_RESULT:
                result = "TYPE_CALIBRATION_RESULT";
                break;
            case TYPE_ENGINE_MODE:
                result = "TYPE_ENGINE_MODE";
                break;

            case TYPE_OUTPUT_IMG:
                result = "TYPE_OUTPUT_IMG";
                break;
            case TYPE_AUTO_CALIBRATION:
                result = "TYPE_AUTO_CALIBRATION";
                break;

            // Codes with no case end here and give null. That covers unknown numbers and also the
            // defined but unlisted eye-score, face-angle and DCA-duration codes, so callers must
            // check for null.
            default:
                result = null;
                break;
        }

        // The result is either a name string taken from a case above or null, never an empty
        // string.
        return result;
    }
}
