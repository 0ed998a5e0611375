/*
 * Binds each ranking entry into the item_ranking_content row: cover image, title, author name and
 * avatar, a play icon, and a click that follows the item's jump message. Each optional field sets
 * its view in both branches, so a recycled row never keeps the previous item's image, name or
 * icon.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

import java.util.List;

class RankingListContentAdapter extends BaseQuickAdapter <RankingContentEntity.ContentItemBean,BaseViewHolder> {

    public RankingListContentAdapter(List<RankingContentEntity.ContentItemBean> data) {
        super(R.layout.item_ranking_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingContentEntity.ContentItemBean item) {
        // Only the first image in the list is used as the cover. With none, the rounded
        // placeholder shape is shown.
        if (XesEmptyUtils.isNotEmpty(item.getImageList())) {
            ImageLoader.with(mContext).load(item.getImageList().get(0))
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(4)
                    .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                    .error(R.drawable.shape_corners_8dp_33878e9a).into((ImageView) helper.getView(R.id.iv_img));

        } else {
            helper.setImageResource(R.id.iv_img, R.drawable.shape_corners_8dp_33878e9a);
        }
        helper.setText(R.id.tv_title,item.getTitle());
        // Author data is optional. Without it, the name is cleared and the avatar shows its
        // placeholder.
        if(item.getAuthorMsg() != null){
            helper.setText(R.id.tv_author_name,item.getAuthorMsg().getCreatorName());
            ImageLoader.with(mContext).load(item.getAuthorMsg().getCreatorAvatar())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(10)
                    .placeHolder(R.drawable.shape_oval_e0e1ef)
                    .error(R.drawable.shape_oval_e0e1ef).into((ImageView) helper.getView(R.id.iv_head));
        } else {
            helper.setText(R.id.tv_author_name, "");
            helper.setImageResource(R.id.iv_head, R.drawable.shape_oval_e0e1ef);
        }
        // Business type 2 hides the play icon, and every other type shows it.
        if (item.getBusinessType()==2){
            helper.setVisible(R.id.iv_play,false);
        }else {
            helper.setVisible(R.id.iv_play,true);
        }
        // A new listener is set on each bind, so the click always targets the item now shown in
        // this recycled row.
        helper.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // A tap on an item without a jump message does nothing.
                if (item.getJumpMsg()!=null){
                    // The cast requires the adapter's context to be an Activity.
                    TemplateUtil.jumpScheme((Activity) mContext, item.getJumpMsg());
                }
            }
        });
    }
}
