package com.evrirex.parentsmeeting.modules.listenread.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.ModuleData;

public class H5JumpUtil {

    public static void startH5Result(Activity activity, String url, String paperType, String packageId, String paperName, String papaertId) {
        Bundle bundle = new Bundle();
        // Only paperName is URL encoded, and url is expected to have no query string yet.
        // paperId carries packageId and paperIdx carries papaertId.
        String new_url = url + "?" + "stuId=" + UserBll.getInstance().getMyUserInfoEntity().getStuId() +
                "&paperType=" + paperType +
                "&paperId=" + packageId +
                "&paperName=" + Uri.encode(paperName) +
                "&paperIdx=" + papaertId;
        bundle.putBoolean("fromoutside", true);
        ModuleHandler.start(activity, new ModuleData(new_url, "", bundle));
    }
}
