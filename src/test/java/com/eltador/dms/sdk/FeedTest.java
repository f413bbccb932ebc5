/*
 * Tests the feed calls after autoInit and startedBehindLicence, so they get past the started
 * check. Camera frames can be given as a raw NV21 buffer or as an EltadorImage marked YV12.
 * Missing data and any other colour mode are refused with their own codes. CAN data, speed, turn
 * light and control keys each return 0.
 */
package com.eltador.dms.sdk;

import android.graphics.ImageFormat;

import com.eltador.sdk.library.jni.input.EltadorImage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Behind the licence check, camera frames, CAN data and control keys reach the engine.
 */
public class FeedTest extends SdkTestBase {
    @Test
    public void feedImageTakesNv21AndYv12Frames() throws Exception {
        autoInit();
        startedBehindLicence();
        // A 6x4 NV21 frame takes 6*4 = 24 luma bytes plus 12 chroma bytes, 36 in all.
        assertEquals(0, sdk.feedImage(new byte[6 * 4 * 3 / 2], 6, 4, ImageFormat.NV21, 1L));

        EltadorImage image = new EltadorImage();
        // Only the data and the colour mode are set; no width or height is given.
        image.setData(new byte[24]);
        image.setColorMode(ImageFormat.YV12);
        assertEquals(0, sdk.feedImage(image));
        // the colour mode is reset before the frame goes to the engine
        assertEquals(0, image.getColorMode());
    }

    @Test
    public void feedImageRefusesMissingDataAndOtherColourModes() throws Exception {
        autoInit();
        startedBehindLicence();
        // A null image and an image with no data both give -1283.
        assertEquals(-1283, sdk.feedImage(null));
        assertEquals(-1283, sdk.feedImage(new EltadorImage()));
        // YUV_420_888 is refused with -1284; in these tests only NV21 and YV12 get through.
        assertEquals(-1284, sdk.feedImage(new byte[16], 4, 4, ImageFormat.YUV_420_888, 1L));
    }

    @Test
    public void canDataAndControlKeysReachTheEngine() throws Exception {
        autoInit();
        startedBehindLicence();
        // The feedCanInfo overloads differ only in the turn-light argument, and each call uses a
        // new timestamp.
        assertEquals(0, sdk.feedCanInfo(3, 60, 10, 1L));
        assertEquals(0, sdk.feedCanInfo(3, 60, EltadorDmsSdk.TURN_LIGHT_STATE.TURN_LIGHT_RIGHT, 10, 2L));
        assertEquals(0, sdk.feedSpeed(80, 3L));
        assertEquals(0, sdk.feedTurnLightCan(EltadorDmsSdk.TURN_LIGHT_STATE.TURN_LIGHT_OFF, 4L));
        assertEquals(0, sdk.feedControl(EltadorDmsSdk.CONTROL_KEY.RECORD_ON));
        assertEquals(0, sdk.feedControl(EltadorDmsSdk.CONTROL_KEY.CALIBRATE_OFF));
    }
}
