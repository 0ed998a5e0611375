package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterItemEntity;

import java.util.List;

/**
 * 帮助中心自助服务入口：每页一个四列的格子（最多 {@link #PAGE_SIZE} 个入口），
 * 格子里的入口由 {@link HelpCenterEntranceGridAdapter} 画出并处理点击。
 */
public class HelpCenterSelfHelpAdapter extends PagerAdapter {

    /** 一页的入口数：四列两行 */
    private static final int PAGE_SIZE = 8;
    private static final int NUM_COLUMNS = 4;

    private final Context mContext;
    private final List<HelpCenterItemEntity> lstItem;

    public HelpCenterSelfHelpAdapter(Context context, List<HelpCenterItemEntity> lstItem) {
        this.mContext = context;
        this.lstItem = lstItem;
    }

    @Override
    public int getCount() {
        if (lstItem == null || lstItem.isEmpty()) {
            return 0;
        }
        return (lstItem.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int start = position * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, lstItem.size());
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(NUM_COLUMNS);
        gridView.setAdapter(new HelpCenterEntranceGridAdapter(mContext, lstItem.subList(start, end)));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
