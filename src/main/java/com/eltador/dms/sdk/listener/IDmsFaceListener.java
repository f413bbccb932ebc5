package com.eltador.dms.sdk.listener;

import com.eltador.dms.sdk.model.FaceInfo;

/**
 * DMS人脸信息监听
 *
 */
@Deprecated
public interface IDmsFaceListener {
    /**
     * 人脸信息监听
     *
     * @param info 人脸信息
     */
    @Deprecated
    void onDmsFace(FaceInfo info);
}
