/*
 * Supplies the course card pages to the template's ViewPager, building each page from the item at
 * the same index.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.List;

/**
 * Pager of course cards. Each page shows a picture, two titles and a price, and a tap opens the
 * entity's jump URL through EvriRexRouter.
 */
public class LiteracySyncCourseViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<LiteracySyncCourseItemEntity> list;

    public LiteracySyncCourseViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list must hold LiteracySyncCourseItemEntity items. No notifyDataSetChanged is called
     * here, so the caller must refresh the pager.
     */
    public void setData(List list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and then added to the container by hand, as
        // PagerAdapter requires of instantiateItem.
        View view = View.inflate(mContext, R.layout.content_template_literacy_sync_course_item_item, null);
        container.addView(view);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        TextView tvMainTitle = view.findViewById(R.id.tv_main_title);
        TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        // The entity is captured by the click listener, so a tap opens the URL of the item this
        // page was built from.
        LiteracySyncCourseItemEntity entity = list.get(position);
        ImageLoader.with(mContext).load(entity.getImageUrl()).into(ivPicture);
        tvMainTitle.setText(entity.getMainTitle());
        tvSubtitle.setText(entity.getSubTitle());
        tvPrice.setText(entity.getPrice());
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                EvriRexRouter.startModule(entity.getJumpUrl());
            }
        });
        // The page view itself serves as the page's key object, which is what isViewFromObject and
        // destroyItem rely on.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison matches because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it from the container discards the whole page.
        container.removeView((View) object);
    }
}
