package com.evrirex.parentsmeeting.module.fusionlogin.widget;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.CityEntity;

/**
 * Opens the login module's pages that answer the page that opened them.
 */
public class IntentUtils {
    /** The province and city list: its result holds the chosen city as "cityResult". */
    public static final String PROVINCE_LIST_PATH = "/fusionlogin/provincelist";

    /** Opens the province list for a result, starting from the located city (null when none was found). */
    public static void intentToProvinceList(Activity activity, int requestCode, CityEntity locationCity) {
        ARouter.getInstance().build(PROVINCE_LIST_PATH).withSerializable("cityEntity", locationCity)
                .navigation(activity, requestCode);
    }
}
