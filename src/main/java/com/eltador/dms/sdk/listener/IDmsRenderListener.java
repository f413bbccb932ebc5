package com.eltador.dms.sdk.listener;

/**
 * DMS渲染监听
 */
@Deprecated
public interface IDmsRenderListener {
    /**
     * DMS渲染回调
     *
     * @param buffer 回调缓存
     * @param size   缓存大小
     */
    @Deprecated
    void onDmsFrame(byte[] buffer, int size);
}
