/*
 * Pager adapter that presents the banner items as an endless strip. getCount reports
 * Integer.MAX_VALUE, and each page position is reduced modulo the list size to pick an item. Every
 * page is a newly inflated image view. Clicking it opens the item's jump target and sends a click
 * event with the item's click parameters.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

import java.util.List;

public class BannerItemAdapter extends PagerAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The list is stored by reference and must not be empty once set, because instantiateItem
     * takes positions modulo its size.
     */
    private List<BannerEntity.ItemListBean> bannerItemList;

    BannerItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setBannerItemList(List<BannerEntity.ItemListBean> bannerItemList) {
        this.bannerItemList = bannerItemList;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Zero pages before any list is set. After that, the huge count lets BannerController
        // start in the middle and scroll both ways.
        return bannerItemList == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages from the new
        // list.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        //取位置相对列表数据总数，getCount方法最大为Integer.MAX_VALUE
        View inflate = mInflater.inflate(R.layout.content_template_banner_item, container, false);
        ImageView imageView = inflate.findViewById(R.id.iv_banner);
        // With 3 items, position 1073741825 maps to index 1073741825 % 3 = 2. An item with no item
        // message loads an empty path.
        BannerEntity.ItemListBean.ItemMsgBean itemMsg = bannerItemList.get(position % bannerItemList.size()).getItemMsg();

        ImageLoader.with(mContext)
                .load(itemMsg == null ? "" : itemMsg.getMainImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.color.grey)
                .error(R.color.grey)
                .into(imageView);
        container.addView(inflate);
        final JumpMsgBean jumpMsg = bannerItemList.get(position % bannerItemList.size()).getJumpMsg();
        final BuryParameterBean buryParameterBean = bannerItemList.get(position % bannerItemList.size());

        // The context given to the constructor must be an Activity, because the jump call casts
        // it; the click event is sent only when the item has a click id.
        inflate.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }

                if (buryParameterBean.getClickId() != null) {
                    XrsBury.clickBury4id(buryParameterBean.getClickId(), GSONUtil.GsonString(buryParameterBean.getClickParameter()));
                }
            }
        });
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are not reused; a destroyed page is only removed from the container.
        container.removeView((View) object);
    }

}
