package com.eltador.dms.sdk.listener;

import DMSOutputProtocol.DMSSDKOutputOuterClass;

import java.util.List;

/**
 * DMS事件监听
 *
 */
@Deprecated
public interface IDmsEventListener {
    /**
     * 事件监听
     *
     * @param events 事件列表
     */
    @Deprecated
    void onDmsEvent(List<DMSSDKOutputOuterClass.EventResult> events);
}
