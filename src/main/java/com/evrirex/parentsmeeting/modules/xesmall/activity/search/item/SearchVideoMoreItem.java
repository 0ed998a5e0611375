/*
 * Fills one related-video row with a title, creator name and avatar, duration and cover image, and
 * routes a tap to the item's jump link. initView stores the row's views in fields and convert
 * writes the entity's nested beans into them, so the two calls work as a pair on the same holder.
 * Each nested bean is optional, and a missing one leaves its views as they were.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

public class SearchVideoMoreItem implements RItemViewInterface<SearchVideoMoreEntity> {

    /**
     * Used to load the cover image and to reach JumpBll when a row is tapped.
     */
    private Context context;

    public SearchVideoMoreItem(Context context) {
        this.context = context;
    }

    /**
     * Shared by initView and convert; they must point at the views of the holder being bound when
     * convert runs, since convert does not look them up again.
     */
    TextView tvTitle;
    TextView tvTeacher;
    TextView tvDuration;
    CircleImageView tvLogo;
    ImageView ivCourseIcon;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_relative_course;
    }

    @Override
    public boolean isShowView(SearchVideoMoreEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTeacher = (TextView) holder.getView(R.id.tv_teacher);
        tvDuration = (TextView) holder.getView(R.id.tvDuration);
        tvLogo = (CircleImageView) holder.getView(R.id.iv_creator_logo);
        ivCourseIcon = (ImageView) holder.getView(R.id.iv_course_icon);
    }

    @Override
    public void convert(ViewHolder holder, final SearchVideoMoreEntity entity, int position) {
        // Without item data nothing is bound and no click listener is set for this row.
        SearchVideoMoreEntity.ItemMsgBean mTopicModule = entity.getItemMsg();
        if (mTopicModule == null) {
            return;
        }

        SearchVideoMoreEntity.TitleBean title = mTopicModule.getTitle();
        if (title != null) {
            tvTitle.setText(title.text);
        }

        SearchVideoMoreEntity.CreatorMsgBean creatorMsg = mTopicModule.getCreatorMsg();
        if (creatorMsg != null) {
            tvTeacher.setText(creatorMsg.title);
            String tvLogoUrl = creatorMsg.image;
            // The avatar loads with the row's own context, while the cover below uses the
            // constructor context.
            ImageLoader.with(holder.itemView.getContext())
                    .load(tvLogoUrl).into(tvLogo);
        }

        SearchVideoMoreEntity.ItemMsgBean.VideoMsgBean videoMsgBean = mTopicModule.getVideoMsg();
        if (videoMsgBean != null) {
            tvDuration.setText(videoMsgBean.getDuration());
            // The cover is center-cropped with rounded corners of radius 8.
            ImageLoader.with(context).load(videoMsgBean.getImgUrl()).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).into(ivCourseIcon);
        }

        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                SearchVideoMoreEntity.JumpMsgBean jumpMsgBean = entity.getJumpMsg();
                // Only a non-empty jump URL is parsed and passed to JumpBll; otherwise the tap
                // does nothing.
                if (jumpMsgBean != null && !TextUtils.isEmpty(jumpMsgBean.getJumpUrl())) {
                    JumpBll.getInstance(context).startMoudle(Uri.parse(jumpMsgBean.getJumpUrl()));
                }
            }
        });
    }
}
