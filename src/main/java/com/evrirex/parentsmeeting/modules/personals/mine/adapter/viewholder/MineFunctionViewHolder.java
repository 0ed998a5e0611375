/*
 * Pages a list of tile cards across a ViewPager2 whose pages are RecyclerFragment instances, and
 * keeps an IndicatorLine in step with the current page. initViews finds the views, registers a
 * page callback that resizes the pager while swiping on phones, and sets the item margins once.
 * onBindData then splits the cards into pages and installs a new RemainPagerAdapter. The callback
 * reads cardEntityList, which only onBindData sets, so nothing is resized until a non-null list
 * has been bound. On a pad every page holds up to eight cards; on a phone there are at most two
 * pages, up to eight cards and then all the rest.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.RecyclerFragment;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.RemainPagerAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;
import com.evrirex.parentsmeeting.modules.personals.widget.IndicatorLine;

import java.util.ArrayList;
import java.util.List;

public class MineFunctionViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {

    View rootView;
    private IndicatorLine ilSwitcher;
    private ImageView ivPageSwitcher;
    private ViewPager2 vpFunction;
    private final FragmentActivity fragmentActivity;


    /**
     * Last bound card list. Each new list is compared with it to skip rebuilding, and the scroll
     * callback reads it to size the pager; the pages' subList views are backed by it.
     */
    private List<TileCardEntity> cardEntityList;

    public MineFunctionViewHolder(View itemView, FragmentActivity context) {
        super(itemView, context);
        fragmentActivity = context;
    }

    @Override
    public void initViews(View view) {
        rootView = view;
        vpFunction = view.findViewById(R.id.vp_function);
        ivPageSwitcher = view.findViewById(R.id.iv_page_switcher);
        ilSwitcher = view.findViewById(R.id.il_switcher);

        vpFunction.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Before the first bind, or after a null list was bound, there is nothing to size
                // against, so the height is left as the layout gives it.
                if (cardEntityList == null) {
                    return;
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpFunction.getLayoutParams();
                // With four or fewer cards, or on a pad, the height is left alone.
                if (cardEntityList.size() <= 4) {
                    return;
                }
                if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                    return;
                }
                // Heights are counted in 80dp rows and never drop below two rows. For example, 24
                // cards give maxHeight = 80dp * (2 + ceil(8/4)) = 320dp. Any count up to 16 gives
                // max equal to min, so the height stays at 160dp.
                int baseHeight = XesDensityUtils.dp2px(80);
                int minHeight = baseHeight * 2;
                int maxHeight;
                if (cardEntityList.size() <= 16) {
                    maxHeight = baseHeight * 2;

                } else {
                    maxHeight = baseHeight * (2 + (int) Math.ceil((cardEntityList.size() - 16) / 4f));
                }
                int currentHeight;
                // Leaving page 0 grows the height from min toward max as the offset goes from 0 to
                // 1. Any other position starts at max and shrinks toward min. With 24 cards at
                // offset 0.5 from page 0: 160 + 160 * 0.5 = 240dp.
                if (position == 0) {
                    currentHeight = (int) (minHeight + (maxHeight - minHeight) * positionOffset);

                } else {
                    currentHeight = (int) (maxHeight - (maxHeight - minHeight) * positionOffset);
                }
                layoutParams.height = currentHeight;
                vpFunction.setLayoutParams(layoutParams);
                vpFunction.requestLayout();

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Moves the indicator to match the page that settled.
                ilSwitcher.setPageSelected(position);

            }
        });

        // Pads get a 16dp top margin and 24dp side margins, phones 12dp for both, and the bottom
        // margin is 0. The cast requires the item view to be laid out by a RecyclerView.
        if (rootView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            int tMargin;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                tMargin = XesDensityUtils.dp2px(16);
            } else {
                tMargin = XesDensityUtils.dp2px(12);
            }
            int lrMargin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 24 : 12);
            layoutParams.setMargins(lrMargin, tMargin, lrMargin, 0);
            rootView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onBindData(int vpPosition, MineV2ItemEntity data) {
        List<TileCardEntity> cardEntityReceiveList = data.getList();
        // Only an empty, non-null list hides the row. A null list leaves the row visible but
        // returns before any adapter is built.
        if (cardEntityReceiveList != null && cardEntityReceiveList.isEmpty()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        // If the new list holds the same cards in the same order (by TileCardEntity equality), no
        // new adapter is built, so the current pages and position stay.
        if (cardEntityList != null && cardEntityReceiveList != null) { //新旧列表比对数据
            if (cardEntityList.size() == cardEntityReceiveList.size()
                    && cardEntityList.equals(cardEntityReceiveList)) {
                return;
            }
        }
        // The list is stored before the null check, so binding null clears it and stops the scroll
        // callback from resizing.
        cardEntityList = cardEntityReceiveList;
        List<Fragment> fragmentList = new ArrayList<>();
        // Every page fragment gets this same Bundle, holding Id 111.
        Bundle bundle = new Bundle();
        bundle.putInt("Id",111);
        if (null == cardEntityList) return;
        // Pad split: for example, 19 cards give two full pages of 8 and a last page of 3; exactly
        // 16 gives two pages and no remainder page.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            int entityNum = cardEntityList.size();
            int fragmentNum = entityNum / 8;
            int remainder = entityNum % 8;
            for (int i = 0; i < fragmentNum; i++) {
                RecyclerFragment fragment = new RecyclerFragment();
                fragment.setArguments(bundle);
                fragment.setData(cardEntityList.subList(8 * i, 8 * i + 8));
                fragmentList.add(fragment);
            }
            if (remainder > 0) {
                RecyclerFragment fragment = new RecyclerFragment();
                fragment.setArguments(bundle);
                fragment.setData(cardEntityList.subList(8 * fragmentNum, entityNum));
                fragmentList.add(fragment);
            }
        } else {
            RecyclerFragment fragment2 = null;
            RecyclerFragment fragment1 = new RecyclerFragment();
            // Phone split: 20 cards give a page of 8 and a page of 12, so the second page can hold
            // more than eight.
            if (cardEntityList.size() <= 8) {
                fragment1.setArguments(bundle);
                fragment1.setData(cardEntityList);
            } else {
                fragment1.setData(cardEntityList.subList(0, 8));
                fragment2 = new RecyclerFragment();
                fragment1.setArguments(bundle);
                fragment2.setData(cardEntityList.subList(8, cardEntityList.size()));
                fragment2.setArguments(bundle);
            }
            fragmentList.add(fragment1);
            if (fragment2 != null) {
                fragmentList.add(fragment2);
            }
        }
        RemainPagerAdapter pagerAdapter = new RemainPagerAdapter(fragmentActivity, fragmentList);
        vpFunction.setAdapter(pagerAdapter);
        // The indicator is removed from the layout (GONE) when there is a single page or none.
        ilSwitcher.setVisibility(fragmentList.size() <= 1 ? View.GONE : View.VISIBLE);
        ilSwitcher.setViewPager(vpFunction);
    }
}
