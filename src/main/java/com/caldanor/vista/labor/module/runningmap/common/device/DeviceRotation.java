/*
 * Lists the four clockwise device rotations with their angles in degrees, and looks an angle up by
 * position.
 */
package com.caldanor.vista.labor.module.runningmap.common.device;

/**
 * 设备顺时针旋转角度
 */
public enum DeviceRotation {
    CLOCKWISE_ROTATION_0(0),
    CLOCKWISE_ROTATION_90(90),
    CLOCKWISE_ROTATION_180(180),
    CLOCKWISE_ROTATION_270(270);

    private final int angle;

    DeviceRotation(int angle) {
        this.angle = angle;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * 按序号（角度/90）取角度，越界返回null
     */
    public static Integer getAngle(int index) {
        // The index is the constant's position. For example, 2 gives 180 and 3 gives 270, while 4
        // or -1 returns null, so callers must check for null before unboxing.
        DeviceRotation[] values = values();
        if (index < 0 || index >= values.length) {
            return null;
        }
        return values[index].angle;
    }
}
