/*
 * Serves a creator row view with its tags and its click handling. getTags turns each label string
 * into a Tag with the same background, text style and padding, and the row's tag list shows those
 * tags. click opens the item's jump URL through StartPath when one is present. The view reference
 * comes in through setView and is cleared together with the context in destory.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchResultCreatorPresenter implements SearchResultContract.ISearchResultCourseItemPresenter {
    /**
     * Stored by the constructor, but click uses the context it receives as a parameter instead of
     * this field.
     */
    Context mContext;
    SearchResultContract.ISearchResultCourseItemView searchResultCourseItemView;
    String keyWord;
    /**
     * ShareDataManager
     */
    protected ShareDataManager mShareDataManager;
    /**
     * BaseApplication
     */
    protected BaseApplication mBaseApplication;


    public ItemSearchResultCreatorPresenter(Context mContext, String keyWord) {
        this.mContext = mContext;
        this.keyWord = keyWord;
    }

    @Override
    public void setView(SearchResultContract.ISearchResultCourseItemView view) {
        this.searchResultCourseItemView = view;
    }

    @Override
    public void destory() {
        searchResultCourseItemView = null;
        this.mContext = null;
    }

    @Override
    public void click(Context mContext, View view, SearchResultCreatorEntity.ItemEntity searchResultCreatorEntity, int pos) {
        // A null item or an empty jump URL makes the click do nothing.
        if (null == searchResultCreatorEntity || TextUtils.isEmpty(searchResultCreatorEntity.getJumpUrl())) {
            return;
        }

        // The context passed in must be an Activity because it is cast before StartPath.start is
        // called.
        StartPath.start((Activity) mContext, searchResultCreatorEntity.getJumpUrl());
    }

    @Override
    public void buryShowCreatorItem(String word, String creatorId, String creatorName, String index, String jumpUrl, String intentUrl, String altSceneType) {
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();

    }


    /**
     * 得到Tags
     */
    @Override
    public List<Tag> getTags(List<String> keys) {
        // Callers get null rather than an empty list when there are no labels, so they must check
        // for null.
        if (null == keys || keys.isEmpty()) {
            return null;
        }

        Tag tag;
        List<Tag> tagList = new ArrayList<>();
        // One Tag per label, in the same order as the labels.
        for (int i = 0; i < keys.size(); i++) {
            tag = new Tag();
            //设置Tag的ID
            tag.setId(i);
            //背景图片ID
            tag.setBackgroundResId(R.drawable.shape_corners_20dp_solid_1afe9b43);
            //手动设置是否选中
            tag.setChecked(false);
            //Tag文字大小
            tag.setTextSize(12);
            //Tag文字颜色
            tag.setTextColor(R.color.COLOR_BE8243);
            //标题
            tag.setTitle(keys.get(i));
            //标签内容的左边距
            tag.setLeftPadding(XesDensityUtils.dp2px(16));
            //标签内容的右边距
            tag.setRightPadding(XesDensityUtils.dp2px(16));
            // Vertical padding is only 1dp, against 16dp on each side, so tags stay flat pills.
            tag.setTopPadding(XesDensityUtils.dp2px(1));
            tag.setBottomPadding(XesDensityUtils.dp2px(1));
            tagList.add(tag);
        }

        return tagList;
    }
}
