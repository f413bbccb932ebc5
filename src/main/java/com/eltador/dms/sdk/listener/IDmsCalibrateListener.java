package com.eltador.dms.sdk.listener;

import DMSOutputProtocol.DMSSDKOutputOuterClass;

/**
 * DMS定标信息监听
 *
 */
@Deprecated
public interface IDmsCalibrateListener {
    /**
     * 定标信息监听
     * @param result 定标结果
     * @param vector3f
     */
    @Deprecated
    void onDmsCalibResult(DMSSDKOutputOuterClass.FaceCalibEnum result, DMSSDKOutputOuterClass.Vector_3f vector3f);
}
