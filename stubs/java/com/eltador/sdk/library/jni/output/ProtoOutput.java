/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the holder that the native side fills with one serialized output message.
 */
package com.eltador.sdk.library.jni.output;

public class ProtoOutput {
    private byte[] metaData;
    private int metaDataSize;

    public byte[] getMetaData() {
        return metaData;
    }

    public void setMetaData(byte[] metaData) {
        this.metaData = metaData;
    }

    public int getMetaDataSize() {
        return metaDataSize;
    }

    public void setMetaDataSize(int metaDataSize) {
        this.metaDataSize = metaDataSize;
    }
}
