/*
 * Tests how engine output reaches each kind of listener through DmsManager's JNI callbacks.
 * proto() wraps a protobuf frame the way the native side hands it over. onEventOutput parses the
 * frame and delivers it to the proto, face, event and state listeners. onRecordOutput goes to the
 * record listeners, and onImageOutput goes to the render and frame listeners. A listener stops
 * getting output once it is unregistered, and registrations end with release or are dropped if
 * made before init.
 */
package com.eltador.dms.sdk;

import DMSOutputProtocol.DMSSDKOutputOuterClass.DMSSDKOutput;
import DMSOutputProtocol.DMSSDKOutputOuterClass.EventResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.EyeStateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceDirectionResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceFeaturePoint;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceROIResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.PhoneStateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.SmokeStateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.StateResult;

import com.eltador.dms.sdk.listener.IDmsFaceListener;
import com.eltador.dms.sdk.listener.IDmsProtoListener;
import com.eltador.dms.sdk.model.FaceInfo;
import com.eltador.sdk.library.jni.input.EltadorImage;
import com.eltador.sdk.library.jni.output.ProtoOutput;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The engine's output, delivered through DmsManager's JNI callbacks, reaches each kind of
 * listener until it is unregistered.
 */
public class OutputTest extends SdkTestBase {

    /**
     * A 10-byte frame becomes an 18-byte buffer with size 10, so the parser must go by the size,
     * not by the buffer length.
     */
    static ProtoOutput proto(DMSSDKOutput frame) {
        byte[] bytes = frame.toByteArray();
        ProtoOutput output = new ProtoOutput();
        // the native side hands a buffer that may be longer than its payload
        output.setMetaData(Arrays.copyOf(bytes, bytes.length + 8));
        output.setMetaDataSize(bytes.length);
        return output;
    }

    @Test
    public void protoListenerGetsEachFrameUntilUnregistered() throws Exception {
        autoInit();
        List<DMSSDKOutput> got = new ArrayList<>();
        IDmsProtoListener listener = got::add;
        sdk.registerProtoListener(listener);
        DMSSDKOutput frame = DMSSDKOutput.newBuilder()
                .addEventResult(EventResult.newBuilder().setType(3)).build();

        manager().onEventOutput(proto(frame));
        sdk.unregisterProtoListener(listener);
        // This second delivery comes after unregistering and must not arrive; got holds exactly
        // one frame.
        manager().onEventOutput(proto(frame));

        assertEquals(Arrays.asList(frame), got);
    }

    @Test
    public void faceListenerGetsTheFrameFaceResults() throws Exception {
        autoInit();
        List<FaceInfo> got = new ArrayList<>();
        IDmsFaceListener listener = got::add;
        sdk.registerFaceListener(listener);
        // Every face part is set so each FaceInfo getter can be compared with its source.
        DMSSDKOutput frame = DMSSDKOutput.newBuilder()
                .setFaceRoiResult(FaceROIResult.newBuilder().setLeft(10).setTop(20).setRight(110).setBottom(140))
                .setFaceFeatureResult(FaceFeaturePoint.newBuilder()
                        .addPoint(FaceFeaturePoint.Point.newBuilder().setX(1.5f).setY(2.5f)))
                .setFaceDirectionResult(FaceDirectionResult.newBuilder().setDirection(2))
                .setEyeResult(EyeStateResult.newBuilder().setState(1))
                .setSmokeResult(SmokeStateResult.newBuilder().setState(1))
                .setPhoneResult(PhoneStateResult.newBuilder().setState(2))
                .build();

        manager().onEventOutput(proto(frame));
        sdk.unregisterFaceListener(listener);
        manager().onEventOutput(proto(frame));

        // One FaceInfo per frame, and none after unregistering.
        assertEquals(1, got.size());
        FaceInfo info = got.get(0);
        assertEquals(frame.getFaceRoiResult(), info.getRoi());
        assertEquals(frame.getFaceFeatureResult(), info.getFeaturePoints());
        assertEquals(frame.getFaceDirectionResult(), info.getDirection());
        assertEquals(frame.getEyeResult(), info.getEyeStatus());
        assertEquals(frame.getSmokeResult(), info.getSmokeStatus());
        assertEquals(frame.getPhoneResult(), info.getPhoneStatus());
    }

    @Test
    public void eventAndStateListenersGetTheirLists() throws Exception {
        autoInit();
        List<Object> got = new ArrayList<>();
        sdk.registerEventListener(got::add);
        sdk.registerStateListener(got::add);
        DMSSDKOutput frame = DMSSDKOutput.newBuilder()
                .addEventResult(EventResult.newBuilder().setType(5))
                .addStateResult(StateResult.newBuilder().setState(7)).build();

        manager().onEventOutput(proto(frame));

        // The event list arrives before the state list, each as the frame's own list.
        assertEquals(Arrays.asList(frame.getEventResultList(), frame.getStateResultList()), got);
    }

    @Test
    public void emptyOrForeignMetadataIsDropped() throws Exception {
        autoInit();
        List<DMSSDKOutput> got = new ArrayList<>();
        sdk.registerProtoListener(got::add);

        // Three inputs are tried: no metadata at all, a zero-length buffer, and bytes that do not
        // parse. All three are dropped without reaching the listener.
        manager().onEventOutput(new ProtoOutput());
        ProtoOutput empty = new ProtoOutput();
        empty.setMetaData(new byte[0]);
        manager().onEventOutput(empty);
        ProtoOutput foreign = new ProtoOutput();
        foreign.setMetaData(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff});
        foreign.setMetaDataSize(3);
        manager().onEventOutput(foreign);

        assertTrue(got.isEmpty());
    }

    @Test
    public void listenersNeedInitAndReleaseDropsThem() throws Exception {
        List<DMSSDKOutput> got = new ArrayList<>();
        // registered before init: dropped
        sdk.registerProtoListener(got::add);
        autoInit();
        IDmsProtoListener listener = got::add;
        sdk.registerProtoListener(listener);
        // Release drops the listener registered after init, so re-initialising does not bring it
        // back.
        assertEquals(0, sdk.release());
        autoInit();

        // Even an empty default frame would reach a registered proto listener, so an empty got
        // proves that none is left.
        manager().onEventOutput(proto(DMSSDKOutput.getDefaultInstance()));

        assertTrue(got.isEmpty());
    }

    @Test
    public void recordFrameAndRenderListenersGetTheEngineBuffers() throws Exception {
        autoInit();
        List<Object> got = new ArrayList<>();
        sdk.registerRecordListener(got::add);
        sdk.registerFrameListener(got::add);
        // The render listener gets the engine buffer and a size; only the first size bytes are
        // copied.
        sdk.registerRenderListener((buffer, size) -> got.add(Arrays.copyOf(buffer, size)));
        ProtoOutput record = new ProtoOutput();
        EltadorImage image = new EltadorImage();
        image.setData(new byte[]{1, 2, 3, 4});
        image.setSize(3);

        // The record comes first, then the image goes to the render listener before the frame
        // listener.
        manager().onRecordOutput(record);
        manager().onImageOutput(image);

        assertSame(record, got.get(0));
        assertSame(image, got.get(2));
        // The size of 3 cuts the 4-byte buffer to {1, 2, 3}.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) got.get(1));
        // Each listener is called once, three calls in all.
        assertEquals(3, got.size());
    }
}
