/*
 * Defines the SDK's integer status codes, gives each code a short message, and translates raw
 * engine codes into this code set. transferErrorCode maps raw engine values onto these constants.
 * parseCode turns any code into a display string by asking getErrorMsg for the message and
 * appending the code in hexadecimal. Every field is a static final constant and both public
 * methods are static, so the class keeps no mutable state and needs no call order.
 */
package com.eltador.dms.sdk;

import java.util.Locale;

/**
 * Codes are grouped by range: 0 and -1 mean overall success and failure, -0x101 to -0x103 (-257 to
 * -259) are configuration codes, -0x201 to -0x208 (-513 to -520) are lifecycle codes, -0x3E9 to
 * -0x3FB (-1001 to -1019) are the deprecated license codes, 1000000 and up are license-service
 * codes, and -1025 to -1288 are MMC playback and transfer codes. getErrorMsg switches on these
 * values, so each new constant needs a distinct value and its own case there.
 */
public class ErrorCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 启动失败
     */
    public static final int FAIL = -1;


    /**
     * 配置路径错误
     */
    public static final int ERROR_CONFIG_PATH_ERROR = -0x101;
    /**
     * 配置文件不存在
     */
    public static final int ERROR_CONFIG_FILE_NOT_EXIST = -0x102;
    /**
     * 配置文件无效
     */
    public static final int ERROR_CONFIG_FILE_INVALID = -0x103;

    /**
     * 重复启动
     */
    public static final int ERROR_LIFECYCLE_RESTART = -0x201;
    /**
     * 重复暂停
     */
    public static final int ERROR_LIFECYCLE_RESTOP = -0x202;
    /**
     * 重复初始化
     */
    public static final int ERROR_LIFECYCLE_REINIT = -0x203;
    /**
     * 未初始化
     */
    public static final int ERROR_LIFECYCLE_NOT_INIT = -0x204;
    /**
     * 模块错误
     */
    public static final int ERROR_LIFECYCLE_MODULE_ERROR = -0x205;
    /**
     * 未启动
     */
    public static final int ERROR_LIFECYCLE_NOT_START = -0x206;
    /**
     * 已启动
     */
    public static final int ERROR_LIFECYCLE_IS_START = -0x207;
    /**
     * DMS功能不可用
     */
    public static final int EXCEPTION_DMS_UNUSABLE = -0x208;


    /**
     * License 初始化错误
     */
    @Deprecated
    public static final int ERROR_LICENSE_INIT = -0x3E9;
    /**
     * License 网络问题
     */
    @Deprecated
    public static final int ERROR_LICENSE_NET = -0x3EA;
    /**
     * License 时间戳
     */
    @Deprecated
    public static final int ERROR_LICENSE_TIME = -0x3EB;
    /**
     * License 获取UUID 失败
     */
    @Deprecated
    public static final int ERROR_LICENSE_UUID = -0x3EC;
    /**
     * License 超时异常
     */
    @Deprecated
    public static final int ERROR_LICENSE_TIMEOUT = -0x3ED;
    /**
     * License 文件不存在
     */
    @Deprecated
    public static final int ERROR_LICENSE_FILE_NOT_EXIST = -0x3EE;
    /**
     * License 路径不存在
     */
    @Deprecated
    public static final int ERROR_LICENSE_PATH_NOT_EXIST = -0x3EF;
    /**
     * License 路径未指定
     */
    @Deprecated
    public static final int ERROR_LICENSE_PATH_NOT_SPECIFIED = -0x3F0;
    /**
     * License 路径访问失败
     */
    @Deprecated
    public static final int ERROR_LICENSE_PATH_ACCESS_DENIED = -0x3F1;
    /**
     * License 无效
     */
    @Deprecated
    public static final int ERROR_LICENSE_INVALID = -0x3F2;
    /**
     * License 授权超期
     */
    @Deprecated
    public static final int ERROR_LICENSE_EXPIRED = -0x3F3;
    /**
     * License 激活限制
     */
    @Deprecated
    public static final int ERROR_LICENSE_EXCEED_LIMIT = -0x3F4;
    /**
     * License 数字证书不存在
     */
    @Deprecated
    public static final int ERROR_LICENSE_CACERT_NOT_EXIST = -0x3F5;
    /**
     * License 数字证书未指定
     */
    @Deprecated
    public static final int ERROR_LICENSE_CACERT_NOT_SPECIFIED = -0x3F6;
    /**
     * License 激活无效
     */
    @Deprecated
    public static final int ERROR_LICENSE_ACTIVATE_INVALID = -0x3F7;
    /**
     * License 未授权
     */
    @Deprecated
    public static final int ERROR_LICENSE_MODULE_UNAUTHORIZED = -0x3F8;
    /**
     * License 非法加密
     */
    @Deprecated
    public static final int ERROR_LICENSE_IC_INVALID = -0x3F9;
    /**
     * License 线程启动异常
     */
    @Deprecated
    public static final int ERROR_LICENSE_THREAD_NOTUP = -0x3FA;
    /**
     * IMEI异常
     */
    @Deprecated
    public static final int ERROR_LICENSE_FEED_IMEI = -0x3FB;

    /**
     * These mark the ends of the deprecated license range. Because the codes are negative, FIRST
     * (-1001) is numerically greater than LAST (-1019), so a range test reads LAST <= code <=
     * FIRST. They only alias existing values, so they need no case of their own.
     */
    @Deprecated
    public static final int ERROR_LICENSE_FIRST = ERROR_LICENSE_INIT;
    @Deprecated
    public static final int ERROR_LICENSE_LAST = ERROR_LICENSE_FEED_IMEI;


    /**
     * License 服务错误
     */
    public static final int SECURE_FIRST_CODE = 1000000;
    /**
     * Each service code is SECURE_FIRST_CODE plus an offset. GUARD_NOT_START takes offset 0 and no
     * constant takes offset 1, so 1000001 has no case in getErrorMsg and falls to its default,
     * which gives the generic license message.
     */
    public static final int GUARD_NOT_START = SECURE_FIRST_CODE ;
    public static final int GET_UUID_ERROR = SECURE_FIRST_CODE + 2;
    public static final int LICENSE_FILE_NOT_EXIST = SECURE_FIRST_CODE + 3;
    public static final int LICENSE_PATH_NOT_EXIST = SECURE_FIRST_CODE + 4;
    public static final int LICENSE_PATH_NOT_SPECIFIED_IN_GUARD_CONFIG = SECURE_FIRST_CODE + 5;
    public static final int LICENSE_PATH_NOT_WRITABLE_OR_READABLE = SECURE_FIRST_CODE + 6;
    public static final int CACERT_FILE_NOT_EXIST = SECURE_FIRST_CODE + 7;
    public static final int CACERT_FILE_NOT_SPECIFIED_IN_GUARD_CONFIG = SECURE_FIRST_CODE + 8;
    public static final int INITIALIZAITON_FAILED = SECURE_FIRST_CODE + 9;
    public static final int LICENSE_INVALID = SECURE_FIRST_CODE + 10;
    public static final int NETWORK_ERROR = SECURE_FIRST_CODE + 11;
    public static final int SYSTEM_TIME_ERROR = SECURE_FIRST_CODE + 12;
    public static final int LICENSE_EXPIRED = SECURE_FIRST_CODE + 13;
    public static final int LICENSE_AUTH_NUM_EXCEED_LIMIT = SECURE_FIRST_CODE + 14;
    public static final int MODULE_NOT_AUTHORIZED = SECURE_FIRST_CODE + 15;
    public static final int OFFLINE_VERIFY_FAILS = SECURE_FIRST_CODE + 16;
    public static final int IC_INVALID = SECURE_FIRST_CODE + 17;
    public static final int ACTION_THREAD_NOT_UP = SECURE_FIRST_CODE + 18;

    /**
     * MMC错误码
     */
    public static final int ERROR_PLAYBACK_META = -1025;
    /**
     * Playback codes -1025 (-0x401) and -1026 (-0x402) are what transferErrorCode returns for raw
     * -100 and -200.
     */
    public static final int ERROR_PLAYBACK_VIDEO = -1026;

    /**
     * Transfer codes run from -0x501 to -0x508 (-1281 to -1288). From raw codes, transferErrorCode
     * produces only FULL, PARAM, TIMEOUT and ERROR_MMC_ID. Any of these values passed in again
     * comes back unchanged, because each is at most -1000.
     */
    public static final int ERROR_TRANSFER_DATA_FULL = -1281;
    public static final int ERROR_TRANSFER_DATA_FORMAT = -1282;
    public static final int ERROR_TRANSFER_DATA_NULL = -1283;
    public static final int ERROR_TRANSFER_DATA_PARAM = -1284;
    public static final int ERROR_TRANSFER_DATA_LACK = -1285;
    public static final int ERROR_TRANSFER_DATA_SURPLUS = -1286;
    public static final int ERROR_TRANSFER_DATA_TIMEOUT = -1287;
    /**
     * This is the one code whose message constant has a different name: getErrorMsg maps it to
     * MMC_ID_DMS_ERROR in ErrorMsg.
     */
    public static final int ERROR_MMC_ID = -1288;

    /**
     * 解析异常码，返回异常码信息
     *
     * @param errorCode 异常码
     * @return 异常码信息
     */
    public static String parseCode(int errorCode) {
        // getErrorMsg sets a message on every path, so errorMsg is never null and unknown codes
        // still format.
        String errorMsg = getErrorMsg(errorCode);
        // Integer.toHexString prints the two's-complement bits, so negative codes show as eight
        // hex digits. For example, ERROR_CONFIG_PATH_ERROR (-257) shows as 0xfffffeff, not -0x101,
        // while GUARD_NOT_START (1000000) shows as 0xf4240.
        return String.format(Locale.getDefault(),
                "错误信息：%s。（错误码： 0x%s）", errorMsg, Integer.toHexString(errorCode));
    }

    /**
     * These are the message texts for getErrorMsg. As interface fields they are implicitly public
     * static final. The interface itself has no modifier, so only code in this package can read
     * them directly.
     */
    interface ErrorMsg {
        String SUCCESS = "启动成功";
        String FAIL = "启动失败";
        String EXCEPTION_DMS_UNUSABLE = "DMS功能不可用";

        /**
         * This is the message for ERROR_MMC_ID; this interface has no constant under that name.
         */
        String MMC_ID_DMS_ERROR = "DMS MMC异常";
        // 配置错误
        String ERROR_CONFIG_PATH_ERROR = "配置路径错误";
        String ERROR_CONFIG_FILE_NOT_EXIST = "配置文件不存在";
        String ERROR_CONFIG_FILE_INVALID = "配置文件无效";

        // 生命周期错误
        String ERROR_LIFECYCLE_RESTART = "重复启动";
        String ERROR_LIFECYCLE_RESTOP = "重复暂停";
        String ERROR_LIFECYCLE_REINIT = "重复初始化";
        String ERROR_LIFECYCLE_NOT_INIT = "未初始化";
        String ERROR_LIFECYCLE_MODULE_ERROR = "模块错误";
        String ERROR_LIFECYCLE_NOT_START = "未启动";
        String ERROR_LIFECYCLE_IS_START = "已启动";

        // License 错误
        @Deprecated
        String ERROR_LICENSE_INIT = "License 初始化错误";
        @Deprecated
        String ERROR_LICENSE_NET = "License 网络问题";
        @Deprecated
        String ERROR_LICENSE_TIME = "License 时间戳";
        @Deprecated
        String ERROR_LICENSE_UUID = "License 获取UUID 失败";
        @Deprecated
        String ERROR_LICENSE_TIMEOUT = "License 超时异常";
        @Deprecated
        String ERROR_LICENSE_FILE_NOT_EXIST = "License 文件不存在";
        @Deprecated
        String ERROR_LICENSE_PATH_NOT_EXIST = "License 路径不存在";
        @Deprecated
        String ERROR_LICENSE_PATH_NOT_SPECIFIED = "License 路径未指定";
        @Deprecated
        String ERROR_LICENSE_PATH_ACCESS_DENIED = "License 路径访问失败";
        @Deprecated
        String ERROR_LICENSE_INVALID = "License 无效";
        @Deprecated
        String ERROR_LICENSE_EXPIRED = "License 授权超期";
        @Deprecated
        String ERROR_LICENSE_EXCEED_LIMIT = "License 激活限制";
        @Deprecated
        String ERROR_LICENSE_CACERT_NOT_EXIST = "License 数字证书不存在";
        @Deprecated
        String ERROR_LICENSE_CACERT_NOT_SPECIFIED = "License 数字证书未指定";
        @Deprecated
        String ERROR_LICENSE_ACTIVATE_INVALID = "License 激活无效";
        @Deprecated
        String ERROR_LICENSE_MODULE_UNAUTHORIZED = "License 未授权";
        @Deprecated
        String ERROR_LICENSE_IC_INVALID = "License 非法加密";
        @Deprecated
        String ERROR_LICENSE_THREAD_NOTUP = "License 线程启动异常";
        @Deprecated
        String ERROR_LICENSE_FEED_IMEI = "IMEI异常";

        /**
         * This is the fallback text for service-range codes (1000000 and above) that have no case
         * of their own in getErrorMsg.
         */
        String ERROR_LICENSE = "License 异常";

        /**
         * These are the English texts for the service codes, one per SECURE_FIRST_CODE offset
         * constant, each named the same as its code constant.
         */
        String GUARD_NOT_START = "guard not start yet";
        String GET_UUID_ERROR = "get uuid error";
        String LICENSE_FILE_NOT_EXIST = "license file not exist";
        String LICENSE_PATH_NOT_EXIST = "license path not exist";
        String LICENSE_PATH_NOT_SPECIFIED_IN_GUARD_CONFIG = "license path not specified in guard_config";
        String LICENSE_PATH_NOT_WRITABLE_OR_READABLE = "license path not writable or readable";
        String CACERT_FILE_NOT_EXIST = "cacert file not exist";
        String CACERT_FILE_NOT_SPECIFIED_IN_GUARD_CONFIG = "cacert file not specified in guard_config";
        String INITIALIZAITON_FAILED = "initializaiton failed";
        String LICENSE_INVALID = "license invalid";
        String NETWORK_ERROR = "network error";
        String SYSTEM_TIME_ERROR = "system time error";
        String LICENSE_EXPIRED = "license expired";
        String LICENSE_AUTH_NUM_EXCEED_LIMIT = "license auth num exceed limit";
        String MODULE_NOT_AUTHORIZED = "module not authorized";
        String OFFLINE_VERIFY_FAILS = "offline verify fails";
        String IC_INVALID = "ic invalid";
        String ACTION_THREAD_NOT_UP = "action thread not up";

        String ERROR_PLAYBACK_META = "回灌proto问题";
        String ERROR_PLAYBACK_VIDEO = "回灌mp4问题";

        String ERROR_TRANSFER_DATA_FULL = "数据溢出";
        String ERROR_TRANSFER_DATA_FORMAT = "数据格式异常";
        String ERROR_TRANSFER_DATA_NULL = "数据为空";
        String ERROR_TRANSFER_DATA_PARAM = "数据参数错误";
        String ERROR_TRANSFER_DATA_LACK = "数据缺失";
        String ERROR_TRANSFER_DATA_SURPLUS = "数据过剩";
        String ERROR_TRANSFER_DATA_TIMEOUT = "数据超时";
    }

    /**
     * 返回异常信息
     * @param errorCode 异常码
     * @return 异常信息
     */
    private static String getErrorMsg(int errorCode) {
        // It is declared without a value, so Java's definite-assignment check forces every branch,
        // including default, to set it before the return.
        String errorMsg;
        switch (errorCode) {
            // SUCCESS and FAIL use the start-up messages, so these texts are used for 0 and -1
            // whatever operation produced the code.
            case SUCCESS:
                errorMsg = ErrorMsg.SUCCESS;
                break;
            case FAIL:
                errorMsg = ErrorMsg.FAIL;
                break;
            // Error Config

            case ERROR_CONFIG_PATH_ERROR:
                errorMsg = ErrorMsg.ERROR_CONFIG_PATH_ERROR;
                break;

            case ERROR_CONFIG_FILE_NOT_EXIST:
                errorMsg = ErrorMsg.ERROR_CONFIG_FILE_NOT_EXIST;
                break;

            case ERROR_CONFIG_FILE_INVALID:
                errorMsg = ErrorMsg.ERROR_CONFIG_FILE_INVALID;
                break;


            // Error Lifecycle

            case ERROR_LIFECYCLE_RESTART:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_RESTART;
                break;

            case ERROR_LIFECYCLE_RESTOP:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_RESTOP;
                break;

            case ERROR_LIFECYCLE_REINIT:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_REINIT;
                break;

            case ERROR_LIFECYCLE_NOT_INIT:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_NOT_INIT;
                break;

            case ERROR_LIFECYCLE_MODULE_ERROR:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_MODULE_ERROR;
                break;

            case ERROR_LIFECYCLE_NOT_START:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_NOT_START;
                break;

            case ERROR_LIFECYCLE_IS_START:
                errorMsg = ErrorMsg.ERROR_LIFECYCLE_IS_START;
                break;

            // EXCEPTION_DMS_UNUSABLE (-0x208, -520) lies in the lifecycle number range but has its
            // own message.
            case EXCEPTION_DMS_UNUSABLE:
                errorMsg = ErrorMsg.EXCEPTION_DMS_UNUSABLE;
                break;

            // Error License

            case ERROR_LICENSE_INIT:
                // The deprecated license cases are not in numeric order. The order of cases does
                // not change which branch runs; each value only has to appear once.
                errorMsg = ErrorMsg.ERROR_LICENSE_INIT;
                break;

            case ERROR_LICENSE_NET:
                errorMsg = ErrorMsg.ERROR_LICENSE_NET;
                break;

            case ERROR_LICENSE_TIME:
                errorMsg = ErrorMsg.ERROR_LICENSE_TIME;
                break;

            case ERROR_LICENSE_UUID:
                errorMsg = ErrorMsg.ERROR_LICENSE_UUID;
                break;

            case ERROR_LICENSE_TIMEOUT:
                errorMsg = ErrorMsg.ERROR_LICENSE_TIMEOUT;
                break;

            case ERROR_LICENSE_EXCEED_LIMIT:
                errorMsg = ErrorMsg.ERROR_LICENSE_EXCEED_LIMIT;
                break;

            case ERROR_LICENSE_ACTIVATE_INVALID:
                errorMsg = ErrorMsg.ERROR_LICENSE_ACTIVATE_INVALID;
                break;

            case ERROR_LICENSE_FILE_NOT_EXIST:
                errorMsg = ErrorMsg.ERROR_LICENSE_FILE_NOT_EXIST;
                break;

            case ERROR_LICENSE_PATH_NOT_EXIST:
                errorMsg = ErrorMsg.ERROR_LICENSE_PATH_NOT_EXIST;
                break;

            case ERROR_LICENSE_PATH_NOT_SPECIFIED:
                errorMsg = ErrorMsg.ERROR_LICENSE_PATH_NOT_SPECIFIED;
                break;

            case ERROR_LICENSE_PATH_ACCESS_DENIED:
                errorMsg = ErrorMsg.ERROR_LICENSE_PATH_ACCESS_DENIED;
                break;

            case ERROR_LICENSE_INVALID:
                errorMsg = ErrorMsg.ERROR_LICENSE_INVALID;
                break;

            case ERROR_LICENSE_EXPIRED:
                errorMsg = ErrorMsg.ERROR_LICENSE_EXPIRED;
                break;

            case ERROR_LICENSE_CACERT_NOT_EXIST:
                errorMsg = ErrorMsg.ERROR_LICENSE_CACERT_NOT_EXIST;
                break;

            case ERROR_LICENSE_CACERT_NOT_SPECIFIED:
                errorMsg = ErrorMsg.ERROR_LICENSE_CACERT_NOT_SPECIFIED;
                break;

            case ERROR_LICENSE_MODULE_UNAUTHORIZED:
                errorMsg = ErrorMsg.ERROR_LICENSE_MODULE_UNAUTHORIZED;
                break;

            case ERROR_LICENSE_IC_INVALID:
                errorMsg = ErrorMsg.ERROR_LICENSE_IC_INVALID;
                break;

            case ERROR_LICENSE_THREAD_NOTUP:
                errorMsg = ErrorMsg.ERROR_LICENSE_THREAD_NOTUP;
                break;

            case ERROR_LICENSE_FEED_IMEI:
                errorMsg = ErrorMsg.ERROR_LICENSE_FEED_IMEI;
                break;

            // GUARD_NOT_START equals SECURE_FIRST_CODE, so 1000000 is handled by this case and
            // does not reach the default's range test.
            case GUARD_NOT_START:
                errorMsg = ErrorMsg.GUARD_NOT_START;
                break;

            case GET_UUID_ERROR:
                errorMsg = ErrorMsg.GET_UUID_ERROR;
                break;

            case LICENSE_FILE_NOT_EXIST:
                errorMsg = ErrorMsg.LICENSE_FILE_NOT_EXIST;
                break;

            case LICENSE_PATH_NOT_EXIST:
                errorMsg = ErrorMsg.LICENSE_PATH_NOT_EXIST;
                break;

            case LICENSE_PATH_NOT_SPECIFIED_IN_GUARD_CONFIG:
                errorMsg = ErrorMsg.LICENSE_PATH_NOT_SPECIFIED_IN_GUARD_CONFIG;
                break;

            case LICENSE_PATH_NOT_WRITABLE_OR_READABLE:
                errorMsg = ErrorMsg.LICENSE_PATH_NOT_WRITABLE_OR_READABLE;
                break;

            case CACERT_FILE_NOT_EXIST:
                errorMsg = ErrorMsg.CACERT_FILE_NOT_EXIST;
                break;

            case CACERT_FILE_NOT_SPECIFIED_IN_GUARD_CONFIG:
                errorMsg = ErrorMsg.CACERT_FILE_NOT_SPECIFIED_IN_GUARD_CONFIG;
                break;

            case INITIALIZAITON_FAILED:
                errorMsg = ErrorMsg.INITIALIZAITON_FAILED;
                break;

            case LICENSE_INVALID:
                errorMsg = ErrorMsg.LICENSE_INVALID;
                break;

            case NETWORK_ERROR:
                errorMsg = ErrorMsg.NETWORK_ERROR;
                break;

            case SYSTEM_TIME_ERROR:
                errorMsg = ErrorMsg.SYSTEM_TIME_ERROR;
                break;

            case LICENSE_EXPIRED:
                errorMsg = ErrorMsg.LICENSE_EXPIRED;
                break;

            case LICENSE_AUTH_NUM_EXCEED_LIMIT:
                errorMsg = ErrorMsg.LICENSE_AUTH_NUM_EXCEED_LIMIT;
                break;

            case MODULE_NOT_AUTHORIZED:
                errorMsg = ErrorMsg.MODULE_NOT_AUTHORIZED;
                break;

            case OFFLINE_VERIFY_FAILS:
                errorMsg = ErrorMsg.OFFLINE_VERIFY_FAILS;
                break;

            case IC_INVALID:
                errorMsg = ErrorMsg.IC_INVALID;
                break;

            case ACTION_THREAD_NOT_UP:
                errorMsg = ErrorMsg.ACTION_THREAD_NOT_UP;
                break;

            case ERROR_PLAYBACK_META:
                errorMsg = ErrorMsg.ERROR_PLAYBACK_META;
                break;
            case ERROR_PLAYBACK_VIDEO:
                errorMsg = ErrorMsg.ERROR_PLAYBACK_VIDEO;
                break;

            case ERROR_TRANSFER_DATA_FULL:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_FULL;
                break;
            case ERROR_TRANSFER_DATA_FORMAT:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_FORMAT;
                break;
            case ERROR_TRANSFER_DATA_NULL:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_NULL;
                break;
            case ERROR_TRANSFER_DATA_PARAM:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_PARAM;
                break;
            case ERROR_TRANSFER_DATA_LACK:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_LACK;
                break;
            case ERROR_TRANSFER_DATA_SURPLUS:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_SURPLUS;
                break;
            case ERROR_TRANSFER_DATA_TIMEOUT:
                errorMsg = ErrorMsg.ERROR_TRANSFER_DATA_TIMEOUT;
                break;

            case ERROR_MMC_ID:
                errorMsg = ErrorMsg.MMC_ID_DMS_ERROR;
                break;

            // This branch is reached for any value without its own case, such as 1000001, 2000000,
            // 5 or -9999.
            default:
                // Codes at or above 1000000 get the generic license text; for example, 1000001 and
                // 1000019 both land here.
                if (errorCode >= SECURE_FIRST_CODE) {
                    errorMsg = ErrorMsg.ERROR_LICENSE;
                } else {
                    // Every other unlisted value, positive or negative, gets FAIL's start-up
                    // failure text. For example, both 5 and -9999 read the same as -1.
                    errorMsg = ErrorMsg.FAIL;
                }
                break;
        }
        return errorMsg;
    }

    /**
     * 转换错误码
     * @param errorCode HAFS 异常码
     * @return 转换后的错误码
     */
    public static int transferErrorCode(int errorCode) {
        // 小于等于-1000的错误码是MMC的错误码，原样返回
        if (-1000 >= errorCode) {
            // This branch covers the deprecated license codes (-1001 to -1019) and every MMC
            // constant here. So if the value is already one of those, it comes back unchanged.
            return errorCode;
        }
        // MMC的回灌错误码
        if (-100 >= errorCode) {
            // Only -100 and -200 are rewritten. Any other value from -101 to -999 falls through to
            // the next block, matches no case there, and is returned as given.
            if (-100 == errorCode) {
                return ErrorCode.ERROR_PLAYBACK_META;
            }
            if (-200 == errorCode) {
               return ErrorCode.ERROR_PLAYBACK_VIDEO;
            }
        }

        // HAFS错误码映射表
        if (0 > errorCode || 1 == errorCode) {
            // The gate admits only negatives and 1. So 0 (SUCCESS) and every other positive code,
            // including the service range, skip the switch and are returned as they are. Raw codes
            // below -8 that reach here match no case and also come back unchanged.
            switch (errorCode) {
                case -8:    // ERR_DMS_MMC_ID
                    // Example: raw -8 becomes -1288, which parseCode then describes with the DMS
                    // MMC message.
                    return ErrorCode.ERROR_MMC_ID;
                case -7:    // ERR_DMS_TRANSPORT_TIMEOUT
                    return ErrorCode.ERROR_TRANSFER_DATA_TIMEOUT;
                case -6:    // ERR_DMS_TRANSPORT_PARAM
                    return ErrorCode.ERROR_TRANSFER_DATA_PARAM;
                case -5:    // ERR_DMS_TRANSPORT_DATA
                    // Raw -5 is reported as ERROR_TRANSFER_DATA_FULL. This method never produces
                    // the FORMAT, NULL, LACK or SURPLUS constants.
                    return ErrorCode.ERROR_TRANSFER_DATA_FULL;
                case -4:    // ERR_DMS_ACTION_MMC_PROXY
                    // Raw -4 becomes ERROR_LIFECYCLE_MODULE_ERROR (-517), and the next case turns
                    // raw -3 into ERROR_LIFECYCLE_NOT_INIT (-516). Both move into the lifecycle
                    // range.
                    return ErrorCode.ERROR_LIFECYCLE_MODULE_ERROR;
                case -3:    // ERR_DMS_ENGINE_UNINIT
                    return ErrorCode.ERROR_LIFECYCLE_NOT_INIT;
                case -2:    // ERR_DMS_CONFIG_FILE
                    // Raw -2 becomes ERROR_CONFIG_FILE_INVALID (-259). The config path and
                    // file-not-exist codes are not produced here.
                    return ErrorCode.ERROR_CONFIG_FILE_INVALID;
                case -1:    // ERR_DMS_CONFIG_INIT
                    // Raw -1 and FAIL share the value -1, so this branch returns its own input.
                    return ErrorCode.FAIL;
                // 1 is the only positive raw code that is translated; it becomes
                // ERROR_LIFECYCLE_REINIT (-0x203, -515).
                case 1:     // ERR_DMS_ENGINE_REINIT
                    return ErrorCode.ERROR_LIFECYCLE_REINIT;
            }
        }
        // Every translated result is -1, at most -1000, or one of -259, -515, -516 or -517. None
        // of these matches the -100/-200 checks or a switch case. So calling the method again on
        // its own output returns the same value.
        return errorCode;
    }

}
