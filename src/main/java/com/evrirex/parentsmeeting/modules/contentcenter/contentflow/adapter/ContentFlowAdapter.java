/*
 * Binds ContentCardEntity items into a multi-type RecyclerView list with two card layouts: a
 * general content card and an information card. getViewType sends template 108 to the information
 * provider and every other template to the content-flow provider, and registerItemProvider pairs
 * each type with the provider whose viewType() returns the same constant. The content-flow
 * provider reads titleFixedLines from the enclosing adapter to decide how many lines the title
 * takes. Because rows are recycled, each bind sets every view's visibility and content explicitly
 * rather than relying on layout defaults.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardEntity;

public class ContentFlowAdapter extends MultipleItemRvAdapter<ContentCardEntity, BaseViewHolder> {
    /**
     * View-type keys shared between getViewType and the providers' viewType(); the two values must
     * stay distinct and match on both sides.
     */
    static int TYPE_CONTENT_FLOW = 1;
    static int TYPE_INFORMATION = 2;

    /**
     * Title line rule for content cards: 0 (the default) or any negative value lets the title take
     * one to two lines, and a value of 1 or more fixes the title to exactly that many lines.
     */
    private int titleFixedLines = 0;

    /**
     * The adapter starts with no data, and items are supplied later; finishInitialize sets up
     * mProviderDelegate, which registerItemProvider then fills.
     */
    public ContentFlowAdapter() {
        super(null);
        finishInitialize();
    }

    /**
     * Read on each bind, so rows bound after this call use the new value; rows already on screen
     * keep their old line count until they are rebound.
     */
    public void setTitleFixedLines(int titleFixedLines) {
        this.titleFixedLines = titleFixedLines;
    }

    /**
     * Only template id 108 yields the information card, and any other id, including unknown ones,
     * falls back to the content card.
     */
    @Override
    protected int getViewType(ContentCardEntity contentCardEntity) {

        if (contentCardEntity.getTemplateId() == 108) {//资讯类卡片
            return TYPE_INFORMATION;
        }
        return TYPE_CONTENT_FLOW;//内容类卡片
    }

    //创建item
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ContentFlowItemProvider());
        mProviderDelegate.registerProvider(new InformationItemProvider());
    }

    /**
     * Delegates directly to the base removal.
     */
    @Override
    public void remove(int position) {
        super.remove(position);
    }

    //内容类卡片
    class ContentFlowItemProvider extends BaseItemProvider<ContentCardEntity, BaseViewHolder> {

        /**
         * These fields are reassigned on every convert call, so they hold only the views of the
         * row being bound; outside convert they point at whichever row was bound last.
         */
        private ViewGroup mTitleAreaLayout;//标题区域布局
        private ImageView mCoverImageView;//封面图片
        private ImageView mMaskImageView;//蒙层图片
        private TextView mTitleTextView;//标题文本
        private TextView mLookCountTextView;//观看次数文本
        private ImageView mLiveStatusIv;
        private TextView mLiveStatusTv;
        private ImageView mMoreImageView;//更多操作图片

        @Override
        public int viewType() {
            return TYPE_CONTENT_FLOW;
        }

        @Override
        public int layout() {
            return R.layout.item_content_flow_general_card;
        }

        /**
         * Returns without touching the row when the entity or its item message is null, so such a
         * row keeps whatever a previous bind left in its views.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, ContentCardEntity contentCardEntity, int position) {
            if (contentCardEntity == null) {
                return;
            }
            ContentCardEntity.ItemMsgBean itemMsg = contentCardEntity.getItemMsg();
            if (itemMsg == null) {
                return;
            }
            //初始化组件
            mTitleAreaLayout = baseViewHolder.getView(R.id.ll_card_title);
            mCoverImageView = baseViewHolder.getView(R.id.iv_cover_img);
            mTitleTextView = baseViewHolder.getView(R.id.tv_card_title);
            mLookCountTextView = baseViewHolder.getView(R.id.tv_look_count);
            mMaskImageView = baseViewHolder.getView(R.id.iv_card_mask);
            mLiveStatusIv = baseViewHolder.getView(R.id.iv_live_mask);
            mLiveStatusTv = baseViewHolder.getView(R.id.tv_live_mask);
            mMoreImageView = baseViewHolder.getView(R.id.iv_more);
            //设置事件监听
            baseViewHolder.addOnClickListener(R.id.iv_more);
            baseViewHolder.addOnClickListener(R.id.iv_cover_img);

            // Each side is clamped to at least 1, which avoids division by zero and gives a 1:1
            // ratio when the layout info is missing; for example 16x9 gives a ratio of 1.7777778,
            // stored as the string "1.7777778".
            ContentCardEntity.ItemMsgBean.ImgLayoutBean imgLayout = itemMsg.getImgLayout();
            int width = 1;
            int height = 1;
            if (imgLayout != null) {
                width = Math.max(imgLayout.getWidth(), 1);
                height = Math.max(imgLayout.getHeight(), 1);
            }
            float ratio = width * 1.0f / height;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCoverImageView.getLayoutParams();
            //设置图片的宽高比例
            if (layoutParams != null) {
                // Compares as strings so setLayoutParams, and the relayout it triggers, runs only
                // when the ratio actually changes for this recycled view.
                if (!TextUtils.equals(layoutParams.dimensionRatio, String.valueOf(ratio))) {
                    layoutParams.dimensionRatio = String.valueOf(ratio);
                    mCoverImageView.setLayoutParams(layoutParams);
                }
            }
            //设置卡片图片
            String mainImg = itemMsg.getMainImg();
            TextBean notLike = itemMsg.getNotLike();
            // The not-like data rides on the more icon's tag so the child-click handler registered
            // for iv_more can read it from the clicked view.
            mMoreImageView.setTag(notLike);


            // The title area counts as absent only when all five sources are missing; note that
            // the title is checked for null only, so an empty title still counts as present.
            boolean isNoTitle = itemMsg.getTitle() == null && XesEmptyUtils.isEmpty(itemMsg.getTitleTagList()) && TextUtils.isEmpty(itemMsg.getLookCount()) && TextUtils.isEmpty(itemMsg.getBottomLeftTitle()) && TextUtils.isEmpty(itemMsg.getBottomRightTitle());
            // Equivalent to titleFixedLines >= 1; any smaller value restores the flexible
            // one-to-two-line range, which must be reset here because a recycled TextView may
            // carry fixed lines from before.
            if (titleFixedLines == 1 || titleFixedLines >= 2) {
                mTitleTextView.setLines(titleFixedLines);//设置标题固定行数
            } else {
                mTitleTextView.setMinLines(1);
                mTitleTextView.setMaxLines(2);
            }
            //判断是否有标题
            if (!isNoTitle) {
                //有标题
                mTitleAreaLayout.setVisibility(View.VISIBLE);
                //设置标题文本
                TemplateUtil.setTextInfo(mTitleTextView, itemMsg.getTitle(), itemMsg.getTitleTagList());
                //设置更多图标样式
                mMoreImageView.setImageResource(R.drawable.icon_centercontent_more_black);
                //设置封面图片
                ImageLoader.with(mContext)
                        .rectRoundCorner(8, RoundedCornersTransformation.CornerType.TOP)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .placeHolder(R.drawable.shape_corners_8_top_33878e9a)
                        .error(R.drawable.shape_corners_8_top_33878e9a)
                        .load(mainImg == null ? "" : mainImg)
                        .into(mCoverImageView);
                //设置底部左右标题
                String bottomLeftTitle = itemMsg.getBottomLeftTitle();//左边标题
                String bottomRightTitle = itemMsg.getBottomRightTitle();//右边标题
                // A bottom-left title takes the look-count slot, so the look count shows only when
                // no bottom-left title is set and the count itself is non-empty.
                if (!TextUtils.isEmpty(bottomLeftTitle)) {//底部左标题
                    mLookCountTextView.setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_bottom_left_title, bottomLeftTitle);
                    baseViewHolder.setVisible(R.id.tv_bottom_left_title, true);
                } else {
                    baseViewHolder.setGone(R.id.tv_bottom_left_title, false);
                    if (!TextUtils.isEmpty(itemMsg.getLookCount())) {//观看人数
                        mLookCountTextView.setVisibility(View.VISIBLE);
                        mLookCountTextView.setText(itemMsg.getLookCount());
                    } else {
                        mLookCountTextView.setVisibility(View.GONE);
                    }
                }

                // A bottom-right title takes the more icon's place; otherwise the icon shows only
                // when not-like data exists to act on.
                if (!TextUtils.isEmpty(bottomRightTitle)) {//底部右标题
                    mMoreImageView.setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_bottom_right_title, bottomRightTitle);
                    baseViewHolder.setVisible(R.id.tv_bottom_right_title, true);
                } else {
                    baseViewHolder.setGone(R.id.tv_bottom_right_title, false);
                    if (notLike != null) {
                        mMoreImageView.setVisibility(View.VISIBLE);
                    } else {
                        mMoreImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                //标题隐藏，显示视频图片
                mTitleAreaLayout.setVisibility(View.GONE);
                // With no title area the more icon sits on the image itself, so the white icon is
                // used and the cover gets all four corners rounded instead of only the top ones.
                mMoreImageView.setVisibility(notLike != null ? View.VISIBLE : View.GONE);
                mMoreImageView.setImageResource(R.drawable.icon_centercontent_more_white);
                //设置封面图片
                ImageLoader.with(mContext)
                        .rectRoundCorner(8)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .load(mainImg == null ? "" : mainImg)
                        .placeHolder(R.drawable.shape_corners_8_33878e9a)
                        .error(R.drawable.shape_corners_8_33878e9a)
                        .into(mCoverImageView);
            }
            //右上角标识
            if (TextUtils.isEmpty(itemMsg.getLiveVideoIcon()) && TextUtils.isEmpty(itemMsg.getLiveVideoTitle())) {
                // When neither a live icon nor a live title is present, the corner-mark image may
                // show; INVISIBLE rather than GONE keeps its space in the layout.
                baseViewHolder.setVisible(R.id.ll_live_mask, false);
                if (!TextUtils.isEmpty(itemMsg.getCornerMarkImg())) {
                    mMaskImageView.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext)
                            .load(itemMsg.getCornerMarkImg())
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .into(mMaskImageView);
                } else {
                    mMaskImageView.setVisibility(View.INVISIBLE);
                }
            } else {//直播标识
                // Live status takes priority over the corner mark: the corner mark is hidden
                // whenever either live field is set, and each live part is shown only if its own
                // value is non-empty.
                baseViewHolder.setVisible(R.id.ll_live_mask, true);
                mMaskImageView.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(itemMsg.getLiveVideoIcon())) {
                    mLiveStatusIv.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext)
                            .load(itemMsg.getLiveVideoIcon())
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .into(mLiveStatusIv);
                } else {
                    mLiveStatusIv.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(itemMsg.getLiveVideoTitle())) {
                    mLiveStatusTv.setVisibility(View.VISIBLE);
                    mLiveStatusTv.setText(itemMsg.getLiveVideoTitle());
                } else {
                    mLiveStatusTv.setVisibility(View.INVISIBLE);
                }
            }
            //视频时长
            if (!TextUtils.isEmpty(itemMsg.getMediaDuration())) {
                // The duration badge background depends on whether the title area is shown,
                // matching the cover's top-only or all-corner rounding.
                baseViewHolder.setVisible(R.id.tv_video_length, true);
                baseViewHolder.setText(R.id.tv_video_length, itemMsg.getMediaDuration());
                if (!isNoTitle) {
                    baseViewHolder.setBackgroundRes(R.id.tv_video_length, R.drawable.shape_content_card_video_length);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.tv_video_length, R.drawable.shape_content_card_video_length_bottom_corner);
                }
            } else {
                baseViewHolder.setVisible(R.id.tv_video_length, false);
            }
        }
    }

    //资讯类卡片
    static class InformationItemProvider extends BaseItemProvider<ContentCardEntity, BaseViewHolder> {
        /**
         * Static, since it needs nothing from the adapter; its rows show only image, title and
         * time, with a divider.
         */
        @Override
        public int viewType() {
            return TYPE_INFORMATION;
        }

        @Override
        public int layout() {
            return R.layout.item_content_flow_information_card;
        }

        /**
         * The divider is hidden only for position 0, so the first information row has no line
         * above it.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, ContentCardEntity contentCardEntity, int position) {
            if (contentCardEntity == null) {
                return;
            }
            ContentCardEntity.ItemMsgBean itemMsg = contentCardEntity.getItemMsg();
            if (itemMsg == null) {
                return;
            }
            //图片
            ImageView imageView = baseViewHolder.getView(R.id.iv_information_img);
            String mainImg = itemMsg.getMainImg();
            ImageLoader.with(mContext)
                    .rectRoundCorner(8)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_corners_8_33878e9a)
                    .error(R.drawable.shape_corners_8_33878e9a)
                    .load(mainImg == null ? "" : mainImg)
                    .into(imageView);
            //设置标题文本
            TextView titleTextView = baseViewHolder.getView(R.id.tv_information_title);
            TemplateUtil.setTextInfo(titleTextView, itemMsg.getTitle());
            //时间
            TextView timeTextView = baseViewHolder.getView(R.id.tv_information_time);
            TemplateUtil.setTextInfo(timeTextView, itemMsg.getTime());
            //分割线
            baseViewHolder.setVisible(R.id.v_divider_line, position > 0);
        }
    }

}
