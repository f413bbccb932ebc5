package com.eltador.dms.sdk.jni.callback;

/**
 * SDK JNI to java层的回调聚合接口
 *
 */
public interface DmsCallback extends EventCallback, RecordCallback, RenderCallback {

}
