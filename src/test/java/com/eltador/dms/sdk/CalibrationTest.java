/*
 * Tests face calibration without the native engine. calib builds a protobuf output frame that
 * carries only a calibration result and its rotation vector. OutputTest.proto wraps that frame,
 * and DmsManager.onEventOutput delivers it the way the native callback would. Recorder logs the
 * listener callbacks in the order they arrive. startedBehindLicence marks the manager as started
 * and registers it for calibration results, which stands for a start that got past the licence
 * check. modes() shows how starting and stopping a calibration switch the engine-mode and
 * output-image settings.
 */
package com.eltador.dms.sdk;

import DMSOutputProtocol.DMSSDKOutputOuterClass.DMSSDKOutput;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceCalibEnum;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceCalibResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.Vector_3f;

import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.modules.calibration.ICalibrationListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Face calibration, without the engine and behind its licence check.
 */
public class CalibrationTest extends SdkTestBase {

    /** Records each call it gets, in order. */
    static class Recorder implements ICalibrationListener {
        /**
         * Each callback appends a fixed text, so a test can compare the whole sequence with one
         * list. frame keeps only the latest image.
         */
        final List<String> calls = new ArrayList<>();
        byte[] frame;

        public void onStartSucceed() {
            calls.add("succeed");
        }

        public void onStartFailed(int code) {
            calls.add("failed " + code);
        }

        public void onStopped() {
            calls.add("stopped");
        }

        public void onFinished() {
            calls.add("finished");
        }

        public void onFrameRender(byte[] image) {
            frame = image;
        }
    }

    /**
     * Only the face calibration part is set; every other field of the frame keeps its protobuf
     * default.
     */
    static DMSSDKOutput calib(FaceCalibEnum result, float x, float y, float z) {
        return DMSSDKOutput.newBuilder().setFacecalibResult(FaceCalibResult.newBuilder()
                .setCalibResult(result)
                .setCalibRvec(Vector_3f.newBuilder().setX(x).setY(y).setZ(z))).build();
    }

    /**
     * Joins the two settings with "/" so one assert checks both, for example "1/2" while a
     * calibration is starting and "0/1" after it stops.
     */
    private String modes() {
        return sdk.getConfig(ConfigConst.TYPE_ENGINE_MODE) + "/" + sdk.getConfig(ConfigConst.TYPE_OUTPUT_IMG);
    }

    @Test
    public void startAndStopWithoutTheEngine() {
        Recorder listener = new Recorder();
        // Before autoInit the call returns -518 and leaves the listener untouched; the final list
        // shows no entry from this call.
        assertEquals(-518, sdk.startCalibration(context, listener));
        autoInit();
        // After init, a null listener is refused with -1284.
        assertEquals(-1284, sdk.startCalibration(context, null));

        // The engine start stops at the licence check and its code is returned. The listener gets
        // onStartFailed with that same code, yet the modes stay switched until stopCalibration.
        assertEquals(ErrorCode.LICENSE_FILE_NOT_EXIST, sdk.startCalibration(context, listener));
        assertEquals("1/2", modes());
        // Stopping returns 0, puts the modes back to "0/1" and calls onStopped, even though the
        // start had failed.
        assertEquals(0, sdk.stopCalibration());
        assertEquals("0/1", modes());
        assertEquals(Arrays.asList("failed " + ErrorCode.LICENSE_FILE_NOT_EXIST, "stopped"), listener.calls);
    }

    @Test
    public void listenerTakesFramesAndFinishedResultSavesTheVector() throws Exception {
        autoInit();
        startedBehindLicence();
        Recorder listener = new Recorder();
        // Returns 0 because startedBehindLicence already marked the manager as started.
        assertEquals(0, sdk.startCalibration(context, listener, false));
        List<EltadorImage> frames = new ArrayList<>();
        // A frame listener is registered here to show that image output goes to the calibration
        // listener, not to the frame listeners, while a calibration runs.
        sdk.registerFrameListener(frames::add);
        EltadorImage image = new EltadorImage();
        image.setData(new byte[]{9, 8, 7, 6, 5});
        // The size is 3 while the data holds 5 bytes, so the listener receives only {9, 8, 7}.
        image.setSize(3);

        manager().onImageOutput(image);
        // A START result does not store its vector; the setting keeps its default "0|0|1".
        manager().onEventOutput(OutputTest.proto(calib(FaceCalibEnum.FACE_CALIB_START, 1f, 1f, 1f)));
        assertEquals("0|0|1", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));
        // A FINISHED result stores the vector as "x|y|z", calls onFinished and then onStopped, and
        // clears the calibration listener.
        manager().onEventOutput(OutputTest.proto(calib(FaceCalibEnum.FACE_CALIB_FINISHED, 0.1f, -0.2f, 0.97f)));

        assertArrayEquals(new byte[]{9, 8, 7}, listener.frame);
        assertTrue(frames.isEmpty());
        assertEquals("0.1|-0.2|0.97", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));
        assertEquals(Arrays.asList("finished", "stopped"), listener.calls);
        // the listener is cleared: frames go to the frame listeners again
        manager().onImageOutput(image);
        assertEquals(1, frames.size());
    }

    @Test
    public void finishCalibrationForcesOneFinishedResultInAutoCalibMode2() throws Exception {
        autoInit();
        startedBehindLicence();
        // In the default auto-calibration mode, finishCalibration returns 0 but the NOFACE result
        // that follows is not stored.
        assertEquals(0, sdk.finishCalibration());
        manager().onEventOutput(OutputTest.proto(calib(FaceCalibEnum.FACE_CALIB_NOFACE, 0.5f, 0.5f, 0.5f)));
        assertEquals("0|0|1", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));

        // With auto calibration set to "2", finishCalibration makes the next result be stored
        // whatever its kind, here NOFACE with 0.5 on each axis.
        assertTrue(sdk.setConfig(ConfigConst.TYPE_AUTO_CALIBRATION, "2"));
        assertEquals(0, sdk.finishCalibration());
        manager().onEventOutput(OutputTest.proto(calib(FaceCalibEnum.FACE_CALIB_NOFACE, 0.5f, 0.5f, 0.5f)));
        assertEquals("0.5|0.5|0.5", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));
        // The forcing applies once: the second NOFACE result leaves "0.5|0.5|0.5" in place.
        manager().onEventOutput(OutputTest.proto(calib(FaceCalibEnum.FACE_CALIB_NOFACE, 0.25f, 0.5f, 0.75f)));
        assertEquals("0.5|0.5|0.5", sdk.getConfig(ConfigConst.TYPE_CALIBRATION_RESULT));
    }
}
