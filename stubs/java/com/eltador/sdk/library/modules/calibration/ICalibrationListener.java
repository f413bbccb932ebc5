/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * the calibration progress listener that the host app hands in.
 */
package com.eltador.sdk.library.modules.calibration;

public interface ICalibrationListener {
    void onStartSucceed();

    void onStartFailed(int code);

    void onStopped();

    void onFinished();

    void onFrameRender(byte[] image);
}
