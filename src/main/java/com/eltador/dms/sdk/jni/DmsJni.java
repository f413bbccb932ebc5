/*
 * Wraps the native DMS library behind synchronized instance methods that forward to private native
 * counterparts. The library is loaded once per class load, and a failure is recorded in a static
 * flag. Each public method checks that flag first. If the library is missing, methods return
 * EXCEPTION_DMS_UNUSABLE, or simply return for callback setters, instead of reaching native code.
 * Because every public method is synchronized on the instance, calls into native code from
 * different threads are serialized per instance.
 */
package com.eltador.dms.sdk.jni;

import android.content.Context;
import android.util.Log;

import com.eltador.dms.sdk.ErrorCode;
import com.eltador.dms.sdk.jni.callback.EventCallback;
import com.eltador.dms.sdk.jni.callback.RecordCallback;
import com.eltador.dms.sdk.jni.callback.RenderCallback;
import com.eltador.dms.sdk.jni.input.DmsCanInfo;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.jni.output.ProtoOutput;
import com.eltador.sdk.library.modules.log.EltadorLog;

/**
 * DMS C++算法侧入口
 * 流程是： 调用initSecurity 进行算法授权
 * 调用start() 初始化
 * 调用setImageCallback() 设置图片输出回调
 * 调用setEventCallback() 设置事件输出回调
 * 调用feedImage() 送入输入图片
 * 调用feedCANInfo() 送入CAN 信息
 * 调用feedControl() 送入视频控制信息
 * 调用stop() 停止
 * 调用release() 重置资源
 */
public class DmsJni {

    private static final String TAG = DmsJni.class.getSimpleName();
    @SuppressWarnings("unused")
    private long mNativeContext;
    /**
     * This flag is shared by all instances and written only in the static initializer. It stays
     * true unless loading throws.
     */
    private static volatile boolean sLoadLibSuccess = true;

    static {
        try {
            // Android maps the name "DmsJni" to libDmsJni.so. Catching UnsatisfiedLinkError lets
            // the class still load, so callers get an error code instead of a crash.
            System.loadLibrary("DmsJni");
        } catch (UnsatisfiedLinkError e) {
            sLoadLibSuccess = false;
            EltadorLog.e(TAG, "load libDmsJni.so failed,", e);
        }
    }

    public DmsJni() {
        mNativeContext = 0;
    }

    public boolean isSupportFunc() {
        if (!sLoadLibSuccess) {
            // The warning is logged on every call while the library is unavailable, because each
            // public method goes through this check.
            Log.w(TAG, "isSupportFunc: cannot load so successful!!");
        }
        return sLoadLibSuccess;
    }

    public final synchronized int init() {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        // The guard matters because calling a native method whose library never loaded would throw
        // UnsatisfiedLinkError.
        return nativeInit();
    }

    public final synchronized int start(String configJson) {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeStart(configJson);
    }

    public final synchronized int stop() {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeStop();
    }

    public final synchronized int release() {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeRelease();
    }

    /**
     * Callback run from jni
     */
    public final synchronized void setImageCallback(RenderCallback listener, EltadorImage cache) {
        if (!isSupportFunc()) {
            return;
        }
        // The three callback setters share one native entry and differ only in the mode value: 2
        // for images, 16 for data and 32 for frames. The cache object is handed to native code
        // together with the listener.
        nativeSetCallback(DmsCallback.DMS_CALLBACK_IMG_OUT, listener, cache);
    }

    public final synchronized void setEventCallback(EventCallback listener, ProtoOutput cache) {
        if (!isSupportFunc()) {
            return;
        }
        nativeSetCallback(DmsCallback.DMS_CALLBACK_DATA_OUT, listener, cache);
    }

    public final synchronized void setRecordCallback(RecordCallback listener, ProtoOutput cache) {
        if (!isSupportFunc()) {
            return;
        }
        nativeSetCallback(DmsCallback.DMS_CALLBACK_FRAME_OUT, listener, cache);
    }

    public final synchronized int feedImage(EltadorImage image) {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeFeedImage(image);
    }


    public final synchronized int feedCANInfo(DmsCanInfo info) {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeFeedCANInfo(info);
    }

    public final synchronized int initSecurity(Context context) {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeInitSecurity(context);
    }

    public final synchronized int feedControl(int key) {
        if (!isSupportFunc()) {
            return ErrorCode.EXCEPTION_DMS_UNUSABLE;
        }
        return nativeFeedControl(key);
    }

    private native int nativeInit();

    private native int nativeStart(String configJson);

    private native int nativeStop();

    private native int nativeRelease();

    private native int nativeSetCallback(@DmsCallback int mode, Object callback, Object cache);

    private native int nativeFeedImage(EltadorImage image);

    private native int nativeFeedCANInfo(DmsCanInfo info);

    private native int nativeFeedControl(int key);

    private native int nativeInitSecurity(Context context);


    /**
     * The modes are single bits from 1 to 32. DMS_CALLBACK_ALL is 31, which is 1+2+4+8+16, so it
     * covers END_OF_FILE through DATA_OUT but not FRAME_OUT's bit 32.
     */
    private @interface DmsCallback {

        int DMS_CALLBACK_END_OF_FILE = 1;

        int DMS_CALLBACK_IMG_OUT = 2;

        int DMS_CALLBACK_STATUS = 4;

        int DMS_CALLBACK_EVENT_UPLOAD = 8;

        int DMS_CALLBACK_DATA_OUT = 16;

        int DMS_CALLBACK_FRAME_OUT = 32;

        int DMS_CALLBACK_ALL = 31;
    }
}
