/*
 * Shows one secondary entry's app icon in the reading game, with a "new" badge. setSecondaryBean
 * stores the bean, loads its icon with every disk cache strategy enabled, and reveals the badge
 * when the bean is flagged new. clickItem later hides that badge for the same bean. Both methods
 * do nothing when no bean is set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameSecondaryIconBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;

public class SecondaryIconView extends BaseReadGameView<BaseViewModel, ItemReadGameSecondaryIconBinding> {

    private Secondary mSecondaryBean;

    public SecondaryIconView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_secondary_icon;
    }

    public void setSecondaryBean(Secondary secondaryBean) {
        mSecondaryBean = secondaryBean;
        // A null bean is still stored, so a later clickItem also returns without touching the
        // badge.
        if (null == mSecondaryBean) return;
        ImageLoader.with(mContext).diskCacheStrategy(DiskCacheStrategy.ALL).load(mSecondaryBean.getAppIcon()).into(bindingView.ivReadGameMainSecondaryIcon);
        // This branch only makes the badge visible; clickItem is the only place that hides it.
        if (mSecondaryBean.getNew()) {
            bindingView.ivReadGameMainSecondaryIconNew.setVisibility(VISIBLE);
        }
    }

    public void clickItem() {
        if (null == mSecondaryBean) return;
        if (mSecondaryBean.getNew()) {
            bindingView.ivReadGameMainSecondaryIconNew.setVisibility(GONE);
        }
    }

}
