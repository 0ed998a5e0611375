/*
 * Stores an advert source id and an advert id through ShareDataManager under fixed keys, using one
 * shared instance created through a holder class. setSourceid first clears the stored source id
 * and then derives a new one from a link. For paths starting with "http" it reads the source query
 * parameter; otherwise it parses the d query parameter as JSON and reads p.source.
 */
package com.evrirex.parentsmeeting.share.business.advert;

import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存广告 sourceid
 */
public class AdvertSourceUtils {

    private static final String SP_ADVEERT_SOURCE_ID = "sp_advert_source_id_70901";
    private static final String SP_ADVEERT_ADVERT_ID = "sp_advert_advert_id_70901";


    private final ShareDataManager mShareDataManager;

    private AdvertSourceUtils() {
        mShareDataManager = ShareDataManager.getInstance();
    }

    public static AdvertSourceUtils getInstance() {

        return AdvertSourceUtils.AdvertSourceUtilsHolder.instance;
    }

    public String getSourceid() {
        return mShareDataManager.getString(SP_ADVEERT_SOURCE_ID, "", 2);
    }

    public void setSourceid(String path) {
        // The stored id is cleared first, so an empty path, or one that yields no source, does not
        // leave an older id in place.
        mShareDataManager.put(SP_ADVEERT_SOURCE_ID, "", 2, true);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        /**可以获取url的scheme */
        Uri uri = Uri.parse(path);
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        String sourceid = "";
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {

            sourceid = uri.getQueryParameter("source");
        } else {
            // For example, d = {"p":{"source":"s1"}} stores "s1". A missing p leaves sourceid as
            // "", and optString gives "" when source is absent.
            String d = uri.getQueryParameter("d");
            if (!TextUtils.isEmpty(d)) {
                try {
                    JSONObject dObj = new JSONObject(d);
                    JSONObject p = dObj.optJSONObject("p");
                    if (p != null) {
                        sourceid = p.optString("source");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        mShareDataManager.put(SP_ADVEERT_SOURCE_ID, sourceid, 2, true);
    }

    public String getAdvertid() {
        return mShareDataManager.getString(SP_ADVEERT_ADVERT_ID, "", 2);
    }

    public void setAdvertid(String advertid) {
        mShareDataManager.put(SP_ADVEERT_ADVERT_ID, advertid, 2, true);
    }

    /**
     * The instance is built when this class is first loaded, which happens through getInstance.
     */
    public static class AdvertSourceUtilsHolder {
        private static AdvertSourceUtils instance = new AdvertSourceUtils();
    }
}
