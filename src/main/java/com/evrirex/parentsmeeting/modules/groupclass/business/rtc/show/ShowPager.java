package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowCoursewareEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseCoursewareNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.StaticWeb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The show's courseware page: loads the first page's preview in a web view (with the "xesApp"
 * bridge, as the group class games), covers it with a loading text until the page says
 * "loadComplete", and tells the page which word to read, its score and the end.
 */
public class ShowPager extends BaseCoursewareNativePager {
    private final LiveGetInfo mLiveGetInfo;
    private final ShowCoursewareEntity mShowCoursewareEntity;
    private TextView tvLoading;
    private CousewareMessageListener cousewareListener;

    public ShowPager(Context context, LiveGetInfo liveGetInfo, ShowCoursewareEntity showCoursewareEntity) {
        super(context);
        mLiveGetInfo = liveGetInfo;
        mShowCoursewareEntity = showCoursewareEntity;
        initData();
    }

    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        wvSubjectWeb = new WebView(mContext);
        root.addView(wvSubjectWeb, new FrameLayout.LayoutParams(-1, -1));
        tvLoading = new TextView(mContext);
        tvLoading.setGravity(Gravity.CENTER);
        tvLoading.setTextColor(Color.WHITE);
        tvLoading.setBackgroundColor(Color.BLACK);
        tvLoading.setText("加载中");
        root.addView(tvLoading, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void initData() {
        addJavascriptInterface();
        wvSubjectWeb.setWebViewClient(new MyWebViewClient());
        wvSubjectWeb.setWebChromeClient(new MyWebChromeClient());
        wvSubjectWeb.addJavascriptInterface(new StaticWeb(mContext, wvSubjectWeb, mShowCoursewareEntity.getPageIds(), creattime,
                new StaticWeb.OnMessage() {
                    @Override
                    public void postMessage(String where, final JSONObject message, String origin) {
                        if ("loadComplete".equals(message.optString("type"))) {
                            // the bridge answers on its own thread
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    tvLoading.setVisibility(View.GONE);
                                    if (cousewareListener != null && mState != 3) {
                                        cousewareListener.onLoadComplete();
                                    }
                                }
                            });
                        }
                    }
                }), "xesApp");
        String previewPath = mShowCoursewareEntity.getPageList().get(0).getPreviewPath();
        wvSubjectWeb.loadUrl("2".equals(getProtocal()) ? previewPath + "?cw_platform=android" : previewPath);
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        tvLoading.setText("加载中 " + newProgress + "%");
    }

    public void setCousewareListener(CousewareMessageListener cousewareListener) {
        this.cousewareListener = cousewareListener;
    }

    /** The word to read now: its page and id, the seconds left (-1 all of it) and whether in a group. */
    public void sendSubjectInfo(int pageId, int wordId, long restTime, boolean isGroup) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "coursewareOnloading");
            data.put("pageId", pageId);
            data.put("wordId", wordId);
            data.put("restTime", restTime);
            data.put("isSingle", !isGroup);
        } catch (JSONException e) {
            return;
        }
        sendToCourseware(data);
    }

    /** The score of the word being read. */
    public void sendVoiceTestScore(int score) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "coursewareDoing");
            data.put("studentNum", 1);
            data.put("score", score);
        } catch (JSONException e) {
            return;
        }
        sendToCourseware(data);
    }

    /** All words are read: the page shows its end. */
    public void sendAnswerEnd() {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "coursewareDoing");
            data.put("isEnd", true);
        } catch (JSONException e) {
            return;
        }
        sendToCourseware(data);
    }

    private void sendToCourseware(JSONObject data) {
        if (mState == 3) {
            return;
        }
        try {
            JSONObject liveinfo = new JSONObject();
            liveinfo.put("liveid", mLiveGetInfo.getId());
            liveinfo.put("userid", mLiveGetInfo.getStuId());
            liveinfo.put("testid", mShowCoursewareEntity.getPageIds());
            liveinfo.put("creattime", creattime + "");
            liveinfo.put("time", System.currentTimeMillis() + "");
            data.put("liveinfo", liveinfo);
        } catch (JSONException e) {
            mLogtf.e("sendToCourseware", e);
        }
        StaticWeb.sendToCourseware(wvSubjectWeb, data, "*", getProtocal());
    }

    /** The courseware's protocol: the first of the show's "date" list, "1" without one. */
    private String getProtocal() {
        String date = mShowCoursewareEntity.getDate();
        if (!TextUtils.isEmpty(date)) {
            try {
                JSONArray array = new JSONArray(date);
                if (array.length() > 0) {
                    return array.optString(0);
                }
            } catch (JSONException e) {
                return "1";
            }
        }
        return "1";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wvSubjectWeb.destroy();
    }
}
