/*
 * Hosts a vertical list of LianChengEntity items inside a RelativeLayout, backed by a
 * MultiplyContinuouslyAdapter built from the school-level and half-body flags given at
 * construction. initView builds the list and its entry animation, initData attaches the adapter,
 * and setData and clearData then change the adapter's contents in place.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.adapter.MultiplyContinuouslyAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.LianChengEntity;

import java.util.List;

public class ForumInteractionPager extends BasePager {

    /**
     * The two flags are stored before initData runs, because the adapter is built from them.
     */
    private boolean isPrimarySchool;
    private RelativeLayout mContainer;
    private boolean isHalfBodyState;
    private RecyclerView mRecyclerView;
    private MultiplyContinuouslyAdapter multiplyAdapter;

    public ForumInteractionPager(Context context, boolean isPrimarySchool, boolean isHalfBody) {
        super(context);
        this.isPrimarySchool = isPrimarySchool;
        this.isHalfBodyState = isHalfBody;
        // initData calls setAdapter on mRecyclerView, so initView must already have created the
        // list by this point.
        initData();
    }

    @Override
    public View initView() {
        mContainer = new RelativeLayout(mContext);
        mRecyclerView = new RecyclerView(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end anchors items to the bottom, so a short list sits against the
        // lower edge and the newest entries stay in view.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mContainer.addView(mRecyclerView);

        // The params come from the RelativeLayout during addView, so this call must follow
        // addView. The height is changed on that same object without calling setLayoutParams
        // again.
        ViewGroup.LayoutParams recyclerViewParams = mRecyclerView.getLayoutParams();
        recyclerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_foruminteraction_liancheng_list_item);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration. Each child starts 0.3 of a duration
        // after the one before it, in adapter order (ORDER_NORMAL).
        controller.setDelay(0.3f);
        mRecyclerView.setLayoutAnimation(controller);
        return mContainer;
    }

    @Override
    public void initData() {
        multiplyAdapter = new MultiplyContinuouslyAdapter(isPrimarySchool, isHalfBodyState);
        mRecyclerView.setAdapter(multiplyAdapter);
    }

    /**
     * No null check here, unlike clearData, so the adapter must already exist.
     */
    public void setData(List<LianChengEntity> datas) {
        multiplyAdapter.setData(datas);
    }

    /**
     * Does nothing when no adapter exists. Otherwise it empties the adapter's own list and
     * redraws, without replacing the list object.
     */
    public void clearData() {
        if (multiplyAdapter == null) {
            return;
        }
        multiplyAdapter.getData().clear();
        multiplyAdapter.notifyDataSetChanged();
    }
}
