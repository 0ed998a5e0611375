/*
 * Calls the hidden BluetoothGatt refresh method through reflection to clear a connection's cached
 * services, and reports the outcome as a boolean. refreshDeviceCache asks getRefreshMethod for the
 * method and invokes it on the gatt. A null gatt, a null result or any exception gives false.
 */
package com.evrirex.common.blesdk.utils;

import android.bluetooth.BluetoothGatt;

import com.evrirex.lib.log.XesLog;

import java.lang.reflect.Method;

public class BluetoothCleaner {
    public static final String TAG = "BluetoothCleaner";

    /**
     * <p>Clear/refresh the cache of the given BluetoothGatt.</p>
     * <p>
     * <p>The BluetoothGatt.refresh method is hidden and must be called via
     * reflection</p>
     *
     * @return true if successful
     */
    public static boolean refreshDeviceCache(BluetoothGatt mBluetoothGatt) {

        if (mBluetoothGatt == null)
            return false;
        try {

            Method localMethod = getRefreshMethod(mBluetoothGatt);
            Boolean success = false;
            if (localMethod == null) {
                XesLog.i("[refreshDeviceCache]", "Method refresh not found.");
                return false;
            } else {
                success = (Boolean) localMethod.invoke(mBluetoothGatt);
                // A null result counts as failure instead of being unboxed.
                if (success == null) {
                    XesLog.i("[result]", "Invocation result is null.");
                    return false;
                } else {
                    return success;
                }
            }
        } catch (Exception e) {
            XesLog.i("[exception]", "An exception occurred while refreshing device cache: " + e.getMessage(), e);
            return false;
        }
    }

    private static Method getRefreshMethod(BluetoothGatt bluetoothGatt) throws
            NoSuchMethodException {
        try {

            XesLog.d(TAG, "[getRefreshMethod]: --->SUCCESS");
            // getMethod searches public methods, including inherited ones; the fallback searches
            // methods of any access declared on the gatt's own class, and if that also fails the
            // exception goes to the caller, whose catch returns false.
            return bluetoothGatt.getClass().getMethod("refresh");
        } catch (NoSuchMethodException e) {
            XesLog.i("[exception]", "exception occur while refreshing " + "device: " + e.getMessage());
            // fall back to the declared (non-public) method
            return bluetoothGatt.getClass().getDeclaredMethod("refresh");
        }


    }
}
