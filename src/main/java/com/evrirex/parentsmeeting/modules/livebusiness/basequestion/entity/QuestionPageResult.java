package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResult;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResultItem;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionResultDetailItemDetail;

import java.util.List;

import org.json.JSONObject;

/**
 * Reads the server's answer result ("pageResults" → "list" → "detail").
 */
public class QuestionPageResult {

    /**
     * True when some question of some page has a non-blank userAnswer; a missing or unparsable
     * "pageResults" gives false.
     */
    public static boolean getIsAnswer(JSONObject resultInfo) {
        try {
            String pageResults = resultInfo.optString("pageResults");
            if (TextUtils.isEmpty(pageResults)) {
                return false;
            }
            List<QuestionAnswerResult> pages = JSON.parseArray(pageResults, QuestionAnswerResult.class);
            if (pages == null) {
                return false;
            }
            for (QuestionAnswerResult page : pages) {
                if (page == null || page.getList() == null) {
                    continue;
                }
                for (QuestionAnswerResultItem item : page.getList()) {
                    if (item == null || item.getDetail() == null) {
                        continue;
                    }
                    for (QuestionResultDetailItemDetail detail : item.getDetail()) {
                        if (detail != null && detail.getUserAnswer() != null
                                && !TextUtils.isEmpty(detail.getUserAnswer().trim())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
