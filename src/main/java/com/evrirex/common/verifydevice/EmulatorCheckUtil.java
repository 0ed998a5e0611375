package com.evrirex.common.verifydevice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

/**
 * 模拟器检测：按系统属性与硬件特征打分，可疑项达到 3 项判为模拟器
 */
public class EmulatorCheckUtil {

    public interface EmulatorCheckCallback {
        void findEmulator(String emulatorInfo);
    }

    private static volatile EmulatorCheckUtil instance;

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        if (instance == null) {
            synchronized (EmulatorCheckUtil.class) {
                if (instance == null) {
                    instance = new EmulatorCheckUtil();
                }
            }
        }
        return instance;
    }

    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        CommandUtil command = CommandUtil.getSingleInstance();
        int suspectCount = 0;

        String baseBandVersion = command.getProperty("gsm.version.baseband");
        if (TextUtils.isEmpty(baseBandVersion)) {
            suspectCount++;
        }
        String buildFlavor = command.getProperty("ro.build.flavor");
        if (TextUtils.isEmpty(buildFlavor) || buildFlavor.contains("vbox") || buildFlavor.contains("sdk_gphone")) {
            suspectCount++;
        }
        String productBoard = command.getProperty("ro.product.board");
        if (TextUtils.isEmpty(productBoard) || productBoard.contains("android") || productBoard.contains("goldfish")) {
            suspectCount++;
        }
        String boardPlatform = command.getProperty("ro.board.platform");
        if (TextUtils.isEmpty(boardPlatform) || boardPlatform.contains("android")) {
            suspectCount++;
        }
        String hardware = command.getProperty("ro.hardware");
        if (hardware == null || hardware.contains("goldfish") || hardware.contains("ranchu")
                || hardware.contains("vbox") || hardware.contains("nox") || hardware.contains("ttvm")) {
            suspectCount++;
        }
        if ("1".equals(command.getProperty("ro.kernel.qemu"))) {
            suspectCount++;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            suspectCount++;
        }

        if (callback != null) {
            callback.findEmulator("baseBand = " + baseBandVersion + "\nbuildFlavor = " + buildFlavor
                    + "\nproductBoard = " + productBoard + "\nboardPlatform = " + boardPlatform
                    + "\nhardware = " + hardware + "\nsuspectCount = " + suspectCount);
        }
        return suspectCount >= 3;
    }
}
