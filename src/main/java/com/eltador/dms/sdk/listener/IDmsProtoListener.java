/*
 * Listener given to DmsManager.registerProtoListener and passed on to DmsOutputManager.
 */
package com.eltador.dms.sdk.listener;

import DMSOutputProtocol.DMSSDKOutputOuterClass;

/**
 * DMS算法输出回传
 *
 */
public interface IDmsProtoListener {
    void onProtoOut(DMSSDKOutputOuterClass.DMSSDKOutput out);
}
