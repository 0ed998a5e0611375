/*
 * Routes a listen-and-read paper to one of four practice pages chosen by its numeric paper type,
 * after resetting that paper's cached progress. The JSON string under "extrakey_jsonparam"
 * supplies the paper fields. Each case of the switch writes an entered flag, removes stale
 * download, page-index, recording or answer entries through ShareDataManager, and picks the target
 * activity. Every cache key is a ListenReadConfig prefix followed by the student id, the paper id
 * and the raw paper-type string, so one paper keeps separate state per student and per type.
 * Unknown types and bad input end with a toast and no launch.
 */
package com.evrirex.parentsmeeting.modules.listenread.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisAnswerPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisChoAnsPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisWriRepPageActivity;
import com.evrirex.parentsmeeting.modules.listenread.ui.PraRecPagerActivity;

import org.json.JSONObject;

/**
 * 听读规则分发
 */
public class LisRuleDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity context, Bundle bundle, int requestCode) {
        // A null bundle, a bundle without the JSON key, or an empty JSON string all return
        // silently; only the later checks show a toast.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    String sPaperType = jsonObject.optString("paperType");
                    // optString turns a JSON number 1 into "1" and a missing paperType into "",
                    // which is rejected here before parsing.
                    if (TextUtils.isEmpty(sPaperType)) {
                        XESToastUtils.showToast(context, "数据异常");
                        return;
                    }
                    int paperType = 0;
                    // If paperType is not numeric, the toast is shown and dispatch returns.
                    try {
                        paperType = Integer.parseInt(sPaperType);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        XESToastUtils.showToast(context, "数据异常");
                        return;
                    }
                    // Missing paper fields become empty strings, so a missing paperId still yields
                    // a key of prefix, stuId and type with nothing in between.
                    String paperId = jsonObject.optString("paperId");
                    String paperName = jsonObject.optString("paperName");
                    String paperIdx = jsonObject.optString("paperIdx");
                    String resultUrl = jsonObject.optString("resultUrl");
                    // detailSize is 0 when absent or not numeric, and then the answer-clearing
                    // loops below remove nothing.
                    int detailSize = jsonObject.optInt("detailSize");
                    // stuId is both an extra for the target page and the second part of every
                    // cache key below.
                    String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                    Class<?> cls = null;
                    // The intent is filled before its target is known; each case sets the class,
                    // and the default case returns before the intent is started.
                    Intent intent = new Intent();
                    // The page gets the parsed int, while cache keys use the original string, so
                    // "01" opens the type 1 page but its keys end in "01".
                    intent.putExtra("paperType", paperType);
                    intent.putExtra("paperId", paperId);
                    intent.putExtra("paperName", paperName);
                    intent.putExtra("paperIdx", paperIdx);
                    intent.putExtra("stuId", stuId);
                    // The result URL travels under the extra name h5Url, not resultUrl.
                    intent.putExtra("h5Url", resultUrl);
                    switch (paperType) {
                        // For stuId "7", paperId "12" and type "1", the flag key is
                        // "is_enter_lis_cho_ans_page7121". The flag goes to the
                        // SHAREDATA_NOT_CLEAR store, while every removal in this switch targets
                        // SHAREDATA_USER.
                        case 1:
                            //听力选答页面，简单听力
                            //数据存入磁盘
                            ShareDataManager.getInstance().put(ListenReadConfig.IS_ENTER_LIS_CHO_ANS_PAGE + stuId
                                    + paperId + sPaperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                            //清除从开始听读再次下载听力资源的标记
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, ListenReadConfig.LIS_READ_AUDIO_STATUS
                                            + stuId + paperId + sPaperType, ListenReadConfig.LIS_READ_PAGE_INDEX + stuId
                                            + paperId + sPaperType);
                            //清除听力资源下载状态
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                    ListenReadConfig.LIS_READ_AUDIO_STATUS + stuId + paperId + sPaperType);
                            //清除听力选答项数据
                            for (int i = 0; i < detailSize; i++) {
                                // Per-question answers carry an index suffix from 0 to
                                // detailSize-1, so detailSize 3 removes keys such as
                                // "lis_chos_page_ans_opts71210", "…71211" and "…71212".
                                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                        ListenReadConfig.LIS_CHOS_PAGE_ANS_OPTS + stuId + paperId + sPaperType + i);
                            }
                            cls = LisChoAnsPageActivity.class;
                            intent.setClass(context, cls);
                            break;
                        // Type 2 repeats the type 1 steps with the answer-page prefixes; its
                        // entered-flag prefix differs from the one used by types 3 and 4.
                        case 2:
                            //听力跟读页面，简单跟读（听答之文）
                            //数据存入磁盘
                            ShareDataManager.getInstance().put(ListenReadConfig.IS_ENTER_PRA_ANSWER_ANS_PAGE + stuId
                                    + paperId + sPaperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                            //清除从开始听读再次下载听力资源的标记
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, ListenReadConfig.LIS_READ_ANSWER_AUDIO_STATUS
                                            + stuId + paperId + sPaperType, ListenReadConfig.LIS_READ_ANSWER_PAGE_INDEX + stuId
                                            + paperId + sPaperType);
                            //清除听力资源下载状态
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                    ListenReadConfig.LIS_READ_ANSWER_AUDIO_STATUS + stuId + paperId + sPaperType);
                            //清除听力选答项数据
                            for (int i = 0; i < detailSize; i++) {
                                // Same per-index removal as type 1, but under the
                                // LIS_ANSWER_PAGE_ANS_OPTS prefix.
                                ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                        ListenReadConfig.LIS_ANSWER_PAGE_ANS_OPTS + stuId + paperId + sPaperType + i);
                            }
                            cls = LisAnswerPageActivity.class;
                            intent.setClass(context, cls);
                            break;
                        // Types 3 and 4 write the same entered-flag prefix, and only the "3" or
                        // "4" suffix keeps their keys apart. Type 3 also clears the writing page's
                        // entered flag and download status.
                        case 3:
                            //听力文字录音跟读，听文字之读（听录）
                            ShareDataManager.getInstance().put(ListenReadConfig.IS_ENTER_PRA_REC_ANS_PAGE + stuId
                                    + paperId + sPaperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                            //清除从开始听读重置录音文件和状态的标记
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, ListenReadConfig.PRA_REC_RECORD_AUDIO_STATUS
                                    + stuId + paperId + sPaperType, ListenReadConfig.PRA_REC_RECORD_AUDIO_TEXT + stuId + paperId + sPaperType);
                            //清除是否第一次进入标记
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                    ListenReadConfig.IS_ENTER_LIS_WRI_REP_PAGE + stuId + paperId + sPaperType);
                            //清除听力书写录音跟读页面资源下载状态
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                    ListenReadConfig.LIS_WRI_AUDIO_STATUS + stuId + paperId + sPaperType);
                            cls = LisWriRepPageActivity.class;
                            intent.setClass(context, cls);
                            break;
                        // Type 4 clears only the recording status and text before opening the
                        // recording page; no per-question entries are removed.
                        case 4:
                            //文字题王全文录音，朗读短文之读（读之文）
                            //数据存入磁盘
                            ShareDataManager.getInstance().put(ListenReadConfig.IS_ENTER_PRA_REC_ANS_PAGE + stuId
                                    + paperId + sPaperType, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
                            //清除从开始听读重置录音文件和状态的标记
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER, ListenReadConfig.PRA_REC_RECORD_AUDIO_STATUS
                                    + stuId + paperId + sPaperType, ListenReadConfig.PRA_REC_RECORD_AUDIO_TEXT + stuId + paperId + sPaperType);
                            //清除录音状态
                            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_USER,
                                    ListenReadConfig.PRA_REC_RECORD_AUDIO_STATUS + stuId + paperId + sPaperType);
                            cls = PraRecPagerActivity.class;
                            intent.setClass(context, cls);
                            break;
                        // Any other number, such as 0 or 5, gets a toast and no page.
                        default:
                            XESToastUtils.showToast(context, "数据异常");
                            return;
                    }
                    // Started without a request code, so no result comes back to the caller.
                    context.startActivity(intent);
                } catch (Exception e) {
                    // This catch also takes a JSON string that does not parse. Cache entries
                    // already changed by a case are not restored when a later step throws.
                    e.printStackTrace();
                    XESToastUtils.showToast(context, "数据异常");
                }
            }
        }
    }
}
