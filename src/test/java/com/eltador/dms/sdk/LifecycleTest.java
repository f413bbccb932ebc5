/*
 * Tests the lifecycle of the SDK singleton: autoInit prepares the config files and inits, and
 * release ends the init. start reaches the licence check, and stop ends a run. Each call made in
 * the wrong state returns its own code: -516 before init, -515 for a second init, -514 for
 * stopping when not started, and -518 for feeding when not started. The tests depend on
 * SdkTestBase releasing the SDK after each test, because the instance is shared by the whole
 * process.
 */
package com.eltador.dms.sdk;

import android.graphics.ImageFormat;

import com.eltador.dms.sdk.config.ConfigConst;
import com.eltador.dms.sdk.jni.DmsJni;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Whether the engine is there, autoInit, init and release, start and stop; and the codes of the
 * calls made in the wrong state.
 */
public class LifecycleTest extends SdkTestBase {

    @Test
    public void engineIsThere() {
        // In this environment the engine is reported as present.
        assertTrue(sdk.isSupportFunc());
    }

    @Test
    public void autoInitPreparesConfigAndInits() {
        autoInit();
        assertTrue(sdk.isInit());
        assertTrue(new File(etc("global.json")).isFile());
        // the OTA record's value is synced into the fresh files
        assertEquals("40", sdk.getConfig(ConfigConst.TYPE_DFW_LOWER_SPEED));
    }

    @Test
    public void initAndReleaseKeepTheirOrder() {
        // Before any init, release, start and stop all return -516.
        assertEquals(-516, sdk.release());
        assertEquals(-516, sdk.start());
        assertEquals(-516, sdk.stop());
        // no config files prepared yet
        assertEquals(-258, sdk.init(context));
        // A failed init leaves the SDK not initialised.
        assertFalse(sdk.isInit());

        autoInit();
        // A second init on an initialised SDK gives -515.
        assertEquals(-515, sdk.init(context));
        assertEquals(0, sdk.release());
        assertFalse(sdk.isInit());
        // A second release gives -516 again, so releasing twice is reported, not ignored.
        assertEquals(-516, sdk.release());
    }

    @Test
    public void startEndsInTheLicenceRefusal() {
        autoInit();
        int code = sdk.start();
        // With no licence file, start returns LICENSE_FILE_NOT_EXIST, which is 1000003 and prints
        // as 0xf4243.
        assertEquals(ErrorCode.LICENSE_FILE_NOT_EXIST, code);
        assertEquals("错误信息：license file not exist。（错误码： 0xf4243）", ErrorCode.parseCode(code));
        assertFalse(sdk.isStart());
        // startTest ends at the same licence check.
        assertEquals(ErrorCode.LICENSE_FILE_NOT_EXIST, sdk.startTest());
        // Stopping an SDK that did not start gives -514, a different code from the -516 returned
        // before init.
        assertEquals(-514, sdk.stop());
        assertEquals(0, sdk.release());
    }

    @Test
    public void aFailedNativeStopStillEndsTheRun() throws Exception {
        autoInit();
        startedBehindLicence();
        // DmsJni.sLoadLibSuccess is a static flag, so clearing it makes the native stop report the
        // engine unusable. The finally block restores the flag so later tests in the process still
        // see the library as loaded.
        Field loaded = DmsJni.class.getDeclaredField("sLoadLibSuccess");
        loaded.setAccessible(true);
        loaded.set(null, false);
        try {
            assertEquals(ErrorCode.EXCEPTION_DMS_UNUSABLE, sdk.stop());
        } finally {
            loaded.set(null, true);
        }
        // Even when the native stop fails, the run ends: isStart is false, feeds are refused, and
        // start can be called again.
        assertFalse(sdk.isStart());
        assertEquals(-518, sdk.feedSpeed(60, 1L));
        assertEquals(ErrorCode.LICENSE_FILE_NOT_EXIST, sdk.start());
    }

    @Test
    public void feedsBeforeStartAreRefused() {
        autoInit();
        // Each feed, and finishCalibration, returns -518 when not started. This includes a null
        // image, which after a start would get -1283 instead.
        assertEquals(-518, sdk.feedImage(new byte[16], 4, 4, ImageFormat.NV21, 1L));
        assertEquals(-518, sdk.feedImage(null));
        assertEquals(-518, sdk.feedCanInfo(3, 60, 10, 1L));
        assertEquals(-518, sdk.feedCanInfo(3, 60, 1, 10, 1L));
        assertEquals(-518, sdk.feedSpeed(60, 1L));
        assertEquals(-518, sdk.feedTurnLightCan(EltadorDmsSdk.TURN_LIGHT_STATE.TURN_LIGHT_LEFT, 1L));
        assertEquals(-518, sdk.feedControl(EltadorDmsSdk.CONTROL_KEY.RECORD_ON));
        assertEquals(-518, sdk.finishCalibration());
    }
}
