/*
 * Receives the native DMS callbacks and fans each one out to groups of registered listeners, one
 * inner observable per group. Event output arrives as a ProtoOutput whose metadata bytes are
 * parsed once into a DMSSDKOutput. cook then hands that same parsed message to the proto,
 * calibration, face, event and state groups, in that order. Record output passes through unparsed.
 * Image output goes only to the calibration listener while one is set, and otherwise to render and
 * then frame listeners. A group's dispatch code runs only when the group has at least one
 * observer, so unused paths do no per-frame work.
 */
package com.eltador.dms.sdk.manager;

import DMSOutputProtocol.DMSSDKOutputOuterClass.DMSSDKOutput;
import DMSOutputProtocol.DMSSDKOutputOuterClass.EventResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceCalibEnum;
import DMSOutputProtocol.DMSSDKOutputOuterClass.StateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.Vector_3f;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.eltador.dms.sdk.jni.callback.DmsCallback;
import com.eltador.dms.sdk.listener.IDmsCalibrateListener;
import com.eltador.dms.sdk.listener.IDmsEventListener;
import com.eltador.dms.sdk.listener.IDmsFaceListener;
import com.eltador.dms.sdk.listener.IDmsFrameListener;
import com.eltador.dms.sdk.listener.IDmsProtoListener;
import com.eltador.dms.sdk.listener.IDmsRecordListener;
import com.eltador.dms.sdk.listener.IDmsRenderListener;
import com.eltador.dms.sdk.listener.IDmsStateListener;
import com.eltador.dms.sdk.model.FaceInfo;
import com.eltador.dms.sdk.util.EltadorObservable;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.jni.output.ProtoOutput;
import com.eltador.sdk.library.modules.calibration.ICalibrationListener;

import java.util.List;

/**
 * Implements DmsCallback so the native side can call the three output methods. Every listener is
 * invoked synchronously on whichever thread makes that call, so a slow listener delays the next
 * callback and every later group.
 */
public class DmsOutputManager implements DmsCallback {

    private static final String TAG = "DmsOutputManager";

    /**
     * 对接新的sdk回调统一出口
     */
    private ProtoObservable mProtoObservable = new ProtoObservable();

    /**
     * 事件监听
     * 注意：此接口已被DMSSDKOutput的EventResult替代
     */
    private EventObservable mEventObservable = new EventObservable();

    /**
     * 状态结果监听
     * 注意：此接口已被DMSSDKOutput的StateResult替代
     */
    private StateObservable mStateObservable = new StateObservable();

    /**
     * 人脸属性监听：所有人脸属性信息
     */
    private FaceObservable mFaceObservable = new FaceObservable();

    /**
     * 标定监听：人脸标定
     * 注意：此接口已被DMSSDKOutput的FaceCalibResult替代
     */
    private CalibrateObservable mCalibrateObservable = new CalibrateObservable();

    /**
     * 渲染帧回调：用于原生图渲染
     */
    private RenderObservable mRenderObservable = new RenderObservable();

    /**
     * 图像回调，返回渲染等需要的图片信息
     */
    private FrameObservable mFrameObservable = new FrameObservable();

    /**
     * 录像回调，返回ProtoOutput数据
     */
    private RecordObservable mRecordObservable = new RecordObservable();

    /**
     * Volatile so a listener set from one thread is seen by the thread delivering images. While it
     * is non-null it takes every non-null image exclusively.
     */
    private volatile ICalibrationListener mCalibrationListener;

    public ICalibrationListener getCalibrationListener() {
        return mCalibrationListener;
    }

    public void setCalibrationListener(ICalibrationListener listener) {
        mCalibrationListener = listener;
    }

    public final void registerProtoListener(IDmsProtoListener listener) {
        mProtoObservable.registerObserver(listener);
    }

    public final void unregisterProtoListener(IDmsProtoListener listener) {
        mProtoObservable.unregisterObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 事件监听器
     */
    @Deprecated
    public final void registerEventListener(IDmsEventListener listener) {
        mEventObservable.registerObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 事件监听器
     */
    @Deprecated
    public final void unregisterEventListener(IDmsEventListener listener) {
        mEventObservable.unregisterObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 状态监听器
     */
    @Deprecated
    public final void registerStateListener(IDmsStateListener listener) {
        mStateObservable.registerObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 状态监听器
     */
    @Deprecated
    public final void unregisterStateListener(IDmsStateListener listener) {
        mStateObservable.unregisterObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 人脸监听器
     */
    @Deprecated
    public final void registerFaceListener(IDmsFaceListener listener) {
        mFaceObservable.registerObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 人脸监听器
     */
    @Deprecated
    public final void unregisterFaceListener(IDmsFaceListener listener) {
        mFaceObservable.unregisterObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 标定监听器
     */
    @Deprecated
    public final void registerCalibrateListener(IDmsCalibrateListener listener) {
        mCalibrateObservable.registerObserver(listener);
    }

    /**
     * 已被 IDmsProtoListener 替代
     *
     * @param listener 标定监听器
     */
    @Deprecated
    public final void unregisterCalibrateListener(IDmsCalibrateListener listener) {
        mCalibrateObservable.unregisterObserver(listener);
    }

    /**
     * 已被 registerFrameListener 替代
     *
     * @param listener 渲染监听器
     */
    @Deprecated
    public void registerRenderListener(IDmsRenderListener listener) {
        mRenderObservable.registerObserver(listener);
    }

    /**
     * 已被 registerFrameListener 替代
     *
     * @param listener 渲染监听器
     */
    @Deprecated
    public void unregisterRenderListener(IDmsRenderListener listener) {
        mRenderObservable.unregisterObserver(listener);
    }

    public void registerFrameListener(IDmsFrameListener listener) {
        mFrameObservable.registerObserver(listener);
    }

    public void unregisterFrameListener(IDmsFrameListener listener) {
        mFrameObservable.unregisterObserver(listener);
    }

    public void registerRecordListener(IDmsRecordListener listener) {
        mRecordObservable.registerObserver(listener);
    }

    public void unregisterRecordListener(IDmsRecordListener listener) {
        mRecordObservable.unregisterObserver(listener);
    }

    /**
     * Clears all eight listener groups, but leaves mCalibrationListener and the fake-calibration
     * flag untouched, so those must be reset separately through setCalibrationListener and
     * fakeCalibration.
     */
    public void unregisterAll() {
        mProtoObservable.unregisterAll();
        mEventObservable.unregisterAll();
        mStateObservable.unregisterAll();
        mFaceObservable.unregisterAll();
        mCalibrateObservable.unregisterAll();
        mRenderObservable.unregisterAll();
        mFrameObservable.unregisterAll();
        mRecordObservable.unregisterAll();
    }

    /**
     * 通知假标定
     *
     * @param fake 是否假标定
     */
    public void fakeCalibration(boolean fake) {
        // Arms a one-shot flag: the next output that carries a calibration result is reported as
        // FACE_CALIB_FINISHED whatever its real value, and then the flag clears itself. The flag
        // is consumed only while calibrate listeners are registered, because cook skips that group
        // otherwise.
        mCalibrateObservable.setFakeCalibration(fake);
    }

    /**
     * The dispatch order is fixed: proto, calibration, face, event, state. No step catches runtime
     * exceptions, so a listener that throws stops every later group from receiving this output,
     * and the exception propagates out of onEventOutput.
     */
    private void cook(DMSSDKOutput dmsSDKOutput) {
        if (mProtoObservable.size() > 0) {
            mProtoObservable.onProtoOut(dmsSDKOutput);
        }

        if (mCalibrateObservable.size() > 0) {
            mCalibrateObservable.onDmsCalibResult(dmsSDKOutput);
        }

        // The size check also skips copying six sub-results into the shared FaceInfo when no face
        // listener exists.
        if (mFaceObservable.size() > 0) {
            mFaceObservable.onDmsFace(dmsSDKOutput);
        }

        if (mEventObservable.size() > 0) {
            mEventObservable.onDmsEvent(dmsSDKOutput);
        }

        if (mStateObservable.size() > 0) {
            mStateObservable.onDmsState(dmsSDKOutput);
        }
    }

    @Override
    public void onEventOutput(ProtoOutput dmsProtoOutput) {
        // A null output and empty metadata are only logged, so listeners never receive an empty
        // DMSSDKOutput.
        if (dmsProtoOutput == null) {
            Log.e(TAG, "process: output is null");
            return;
        }
        if (dmsProtoOutput.getMetaData() == null || dmsProtoOutput.getMetaData().length == 0) {
            Log.e(TAG, "process: metadata is empty.");
            return;
        }

        try {
            // Parses only the first getMetaDataSize() bytes, so the metadata array may be longer
            // than the message. For example, a 4096-byte buffer with a size of 812 is parsed from
            // index 0 through 811. A malformed message is logged and dropped, and no listener is
            // notified for that frame.
            DMSSDKOutput dmsSdkOutput = DMSSDKOutput.parser().parseFrom(dmsProtoOutput.getMetaData(),
                    0, dmsProtoOutput.getMetaDataSize());
            cook(dmsSdkOutput);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "process: error", e);
        }
    }

    @Override
    public void onRecordOutput(ProtoOutput dmsProtoOutput) {
        // Record listeners get the ProtoOutput exactly as the native side passed it. There is no
        // null or metadata check here, so each listener must handle those cases itself.
        if (mRecordObservable.size() > 0) {
            mRecordObservable.onRecordOutput(dmsProtoOutput);
        }
    }

    @Override
    public void onImageOutput(EltadorImage dmsImageOutput) {
        if (dmsImageOutput == null) {
            Log.w(TAG, "dmsImageOutput is null");
            return;
        }
        if (mCalibrationListener != null) {
            //将图像抛给 内部校正模块单独使用
            final ICalibrationListener listener = mCalibrationListener;
            // Copies exactly getSize() bytes into a fresh array. The calibration listener
            // therefore gets an array sized to the image even when the source array is longer, and
            // later writes to the source array do not affect it.
            int length = dmsImageOutput.getSize();
            byte[] originImage = dmsImageOutput.getData();
            byte[] image = new byte[length];
            System.arraycopy(originImage, 0, image, 0, length);
            listener.onFrameRender(image);
            // Returning here means that render and frame listeners receive no frames for as long
            // as a calibration listener is set.
            return;
        }
        // Render listeners get the raw array and its size, while frame listeners get the
        // EltadorImage itself. Both see the same image object with no copy.
        if (mRenderObservable.size() > 0) {
            mRenderObservable.onDmsFrame(dmsImageOutput);
        }
        if (mFrameObservable.size() > 0) {
            mFrameObservable.onDmsFrame(dmsImageOutput);
        }
    }

    /**
     * 行为检测结果分发，使用DMSSDKOutput替代
     */
    @Deprecated
    private class EventObservable extends EltadorObservable<IDmsEventListener> implements IDmsEventListener {

        /**
         * Takes the event-result list out of the full output and forwards it to the list overload,
         * which does the fan-out.
         */
        @Deprecated
        public void onDmsEvent(DMSSDKOutput dmsSDKOutput) {
            List<EventResult> eventResults = dmsSDKOutput.getEventResultList();
            onDmsEvent(eventResults);
        }

        @Override
        public void onDmsEvent(List<EventResult> eventResults) {
            // Holds the lock on mObservers for the whole loop, so each listener's call for this
            // output finishes while that lock is held.
            synchronized (mObservers) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDmsEvent(eventResults);
                }
            }

        }
    }

    private class ProtoObservable extends EltadorObservable<IDmsProtoListener> implements IDmsProtoListener {

        /**
         * The primary path: every proto listener receives the whole parsed message rather than a
         * slice of it.
         */
        @Override
        public void onProtoOut(DMSSDKOutput output) {
            synchronized (mObservers) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onProtoOut(output);
                }
            }
        }
    }

    /**
     * 行为状态结果分发，使用DMSSDKOutput替代
     */
    @Deprecated
    private class StateObservable extends EltadorObservable<IDmsStateListener> implements IDmsStateListener {

        @Deprecated
        public void onDmsState(DMSSDKOutput dmsSDKOutput) {
            // Same pattern as the event group, but with the state-result list taken from the
            // output.
            List<StateResult> stateResults = dmsSDKOutput.getStateResultList();
            onDmsState(stateResults);
        }

        @Override
        public void onDmsState(List<StateResult> stateResults) {
            synchronized (mObservers) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDmsState(stateResults);
                }
            }
        }
    }

    /**
     * 人脸状态结果分发，使用DMSSDKOutput替代
     */
    @Deprecated
    private class FaceObservable extends EltadorObservable<IDmsFaceListener> implements IDmsFaceListener {
        /**
         * One FaceInfo is reused for every frame. Listeners receive the same object each time with
         * its fields overwritten, so a listener that keeps the reference will see later frames'
         * values.
         */
        private FaceInfo faceInfo = new FaceInfo();

        @Deprecated
        public void onDmsFace(DMSSDKOutput dmsSDKOutput) {
            // All six fields are set from the same output before dispatch, so a listener sees a
            // consistent frame rather than a mix of old and new sub-results.
            faceInfo.setPhoneStatus(dmsSDKOutput.getPhoneResult());
            faceInfo.setSmokeStatus(dmsSDKOutput.getSmokeResult());
            faceInfo.setRoi(dmsSDKOutput.getFaceRoiResult());
            faceInfo.setFeaturePoints(dmsSDKOutput.getFaceFeatureResult());
            faceInfo.setEyeStatus(dmsSDKOutput.getEyeResult());
            faceInfo.setDirection(dmsSDKOutput.getFaceDirectionResult());
            onDmsFace(faceInfo);
        }

        @Override
        public void onDmsFace(FaceInfo faceInfo) {
            synchronized (mObservers) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDmsFace(faceInfo);
                }
            }
        }
    }

    /**
     * 标定信息结果分发，使用DMSSDKOutput替代
     */
    @Deprecated
    private class CalibrateObservable extends EltadorObservable<IDmsCalibrateListener> implements
            IDmsCalibrateListener {
        /**
         * Set by fakeCalibration and read and cleared only inside onDmsCalibResult.
         */
        private boolean fakeCalibration = false;

        @Deprecated
        public void setFakeCalibration(boolean fakeCalibration) {
            this.fakeCalibration = fakeCalibration;
        }

        @Deprecated
        public void onDmsCalibResult(DMSSDKOutput dmsSDKOutput) {
            // Outputs without a calibration result are ignored entirely, and an armed fake flag
            // stays armed until an output with a result arrives.
            if (dmsSDKOutput.getFacecalibResult().hasCalibResult()) {
                if (fakeCalibration) {
                    // Cleared before dispatch so that only one result is faked. The rotation
                    // vector still comes from the real message, so listeners get the actual
                    // rotation together with the forced FINISHED state.
                    fakeCalibration = false;
                    onDmsCalibResult(FaceCalibEnum.FACE_CALIB_FINISHED, dmsSDKOutput.getFacecalibResult().getCalibRvec());
                } else {
                    onDmsCalibResult(dmsSDKOutput.getFacecalibResult().getCalibResult(),
                            dmsSDKOutput.getFacecalibResult().getCalibRvec());
                }
            }
        }

        @Override
        public void onDmsCalibResult(FaceCalibEnum result, Vector_3f rota) {
            synchronized (mObservers) {
                // Iterates with for-each over mObservers while holding its lock, in the same way
                // as the index loops in the other groups.
                for (IDmsCalibrateListener mObserver : mObservers) {
                    mObserver.onDmsCalibResult(result, rota);
                }
            }

        }
    }

    /**
     * 渲染帧分发
     */
    @Deprecated
    private class RenderObservable extends EltadorObservable<IDmsRenderListener> implements IDmsRenderListener {

        @Deprecated
        public void onDmsFrame(EltadorImage output) {
            // Unpacks the image into its data array and size to fit the older two-argument
            // listener signature.
            onDmsFrame(output.getData(), output.getSize());
        }

        @Override
        public void onDmsFrame(byte[] imgData, int imgSize) {
            synchronized (mObservers) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDmsFrame(imgData, imgSize);
                }
            }
        }

    }

    private class FrameObservable extends EltadorObservable<IDmsFrameListener> implements IDmsFrameListener {

        @Override
        public void onDmsFrame(EltadorImage image) {
            // Frame listeners receive the EltadorImage itself, so they read data and size through
            // its own accessors.
            synchronized (mObservers) {
                for (IDmsFrameListener listener : mObservers) {
                    listener.onDmsFrame(image);
                }
            }
        }
    }

    /**
     * Unlike the other observables, this group is public, but registration still goes through
     * registerRecordListener and unregisterRecordListener.
     */
    public class RecordObservable extends EltadorObservable<IDmsRecordListener> implements IDmsRecordListener {

        @Override
        public void onRecordOutput(ProtoOutput dmsProtoOutput) {
            synchronized (mObservers) {
                for (IDmsRecordListener listener : mObservers) {
                    listener.onRecordOutput(dmsProtoOutput);
                }
            }
        }
    }
}
