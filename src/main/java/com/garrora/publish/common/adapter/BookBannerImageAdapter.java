/*
 * Banner adapter that shows each BannerBean as one full-size ImageView in the banner's pager. The
 * image URL comes from CommonUtil.getAliPicUrl, built from the bean's image URL and this adapter's
 * width and height. ImageLoadingUtil loads it, with the same color resource given as both of its
 * color arguments.
 */
package com.garrora.publish.common.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BookBannerImageAdapter extends BannerAdapter<BannerBean, BookBannerImageAdapter.BannerViewHolder> {
    /**
     * These stay 0 when the one-argument constructor is used, and they are passed to getAliPicUrl
     * unchanged.
     */
    private int width;
    private int height;

    public BookBannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    public BookBannerImageAdapter(List<BannerBean> datas, int width, int height) {
        super(datas);
        this.width = width;
        this.height = height;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        ImageView imageView = holder.imageView;
        ImageLoadingUtil.loadImg(imageView.getContext(), CommonUtil.getAliPicUrl(data.getImageUrl(), width, height),
                R.color.common_color_EDEEEF,R.color.common_color_EDEEEF,imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
