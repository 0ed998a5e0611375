/*
 * Supports creator rows: turns a creator's label strings into styled tags and opens the creator's
 * jump link when a row is clicked. It keeps the context and keyword given at construction, and the
 * row view is attached afterwards through setView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.share.business.route.StartPath;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchResultCreatorPresenter implements SearchResultContract.ISearchResultCourseItemPresenter {

    Context mContext;
    SearchResultContract.ISearchResultCourseItemView searchResultCourseItemView;


    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    String keyWord;

    public ItemSearchResultCreatorPresenter(Context mContext, String keyWord) {
        this.mContext = mContext;
        this.keyWord = keyWord;
    }


    @Override
    public void setView(SearchResultContract.ISearchResultCourseItemView searchResultCourseItemView) {
        this.searchResultCourseItemView = searchResultCourseItemView;
    }


    @Override
    public void click(Context context, View view, SearchResultCreatorEntity.ItemEntity itemEntity, int pos) {
        // A null entity, or one with an empty jump link, does nothing.
        if (itemEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(itemEntity.getJumpUrl())) {
            // The context must be an Activity because it is cast before routing; any other context
            // throws ClassCastException.
            StartPath.start((Activity) context, itemEntity.getJumpUrl());
        }

    }


    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }


    @Override
    public List<Tag> getTags(List<String> labels) {
        // No labels gives null rather than an empty list; the row view hides its tag row in both
        // cases.
        if (labels == null || labels.isEmpty()) {
            return null;
        }

        List<Tag> mTargetTags = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            Tag tag = new Tag();
            // Each tag's id is its index in labels, so labels "a" and "b" get ids 0 and 1.
            tag.setId(i);
            tag.setBackgroundResId(R.drawable.shape_corners_20dp_solid_1afe9b43);
            tag.setChecked(false);
            tag.setTextSize(12);
            tag.setTextColor(R.color.COLOR_BE8243);
            tag.setTitle(labels.get(i));
            // Horizontal padding is 16dp and vertical padding 1dp, each passed through
            // SizeUtils.Dp2Px with this presenter's context.
            tag.setLeftPadding(SizeUtils.Dp2Px(mContext, 16f));
            tag.setRightPadding(SizeUtils.Dp2Px(mContext, 16f));
            tag.setTopPadding(SizeUtils.Dp2Px(mContext, 1f));
            tag.setBottomPadding(SizeUtils.Dp2Px(mContext, 1f));
            mTargetTags.add(tag);
        }
        return mTargetTags;
    }

    @Override
    public void buryShowCreatorItem(String setUserGradeId, String curUserGradeId, String keyWord, String actionid,
                                    String actionName, String expTag, String specialTag) {
    }


}
