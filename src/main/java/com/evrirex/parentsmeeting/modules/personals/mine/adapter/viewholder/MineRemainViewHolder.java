/*
 * Pages a list of tile cards across a ViewPager2 of RecyclerFragment pages, with an IndicatorLine
 * following the current page. initViews registers a page callback that sets the pager height from
 * the card count on every scroll event. onBindData applies the item margins, hides the row for an
 * empty list, and rebuilds the pages only when the list has changed. The callback depends on
 * cardEntityList from onBindData, and on height values and a pad flag fixed when the holder is
 * created. Pads get pages of up to eight cards; phones get one page of up to eight plus a second
 * page holding the rest.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.os.Bundle;
import android.view.View;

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

public class MineRemainViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {

    View rootView;
    private IndicatorLine ilSwitcher;
    private ViewPager2 vpRemain;
    private final FragmentActivity fragmentActivity;

    /**
     * Fixed when the holder is constructed: one row is 80dp in pixels and the minimum is two rows.
     * isPad is read only here, while onBindData asks again on each bind.
     */
    private int baseHeight = XesDensityUtils.dp2px(80);
    private int minHeight = baseHeight * 2;
    private boolean isPad = XesDeviceInfoUtils.isPad(ContextManager.getContext());


    /**
     * Last bound list, compared with each new list and read by the scroll callback.
     */
    private List<TileCardEntity> cardEntityList;

    public MineRemainViewHolder(View itemView, FragmentActivity context) {
        super(itemView, context);
        fragmentActivity = context;
    }

    @Override
    public void initViews(View view) {
        rootView = view;
        vpRemain = view.findViewById(R.id.vp_remain);
        ilSwitcher = view.findViewById(R.id.il_switcher);
        vpRemain.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (null == cardEntityList) {
                    return;
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpRemain.getLayoutParams();
                int currentHeight;
                // With four or fewer cards, or on a pad, the height is set to one 80dp row on
                // every scroll event rather than left alone.
                if (cardEntityList.size() <= 4 || isPad) {
                    currentHeight = baseHeight;
                } else {
                    int maxHeight;
                    // Above 16 cards, each further four cards or part of four adds a row. For
                    // example, 21 cards give 2 + ceil(5/4) = 4 rows, which is 320dp.
                    if (cardEntityList.size() <= 16) {
                        maxHeight = baseHeight * 2;
                    } else {
                        maxHeight = baseHeight * (2 + (int) Math.ceil((cardEntityList.size() - 16) / 4f));
                    }
                    // Leaving page 0 grows the height from min to max; other positions shrink it
                    // from max back to min. With 21 cards at offset 0.25 from page 0: 160 + 160 *
                    // 0.25 = 200dp.
                    if (position == 0) {
                        currentHeight = (int) (minHeight + (maxHeight - minHeight) * positionOffset);
                    } else {
                        currentHeight = (int) (maxHeight - (maxHeight - minHeight) * positionOffset);
                    }
                }
                layoutParams.height = currentHeight;
                vpRemain.setLayoutParams(layoutParams);
                vpRemain.requestLayout();
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ilSwitcher.setPageSelected(position);
            }
        });
    }

    @Override
    public void onBindData(int vpPosition, MineV2ItemEntity data) {
        // Margins are applied on every bind: pads get 16dp on top and 24dp on the sides, phones
        // 12dp, and the bottom is 0.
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
        List<TileCardEntity> cardEntityReceiveList = data.getList();
        // Only an empty, non-null list hides the row. A null list stays visible and returns below
        // without an adapter.
        if (cardEntityReceiveList != null && cardEntityReceiveList.isEmpty()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        // If the new list holds the same cards in the same order, the current adapter and page
        // position are kept.
        if (cardEntityList != null && cardEntityReceiveList != null) { //新旧列表比对数据
            if (cardEntityList.size() == cardEntityReceiveList.size()
                    && cardEntityList.equals(cardEntityReceiveList)) {
                return;
            }
        }
        // Stored before the null check, so binding null clears the list and the callback then
        // stops resizing.
        cardEntityList = cardEntityReceiveList;
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One Bundle holding Id 112 is shared by every page fragment.
        bundle.putInt("Id",112);
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            if (null == cardEntityList) return;
            int entityNum = cardEntityList.size();
            // For example, 19 cards give two pages of 8 and a third page of 3.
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
            RecyclerFragment fragment1 = new RecyclerFragment();
            RecyclerFragment fragment2 = null;
            if (null == cardEntityList) return;
            // More than eight cards put everything after the first eight on a second page, however
            // many there are.
            if (cardEntityList.size() <= 8) {
                fragment1.setArguments(bundle);
                fragment1.setData(cardEntityList);
            } else {
                fragment1.setArguments(bundle);
                fragment1.setData(cardEntityList.subList(0, 8));
                fragment2 = new RecyclerFragment();
                fragment2.setArguments(bundle);
                fragment2.setData(cardEntityList.subList(8, cardEntityList.size()));
            }
            fragmentList.add(fragment1);
            if (fragment2 != null) {
                fragmentList.add(fragment2);
            }
        }
        RemainPagerAdapter pagerAdapter = new RemainPagerAdapter(fragmentActivity, fragmentList);
        vpRemain.setAdapter(pagerAdapter);
        // With one page or none the indicator is INVISIBLE, so it still takes up its space in the
        // layout.
        ilSwitcher.setVisibility(fragmentList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
        ilSwitcher.setViewPager(vpRemain);
    }
}
