package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.VideoBannerLooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.VideoBannerLooperViewHolder;

/**
 * Pages of the video banner: with more than one video the pages repeat without end.
 */
public class VideoLopperPageAdapter extends PagerAdapter {
    private final GrassPlantingVideoEntity grassPlantingVideoEntity;
    private final VideoBannerLooperViewHolder viewHolder;

    public VideoLopperPageAdapter(GrassPlantingVideoEntity grassPlantingVideoEntity, VideoBannerLooperViewHolder viewHolder) {
        this.grassPlantingVideoEntity = grassPlantingVideoEntity;
        this.viewHolder = viewHolder;
    }

    /**
     * The raw pager position of the selected page, handed to the page holder.
     */
    public void setPageSelectIndex(int pageSelectIndex) {
        viewHolder.setPageSelectIndex(pageSelectIndex);
    }

    private int getRealCount() {
        if (grassPlantingVideoEntity == null || grassPlantingVideoEntity.getItemList() == null) {
            return 0;
        }
        return grassPlantingVideoEntity.getItemList().size();
    }

    @Override
    public int getCount() {
        int size = getRealCount();
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewHolder.createView(container);
        // Tagged with the raw position, by which the banner finds the page among the pager's children.
        view.setTag(position);
        container.addView(view);
        int size = getRealCount();
        int realPosition = VideoBannerLooperView.getRealPosition(position, size);
        viewHolder.bindView(view, grassPlantingVideoEntity, grassPlantingVideoEntity.getItemList().get(realPosition), realPosition);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
