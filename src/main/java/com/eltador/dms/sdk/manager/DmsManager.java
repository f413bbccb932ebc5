/*
 * Drives the DMS engine through DmsJni in two stages: init checks that global.json exists and
 * marks the manager ready, and start brings up the native engine, its security step and the
 * config, then wires the native callbacks. Two AtomicBooleans gate most public calls. Config, sync
 * and listener calls need init, while feeding images, CAN data and control keys needs start, and
 * destroy is refused while started. Native output arrives in onEventOutput, onRecordOutput and
 * onImageOutput, which update the FPS monitors and forward to DmsOutputManager, where listeners
 * are registered. Calibration switches the engine-mode and output-image config values, can restart
 * the engine, and stores the finished face vector through setConfig.
 */
package com.eltador.dms.sdk.manager;

import DMSOutputProtocol.DMSSDKOutputOuterClass;

import android.content.Context;
import android.graphics.ImageFormat;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.eltador.dms.sdk.EltadorDmsSdk;
import com.eltador.dms.sdk.ErrorCode;
import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.dms.sdk.jni.DmsJni;
import com.eltador.dms.sdk.jni.callback.DmsCallback;
import com.eltador.dms.sdk.jni.input.DmsCanInfo;
import com.eltador.dms.sdk.listener.IDmsCalibrateListener;
import com.eltador.dms.sdk.listener.IDmsEventListener;
import com.eltador.dms.sdk.listener.IDmsFaceListener;
import com.eltador.dms.sdk.listener.IDmsFrameListener;
import com.eltador.dms.sdk.listener.IDmsProtoListener;
import com.eltador.dms.sdk.listener.IDmsRecordListener;
import com.eltador.dms.sdk.listener.IDmsRenderListener;
import com.eltador.dms.sdk.listener.IDmsStateListener;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.jni.output.ProtoOutput;
import com.eltador.sdk.library.modules.calibration.ICalibrationListener;
import com.eltador.sdk.library.modules.log.EltadorLog;
import com.eltador.sdk.library.utils.FPSMonitor;
import com.eltador.sdk.library.utils.FileUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DMS算法入口类
 *
 */
public class DmsManager implements DmsCallback, IDmsCalibrateListener {
    public static final String TAG = "DmsManager";
    /**
     * A constant true, so every log call guarded by DEBUG is always made.
     */
    private static final boolean DEBUG = true;
    /**
     * Held weakly. start passes mContext.get() to initSecurity, so a context that has been
     * collected by then would reach it as null.
     */
    private WeakReference<Context> mContext;
    /**
     * Set only at the end of a successful init and cleared only by destroy; config, sync and most
     * listener calls check it.
     */
    private AtomicBoolean mAtomicIsInit = new AtomicBoolean(false);
    /**
     * Set only after start has wired all three native callbacks, and cleared in stop after
     * release; every feed call and finishCalibrate check it.
     */
    private AtomicBoolean mAtomicIsStart = new AtomicBoolean(false);
    /**
     * Cleared by stop; finishCalibrate requests a fake calibration only while this reads false.
     */
    private AtomicBoolean mAtomicIsTest = new AtomicBoolean(false);
    private DmsJni mDmsJni;
    /**
     * One CAN record reused by every CAN feed, so any field a call does not set keeps its last
     * value, e.g. feedTurnLightCan keeps the previous gear and speed.
     */
    private DmsCanInfo mCanInfo;
    /**
     * These output holders are created once and handed to the native set*Callback calls on every
     * start, so the same objects are reused across restarts.
     */
    private ProtoOutput mDmsEventOutput;
    private ProtoOutput mDmsRecordOutput;
    private EltadorImage mDmsImageOutput;
    /**
     * Scratch image created on first use by the byte[] feedImage overload and reused for every
     * later frame fed that way.
     */
    private EltadorImage mEltadorImage;
    /**
     * The input monitor sees feed attempts and successful feeds, and the output monitor sees event
     * and image callbacks; stop clears both.
     */
    private FPSMonitor mInputMonitor;
    private FPSMonitor mOutputMonitor;
    /**
     * Set by init to the global.json path under the app's files directory, even when that file is
     * missing; the public start passes it to the native start.
     */
    private String mConfigName;
    private DmsConfigManager mConfigManager;
    private DmsOutputManager mOutputManager;

    /**
     * All helpers are built here, and neither mDmsJni nor mOutputManager is reassigned later; the
     * engine itself is not initialised until start calls mDmsJni.init().
     */
    public DmsManager() {
        mCanInfo = new DmsCanInfo();
        mInputMonitor = new FPSMonitor();
        mOutputMonitor = new FPSMonitor();
        mDmsImageOutput = new EltadorImage();
        mDmsEventOutput = new ProtoOutput();
        mConfigManager = new DmsConfigManager();
        mOutputManager = new DmsOutputManager();
        mDmsRecordOutput = new ProtoOutput();

        mDmsJni = new DmsJni();
    }

    /**
     * 判断是否支持
     *
     * @return
     */
    public boolean isSupportFunc() {
        if (mDmsJni == null) {
            return false;
        }
        return mDmsJni.isSupportFunc();
    }

    /**
     * 单例初始化
     *
     * @param context
     * @return int
     */
    public synchronized int init(@NonNull Context context) {
        if (DEBUG) EltadorLog.d(TAG, "init: +");
        // A second init is rejected rather than reloading config. Calling destroy first clears the
        // flag, and destroy itself needs the engine stopped.
        if (isInit()) {
            return ErrorCode.ERROR_LIFECYCLE_REINIT;
        }

        // 检查配置文件是否存在
        mConfigName = context.getFilesDir() + "/dms/etc/global.json";
        // If global.json is missing, syncOnce(true) is called, the same call start makes after an
        // engine config error, and init fails with the flag still false, so init can be called
        // again.
        if (!FileUtils.isFileExists(mConfigName)) {
            EltadorLog.e(TAG, "init: error, file not exist at " + mConfigName);
            mConfigManager.syncOnce(true);
            return ErrorCode.ERROR_CONFIG_FILE_NOT_EXIST;
        }

        mConfigManager.syncOnce(false);

        // 初始化
        mContext = new WeakReference<Context>(context);
        mConfigManager.init(context);
        // The flag is set last, so a gated call never sees the manager as ready while the context
        // or config manager are still unset.
        mAtomicIsInit.set(true);
        if (DEBUG) EltadorLog.d(TAG, "init: -");
        return 0;
    }

    /**
     * 反初始化
     *
     * @return int
     */
    public synchronized int destroy() {
        if (DEBUG) EltadorLog.d(TAG, "destroy: +");
        if (!isInit()) {
            EltadorLog.e(TAG, "destroy: sdk is not init.");
            return ErrorCode.ERROR_LIFECYCLE_NOT_INIT;
        }

        // Destroy refuses while running, so the order is stop, then destroy. It does not touch the
        // native engine, which stop has already released.
        if (isStart()) {
            EltadorLog.e(TAG, "destroy: sdk is start.");
            return ErrorCode.ERROR_LIFECYCLE_IS_START;
        }
        // Listeners are unregistered before the flag clears, so after a new init callers must
        // register them again.
        mOutputManager.unregisterAll();
        mAtomicIsInit.set(false);
        if (DEBUG) EltadorLog.d(TAG, "destroy: -");
        return 0;
    }

    /**
     * 是否初始化成功
     *
     * @return boolean
     */
    public boolean isInit() {
        return mAtomicIsInit.get();
    }

    /**
     * Uses the path stored by init. Before any init mConfigName is null, but the private start
     * rejects that case through isInit before the path is used.
     */
    public final synchronized int start() {
        return start(mConfigName);
    }

    /**
     * 启动DMS测试插件
     *
     * @return int
     */
    @Deprecated
    public final synchronized int startTest() {
        // Always returns FAIL and changes no state.
        return ErrorCode.FAIL;
    }

    /**
     * 需要在init后调用，否则会失败
     *
     * @param configName 配置文件名称，包括路径
     * @return int
     */
    private synchronized int start(String configName) {
        // Brings the engine up in three native steps (init, initSecurity, start). On each failure
        // it undoes only the steps already done, then returns.
        if (DEBUG) EltadorLog.d(TAG, "start: +, version: a.3.0_v2.6.1_30_horizon");
        if (DEBUG) EltadorLog.d(TAG, "start: +, configName = " + configName);
        if (!isInit()) {
            EltadorLog.e(TAG, "start: sdk not init.");
            return ErrorCode.ERROR_LIFECYCLE_NOT_INIT;
        }

        if (isStart()) {
            EltadorLog.e(TAG, "start: sdk start twice.");
            return ErrorCode.ERROR_LIFECYCLE_RESTART;
        }

        int rst = mDmsJni.init();
        // A failed engine init returns the raw native code, while the later steps pass their codes
        // through transferErrorCode.
        if (0 != rst) {
            EltadorLog.e(TAG, "start: sdk init failed, rst = 0x" + Integer.toHexString(rst));
            return rst;
        }

        // On failure here only release is needed, because no callback or listener has been wired
        // yet.
        rst = mDmsJni.initSecurity(mContext.get());
        if (0 != rst) {
            EltadorLog.e(TAG, "start: init security failed. rst = 0x" + Integer.toHexString(rst));
            mDmsJni.release();
            return ErrorCode.transferErrorCode(rst);
        }

        rst = mDmsJni.start(configName);
        if (rst != 0) {
            EltadorLog.e(TAG, "start: start failed, ret = 0x" + Integer.toHexString(rst));
            // Only codes below SECURE_FIRST_CODE trigger the config reload. A code at or above
            // that bound goes straight to stop and release.
            if (rst < ErrorCode.SECURE_FIRST_CODE) {
                /*
                 * JNI返回6位以下的错误，为算法库内部错误，
                 * 1. 表示当前配置文件有问题，将备用文件替换为主使用文件覆盖；
                 * 2. 记录其他因素的导致的失败，有必要跳出此次交互
                 */
                EltadorLog.w(TAG, "start: dms start fail. reload config!");
                mConfigManager.syncOnce(true);
            }

            // stop runs even though start failed, and release comes after it, the same order the
            // public stop uses.
            mDmsJni.stop();
            mDmsJni.release();
            return ErrorCode.transferErrorCode(rst);
        }

        EltadorLog.e(TAG, "start: start success, ret = 0x" + Integer.toHexString(rst));
        // Callbacks are wired only after a successful start, and the start flag is set last, so
        // feeds are rejected until all three callbacks and the calibrate listener are in place.
        mConfigManager.syncOnce(false);
        mDmsJni.setImageCallback(this, mDmsImageOutput);
        mDmsJni.setEventCallback(this, mDmsEventOutput);
        mDmsJni.setRecordCallback(this, mDmsRecordOutput);
        // The manager registers itself so onDmsCalibResult receives calibration results; stop
        // unregisters it.
        mOutputManager.registerCalibrateListener(this);
        mAtomicIsStart.set(true);
        if (DEBUG) EltadorLog.d(TAG, "start: -");
        return 0;
    }

    /**
     * 停止算法
     *
     * @return int
     */
    public synchronized int stop() {
        if (DEBUG) EltadorLog.d(TAG, "stop: +");
        if (!isInit()) {
            EltadorLog.e(TAG, "stop: dms is not init.");
            return ErrorCode.ERROR_LIFECYCLE_NOT_INIT;
        }

        if (!isStart()) {
            EltadorLog.e(TAG, "stop: dms is not start.");
            return ErrorCode.ERROR_LIFECYCLE_RESTOP;
        }

        // The calibrate listener is removed before the engine stops, which is the reverse of the
        // order start wired it in.
        mOutputManager.unregisterCalibrateListener(this);

        int rst = mDmsJni.stop();
        mDmsJni.release();
        mAtomicIsStart.set(false);
        mAtomicIsTest.set(false);
        mInputMonitor.clear();
        mOutputMonitor.clear();
        // The engine is released whatever stop returned, so a failed stop still ends the run.
        if (0 != rst) {
            return ErrorCode.transferErrorCode(rst);
        }
        // A failed stop returns early above, so this exit log appears only on success.
        if (DEBUG) EltadorLog.d(TAG, "stop: -");
        return 0;
    }

    /**
     * 是否启动算法
     *
     * @return boolean
     */
    public boolean isStart() {
        return mAtomicIsStart.get();
    }

    /**
     * 送图数据
     *
     * @param image  图片数据
     * @param width  宽
     * @param height 高
     * @param format 格式
     * @param ts
     * @return int
     */
    public int feedImage(byte[] image, int width, int height, int format, long ts) {
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        if (mEltadorImage == null) {
            mEltadorImage = new EltadorImage();
        }
        // The frame is described as one channel with step equal to width and size equal to the
        // array length, e.g. a 1280x720 NV21 frame gives step 1280 and size 1382400.
        mEltadorImage.setWidth(width);
        mEltadorImage.setHeight(height);
        mEltadorImage.setChannel(1);
        mEltadorImage.setColorMode(format);
        mEltadorImage.setStep(width);
        mEltadorImage.setTimestamp(ts);
        mEltadorImage.setData(image);
        mEltadorImage.setSize(image.length);
        // The inner overload checks the format, so any format other than NV21 or YV12 passed here
        // returns ERROR_TRANSFER_DATA_PARAM.
        int rst = feedImage(mEltadorImage);
        // Cleared after every feed, whatever the result, before the next call reuses it.
        mEltadorImage.clear();

        return rst;
    }

    /**
     * 送图数据
     *
     * @param eltadorImage
     * @return int
     */
    public int feedImage(EltadorImage eltadorImage) {
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // A null image or null data fails before the format is checked.
        if (eltadorImage == null || eltadorImage.getData() == null) {
            return ErrorCode.ERROR_TRANSFER_DATA_NULL;
        }

        // 仅支持NV21和YV12格式
        if (eltadorImage.getColorMode() != ImageFormat.NV21 &&
                eltadorImage.getColorMode() != ImageFormat.YV12) {
            return ErrorCode.ERROR_TRANSFER_DATA_PARAM;
        }

        // 送入算法前重置颜色格式
        eltadorImage.setColorMode(0);

        // The color mode was just reset to 0 on the caller's own object, so feeding the same
        // EltadorImage again without setting its mode fails the format check. touchEvent counts
        // every attempt that reaches this point.
        float feedFps = mInputMonitor.touchEvent();
        if (feedFps > 0) {
            EltadorLog.d(TAG, "feedImage: feed fps = " + String.format("%.1f", feedFps));
        }

        // A nonzero native result returns early, so touchFrame below counts only frames the engine
        // accepted, and the two logged rates differ when feeds fail.
        int rst = mDmsJni.feedImage(eltadorImage);

        if (0 != rst) {
            return ErrorCode.transferErrorCode(rst);
        }

        if (mInputMonitor != null) {
            float fps = mInputMonitor.touchFrame();
            if (fps > 0) {
                EltadorLog.d(TAG, "feedImage: process fps = " + String.format("%.1f", fps));
            }
        }

        return 0;
    }

    /**
     * 喂入车辆can信息
     *
     * @param carGear
     * @param speed
     * @param steering
     * @param ts
     * @return int
     */
    public int feedCanInfo(int carGear, int speed, int steering, long ts) {
        // Sends direction 0, which overwrites any turn-light state set earlier through
        // feedTurnLightCan.
        return feedCanInfo(carGear, speed, 0, steering, ts);
    }

    /**
     * 喂入车辆can信息
     *
     * @param carGear
     * @param speed
     * @param leftAndRight 转向方向
     * @param steering
     * @param ts
     * @return int
     */
    public int feedCanInfo(int carGear, int speed, int leftAndRight, int steering, long ts) {
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // steering is stored as the angle and leftAndRight as the direction of the shared record.
        mCanInfo.setGears(carGear);
        mCanInfo.setSpeed(speed);
        mCanInfo.setDirection(leftAndRight);
        mCanInfo.setAngle(steering);
        mCanInfo.setTimestamp(ts);
        return feedCanInfo(mCanInfo);
    }

    /**
     * 喂入车辆can信息
     *
     * @param canInfo
     * @return int
     */
    private int feedCanInfo(DmsCanInfo canInfo) {
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        int rst = mDmsJni.feedCANInfo(canInfo);
        if (0 != rst) {
            return ErrorCode.transferErrorCode(rst);
        }

        return 0;
    }

    /**
     * 喂入打灯信息
     *
     * @param leftAndRight 转向灯信息
     * @param ts
     * @return int
     */
    public int feedTurnLightCan(int leftAndRight, long ts) {
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // Only direction and timestamp change. Gear, speed and angle keep the last values sent
        // through feedCanInfo, or the record's initial values if none was sent.
        mCanInfo.setDirection(leftAndRight);
        mCanInfo.setTimestamp(ts);
        return feedCanInfo(mCanInfo);
    }

    /**
     * 开始定标
     * firstCalibrate 用于控制是否需要（重新）启动SDK，启动后会自动进行定标
     *
     * @param calibrationListener 定标监听
     * @param firstCalibrate 是否需要启动SDK
     * @return
     */
    public synchronized int startCalibration(ICalibrationListener calibrationListener, boolean firstCalibrate) {
        if (DEBUG) EltadorLog.d(TAG, "startCalibration: +");
        // Needs init but not start, because with firstCalibrate the engine may be started below.
        if (!isInit()) {
            EltadorLog.e(TAG, "startCalibration: error, dms is not init.");
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        if (calibrationListener == null) {
            EltadorLog.e(TAG, "startCalibration: error, listener is null.");
            return ErrorCode.ERROR_TRANSFER_DATA_PARAM;
        }

        // Engine mode 1 and output image 2 are saved before the optional restart below.
        // stopCalibration later writes back 0 and 1.
        setConfig(ConfigConst.TYPE_ENGINE_MODE, "1");
        setConfig(ConfigConst.TYPE_OUTPUT_IMG, "2");

        int rst = 0;
        // With firstCalibrate false the engine is left as it is and rst stays 0, so the call
        // returns 0 even when the engine is not running.
        if (firstCalibrate) {
            if (isStart()) { // 算法启动，先停算法
                EltadorLog.d(TAG, "startCalibration: stop sdk.");
                // The result of stop() is ignored: a failed stop still ends the run, so start()
                // follows.
                stop();
            }
            // The listener hears the start result directly, before it is installed on the output
            // manager.
            rst = start();
            if (rst == 0) {
                calibrationListener.onStartSucceed();
            } else {
                calibrationListener.onStartFailed(rst);
            }
        }

        // The listener is installed even when the restart failed.
        mOutputManager.setCalibrationListener(calibrationListener);
        if (DEBUG) EltadorLog.d(TAG, "startCalibration: -");
        return rst;
    }

    /**
     * 开始定标，会（重新）启动DMS
     *
     * @param calibrationListener 定标监听
     * @return
     */
    @Deprecated
    public synchronized int startCalibration(ICalibrationListener calibrationListener) {
        return startCalibration(calibrationListener, true);
    }

    /**
     * 停止定标
     * 不停止算法，如果还需要做其他处理则需要在调用后进行
     *
     * @return
     */
    @Deprecated
    public int stopCalibration() {
        if (DEBUG) EltadorLog.d(TAG, "stopCalibration: +");
        if (!isInit()) {
            EltadorLog.e(TAG, "stopCalibration: error, dms is not init.");
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // Neither stops nor restarts the engine; only the two config values and the calibration
        // listener change.
        setConfig(ConfigConst.TYPE_ENGINE_MODE, "0");
        setConfig(ConfigConst.TYPE_OUTPUT_IMG, "1");
        // The listener gets onStopped and is then removed, so a second stopCalibration does not
        // call it again.
        if (mOutputManager.getCalibrationListener() != null) {
            mOutputManager.getCalibrationListener().onStopped();
            mOutputManager.setCalibrationListener(null);
        }
        if (DEBUG) EltadorLog.d(TAG, "stopCalibration: -");
        return 0;
    }

    /**
     * 结束定标
     *
     * @return
     */
    public int finishCalibrate() {
        if (DEBUG) EltadorLog.d(TAG, "finishCalibrate: +");
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // If the control key fails, stopCalibration runs before the error is returned, which
        // restores the config values and drops the listener.
        int rst = mDmsJni.feedControl(EltadorDmsSdk.CONTROL_KEY.CALIBRATE_ON);
        if (0 != rst) {
            EltadorLog.e(TAG, "finishCalibrate: error, ret = 0x" + Integer.toHexString(rst));
            stopCalibration();
            return ErrorCode.transferErrorCode(rst);
        }

        // Requests a fake calibration only when the auto-calibration value parses to 2 and the
        // test flag is false, e.g. a value of 1 passes false.
        mOutputManager.fakeCalibration(Integer.valueOf(getConfig(ConfigConst.TYPE_AUTO_CALIBRATION)) == 2 && !mAtomicIsTest.get());
        if (DEBUG) EltadorLog.d(TAG, "finishCalibrate: -");
        return 0;
    }

    /**
     * 送控制key
     *
     * @param key
     * @return
     */
    public int feedControl(int key) {
        if (DEBUG)
            EltadorLog.i(TAG, "feedControlKey() called with: key = [" + key + "]");
        if (!isStart()) {
            return ErrorCode.ERROR_LIFECYCLE_NOT_START;
        }

        // Unlike the other feed calls, the raw native code is returned without transferErrorCode;
        // a failure is only logged.
        int rst = mDmsJni.feedControl(key);
        if (rst != 0) {
            EltadorLog.i(TAG, "feedControlKey: failed, key = [" + key + "], cause = ["
                    + ErrorCode.parseCode(rst) + "]");
        }
        return rst;
    }

    /**
     * 更新配置文件
     *
     * @param key   关键字
     * @param value 值
     * @return boolean
     */
    public boolean setConfig(int key, @NonNull String value) {
        if (!isInit()) {
            EltadorLog.e(TAG, "setConfig: error, sdk not init.");
            return false;
        }

        // Exceptions from the config manager are logged and turned into false, so callers get a
        // single failure value.
        try {
            return mConfigManager.saveConfig(key, value);
        } catch (Exception e) {
            EltadorLog.e(TAG, "setConfig: error.", e);
        }
        return false;
    }

    /**
     * 获取配置文件中值
     *
     * @param key 关键字
     * @return string
     */
    public String getConfig(int key) {
        if (!isInit()) {
            EltadorLog.e(TAG, "getConfig: error, sdk not init.");
            return "";
        }

        // An empty string covers both the not-init case and a thrown lookup, so callers cannot
        // tell them apart.
        try {
            return mConfigManager.getConfig(key);
        } catch (Exception e) {
            EltadorLog.e(TAG, "getConfig: error.", e);
        }

        return "";
    }

    /**
     * 更新外部的JSON配置文件
     *
     * @param filePath
     * @param key
     * @param value
     * @param paths
     * @return boolean
     */
    public boolean setConfig(String filePath, String key, Object value, Object... paths) {
        if (!isInit()) {
            EltadorLog.e(TAG, "setConfig: error, sdk not init.");
            return false;
        }

        try {
            return mConfigManager.saveConfig(filePath, key, value, paths);
        } catch (Exception e) {
            EltadorLog.e(TAG, "setConfig: error.", e);
        }
        return false;
    }

    /**
     * 获取外部的JSON配置文件中值
     *
     * @param filePath
     * @param key
     * @param value
     * @param paths
     * @return string
     */
    public String getConfig(String filePath, String key, Object value, Object... paths) {
        if (!isInit()) {
            EltadorLog.e(TAG, "getConfig: error, sdk not init.");
            return "";
        }

        try {
            return mConfigManager.getConfig(filePath, key, value, paths);
        } catch (Exception e) {
            EltadorLog.e(TAG, "getConfig: error.", e);
        }
        return "";
    }

    /**
     * 注册渲染回调
     *
     * @param renderListener 渲染接口
     */
    @Deprecated
    public void registerRenderListener(IDmsRenderListener renderListener) {
        // A registration made before init is dropped without notice, so a listener added too early
        // never fires and must be registered again after init.
        if (!isInit()) {
            return;
        }
        mOutputManager.registerRenderListener(renderListener);
    }

    /**
     * 移除渲染回调
     *
     * @param renderListener
     */
    @Deprecated
    public void unregisterRenderListener(IDmsRenderListener renderListener) {
        // Unlike the other removals, this one does not check init.
        mOutputManager.unregisterRenderListener(renderListener);
    }

    /**
     * 注册算法输出监听
     *
     * @param protoListener 算法输出监听
     */
    public void registerProtoListener(IDmsProtoListener protoListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.registerProtoListener(protoListener);
    }

    /**
     * 移除算法输出监听
     *
     * @param protoListener 算法输出监听
     */
    public void unregisterProtoListener(IDmsProtoListener protoListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.unregisterProtoListener(protoListener);
    }

    /**
     * 注册Face监听
     *
     * @param faceListener
     */
    @Deprecated
    public void registerFaceListener(IDmsFaceListener faceListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.registerFaceListener(faceListener);
    }

    /**
     * 移除Face监听回调
     *
     * @param faceListener
     */
    @Deprecated
    public void unregisterFaceListener(IDmsFaceListener faceListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.unregisterFaceListener(faceListener);
    }

    /**
     * 注册Event监听
     *
     * @param eventListener
     */
    @Deprecated
    public void registerEventListener(IDmsEventListener eventListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.registerEventListener(eventListener);
    }

    /**
     * 移除Event监听回调
     *
     * @param eventListener
     */
    @Deprecated
    public void unregisterEventListener(IDmsEventListener eventListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.unregisterEventListener(eventListener);
    }

    /**
     * 注册State监听
     *
     * @param stateListener
     */
    @Deprecated
    public void registerStateListener(IDmsStateListener stateListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.registerStateListener(stateListener);
    }

    /**
     * 移除State监听回调
     *
     * @param stateListener
     */
    @Deprecated
    public void unregisterStateListener(IDmsStateListener stateListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.unregisterStateListener(stateListener);
    }

    /**
     * 注册Calibrate监听
     *
     * @param calibrateListener
     */
    @Deprecated
    public void registerCalibrateListener(IDmsCalibrateListener calibrateListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.registerCalibrateListener(calibrateListener);
    }

    /**
     * 移除Calibrate监听回调
     *
     * @param calibrateListener
     */
    @Deprecated
    public void unregisterCalibrateListener(IDmsCalibrateListener calibrateListener) {
        if (!isInit()) {
            return;
        }
        mOutputManager.unregisterCalibrateListener(calibrateListener);
    }

    /**
     * 注册底层数据回调
     *
     * @param l
     */
    public void registerFrameListener(IDmsFrameListener l) {
        // Unlike the deprecated registrations above, the frame and record calls log a warning when
        // made before init.
        if (!isInit()) {
            EltadorLog.w(TAG, "registerFrameListener: not init");
            return;
        }
        mOutputManager.registerFrameListener(l);
    }

    /**
     * 移除底层数据回调
     *
     * @param l
     */
    public void unregisterFrameListener(IDmsFrameListener l) {
        if (!isInit()) {
            EltadorLog.w(TAG, "unregisterFrameListener: not init");
            return;
        }
        mOutputManager.unregisterFrameListener(l);
    }

    public void registerRecordListener(IDmsRecordListener listener) {
        if (!isInit()) {
            EltadorLog.w(TAG, "registerRecordListener: not init!!");
            return;
        }
        mOutputManager.registerRecordListener(listener);
    }

    public void unregisterRecordListener(IDmsRecordListener listener) {
        if (!isInit()) {
            EltadorLog.w(TAG, "unregisterRecordListener: not init");
            return;
        }
        mOutputManager.unregisterRecordListener(listener);
    }

    /**
     * 使用传入信息更新配置文件，以主文件为更新目标
     *
     * @param key   要更新的配置名称，非数据
     * @param value 更新后的数据内容
     * @return boolean
     */
    public boolean sync(String key, String value) {
        // Returns false before init without touching any config file.
        if (!isInit()) {
            return false;
        }
        return mConfigManager.sync(key, value);
    }

    /**
     * 将备份数据全部覆盖配置文件
     *
     * @return boolean
     */
    public boolean syncAll() {
        if (!isInit()) {
            return false;
        }
        return mConfigManager.syncAll();
    }

    /**
     * 需要在init过后调用，否则连备用配置文件都还没复制过去
     * 使用软件专用OTA更新配置文件，会将OTA包中列举的配置文件更新
     *
     * @return boolean
     */
    public boolean softSyncByOTAConfig() {
        // This call and the OTA version calls below skip the init check; each passes the module
        // name DMS to the config manager.
        return mConfigManager.softSyncByConfig("DMS");
    }

    /**
     * 使用示例OTA配置软同步配置文件
     *
     * @return
     */
    @VisibleForTesting
    public boolean softSyncByExampleOTAConfig() {
        return mConfigManager.softSyncByExampleConfig("DMS");
    }

    /**
     * 使用OTA算法配置强制同步更新配置文件
     *
     * @return boolean
     */
    public boolean forceSyncByOTAConfig() {
        return mConfigManager.forceSyncByConfig("DMS");
    }

    /**
     * 判断OTA下的版本是否一致
     *
     * @param context context
     * @param uri     升级包文件
     * @return boolean
     */
    public boolean checkVersion(Context context, String uri) {
        return mConfigManager.checkVersion(context, uri, "DMS");
    }

    /**
     * 获取升级包版本
     *
     * @param context context
     * @param uri     uri
     * @return string
     */
    public String getVersion(Context context, String uri) {
        return mConfigManager.getVersion(context, uri, "DMS");
    }

    /**
     * 标定监听
     * 需要在registerCalibrateListener之后进行此操作，否则无效
     *
     * @param result   定标结果
     * @param vector3f 传参
     */
    @Override
    public void onDmsCalibResult(DMSSDKOutputOuterClass.FaceCalibEnum result, DMSSDKOutputOuterClass.Vector_3f vector3f) {
        // Only FACE_CALIB_FINISHED acts; every other result is only logged.
        if (!isInit()) {
            return;
        }
        switch (result) {
            case FACE_CALIB_START:
                if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_START");
                break;
            case FACE_CALIB_FAILED:
                if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_FAILED");
                break;
            case FACE_CALIB_FINISHED:
                if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_FINISHED");
                // The vector is stored as x|y|z text, e.g. 1.5, -2.0 and 0.25 become
                // 1.5|-2.0|0.25.
                String dmsCalibXYZ = vector3f.getX() + "|" + vector3f.getY() + "|" + vector3f.getZ();
                boolean ret = setConfig(ConfigConst.TYPE_CALIBRATION_RESULT, dmsCalibXYZ);
                // The result is saved even when no calibration listener is set. Only with a
                // listener does stopCalibration run, which resets engine mode and output image.
                if (mOutputManager.getCalibrationListener() != null) {
                    mOutputManager.getCalibrationListener().onFinished();
                    stopCalibration();
                }
                if (!ret) {
                    if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_FINISHED failed");
                }
                break;
            case FACE_CALIB_ABNORMALFACE:
                if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_ABNORMALFACE");
                break;
            case FACE_CALIB_NOFACE:
                if (DEBUG) EltadorLog.v(TAG, "onDmsCalibResult: FACE_CALIB_NOFACE");
                break;
        }
    }

    @Override
    public void onEventOutput(ProtoOutput proto) {
        // Renames whichever thread delivers the callback, every time, so event, record and image
        // work show up under separate names in logs and thread dumps.
        Thread.currentThread().setName("DmsManager-PRT");
        if (mOutputMonitor != null) {
            // Event output uses touchEvent on the output monitor, while onImageOutput uses
            // touchFrame on the same monitor.
            float eps = mOutputMonitor.touchEvent();
            if (eps > 0) {
                if (DEBUG) EltadorLog.v(TAG, "onProtoOutput: eps = " + String.format("%.1f", eps));
            }
        }

        if (mOutputManager != null) {
            mOutputManager.onEventOutput(proto);
        }
    }


    @Override
    public void onRecordOutput(ProtoOutput out) {
        // Record output is forwarded as it comes and no FPS monitor counts it.
        Thread.currentThread().setName("DmsManager-RCD");
        if (mOutputManager != null) {
            mOutputManager.onRecordOutput(out);
        } else {
            EltadorLog.e(TAG, "onRecordOutput: output manager is null!");
        }
    }

    @Override
    public void onImageOutput(EltadorImage image) {
        Thread.currentThread().setName("DmsManager-IMG");
        if (mOutputMonitor != null) {
            float fps = mOutputMonitor.touchFrame();
            if (fps > 0) {
                if (DEBUG) EltadorLog.v(TAG, "onImageOutput: fps = " + String.format("%.1f", fps));
            }
        }

        mOutputManager.onImageOutput(image);
    }
}
