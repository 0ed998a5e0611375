package com.evrirex.lib.framework.config;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;

public class AppSchemeInfo {


    public static String[] SCHEME_WHITE = {"xeswangxiao://", "xeswxquality://", "xeswxsubject://", "xeswxhs://", "uls1kw://"};
    private static String WxScheme  = "xeswangxiao://";
    private static String QaScheme  = "xeswxquality://";
    private static String hsScheme = "xeswxhs://";
    private static String subScheme = "xeswxsubject://";
    private static String uls1kwScheme = "uls1kw://";

    public static boolean isAppScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (int i = 0; i < SCHEME_WHITE.length; i++) {
            if (url.trim().startsWith(SCHEME_WHITE[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppScheme(Uri uri) {
        if (uri == null) {
            return false;
        }
        return isAppScheme(uri.toString());
    }

    public static String changeScheme(URI uri){
        String result = "";
        if(null != uri){
            // A null URI yields an empty string, whereas the String overload returns null input
            // unchanged.
            return changeScheme(uri.toString());
        }
        return result;
    }

    public static String changeScheme(String value){

        if(!TextUtils.isEmpty(value)){
            value = value.trim();
            if(AppBaseInfo.isHighSchoolApp()){
                value = value.replace(WxScheme,hsScheme);
            }else if(AppBaseInfo.isSubjectApp()){
                value = value.replace(WxScheme,subScheme);
            }
        }
        return value;
    }
}
