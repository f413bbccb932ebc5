/*
 * Holds one vehicle CAN sample: gear, speed, direction, angle and timestamp. Each value is set
 * through its own setter with no checks, so any int or long passed in is kept as given.
 */
package com.eltador.dms.sdk.jni.input;

/**
 * 车辆CAN信息，由DmsJni送入算法
 */
public class DmsCanInfo {
    private int gears;
    private int speed;
    private int direction;
    private int angle;
    private long timestamp;

    public void setGears(int gears) {
        this.gears = gears;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
