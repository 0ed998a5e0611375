/*
 * Binds each ranked creator entry to a list row showing the creator's name, introduction and
 * avatar, a follow button, an optional preview of the creator's first content item, and a rank
 * badge. convert fills the row and hands the content preview to setContentMsgView, which loads its
 * image through loadContentImg. The hasHeadImage flag, set through setHasHeadImg, changes only the
 * first row's spacing, so it should be set before rows are bound. Rows are recycled, so each
 * branch sets the text, images and visibility of the views it uses rather than relying on
 * defaults.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowLog;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.ui.widget.button.follow.FollowButton;
import com.evrirex.ui.widget.button.follow.FollowClickListener;

import java.util.List;

class RankingListCreatorAdapter extends BaseQuickAdapter<RankingCreatorEntity.ContentItemBean, BaseViewHolder> {
    /**
     * When true, the first row gets tighter top spacing here, and a 10dp content bottom margin in
     * setContentMsgView, so it fits under a header image. It is false until setHasHeadImg is
     * called.
     */
    boolean hasHeadImage;
    public RankingListCreatorAdapter(List<RankingCreatorEntity.ContentItemBean> data) {
        super(R.layout.item_ranking_creator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingCreatorEntity.ContentItemBean item) {
        // The rank is the item's index in the adapter data, taken as the first match by equals, so
        // 0 is the top entry. The margins, the content spacing and the badge all depend on it.
        int position = getData().indexOf(item);
        if (item.getAuthorMsg() != null) {
            helper.setText(R.id.tv_item_follow_name, item.getAuthorMsg().getCreatorName());
            helper.setText(R.id.tv_item_follow_des, item.getAuthorMsg().getCreatorIntroduction());
            ImageView authorIcon = helper.getView(R.id.iv_item_follow_icon);
            ConstraintLayout.LayoutParams authorIconLayoutParams = (ConstraintLayout.LayoutParams) authorIcon.getLayoutParams();
            // With a content preview the avatar gets 22dp above and below. Without one it gets
            // 16dp. The first row under a header instead gets 12dp or 6dp on top. For example, a
            // first row with a header and no content gets 6dp on top and 16dp below.
            if (!XesEmptyUtils.isEmpty(item.getContentMsg())) {
                authorIconLayoutParams.topMargin = hasHeadImage && position == 0 ? XesDensityUtils.dp2px(12) : XesDensityUtils.dp2px(22);
                authorIconLayoutParams.bottomMargin = XesDensityUtils.dp2px(22);
            }else {
                authorIconLayoutParams.topMargin = hasHeadImage && position == 0 ? XesDensityUtils.dp2px(6) : XesDensityUtils.dp2px(16);
                authorIconLayoutParams.bottomMargin = XesDensityUtils.dp2px(16);
            }
            // Reassigning the params is what applies the changed margins to the view.
            authorIcon.setLayoutParams(authorIconLayoutParams);
            ImageLoader.with(mContext)
                    .load(item.getAuthorMsg().getCreatorAvatar())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(38)
                    .placeHolder(R.drawable.shape_oval_e0e1ef)
                    .error(R.drawable.shape_oval_e0e1ef)
                    .into(authorIcon);
            // Shows the content block for the first content item or hides it, so this must run in
            // the author branch for every bind.
            setContentMsgView(helper, item);
            FollowButton btFl = helper.getView(R.id.bt_item_follow);
            btFl.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams flLayoutParams = (ConstraintLayout.LayoutParams) btFl.getLayoutParams();
            // Setting both top and bottom constraints centres the button vertically. With content
            // it centres between the name and description lines; without content it centres on the
            // avatar.
            if (!XesEmptyUtils.isEmpty(item.getContentMsg())){
                flLayoutParams.topToTop = R.id.tv_item_follow_name;
                flLayoutParams.bottomToBottom = R.id.tv_item_follow_des;
            }else {
                flLayoutParams.bottomToBottom = R.id.iv_item_follow_icon;
                flLayoutParams.topToTop = R.id.iv_item_follow_icon;
            }
            btFl.setLayoutParams(flLayoutParams);
            btFl.registerFollowProvider(new FollowProvider());
            // Follow state and creator id come from the item on every bind, so a recycled button
            // never keeps the previous creator's state.
            btFl.setFollowed(item.isFollowed(), item.getAuthorMsg().getCreatorId(),"9");
            btFl.setAllowCancelFollow(false);
            btFl.setFollowClickListener(new FollowClickListener() {
                @Override
                public void onClick(String mCreatorId, boolean isFollowed) {
                    // A different follow log event is sent depending on the isFollowed flag passed
                    // by the button. A click event with the creator id is sent in both cases.
                    if (isFollowed){
                        FollowLog.click_05_94_001();
                    }else {
                        FollowLog.click_05_94_002();
                    }
                    XrsBury.clickBury(mContext.getString(R.string.click_08_45_001), item.getAuthorMsg().getCreatorId());
                }
            });
        } else {
            // Without author data the row is reset to blank text and a placeholder avatar, and the
            // follow button and content block are hidden. Otherwise a recycled row would still
            // show the previous creator.
            helper.setText(R.id.tv_item_follow_name, "");
            helper.setText(R.id.tv_item_follow_des, "");
            helper.setImageResource(R.id.iv_item_follow_icon, R.drawable.shape_oval_e0e1ef);
            helper.getView(R.id.bt_item_follow).setVisibility(View.GONE);
            helper.getView(R.id.cl_content_rank_msg).setVisibility(View.GONE);
        }
        // The tag text is cleared first. Ranks 1 to 3 show badge icons, and every later rank shows
        // its 1-based number; for example, position 3 shows "4".
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText("");
        ImageView rankingIcon = helper.getView(R.id.iv_ranking);
        if (position == 0) {
            rankingIcon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            rankingIcon.setImageResource(R.drawable.icon_ranking_creator_item_no1);
        } else if (position == 1) {
            rankingIcon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            rankingIcon.setImageResource(R.drawable.icon_ranking_creator_item_no2);
        } else if (position == 2) {
            rankingIcon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            rankingIcon.setImageResource(R.drawable.icon_ranking_creator_item_no3);
        } else {
            rankingIcon.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(String.valueOf(position + 1));
        }
        // Taps are debounced with the app's click delay. The jump happens only when jumpMsg is
        // present, but the click event is sent either way, with an empty creator id when there is
        // no author. The cast requires the adapter's context to be an Activity.
        helper.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (item.getJumpMsg()!=null){
                    TemplateUtil.jumpScheme((Activity) mContext, item.getJumpMsg());
                }
                XrsBury.clickBury(mContext.getString(R.string.click_08_45_002),
                        item.getAuthorMsg() != null ? item.getAuthorMsg().getCreatorId() : "");
            }
        });
    }

    /**
     * Called only from convert's author branch, so getAuthorMsg() is non-null when the click
     * listener below reads it.
     */
    private void setContentMsgView(BaseViewHolder helper, final RankingCreatorEntity.ContentItemBean item) {
        ImageView ivContentIcon = helper.getView(R.id.iv_content_rank_msg);
        TextView tvContentTitle = helper.getView(R.id.tv_content_rank_title);
        ConstraintLayout clContent = helper.getView(R.id.cl_content_rank_msg);
        if (XesEmptyUtils.isEmpty(item.getContentMsg())){
            clContent.setVisibility(View.GONE);
            return;
        }
        // The tighter bottom margin applies only to the first row under a header image.
        if (getData().indexOf(item) == 0 && hasHeadImage){
            ConstraintLayout.LayoutParams ccLayoutParams = (ConstraintLayout.LayoutParams) clContent.getLayoutParams();
            ccLayoutParams.bottomMargin = XesDensityUtils.dp2px(10);
            clContent.setLayoutParams(ccLayoutParams);
        }
        clContent.setVisibility(View.VISIBLE);
        // Only the first content item is previewed. A null first element hides the block again.
        final RankingCreatorEntity.ContentMsgBean contentBean = item.getContentMsg().get(0);
        if (contentBean == null){
            clContent.setVisibility(View.GONE);
            return;
        }
        // The play icon shows only when businessType is exactly "1". TextUtils.equals treats a
        // null type as not matching.
        helper.setVisible(R.id.iv_content_rank_msg_play,TextUtils.equals("1",contentBean.getBusinessType()));
        // Uses the first image when the array is non-empty, otherwise the same shape drawable used
        // as placeholder.
        if (contentBean.getImageList() != null && contentBean.getImageList().length > 0){
            loadContentImg(ivContentIcon, contentBean.getImageList()[0]);
        } else {
            ivContentIcon.setImageResource(R.drawable.shape_corners_top8dp_e7e8eb);
        }
        tvContentTitle.setText(contentBean.getTitle());
        // Jumps to the content's own target rather than the row's. The event carries both the
        // creator id and the content item id.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (contentBean.getJumpMsg()!=null){
                    TemplateUtil.jumpScheme((Activity) mContext, contentBean.getJumpMsg());
                }
                XrsBury.clickBury(mContext.getString(R.string.click_08_45_003), item.getAuthorMsg().getCreatorId(), contentBean.getItemId());
            }
        });
    }

    /**
     * The corner radius comes from an integer resource and applies to all corners. Placeholder and
     * error use the same drawable, so a failed load looks like an unloaded one.
     */
    protected void loadContentImg(ImageView imageView, String url){
        ImageLoader.with(mContext)
                .load(url)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(imageView.getResources().getInteger(R.integer.home_corner_4), RoundedCornersTransformation.CornerType.ALL)
                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                .error(R.drawable.shape_corners_top8dp_e7e8eb)//加载失败时的错误图片
                .into(imageView);
    }

    public void setHasHeadImg(boolean isHave){
        hasHeadImage = isHave;
    }
}
