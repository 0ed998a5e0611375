/*
 * Loads one page of the popular-teacher list and builds the view's model field by field from the
 * response JSON. requestList and every callback do nothing while no view is attached, so
 * onAttachView must come first, and responses that arrive after onDetachView are dropped. Each
 * entry of "teacherList" is turned into a template item (image, tags, name, course, jump target)
 * and wrapped with its reporting data and ids. The top-level "public" object fills both the entity
 * and pvParam. The finished entity goes to showList with the isRefresh flag from the call.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PopularTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp.PopularTeacherContact;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker.PopularSpeakerSectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopularTeacherPresenter implements PopularTeacherContact.IPopularPresenter {

    private PopularTeacherContact.IPopularView view;
    /**
     * Filled from the first response that carries a "public" object and never replaced afterwards,
     * so later pages keep the first page's values.
     */
    private Map<String, String> pvParam;
    private final HomeHttpManager network;

    public PopularTeacherPresenter(Context activity){
        network = new HomeHttpManager(activity);
    }

    @Override
    public void onAttachView(PopularTeacherContact.IView view) {
        // The cast requires the attached view to implement IPopularView; any other IView throws
        // ClassCastException here.
        this.view = (PopularTeacherContact.IPopularView) view;
    }

    @Override
    public Map<String, String> getPvParam() {
        return pvParam;
    }

    @Override
    public void onDetachView() {
        view = null;
    }

    @Override
    public PopularTeacherContact.IView getView() {
        return view;
    }

    @Override
    public void requestList(Map search, final int page, final int pageSize, boolean isShowLoadingPage, final boolean isRefresh) {
        // With no view attached, nothing is requested and no loading indicator appears.
        if (null==view)return;
        if (isShowLoadingPage)view.showLoading();
        network.getPopularTeacherList(search, page, pageSize, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (null==view)return;
                view.hideLoading();
                // Indicators are cleared before parsing, so they stop regardless of what the body
                // contains.
                view.finishRefreshLoad();
                if (null != responseEntity){
                    JSONObject josn = (JSONObject) responseEntity.getJsonObject();
                    // Keys missing from the JSON leave gaps rather than errors: optInt gives 0,
                    // optString gives an empty string, and optJSONObject or optJSONArray give
                    // null.
                    PopularTeacherEntity mPopularTeacherEntity = new PopularTeacherEntity();
                    JSONObject pObj = josn.optJSONObject("public");
                    if (pObj!=null){
                        mPopularTeacherEntity.setPublicX(GSONUtil.fromJson(pObj.toString(), PopularTeacherEntity.PublicBean.class));
                        // The null check makes this a one-time assignment, while the entity's
                        // public data is refreshed on every response.
                        if (pvParam==null) pvParam = GSONUtil.GsonToMaps(pObj.toString());
                    }
                    mPopularTeacherEntity.setTotal(josn.optInt("total"));
                    JSONArray jarray = josn.optJSONArray("teacherList");
                    // An absent or empty "teacherList" leaves the teacher list unset, and the
                    // entity is still shown with only total and public data.
                    if (jarray!=null&&jarray.length()>0){
                        int len = jarray.length();
                        List<PopularTeacherEntity.TeacherEntityWrapper> teacherListT = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            JSONObject tObj = jarray.optJSONObject(i);
                            BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg> newItem = new BaseItemListTemplateEntity.ItemListBean<>();
                            PopularSpeakerSectionEntity.ItemMsg itemMsg = new PopularSpeakerSectionEntity.ItemMsg();
                            itemMsg.setMainImg(tObj.optString("imgUrl"));
                            JSONArray tagsArray = tObj.optJSONArray("creatorLabel");
                            // Tags are set only when "creatorLabel" has at least one element;
                            // otherwise the item keeps no tag list.
                            if (tagsArray!=null&&tagsArray.length()>0){
                                List<String> tags = new ArrayList<>();
                                for (int l=0;l<tagsArray.length();l++){
                                    tags.add(tagsArray.optString(l));
                                }
                                itemMsg.setTags(tags);
                            }
                            itemMsg.setTitle(tObj.optString("teacherName"));
                            JSONObject courseObj = tObj.optJSONObject("course");
                            // Starts empty, so every wrapper gets a non-null course click id even
                            // when there is no "course" object.
                            String courseClickId = "";
                            if (courseObj!=null){
                                PopularSpeakerSectionEntity.ItemMsg.CourseDTO courseDTO = new PopularSpeakerSectionEntity.ItemMsg.CourseDTO();
                                courseDTO.setName(courseObj.optString("name"));
                                courseDTO.setPricePrefix(courseObj.optString("pricePrefix"));
                                courseDTO.setSalePrice(courseObj.optString("salePrice"));
                                courseDTO.setSchooltime(courseObj.optString("schooltime"));
                                courseDTO.setJumpUrl(courseObj.optString("jumpUrl"));
                                courseClickId = courseObj.optString("clickId");
                                itemMsg.setCourse(courseDTO);
                            }
                            newItem.setItemMsg(itemMsg);
                            // Here "jumpUrl" is an object whose "isOrigin" becomes the jump type
                            // and whose "detailScheme" becomes the URL, unlike the course's
                            // "jumpUrl", which is read as a plain string.
                            JSONObject jumpObj = tObj.optJSONObject("jumpUrl");
                            if (jumpObj!=null){
                                JumpMsgBean jumpMsgBean = new JumpMsgBean();
                                jumpMsgBean.setJumpType(jumpObj.optString("isOrigin"));
                                jumpMsgBean.setJumpUrl(jumpObj.optString("detailScheme"));
                                newItem.setJumpMsg(jumpMsgBean);
                            }
                            PopularTeacherEntity.TeacherEntityWrapper teacherEntityWrapper = new PopularTeacherEntity.TeacherEntityWrapper();
                            teacherEntityWrapper.teacher = newItem;
                            // Every wrapper built by this loop gets the same itemType value.
                            teacherEntityWrapper.itemType = 1;
                            JSONObject tpObj = tObj.optJSONObject("public");
                            if (tpObj!=null){
                                teacherEntityWrapper.publicX = GSONUtil.fromJson(tpObj.toString(), PopularTeacherEntity.TeacherEntityWrapper.PublicItemBean.class);
                            }
                            JSONObject tclickObj = tObj.optJSONObject("click");
                            if (tclickObj!=null){
                                teacherEntityWrapper.teacherClick = GSONUtil.fromJson(tclickObj.toString(), PopularTeacherEntity.TeacherEntityWrapper.ClickBean.class);
                            }
                            // The course's "click" object is stored in a field separate from the
                            // teacher's own click data.
                            if (courseObj!=null){
                                JSONObject cItemClickObj = courseObj.optJSONObject("click");
                                if (cItemClickObj!=null) {
                                    teacherEntityWrapper.courseClick = GSONUtil.fromJson(cItemClickObj.toString(), PopularTeacherEntity.TeacherEntityWrapper.ClickBean.class);
                                }
                            }
                            // Three ids are stored: the teacher's click id, its show id, and the
                            // course click id captured above.
                            teacherEntityWrapper.itemClickId = tObj.optString("clickId");
                            teacherEntityWrapper.showId = tObj.optString("showId");
                            teacherEntityWrapper.coureseClickId = courseClickId;
                            teacherListT.add(teacherEntityWrapper);
                            // The same list object is set on every pass, so the entity ends up
                            // holding all parsed teachers in response order.
                            mPopularTeacherEntity.setTeacherList(teacherListT);
                        }
                    }
                    // Called even when no teachers were parsed, so the view also gets pages that
                    // hold only total and public data.
                    view.showList(mPopularTeacherEntity,isRefresh);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null==view)return;
                view.hideLoading();
                view.showNetError(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null==view)return;
                view.hideLoading();
                // Server-reported errors reach the view through the same path as transport
                // failures, using the response's own message.
                view.showNetError(responseEntity.getErrorMsg());
            }
        });
    }
}
