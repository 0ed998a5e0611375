package com.garrora.user.fusion.sso;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.manager.ITalAccSessionApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.userinterface.ITalUserInterface;

import java.io.ByteArrayOutputStream;

//通过 AIDL 向其他应用提供当前登录信息
public class TalAccShareLogInfoService extends Service {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        TalAccLoggerFactory.getLogger("TalFusion").i("service onBind");
        return mTalUserInterface.asBinder();
    }

    private ITalUserInterface.Stub mTalUserInterface = new ITalUserInterface.Stub() {

        @Override
        public String getUserInfo() throws RemoteException {

            ITalAccSessionApi api = TalAccApiFactory.getTalAccSession();
            int loginStatus = api.getLoginStatus();
            final boolean isLogin = loginStatus == 1;
            if (isLogin) {
                try {
                    Application application = TalAccSdk.getInstance().getApplication();
                    Bitmap bitmap = TalDeviceUtils.getBitmap(application);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();//初始化一个流对象
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    //headImageBase64是对图片进行base64后的字符串
                    String headImageBase64 = Base64.encodeToString(
                            byteArrayOutputStream.toByteArray(),
                            Base64.DEFAULT);
                    //token
                    String token = api.getToken();
                    //client_id
                    String clientId = TalAccSdk.getInstance().getClienId();
                    //update_time
                    String time = TalAccSdk.getInstance().getUpdateTime();
                    //app Title
                    String appTitle = TalDeviceUtils.getAppName(application);


                    TalAccQuickLoginInfo talAccQuickLoginInfo = new TalAccQuickLoginInfo(headImageBase64,
                            token,
                            clientId,
                            time,
                            appTitle);
                    return JSON.toJSONString(talAccQuickLoginInfo);
                } catch (Exception e) {
                    TalAccLoggerFactory.getLogger("TalFusion").i("getshareInfo:" + e);

                }
            }
            return null;
        }
    };

}
