/*
 * Opens the player page through SSWJump.openPlayerPage, with a JSON object as the payload. The
 * object holds question, subject and grade ids, a videos array whose entries carry an id, a name
 * and a cover url, and an image id and url.
 */
package com.garrora.ssw.lib.route.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.garrora.ssw.lib.route.SSWJump;
import com.garrora.ssw.lib.route.i.IRouter;
import com.garrora.tiku.utils.ToastUtils;

/**
 * 播放页
 */
public class PlayerPageRouter2 implements IRouter {

    @Override
    public void schemeTo(Activity activity, String url, String data) {
        Uri uri = Uri.parse(url);
        String data1 = uri.getQueryParameter("data");
        // fixed sample data is used instead of the query parameter
        data1 = "" +
                "{ \"question_id\": \"13772\", \"subject_id\": 2, \"grade_id\": 9, " +
                "\"videos\": [ { \"video_id\": \"e685aa6b76de4eabac494682f6ed0d01\", " +
                "\"video_name\": \"第1小问\"," +
                "\"cover_url\": \"https://videos.example/Snapshots/e685aa6b76de4eabac494682f6ed0d01.jpg\"\n" +
                "      }, {" +
                "\"video_id\": \"346bff89fe8f4a418c9b56e147bf15eb\"," +
                "\"video_name\": \"第2小问\"," +
                "\"cover_url\": \"https://videos.example/Snapshots/346bff89fe8f4a418c9b56e147bf15eb.jpg\"}]," +
                " \"image_id\": \"222db799e28d86975d14328a946e12c8\", " +
                "\"image_url\": \"https://images.example/ask_anytime/paisou/202404/29/1714374679781dogWSm_cut_compress.jpg\" }";
        // Same guard as PlayerPageRouter: an empty payload shows a parameter-error toast, and
        // nothing opens.
        if (TextUtils.isEmpty(data1)) {
            ToastUtils.showCenterShort("参数错误");
            return;
        }
        SSWJump.openPlayerPage(activity,data1);
    }
}
