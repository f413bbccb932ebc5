/*
 * Callback DmsManager registers through DmsJni.setEventCallback to receive event results.
 */
package com.eltador.dms.sdk.jni.callback;

import com.eltador.sdk.library.jni.output.ProtoOutput;

/**
 * SDK JNI层向Java层回调事件接口
 *
 */
public interface EventCallback {
    void onEventOutput(ProtoOutput output);
}
