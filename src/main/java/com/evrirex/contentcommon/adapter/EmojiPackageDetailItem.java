/*
 * Binds one emoji to a square thumbnail with rounded corners in a list row. initView stores the
 * row's image view, and convert then loads the emoji's static picture into it with center cropping
 * and 4-unit corners. convert also resizes the view to the side length given at construction,
 * converted from dp to pixels.
 */
package com.evrirex.contentcommon.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * @describe: 表情详情
 */
public class EmojiPackageDetailItem implements RItemViewInterface<EmojiBean> {

    private Context mContext;

    private ImageView ivStaticPic;

    /**
     * Side length of the square thumbnail, in dp. convert sets both width and height to its pixel
     * value, so a value of 60 gives a 60dp by 60dp image.
     */
    private float mPicSideDp;

    public EmojiPackageDetailItem(Context context, float picSideDp) {
        this.mContext = context;
        this.mPicSideDp = picSideDp;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_emoji_package_detail_list;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // The view is kept in a single field, and convert draws into whichever view the latest
        // initView stored, so the two must be called in pairs on the same holder.
        ivStaticPic = holder.getView(R.id.iv_item_emoji_package_detail_list);
    }

    @Override
    public void convert(final ViewHolder holder, final EmojiBean emojiBean, final int position) {
        ImageLoader.with(mContext)
                .load(emojiBean.staticUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .into(ivStaticPic);
        ViewGroup.LayoutParams layoutParams = ivStaticPic.getLayoutParams();
        layoutParams.width = layoutParams.height = XesDensityUtils.dp2px(mPicSideDp);
        ivStaticPic.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isShowView(EmojiBean item, int position) {
        // Every emoji row is shown, whatever its item or position.
        return true;
    }
}
