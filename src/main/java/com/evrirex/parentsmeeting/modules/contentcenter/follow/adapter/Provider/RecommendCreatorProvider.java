/*
 * Renders a "recommended creators" row: a title, a subtitle that opens a check-all link, and a
 * horizontal list of creator cards. Each convert call binds the header texts. It then installs a
 * fresh horizontal LinearLayoutManager and TeachersAdapter on the nested RecyclerView, and
 * attaches one shared ItemDecoration that pads the outer edges of the first and last cards. Each
 * card, held in a CreatorViewHolder, shows an avatar, name, introduction, optional tag and follow
 * button. Tapping a card jumps through its JumpMsgBean, and card binds and clicks report events
 * through BuryUtil.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator.RecommendCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.widget.button.follow.FollowButton;
import com.evrirex.ui.widget.button.follow.FollowClickListener;

import java.util.List;

/**
 * @description 推荐达人
 */
public class RecommendCreatorProvider extends BaseItemProvider<RecommendCreatorEntity, BaseViewHolder> {

    /**
     * Padding for the first card's left edge and the last card's right edge; stays 0 until
     * createDecoration reads it from the dimension resource.
     */
    private int mHeaderPadding = 0;
    /**
     * Built once and shared by every row. The last-item check reads the count from the list's own
     * adapter.
     */
    private RecyclerView.ItemDecoration decoration = null;

    @Override
    public int layout() {
        return R.layout.follow_template_recommend_creator;
    }

    /**
     * Only the first call builds anything; later calls do nothing, so the padding and the fallback
     * count (used only while the list has no adapter) both come from that first call.
     */
    private void createDecoration(final int count) {
        if (decoration == null) {
            mHeaderPadding = (int) mContext.getResources().getDimension(R.dimen.home_content_8);
            decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // Example: with 5 cards from the adapter, position 0 gets left padding and
                    // position 4 gets right padding; middle cards get none beyond their own
                    // margins.
                    int itemCount = adapter == null ? count : adapter.getItemCount();
                    if (itemPosition == 0) {
                        outRect.left = mHeaderPadding;
                    }
                    // With a single item both checks match, and the outRect ends as
                    // (pad, 0, pad, 0).
                    if (itemPosition == itemCount - 1) {
                        outRect.right = mHeaderPadding;
                    }
                }
            };
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final RecommendCreatorEntity data, int position) {
        // Returning early leaves the row's views as they were last bound, since the holder is
        // reused.
        if (data == null) {
            return;
        }
        if (XesEmptyUtils.isEmpty(data.getItemList())) {
            return;
        }

        List<RecommendCreatorEntity.ItemMsgBean> itemList = data.getItemList();
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);

        tvTitle.setText(data.getTitle());
        tvSubTitle.setText(data.getSubTitle());

        RecyclerView rvContent = helper.getView(R.id.rv_content);
        // A new layout manager and adapter are set on every bind, so the nested list always shows
        // this row's itemList rather than a recycled row's.
        initContent(helper, rvContent, itemList);
        createDecoration(itemList.size());
        // Removing first keeps the shared decoration attached once per RecyclerView; adding it
        // again on a rebind would stack the offsets and double the edge padding.
        rvContent.removeItemDecoration(decoration);
        rvContent.addItemDecoration(decoration);

        // Replaced on each bind so the click uses the current data's check-all URL; the cast needs
        // mContext to be an Activity.
        tvSubTitle.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext, data.getCheckAllJumpUrl());
                BuryUtil.click(R.string.click_12_02_002, "", "", "", XesGradeUtils.getSelectGradeId());
            }
        });
    }

    private void initContent(BaseViewHolder helper, RecyclerView rv, final List<RecommendCreatorEntity.ItemMsgBean> itemMsgList) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(new TeachersAdapter(mContext, itemMsgList));
    }

    @Override
    public int viewType() {
        // Key that routes RecommendCreatorEntity rows to this provider; the other providers here
        // use 301 and 402.
        return 302;
    }

    /**
     * 推荐达人
     */
    static class TeachersAdapter extends RecyclerView.Adapter<CreatorViewHolder> {

        /**
         * Held as given and read by position in onBindViewHolder.
         */
        private List<RecommendCreatorEntity.ItemMsgBean> itemMsgList;
        private Context mContext;
        private int width;
        private int height;
        private int marginLeft;
        private int marginRight;

        public TeachersAdapter(Context context, List<RecommendCreatorEntity.ItemMsgBean> itemMsgList) {
            this.mContext = context;
            this.itemMsgList = itemMsgList;
            // Card size comes from dimension resources and each side gets a 4dp margin, so two
            // neighbouring cards sit 8dp apart.
            width = (int) context.getResources().getDimension(R.dimen.home_content_109);
            height = (int) mContext.getResources().getDimension(R.dimen.home_content_174);
            marginLeft = XesDensityUtils.dp2px(4f);
            marginRight = XesDensityUtils.dp2px(4f);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull CreatorViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @NonNull
        @Override
        public CreatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the root's XML layout attributes are dropped; the size
            // and margins set next take their place.
            View view = LayoutInflater.from(mContext).inflate(R.layout.follow_template_recommend_creator_item, null);
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
            view.setLayoutParams(params);
            return new CreatorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CreatorViewHolder holder, final int position) {
            final RecommendCreatorEntity.ItemMsgBean itemMsgBean = itemMsgList.get(position);
            fillUI(holder, itemMsgBean);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero cards.
            return itemMsgList == null ? 0 : itemMsgList.size();
        }

        private void fillUI(CreatorViewHolder viewHolder, final RecommendCreatorEntity.ItemMsgBean itemMsgBean) {
            ImageView ivHead = viewHolder.ivHead;
            TextView tvName = viewHolder.tvName;
            TextView tvDescription = viewHolder.tvDescription;
            FollowButton btnFollow = viewHolder.btnFollow;
            TextView tvTag = viewHolder.tvTag;

            // A new FollowProvider is registered on every bind.
            btnFollow.registerFollowProvider(new FollowProvider());

            // The background is cleared before loading. It gets the ring drawable only on success,
            // so a failed load does not keep a recycled card's previous ring.
            ivHead.setBackground(null);
            ImageLoader.with(mContext)
                    .placeHolder(R.drawable.shape_oval_33878e9a)
                    .asCircle()
                    .load(itemMsgBean.getItemMsg().getCreatorAvatar())
                    .into(ivHead, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            ivHead.setBackgroundResource(R.drawable.shape_oval_e0e1ef);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
            tvName.setText(itemMsgBean.getItemMsg().getCreatorName());
            tvDescription.setText(itemMsgBean.getItemMsg().getCreatorIntroduction());
            // Only isFollowed == 1 counts as followed. The creator id goes in as a string, and "3"
            // is the same source value sent in the follow-click event.
            btnFollow.setFollowed(itemMsgBean.getItemMsg().getIsFollowed() == 1, String.valueOf(itemMsgBean.getItemMsg().getCreatorId()), "3");
            // 此处不允许用户取消关注
            btnFollow.setAllowCancelFollow(false);
            // May be null; the click and show events then send "" in place of the tag type.
            final RecommendCreatorEntity.ItemMsg.TagMsgBean tagMsgBean = getTTag(itemMsgBean);
            btnFollow.setFollowClickListener(new FollowClickListener() {
                @Override
                public void onClick(String mCreatorId, boolean isFollowed) {
                    BuryUtil.click(R.string.click_12_02_006, new Object[]{XesGradeUtils.getSelectGradeId(), tagMsgBean == null ? "" : tagMsgBean.getType(), mCreatorId, "3"});
                }
            });
            // Captured at bind time; when it is null, a tap on the card neither jumps nor logs.
            final JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
            viewHolder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (jumpMsg != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                        BuryUtil.click(R.string.click_12_02_001, new Object[]{
                                "",
                                "",
                                itemMsgBean.getItemMsg().getCreatorId(),
                                XesGradeUtils.getSelectGradeId(),
                                tagMsgBean != null ? tagMsgBean.getType() : "",
                        });
                    }
                }
            });
            // The tag is hidden when it is absent or its text is empty; otherwise it is shown,
            // which undoes a GONE left by an earlier bind.
            if (tagMsgBean == null || TextUtils.isEmpty(tagMsgBean.getText())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tagMsgBean.getText());
            }
            // 入场曝光
            BuryUtil.show(R.string.show_12_02_001, new Object[]{XesGradeUtils.getSelectGradeId(), tagMsgBean == null ? "" : tagMsgBean.getType(), Integer.valueOf(itemMsgBean.getItemMsg().getCreatorId())});
        }

        /**
         * Returns the item's tag, or null when the item message or its tag is missing.
         */
        private RecommendCreatorEntity.ItemMsg.TagMsgBean getTTag(RecommendCreatorEntity.ItemMsgBean itemMsgBean) {
            if (itemMsgBean.getItemMsg() != null && itemMsgBean.getItemMsg().getTagMsg() != null) {
                return itemMsgBean.getItemMsg().getTagMsg();
            }
            return null;
        }
    }

    /**
     * Child views are looked up once when the holder is created, so binds only set content.
     */
    static class CreatorViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDescription;
        FollowButton btnFollow;
        TextView tvTag;
        ImageView ivHead;

        public CreatorViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvDescription = view.findViewById(R.id.tv_description);
            btnFollow = view.findViewById(R.id.btn_follow);
            tvTag = view.findViewById(R.id.tv_tag);
            ivHead = view.findViewById(R.id.iv_head);
        }
    }
}
