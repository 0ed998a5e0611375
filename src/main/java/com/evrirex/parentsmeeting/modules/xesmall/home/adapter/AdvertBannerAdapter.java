/*
 * Supplies a ViewPager with advert banner pages, each an inflated image view loaded from one entry
 * of the advert list. The page count is made effectively endless, and every adapter position is
 * folded back into the list with a modulo. Clicks pass the folded index to the listener set
 * through setOnPageClickListener. Each data change rebuilds every page, because getItemPosition
 * answers POSITION_NONE.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.OnPageClickListener;

import java.util.List;

public class AdvertBannerAdapter extends PagerAdapter {
    private Context mContext;

    private final LayoutInflater inflater;
    private List<AdvertDetailEntity> advertDetailList;
    private OnPageClickListener mClickListener;

    public AdvertBannerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Replacing the list calls notifyDataSetChanged, which together with POSITION_NONE in
     * getItemPosition makes the pager rebuild all pages.
     */
    public void setAdvertDetailList(List<AdvertDetailEntity> advertDetailList) {
        this.advertDetailList = advertDetailList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a non-null list the pager reports Integer.MAX_VALUE pages so it can keep scrolling
        // forward; a null list yields no pages at all.
        return advertDetailList == null ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.item_mall_advert_view, container, false);
        ImageView imageView = view.findViewById(R.id.sriv_advert_item_view);
        // The modulo maps the large pager position onto the list, e.g. with 3 adverts position 7
        // gives 7 % 3 = 1, the second advert.
        AdvertDetailEntity data = advertDetailList.get(position % advertDetailList.size());
        // A null entry passes an empty URL, and the same background drawable serves as both
        // placeholder and error image.
        ImageLoader.with(mContext)
                .load(data == null ? "" : data.getImageUrl())
                .placeHolder(R.drawable.shape_mall_home_img_bg)
                .error(R.drawable.shape_mall_home_img_bg)
                .into(imageView);
        // The page is attached to the container here and detached in destroyItem, which receives
        // this same view as its object.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The listener gets the folded list index rather than the raw pager position,
                    // and is only called once one has been set.
                    mClickListener.onPageClick(view, position % advertDetailList.size());
                }
                // The click is reported to the analytics auto-track helper whether or not a
                // listener handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always recreate pages when the data set changes
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check suffices because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
