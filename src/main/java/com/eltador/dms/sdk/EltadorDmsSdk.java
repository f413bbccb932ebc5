package com.eltador.dms.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.dms.sdk.config.LoadConfig;
import com.eltador.dms.sdk.config.OtherConfig;
import com.eltador.dms.sdk.listener.IDmsCalibrateListener;
import com.eltador.dms.sdk.listener.IDmsEventListener;
import com.eltador.dms.sdk.listener.IDmsFaceListener;
import com.eltador.dms.sdk.listener.IDmsFrameListener;
import com.eltador.dms.sdk.listener.IDmsProtoListener;
import com.eltador.dms.sdk.listener.IDmsRecordListener;
import com.eltador.dms.sdk.listener.IDmsRenderListener;
import com.eltador.dms.sdk.listener.IDmsStateListener;
import com.eltador.dms.sdk.manager.DmsManager;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.modules.calibration.ICalibrationListener;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Process-wide facade. Every public call forwards unchanged to the single DmsManager made in the
 * constructor, so return codes and null handling are whatever DmsManager gives.
 */
public class EltadorDmsSdk {
    private static final String TAG = "EltadorDmsSDK";
    /**
     * volatile is what makes the double-checked locking in getInstance sound. Without it, another
     * thread could see a non-null reference to an instance that is not yet fully constructed.
     */
    private static volatile EltadorDmsSdk sInstance;
    private DmsManager mDMS;

    private EltadorDmsSdk() {
        mDMS = new DmsManager();
    }

    /**
     * 获取HobotDmsSdk的单例对象
     */
    public static EltadorDmsSdk getInstance() {
        // The unlocked check keeps later calls from taking the lock. The second check inside the
        // lock stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (EltadorDmsSdk.class) {
                if (sInstance == null) {
                    sInstance = new EltadorDmsSdk();
                }
            }
        }
        return sInstance;
    }

    public boolean isSupportFunc() {
        return mDMS.isSupportFunc();
    }

    /**
     * 初始化DMS算法引擎
     *
     * @param context ANDROID上下文
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int init(Context context) {
        return mDMS.init(context);
    }

    /**
     * 自动化处理配置文件并初始化
     *
     * @param context 安卓上下文
     * @param syncByCover 是否进行配置文件的更新
     */
    public int autoInit(Context context, boolean syncByCover) {
        return this.autoInit(context, syncByCover, null);
    }

    /**
     * 自动化处理配置文件并初始化
     *
     * @param context 安卓上下文
     * @param syncByCover 是否进行配置文件的更新
     * @param dirOfStorage 传给OtherConfig的配置
     */
    public int autoInit(Context context, boolean syncByCover, String dirOfStorage) {
        // On the overwrite path, the first-load flag is cleared and the old DMS config is deleted
        // before initDmsConfig runs. The config is then rebuilt instead of the existing files
        // being kept.
        if (syncByCover) {
            LoadConfig.setFirstLoadDmsOK(context, false);
            Log.d(TAG, "autoInit, deleteAdasConfig start");
            // 先删除旧的配置文件
            LoadConfig.deleteDmsConfig(context);
            Log.d(TAG, "autoInit, deleteAdasConfig finish");
        }

        Log.d(TAG, "autoInit, initAdasConfig start");
        // Both config steps run before init, so the engine starts from the files prepared here.
        // OtherConfig receives dirOfStorage as given, including null.
        LoadConfig.initDmsConfig(context);
        OtherConfig.initOtherConfig(context, dirOfStorage);

        // Only this status is returned. The result of softSyncByOTAConfig below is ignored.
        int status = this.init(context);

        // The OTA sync runs after init and only on the overwrite path, so it applies to the
        // freshly recreated files.
        if (syncByCover) {
            // 将OTA配置文件中的相关配置同步到源文件中
            Log.d(TAG, "autoInit, softSyncByOTAConfig start");
            softSyncByOTAConfig();
            Log.d(TAG, "autoInit, softSyncByOTAConfig end");
        }
        return status;
    }

    /**
     * 自动化处理配置文件 根据版本检查结果判断是否需要更新配置文件
     *
     * @param context 安卓上下文
     * @param dirOfStorage 传给OtherConfig的配置
     */
    public int autoInit(Context context, String dirOfStorage) {
        // checkVersion returns true when the OTA record version differs, and that turns on the
        // delete-and-resync path.
        boolean syncByCover = checkVersion(context);
        return this.autoInit(context, syncByCover, dirOfStorage);
    }

    /**
     * 自动化处理配置文件 根据版本检查结果判断是否需要更新配置文件
     *
     * @param context 安卓上下文
     */
    public int autoInit(Context context) {
        // The cast selects the (Context, String) overload, so the version check decides whether
        // the config is overwritten.
        return this.autoInit(context, (String) null);
    }

    /**
     * 释放DMS算法引擎
     *
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int release() {
        return mDMS.destroy();
    }

    /**
     * 获取DMS算法引擎初始化状态
     *
     * @return 已经初始化返回true, 否则返回false
     */
    public boolean isInit() {
        return mDMS.isInit();
    }

    /**
     * 启动DMS算法引擎
     *
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int start() {
        return mDMS.start();
    }

    /**
     * Calls the same mDMS.start() as start(), so the two behave identically.
     */
    public int startTest() {
        return mDMS.start();
    }

    /**
     * 停止DMS算法引擎
     *
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int stop() {
        return mDMS.stop();
    }

    /**
     * 获取DMS算法引擎运行标志
     *
     * @return 返回DMS算法引擎运行标志, 正在运行返回true, 停止返回false
     */
    public boolean isStart() {
        return mDMS.isStart();
    }

    /**
     * 更新配置数据 用于单独更新配置文件
     *
     * @param context 安卓上下文
     * @param dirOfStorage 传给OtherConfig的配置
     */
    public void initConfig(Context context, String dirOfStorage) {
        OtherConfig.initOtherConfig(context, dirOfStorage);
    }


    /**
     * 输入驾驶舱图像数据
     *
     * @param data 图像数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param colorMode 颜色格式
     * @param timestamp 时间戳
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedImage(byte[] data, int width, int height, int colorMode, long timestamp) {
        return mDMS.feedImage(data, width, height, colorMode, timestamp);
    }

    /**
     * 输入驾驶舱图像数据
     *
     * @param image EltadorImage对象
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedImage(EltadorImage image) {
        return mDMS.feedImage(image);
    }

    /**
     * 输入CAN相关车辆信息
     *
     * @param gears 当前档位
     * @param speed 当前车速
     * @param dir 当前方向
     * @param angle 方向盘转角
     * @param timestamp 时间戳
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    @Deprecated
    public int feedCanInfo(int gears, int speed, int dir, int angle, long timestamp) {
        return mDMS.feedCanInfo(gears, speed, dir, angle, timestamp);
    }

    /**
     * 输入CAN相关车辆信息
     *
     * @param gears 当前档位
     * @param speed 当前车速
     * @param angle 方向盘转角
     * @param timestamp 时间戳
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedCanInfo(int gears, int speed, int angle, long timestamp) {
        return mDMS.feedCanInfo(gears, speed, angle, timestamp);
    }

    /**
     * 输入CAN相关车辆信息
     *
     * @param speed 当前车速
     * @param timestamp 时间戳
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedSpeed(int speed, long timestamp) {
        // Short form of the four-argument feedCanInfo with gears and angle fixed at 0. For
        // example, feedSpeed(60, t) sends (0, 60, 0, t).
        return mDMS.feedCanInfo(0, speed, 0, timestamp);
    }

    /**
     * SOURCE retention drops this annotation after compilation, and nothing checks the int.
     * Callers must pass 0, 1 or 2 themselves.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface TURN_LIGHT_STATE {
        int TURN_LIGHT_OFF = 0;      //关
        int TURN_LIGHT_LEFT = 1;     //开左转灯
        int TURN_LIGHT_RIGHT = 2;    //开右转灯
    }

    /**
     * 输入CAN转向灯信息
     *
     * @param turnLightInfo 转向灯状态
     * @param timestamp 时间戳
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedTurnLightCan(@EltadorDmsSdk.TURN_LIGHT_STATE int turnLightInfo, long timestamp) {
        return mDMS.feedTurnLightCan(turnLightInfo, timestamp);
    }

    /**
     * Calibration uses 0 and 1, and recording uses 10 and 11. A new key must not reuse these
     * values, and as with TURN_LIGHT_STATE nothing enforces them.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface CONTROL_KEY {
        int CALIBRATE_OFF = 0;        //关闭自动标定
        int CALIBRATE_ON = 1;         //打开自动标定
        int RECORD_OFF = 10;          //关闭录制
        int RECORD_ON = 11;           //打开录制
    }

    /**
     * 输入控制指令
     *
     * @param control 控制指令
     * @return 返回DMS_ERROR_CODE, 具体含义参考枚举DMS_ERROR_CODE
     */
    public int feedControl(@CONTROL_KEY int control) {
        return mDMS.feedControl(control);
    }

    /**
     * 开始标定
     *
     * @param listener 标定进度监听器
     */
    @Deprecated
    public int startCalibration(Context context, ICalibrationListener listener) {
        return mDMS.startCalibration(listener);
    }

    /**
     * 开始标定
     *
     * @param listener 标定进度监听器
     * @param reload 是否重新加载
     */
    @Deprecated
    public int startCalibration(Context context, ICalibrationListener listener, boolean reload) {
        return mDMS.startCalibration(listener, reload);
    }

    /**
     * 停止标定
     */
    @Deprecated
    public int stopCalibration() {
        return mDMS.stopCalibration();
    }

    /**
     * 结束标定
     */
    public int finishCalibration() {
        return mDMS.finishCalibrate();
    }

    /**
     * 添加可视化状态监听对象
     *
     * @param listener 可视化状态监听对象
     */
    @Deprecated
    public void registerRenderListener(IDmsRenderListener listener) {
        mDMS.registerRenderListener(listener);
    }

    /**
     * 清除可视化状态监听对象
     *
     * @param listener 可视化状态监听对象
     */
    @Deprecated
    public void unregisterRenderListener(IDmsRenderListener listener) {
        mDMS.unregisterRenderListener(listener);
    }

    /**
     * 设置Proto监听对象
     *
     * @param listener Proto监听对象
     */
    public void registerProtoListener(IDmsProtoListener listener) {
        mDMS.registerProtoListener(listener);
    }

    /**
     * 清除Proto监听对象
     *
     * @param listener Proto监听对象
     */
    public void unregisterProtoListener(IDmsProtoListener listener) {
        mDMS.unregisterProtoListener(listener);
    }

    /**
     * 设置人脸监听对象
     *
     * @param listener 人脸信息监听器
     */
    @Deprecated
    public void registerFaceListener(IDmsFaceListener listener) {
        mDMS.registerFaceListener(listener);
    }

    /**
     * 清除人脸监听对象
     *
     * @param listener 人脸信息监听器
     */
    @Deprecated
    public void unregisterFaceListener(IDmsFaceListener listener) {
        mDMS.unregisterFaceListener(listener);
    }

    /**
     * 设置事件监听对象
     *
     * @param listener 事件状态监听对象
     */
    @Deprecated
    public void registerEventListener(IDmsEventListener listener) {
        mDMS.registerEventListener(listener);
    }

    /**
     * 清除事件监听对象
     *
     * @param listener 事件状态监听对象
     */
    @Deprecated
    public void unregisterEventListener(IDmsEventListener listener) {
        mDMS.unregisterEventListener(listener);
    }

    /**
     * 设置输出监听对象
     *
     * @param listener 输出流状态监听对象
     */
    @Deprecated
    public void registerStateListener(IDmsStateListener listener) {
        mDMS.registerStateListener(listener);
    }

    /**
     * 清除输出监听对象
     *
     * @param listener 输出流状态监听对象
     */
    @Deprecated
    public void unregisterStateListener(IDmsStateListener listener) {
        mDMS.unregisterStateListener(listener);
    }

    /**
     * 设置标定监听对象
     *
     * @param listener 标定状态监听对象
     */
    @Deprecated
    public void registerCalibrateListener(IDmsCalibrateListener listener) {
        mDMS.registerCalibrateListener(listener);
    }

    /**
     * 清除标定监听对象
     *
     * @param listener 标定状态监听对象
     */
    @Deprecated
    public void unregisterCalibrateListener(IDmsCalibrateListener listener) {
        mDMS.unregisterCalibrateListener(listener);
    }

    /**
     * 添加DMS中间过程处理结果输出数据的监听
     *
     * @param listener 过程数据监听对象
     */
    public void registerFrameListener(IDmsFrameListener listener) {
        mDMS.registerFrameListener(listener);
    }

    /**
     * 删除DMS中间过程处理结果输出数据的监听
     *
     * @param listener 过程数据监听对象
     */
    public void unregisterFrameListener(IDmsFrameListener listener) {
        mDMS.unregisterFrameListener(listener);
    }

    /**
     * 添加录制状态监听
     *
     * @param listener 录制状态监听对象
     */
    public void registerRecordListener(IDmsRecordListener listener) {
        mDMS.registerRecordListener(listener);
    }

    /**
     * 取消注册录制状态监听
     *
     * @param listener 录制状态监听对象
     */
    public void unregisterRecordListener(IDmsRecordListener listener) {
        mDMS.unregisterRecordListener(listener);
    }

    /**
     * 设置DMS参数
     *
     * @param configType 参数对应的DMSConfig值，ConfigConst类中取保存DMS参数结构配置文件中的字段标识
     * @param configVal 参数值
     * @return 返回参数是否被正确设置 true 设置成功 false 设置失败
     */
    @Deprecated
    public boolean setDmsConfig(@ConfigConst.DMSConfig int configType,
            @NonNull String configVal) {
        // Same as setConfig(int, String). It is kept only as a deprecated alias.
        return setConfig(configType, configVal);
    }

    /**
     * 设置DMS参数
     *
     * @param configType 参数对应的DMSConfig值，ConfigConst类中取保存DMS参数结构配置文件中的字段标识
     * @param configVal 参数值
     * @return 返回参数是否被正确设置 true 设置成功 false 设置失败
     */
    public boolean setConfig(@ConfigConst.DMSConfig int configType,
            @NonNull String configVal) {
        return mDMS.setConfig(configType, configVal);
    }

    /**
     * 获取DMS参数
     *
     * @param configType 参数对应的DMSConfig值类，保存DMS参数结构配置文件中的字段标识
     * @return 返回参数值，无效返回null
     */
    public final String getDMSConfig(@ConfigConst.DMSConfig int configType) {
        // Alias of getConfig(int). null means the value is not available.
        return getConfig(configType);
    }

    /**
     * 获取DMS参数
     *
     * @param configType 参数对应的DMSConfig值，ConfigConst类中取保存DMS参数结构配置文件中的字段标识
     * @return 返回参数值 空返回null
     */
    public final String getConfig(@ConfigConst.DMSConfig int configType) {
        return mDMS.getConfig(configType);
    }

    /**
     * 设置指定配置文件中的配置项
     *
     * @param filePath 配置文件路径
     * @param key 字段名
     * @param value 参数值
     * @param paths 字段所在的层级路径
     * @return 返回参数是否被正确设置 true 设置成功 false 设置失败
     */
    public boolean setConfig(String filePath, String key, Object value, Object... paths) {
        return mDMS.setConfig(filePath, key, value, paths);
    }

    /**
     * 获取指定配置文件中的配置项
     *
     * @param filePath 配置文件路径
     * @param key 字段名
     * @param value 默认值
     * @param paths 字段所在的层级路径
     * @return 返回参数值，无效返回null
     */
    public String getConfig(String filePath, String key, Object value, Object... paths) {
        return mDMS.getConfig(filePath, key, value, paths);
    }

    /**
     * 根据OTA配置文件检查版本号
     *
     * @param context 上下文
     * @param dir 配置文件路径
     * @return 版本号不同返回true 否则返回false
     */
    public boolean checkVersion(Context context, String dir) {
        return mDMS.checkVersion(context, dir);
    }


    /**
     * 检查外部存储版本号与内部版本号
     *
     * @param context 安卓上下文
     * @return 版本号不同返回true 相同或内部存储版本更新返回false
     */
    public boolean checkVersion(Context context) {
        // getVersion(Context) builds this same relative path again. Both must name the same
        // ota_record.json, or the version checked and the version reported can differ.
        String otaRecordPath = "dms" + File.separator + "ota" + File.separator + "ota_record.json";
        return checkVersion(context, otaRecordPath);
    }

    /** 获得配置文件版本号
     *
     * @param context 安卓上下文
     * @param dir 配置文件路径
     * @return 配置文件版本
     */
    public String getVersion(Context context, String dir) {
        return mDMS.getVersion(context, dir);
    }

    /**
     * 获得内置配置文件版本号， 仅支持配置文件位置固定
     *
     * @param context 安卓上下文
     * @return 配置文件版本
     */
    public String getVersion(Context context) {
        String otaRecordPath = "dms" + File.separator + "ota" + File.separator + "ota_record.json";
        return mDMS.getVersion(context, otaRecordPath);
    }

    /**
     * 单项同步
     *
     * @param key 同步标记位
     * @param value 同步值
     * @return true 同步成功 false 同步失败
     */
    public boolean sync(String key, String value) {
        return mDMS.sync(key, value);
    }

    /**
     * 多文件同步
     *
     * @return true 同步成功 false 同步操作失败
     */
    public boolean syncAll() {
        return mDMS.syncAll();
    }

    /**
     * 使用OTA配置文件内的文件同步
     *
     * @return true同步成功 false同步失败
     */
    public boolean softSyncByOTAConfig() {
        return mDMS.softSyncByOTAConfig();
    }

    /**
     * Marked for test use. It syncs from DmsManager's example OTA config, not the one autoInit
     * syncs from.
     */
    @VisibleForTesting
    public boolean softSyncByTestOTAConfig() {
        return mDMS.softSyncByExampleOTAConfig();
    }

    public boolean forceSyncByOTAConfig() {
        return mDMS.forceSyncByOTAConfig();
    }

}
