/*
 * Loads one page of a topic's content list and hands the parsed result to a TopicInfoView, which
 * is held only through a weak reference. attachView has to run before refreshData; with no view
 * attached, refreshData returns before sending any request. Each request sends the topic id, the
 * page number, and the currently selected grade and province. The JSON reply is parsed into a
 * TopicInfo, and header fields are read only for page 1. Success, network failure, server error
 * and parse failure all hide the loading indicator if it was shown, then report to the view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListPresenter {
    /**
     * The context is used only to build homeHttpManager; onDestroy drops this reference.
     */
    private Context context;

    private String topicId;
    private HomeHttpManager homeHttpManager;
    /**
     * getView returns null once the view has been collected or detachView has run.
     */
    private WeakReference<TopicInfoView> viewReference;


    public TopicListPresenter(Context context, String topicId) {
        this.context = context;
        this.topicId = topicId;
        homeHttpManager = new HomeHttpManager(context);
    }

    /**
     * P层绑定Ui的View层
     */
    public void attachView(TopicInfoView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    public void refreshData(final boolean showLoading, final int page) {
        // The view is captured once here, and every callback below uses this reference, even if
        // detachView runs while the request is pending.
        final TopicInfoView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading();
        }
        String gradeId = XesGradeUtils.getSelectGradeId();
        String provinceId = XesProvinceUtils.getSelectProvinceId();
        homeHttpManager.getTopicList(topicId, page, gradeId, provinceId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.hideLoading();
                }
                try {
                    JSONObject jsonObj = (JSONObject) responseEntity.getJsonObject();
                    TopicInfo topicInfo = new TopicInfo();
                    HeaderInfo headerInfo = new HeaderInfo();
                    JSONObject headerInfoObj;
                    // Only page 1 reads headerInfo; for later pages topicInfo gets no header, and
                    // headerInfo stays unfilled.
                    if (page == 1) {
                        headerInfoObj = jsonObj.getJSONObject("headerInfo");
                        headerInfo.setTopicId(headerInfoObj.getString("topicId"));
                        headerInfo.setTopicName(headerInfoObj.getString("topicName"));
                        headerInfo.setTopicDesc(headerInfoObj.getString("topicDesc"));
                        headerInfo.setImgUrl(headerInfoObj.getString("imgUrl"));
                        // fontStyle falls back to 1 when it is absent, but the four string fields
                        // are required: a missing one throws JSONException, which leads to the
                        // catch below.
                        headerInfo.setFontStyle(headerInfoObj.optInt("fontStyle", 1));
                        topicInfo.setHeaderInfo(headerInfo);
                    }
                    // isBottom is required and is passed on to the view as the end-of-list flag.
                    // h5Url is optional and becomes an empty string when absent.
                    topicInfo.setIsBottom(jsonObj.getInt("isBottom"));
                    topicInfo.setH5Url(jsonObj.optString("h5Url"));
                    JSONArray sectionArr = jsonObj.getJSONArray("sectionList");
                    ArrayList<TopicSection> sections = topicInfo.getSections();
                    ArrayList<TopicItem> items = topicInfo.getTopicItems();
                    JSONObject sectionObj;
                    JSONArray itemsArr;
                    // Items from all sections go into one flat list, in order. For example, two
                    // sections with 3 and 2 items give 5 items in topicInfo's item list, plus two
                    // TopicSection objects that are added with no fields set.
                    for (int i = 0; i < sectionArr.length(); i++) {
                        sectionObj = sectionArr.getJSONObject(i);
                        itemsArr = sectionObj.getJSONArray("itemList");
                        TopicItem item;
                        TopicSection topicSection = new TopicSection();
                        for (int j = 0; j < itemsArr.length(); j++) {
                            // sectionObj is reused for the current item object, so jumpMsg below
                            // is read from the item entry, while the other fields come from its
                            // nested itemMsg.
                            sectionObj = itemsArr.getJSONObject(j);
                            JSONObject itemMsgObj = sectionObj.getJSONObject("itemMsg");
                            item = new TopicItem();
                            item.setItemId(itemMsgObj.getString("itemId"));
                            item.setBusinessType(itemMsgObj.getInt("businessType"));
                            item.setStyleType(itemMsgObj.getString("styleType"));
                            JSONObject contentMsgObj = itemMsgObj.getJSONObject("contentMsg");
                            TopicContentMsg contentMsg = new TopicContentMsg();
                            contentMsg.setTitle(contentMsgObj.getString("title"));
                            contentMsg.setDuration(contentMsgObj.getString("duration"));
                            contentMsg.setCommentCount(contentMsgObj.getString("commentCount"));
                            contentMsg.setLiveNum(contentMsgObj.getString("liveNum"));
                            // imageList is optional and only its first URL is kept; a missing or
                            // empty array leaves the image unset.
                            JSONArray imgUrlArr = contentMsgObj.optJSONArray("imageList");
                            if (imgUrlArr != null && imgUrlArr.length() > 0) {
                                contentMsg.setImage(imgUrlArr.getString(0));
                            }
                            item.setTopicContentMsg(contentMsg);
                            JSONObject authorMsgObj = itemMsgObj.getJSONObject("authorMsg");
                            TopicAuthorMsg authorMsg = new TopicAuthorMsg();
                            authorMsg.setCreatorId(authorMsgObj.getString("creatorId"));
                            authorMsg.setCreatorName(authorMsgObj.getString("creatorName"));
                            authorMsg.setCreatorAvatar(authorMsgObj.getString("creatorAvatar"));
                            authorMsg.setCreatorIntroduction(authorMsgObj.getString("creatorIntroduction"));
                            item.setTopicAuthorMsg(authorMsg);
                            JSONObject jumpObj = sectionObj.getJSONObject("jumpMsg");
                            item.setJumpUrl(jumpObj.getString("jumpUrl"));
                            items.add(item);
                        }
                        sections.add(topicSection);
                    }
                    // The title is sent only for page 1 with a non-empty topic name, but the head
                    // image is sent for every page 1, even when its URL is empty.
                    if (page == 1 && !TextUtils.isEmpty(headerInfo.getTopicName())) {
                        view.setTitle(headerInfo.getTopicName(), headerInfo.getTopicDesc(), headerInfo.fontStyle);
                    }
                    if (page == 1) {
                        view.setHeadImage(headerInfo.getImgUrl(), headerInfo.fontStyle);
                    }
                    view.onLoadDataSucceed(topicInfo, topicInfo.getIsBottom());
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (showLoading) {
                        view.hideLoading();
                    }
                    // A reply that fails to parse is treated like a server error: it goes through
                    // the base error handling, then the view gets the response's error message.
                    super.onPmError(responseEntity);
                    view.onLoadDataFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 获取 view
     */
    private TopicInfoView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }


    /**
     * After this, refreshData returns early until attachView is called again.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    void onDestroy() {
        context = null;
    }


}
