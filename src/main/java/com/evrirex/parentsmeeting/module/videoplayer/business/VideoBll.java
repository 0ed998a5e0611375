/*
 * Gives the video page a default player height, a visit-time report sent with retries, and a
 * reader that pulls this app's lines out of the system ANR trace file. The constructor keeps the
 * activity, which the retry loop checks before rescheduling. It also builds the HTTP manager that
 * sendVisitTime uses.
 */
package com.evrirex.parentsmeeting.module.videoplayer.business;

import android.app.Activity;
import android.os.Handler;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.module.videoplayer.http.VideoHttpManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class VideoBll extends BaseBll {

    Activity activity;

    public VideoBll(Activity activity) {
        super(activity);
        this.activity = activity;
        mVideoHttpManager = new VideoHttpManager(mContext);
    }

    public static int getVideoDefaultHeight(Activity activity) {
        boolean porTrait = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity);
        int screenWidth = XesScreenUtils.getSuggestWidth(activity, porTrait);
        XesScreenUtils.getScreenHeight();
        // Sizes a 1280:720 box to the suggested width and adds 2 pixels. A width of 1080 gives
        // 607.5, which is truncated to 607 and becomes 609.
        return (int) (screenWidth * 720f / 1280) + 2;
    }

    private VideoHttpManager mVideoHttpManager;

    public void sendVisitTime(final String stuCouId, final String tradeId, final Handler handler, final long delayMillis) {
        UserBll userBll = UserBll.getInstance();
        MyUserInfoEntity myUserInfoEntity = userBll.getMyUserInfoEntity();
        String stuId = myUserInfoEntity.getEnstuId();
        mVideoHttpManager.sendVisitTime(stuId, stuCouId, tradeId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.d("onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (activity.isFinishing()) {
                    return;
                }
                // Each retry waits delayMillis and then uses a delay 2000 ms longer. Starting at
                // 2000, the waits are 2000, 4000 and so on up to 12000, which makes six retries,
                // and the call made with 14000 stops after it fails. Retries also stop once the
                // activity is finishing.
                if (delayMillis > 12000L) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendVisitTime(stuCouId, tradeId, handler, delayMillis + 2000);
                    }
                }, delayMillis);
            }
        });
    }

    public static ArrayList<String> getTraces() {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File("/data/anr/traces.txt");
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            boolean inApp = false;
            int index = 0;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.length() == 0) {
                    continue;
                }
                // A line containing md line switches the in-app state, turning it on only when
                // that line names this app's package. The marker line itself is kept when it does.
                if (line.contains("md line")) {
                    inApp = line.contains("com.evrirex.parentsmeeting");
                }
                // Kept lines skip system library frames and are numbered in order, with [0] for
                // the first.
                if (inApp && !line.contains("/system/lib")) {
                    arrayList.add("[" + index + "]" + line);
                    index++;
                }
            }
        } catch (IOException e) {
        }
        // A read error ends the loop silently, so the list may be empty or partial.
        return arrayList;
    }
}
