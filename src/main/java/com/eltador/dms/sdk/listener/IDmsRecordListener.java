package com.eltador.dms.sdk.listener;

import com.eltador.sdk.library.jni.output.ProtoOutput;

/**
 * mb视频录制回调
 *
 */
public interface IDmsRecordListener {
    /**
     * 录制结果回传
     * @param output
     */
    void onRecordOutput(ProtoOutput output);
}
