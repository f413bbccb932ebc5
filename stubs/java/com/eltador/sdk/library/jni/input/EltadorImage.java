/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the image holder that the SDK feeds to the engine and the engine hands back.
 */
package com.eltador.sdk.library.jni.input;

public class EltadorImage {
    private int width;
    private int height;
    private int channel;
    private int colorMode;
    private int step;
    private long timestamp;
    private byte[] data;
    private int size;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Empties the holder for the next frame.
     */
    public void clear() {
        width = 0;
        height = 0;
        channel = 0;
        colorMode = 0;
        step = 0;
        timestamp = 0;
        data = null;
        size = 0;
    }
}
