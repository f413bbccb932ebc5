package com.eltador.dms.sdk.listener;

import com.eltador.sdk.library.jni.input.EltadorImage;

/**
 * 数据回调
 *
 */
public interface IDmsFrameListener {
    /**
     * 底层结果回传
     *
     * @param image
     */
    void onDmsFrame(EltadorImage image);
}
