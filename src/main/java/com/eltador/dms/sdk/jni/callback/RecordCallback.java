/*
 * Callback DmsManager registers through DmsJni.setRecordCallback to receive recording output.
 */
package com.eltador.dms.sdk.jni.callback;

import com.eltador.sdk.library.jni.output.ProtoOutput;

/**
 * SDK JNI层的录像回调
 *
 */
public interface RecordCallback {
    void onRecordOutput(ProtoOutput output);
}
