/*
 * Gets the device's OAID, VAID and AAID through the MIIT MDID SDK and passes them to an
 * AppIdsUpdater callback. getDeviceIds starts the SDK with this object as its listener, and the
 * SDK later calls OnSupport with an IdSupplier. If the device brand is "honor" and the OAID came
 * back empty, a separate thread asks the hihonor AdvertisingIdClient instead. That thread reports
 * the advertising id as the OAID, with empty VAID and AAID.
 */
package com.garrora.user.device.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;

public class MiitHelper implements IIdentifierListener {


    /**
     * Receives the ids. When it is null, results are only logged.
     */
    private AppIdsUpdater _listener;


    public MiitHelper(AppIdsUpdater callback) {

        this._listener = callback;

    }


    public void getDeviceIds(Context cxt) {

        try {

            long start = System.currentTimeMillis();

            // InitSdk's return code is only logged. The ids themselves arrive later through
            // OnSupport.
            int errCode = this.CallFromReflect(cxt);

            long end = System.currentTimeMillis();

            TalDeviceLoggerFactory.getLogger("TalDevice").i("oaiderror：" + errCode);

        } catch (Exception e) {

            e.printStackTrace();
            TalDeviceLoggerFactory.getLogger("TalDevice").i("oaiderror：" + e.getMessage());
        }

    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier, the listener is not called for this round.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        TalDeviceLoggerFactory.getLogger("TalDevice").i("oaid：" + oaid);

        /*
         * SDK底层判断了当前的设备为荣耀 并且设备OAID获取失败的场景下，执行荣耀OAID的获取
         */
        String brand = DeviceInfoHelper.getInstance(TalDeviceSdk.getInstance().getDeviceApplication()).getBrand();
        // Only on this brand does an empty OAID start the fallback. On other brands an empty OAID
        // is passed on as it is.
        if ("honor".equals(brand.toLowerCase())) {
            if (TextUtils.isEmpty(oaid)) {
                getIdentifierThread.start();

            } else {
                if (null != _listener) {
                    _listener.OnIdsAvalid(oaid, vaid, aaid);
                }
            }
        } else {
            if (null != _listener) {
                _listener.OnIdsAvalid(oaid, vaid, aaid);
            }
        }
    }

    /**
     * Runs getHihonorOaid on its own thread rather than inside the SDK callback.
     */
    private final Thread getIdentifierThread = new Thread() {
        @Override
        public void run() {

            getHihonorOaid();

        }
    };

    private void getHihonorOaid() {
        try {
            // On success, the listener gets the advertising id as oaid, with empty vaid and aaid.
            // A null info reports nothing. Any exception reports three empty strings, so the
            // listener still gets an answer.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(TalDeviceSdk.getInstance().getDeviceApplication());
            if (info != null) {
                String id = info.id;    //获取广告标识符
                boolean isLATEnabled = info.isLimit; //获取是否允许跟踪的布尔输入值
                if (null != _listener) {
                    _listener.OnIdsAvalid(id, "", "");
                }
                TalDeviceLoggerFactory.getLogger("TalDevice").i("getAdvertisingIdInfo id=" + id + ", isLimitAdTrackingEnabled=" + isLATEnabled);
            }
        } catch (Exception e) {

            //获取广告标识符异常
            if (null != _listener) {
                _listener.OnIdsAvalid("", "", "");
            }
            TalDeviceLoggerFactory.getLogger("TalDevice").i("getAdvertisingIdInfo Exception: " + e.toString());
        }
    }


    /**
     * Callback for the collected ids. On the fallback path, vaid and aaid are empty strings.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }

}
