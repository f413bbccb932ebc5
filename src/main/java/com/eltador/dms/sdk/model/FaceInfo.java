/*
 * Holds six face-related sub-results taken from one parsed DMS output: the face region, feature
 * points, head direction, eye state, smoking state and phone state. It is a plain mutable holder
 * with one getter and one setter per field and no validation, so each field stays null until its
 * setter runs. The manager's face group fills a single instance and reuses it for every frame.
 */
package com.eltador.dms.sdk.model;

import DMSOutputProtocol.DMSSDKOutputOuterClass.EyeStateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceDirectionResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceFeaturePoint;
import DMSOutputProtocol.DMSSDKOutputOuterClass.FaceROIResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.PhoneStateResult;
import DMSOutputProtocol.DMSSDKOutputOuterClass.SmokeStateResult;

public class FaceInfo {
    private FaceROIResult roi;
    /**
     * Stored under a singular name, while the accessors are getFeaturePoints and setFeaturePoints;
     * toString prints it as featurePoints.
     */
    private FaceFeaturePoint featurePoint;
    private FaceDirectionResult direction;
    private EyeStateResult eyeStatus;
    private SmokeStateResult smokeStatus;
    private PhoneStateResult phoneStatus;
    public FaceROIResult getRoi() {
        return roi;
    }

    public void setRoi(FaceROIResult roi) {
        this.roi = roi;
    }

    public FaceDirectionResult getDirection() {
        return direction;
    }

    public void setDirection(FaceDirectionResult direction) {
        this.direction = direction;
    }

    public EyeStateResult getEyeStatus() {
        return eyeStatus;
    }

    public void setEyeStatus(EyeStateResult eyeStatus) {
        this.eyeStatus = eyeStatus;
    }

    public FaceFeaturePoint getFeaturePoints() {
        return featurePoint;
    }

    public void setFeaturePoints(FaceFeaturePoint featurePoints) {
        this.featurePoint = featurePoints;
    }

    public SmokeStateResult getSmokeStatus() {
        return smokeStatus;
    }

    public void setSmokeStatus(SmokeStateResult smokeStatus) {
        this.smokeStatus = smokeStatus;
    }

    public PhoneStateResult getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(PhoneStateResult phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    @Override
    public String toString() {
        // Joins each field's own toString output. For protobuf messages this is their text form,
        // so the result can span many lines, and a null field prints as null.
        return "FaceInfo{" +
                ", roi=" + roi +
                ", featurePoints=" + featurePoint +
                ", direction=" + direction +
                ", eyeStatus=" + eyeStatus +
                ", smokeStatus=" + smokeStatus +
                ", phoneStatus=" + phoneStatus +
                '}';
    }
}
