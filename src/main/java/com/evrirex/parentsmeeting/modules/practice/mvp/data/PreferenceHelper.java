/*
 * Stores answer records as a Gson JSON string under a key chosen by the caller, in the user-scoped
 * ShareDataManager store, and reads them back. An empty key is ignored on save and gives null on
 * load.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.data;

import com.google.gson.reflect.TypeToken;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.List;

public class PreferenceHelper {
    public void saveUserAnswerData(String key, List<TestRecord> records) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        String value = GsonUtil.getGson().toJson(records);
        ShareDataManager.getInstance().put(key, value, ShareDataManager.SHAREDATA_USER);
    }

    public List<TestRecord> getUserAnswerData(String key) {
        if (StringUtil.isEmpty(key)) {
            return null;
        }
        List<TestRecord> testRecords = null;
        // A missing key yields the empty default, so the method returns null instead of an empty
        // list.
        String value = ShareDataManager.getInstance().getString(key, "", ShareDataManager.SHAREDATA_USER);
        if (!StringUtil.isEmpty(value)) {
            testRecords = GsonUtil.getGson().fromJson(value, new TypeToken<List<TestRecord>>() {}.getType());
        }
        return testRecords;
    }

    public void remove(String key) {
        // Unlike save and get, remove does not check the key for emptiness.
        ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, key);
    }
}
