/*
 * At most every 500 ms, reports whether the device leans (z at or below 8.6) and tracks which way
 * it is turned. The x–y direction of gravity becomes an angle in radians, which is cut to an
 * integer code. A change of code fires a rotate callback with the start and end angles in degrees.
 */
package com.garrora.ssw.lib.search.take.camera.sensor;

public class PhoneLeanStrategy implements ISensorStrategy {
    private long startCheckLeanTime = 0;

    private int curRotateCode = 0;
    private int curAngle = 0;

    private SensorManager.PhoneLeanListener mPhoneLeanListener;

    @Override
    public void onSensorChanged(float x, float y, float z) {
        if (System.currentTimeMillis() - startCheckLeanTime < 500) {
            return;
        }
        startCheckLeanTime = System.currentTimeMillis();
        if (null != mPhoneLeanListener) {
            double tempx;
            double tempy;
            double d;
            double sqrt;
            double result;
            tempx = x;
            tempy = y;
            sqrt = Math.sqrt(tempx * tempx + tempy * tempy);
            // Cosine of the angle from the y axis; the clamp keeps acos within its domain when
            // rounding passes ±1. If x and y are both 0, the division gives NaN, which passes the
            // clamp and later casts to 0.
            d = y / sqrt;
            if (d > 1) {
                d = 1;
            } else if (d < -1) {
                d = -1;
            }

            result = Math.acos(d);
            boolean lean = false;
            if (z <= 8.6) {
                lean = true;
            }
            // Mirrors the angle for negative x, so the result spans 0 to 2π and the int cast
            // yields codes 0 through 6; e.g. x=-9.8, y=0 gives about 4.71, which is code 4.
            if (x < 0) {
                result = Math.PI * 2 - result;
            }
            double degree = result - 0;

            checkBundray((int) degree);
            mPhoneLeanListener.onPhoneLean(lean);
        }
    }

    public void setPhoneLeanListener(SensorManager.PhoneLeanListener listener) {
        this.mPhoneLeanListener = listener;
    }

    private void checkBundray(int radian) {
        // Codes 0, 1, 3 and 4 map to 0, 90, 180 and -90 degrees. Between 3 and 4 the sign is
        // picked (270 or -180), so the turn spans 90 degrees rather than 270. Codes 5 and 6 reach
        // the default with angle 0.
        if (radian == 2) {
            radian = 1;
        }
        if (radian == -1) {
            radian = 4;
        }
        int angle = 0;
        switch (radian) {
            case 0:
                angle = 0;
                break;
            case 4:
                if (curRotateCode == 3) {
                    angle = 270;
                } else {
                    angle = -90;
                }
                break;
            case 3:
                if (curRotateCode == 4) {
                    angle = -180;
                } else {
                    angle = 180;
                }

                break;
            case 1:
                angle = 90;
                break;

            default:
                break;
        }
        setRotateCode(radian, angle);

    }

    private void setRotateCode(int code, int angle) {
        if (code == curRotateCode) {
            return;
        }
        if (curAngle == 270) {
            angle = 360;
        }
        if (null != mPhoneLeanListener) {
            mPhoneLeanListener.onPhoneRotate(curAngle, angle);
        }
        // After the callback the stored angle is normalised: entering 4 from 3 stores -90, and
        // entering 3 from 4 stores 180, so the next turn starts from the matching sign.
        if (code == 4 && curRotateCode == 3) {
            curAngle = -90;
        } else if (curRotateCode == 4 && code == 3) {
            curAngle = 180;
        } else {
            curAngle = angle;
        }
        curRotateCode = code;
    }

    @Override
    public void onRelease() {
        // Do nothing.
    }
}
