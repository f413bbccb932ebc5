/*
 * Callback DmsManager registers through DmsJni.setImageCallback to receive frames as EltadorImage.
 */
package com.eltador.dms.sdk.jni.callback;

import com.eltador.sdk.library.jni.input.EltadorImage;

/**
 * SDK JNI层的底层数据回调
 *
 */
public interface RenderCallback {
    void onImageOutput(EltadorImage output);
}
