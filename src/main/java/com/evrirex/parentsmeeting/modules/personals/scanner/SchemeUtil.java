package com.evrirex.parentsmeeting.modules.personals.scanner;

import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.parentsmeeting.module.browser.config.XesBrowseCofing;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 扫码结果判断：是否为 App 协议、是否为白名单域名（本地白名单加服务端配置 "wh"，首次用时读取并缓存）
 */
public class SchemeUtil {

    private List<String> whiteHosts;

    public boolean isAppScheme(String text) {
        return AppSchemeInfo.isAppScheme(text);
    }

    public boolean inWhiteHost(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String host;
        try {
            host = Uri.parse(text.trim()).getHost();
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String whiteHost : getWhiteHosts()) {
            if (host.equals(whiteHost) || host.endsWith(whiteHost.startsWith(".") ? whiteHost : "." + whiteHost)) {
                return true;
            }
        }
        return false;
    }

    private List<String> getWhiteHosts() {
        if (whiteHosts == null) {
            whiteHosts = new ArrayList<>(Arrays.asList(XesBrowseCofing.WHITE_HOST));
            String wh = PzcenterBll.getInstance().getConfigure("wh");
            if (!TextUtils.isEmpty(wh)) {
                try {
                    JSONArray webArray = new JSONArray(wh);
                    for (int i = 0; i < webArray.length(); i++) {
                        whiteHosts.add(webArray.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return whiteHosts;
    }

    /**
     * 丢弃缓存的白名单，下次判断时重新读取
     */
    public void release() {
        whiteHosts = null;
    }
}
