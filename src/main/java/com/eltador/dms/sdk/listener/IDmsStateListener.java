package com.eltador.dms.sdk.listener;

import DMSOutputProtocol.DMSSDKOutputOuterClass;

import java.util.List;

/**
 * DMS状态监听
 *
 */
@Deprecated
public interface IDmsStateListener {
    /**
     * 状态监听
     *
     * @param states 状态列表
     */
    @Deprecated
    void onDmsState(List<DMSSDKOutputOuterClass.StateResult> states);
}
