/*
 * Banner adapter that shows each DdBanner by loading its img_url into the holder's image view. The
 * banner's size, link, scheme and log data are not used when binding.
 */
package com.evrirex.parentsmeeting.modules.diandu.adapter;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBanner;
import com.evrirex.ui.widget.banner.adapter.BannerImageAdapter;
import com.evrirex.ui.widget.banner.holder.BannerImageHolder;

import java.util.List;

public class DdBannerAdapter extends BannerImageAdapter<DdBanner> {

    public DdBannerAdapter(List<DdBanner> mData) {
        super(mData);
    }

    @Override
    public void onBindView(BannerImageHolder holder, DdBanner data, int viewIndex, int position, int size) {
        // viewIndex, position and size are ignored, so the same banner shows the same picture
        // wherever it appears.
        ImageLoader.with(holder.imageView.getContext()).load(data.img_url)
                .into(holder.imageView);
    }
}
