/*
 * Shows a self-rolling banner carousel inside a discovery feed row and reports analytics for it.
 * The constructor wires a page-change delegate and a page-click listener, both of which read the
 * bannerList field, and hands the adapter to the pager. showSubView later refills that list from
 * the bound CtDiscoverBanner and passes it to the adapter. Page selection sends a show event, and
 * a click opens the item's jump target and sends a click event, each tagged with the user's grade
 * code and the item's course id.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverBanner;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverBannerChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtBannerViewPager;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtOnPageClickListener;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CtBannerCard extends CtDiscoverCard {
    CtViewPagerAdapter mBannnerAdapter;
    CtBannerViewPager banner;
    /**
     * Filled only in showSubView and read by index in both listeners; it starts empty, so any
     * callback before the first bind hits the size guard and does nothing.
     */
    List<CtDiscoverGeneral<CtDiscoverBannerChild>> bannerList = new ArrayList<>();

    public CtBannerCard(ViewGroup parent) {
        super(parent, R.layout.ct_discover_bannner);
        banner = (CtBannerViewPager) itemView.findViewById(R.id.ct_attainment_banner);
        banner.setAutoRolling(true);
        banner.setDelegatePageListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Skips indexes past the current list, for example index 3 when only 3 items are
                // bound, which would otherwise throw from get.
                if (index >= bannerList.size()) return;
                CtBuryUtil.showBury(itemView.getContext().getResources().getString(R.string.find_show_04_05_001),
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(),
                        bannerList.get(index).getItemMsg().getCourseId());
                Log.e("AAAA", "onPageSelected()");
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        mBannnerAdapter = new CtViewPagerAdapter(new CtOnPageClickListener() {
            @Override
            public void onPageClick(View view, int index) {
                if (index >= bannerList.size()) return;
                CtDiscoverGeneral<CtDiscoverBannerChild> itemListMsg = bannerList.get(index);
                CtDiscoverBannerChild itemMsg = itemListMsg.getItemMsg();
                // The holder's context is cast to Activity, so the card must be inflated under an
                // Activity context; the jump is started before the click event is recorded.
                ItemJumpMgr.startActivity(((Activity) itemView.getContext()),
                        view, itemListMsg.getItemJumpMsg());
                CtBuryUtil.clickBury(itemView.getContext().getString(R.string.find_click_04_008_001),
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), itemMsg.getId(),
                        itemMsg.getCourseId());
            }
        }, itemView.getContext());
        banner.setAdapter(mBannnerAdapter);
    }

    @Override
    protected void showSubView(CtDiscoverAdaptable discoverBannner, CtDiscoverShared discoverShared) {
        CtDiscoverBanner banner = (CtDiscoverBanner) discoverBannner;
        // Clears and refills the same list rather than assigning a new one, so the listeners keep
        // reading the one instance that is also handed to the adapter on every rebind.
        bannerList.clear();
        bannerList.addAll(banner.getItemList());
        mBannnerAdapter.setRoundRadius(true, 6);
        this.banner.setTotalCount(mBannnerAdapter.getCount());
        mBannnerAdapter.setData(bannerList);
    }

}
