/*
 * Binds ranked speaker items into one row layout through BaseQuickAdapter, which calls convert for
 * each row as it is bound. Each call resets the row's margins, avatar background, image, texts,
 * tag row and rank badge from the item, so a recycled row takes its look from the new item. Each
 * bind of an item with a show id also reports a show event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerItem;
import com.evrirex.parentsmeeting.widget.SingleLineFlowLayout;

public class MostPopularSpeakerAdapter extends BaseQuickAdapter<MostPopularSpeakerItem, com.chad.library.adapter.base.BaseViewHolder> {

    public MostPopularSpeakerAdapter() {
        super(R.layout.content_most_popular_speaker_item);
    }

    /**
     * Avatar backgrounds cycle by layout position: positions 0, 1, 2 and 3 use indices 0, 1, 2 and
     * 0.
     */
    private final int[] AVATAR_BG = {
            R.drawable.shape_corners_8dp_f1e7e7,
            R.drawable.shape_corners_8dp_d9e1ea,
            R.drawable.shape_corners_8dp_e9dfd8,
    };

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MostPopularSpeakerItem item) {
        if (item == null) {
            return;
        }
        // getLayoutPosition can return -1 when the holder has no position, which is why the
        // background lookup below is guarded.
        int position = helper.getLayoutPosition();
        AppCompatImageView mIvAvatar = helper.getView(R.id.iv_teacher_avatar);
        ConstraintLayout root = helper.getView(R.id.cl_root_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An item flagged to move up gets a -52dp top margin, which pulls it 52dp over the content
        // above it; every other item gets 12dp. The side margins are always 12dp.
        layoutParams.topMargin = XesDensityUtils.dp2px(item.isNeedMoveUp() ? -52 : 12);
        layoutParams.leftMargin = XesDensityUtils.dp2px(12);
        layoutParams.rightMargin = XesDensityUtils.dp2px(12);
        root.setLayoutParams(layoutParams);
        // Every bound position sets its background so a recycled view never keeps a stale one.
        if (position >= 0) {
            // For example, position 4 gives 4 % 3 = 1, the second background.
            mIvAvatar.setBackgroundResource(AVATAR_BG[position % AVATAR_BG.length]);
        }
        // The placeholder and the error image are the same drawable, so a loading avatar and a
        // failed one look the same.
        ImageLoader.with(mContext).load(item.getImg()).scaleType(ImageView.ScaleType.FIT_CENTER).placeHolder(R.drawable.shape_corners_8dp_dcdee2).error(R.drawable.shape_corners_8dp_dcdee2).rectRoundCorner(8).into(mIvAvatar);
        helper.setText(R.id.tv_teacher_name, item.getTitle());
        helper.setText(R.id.tv_teacher_desc, item.getDesc());
        helper.setText(R.id.tv_teacher_comment, item.getEvaluations());
        // The comment line is hidden when the evaluation text is null or empty.
        helper.setVisible(R.id.tv_teacher_comment, !TextUtils.isEmpty(item.getEvaluations()));
        SingleLineFlowLayout singleFlowLayout = helper.getView(R.id.single_flow_layout);
        // The tag row is shown only when the item has tags, and it is filled from them.
        if (XesEmptyUtils.isNotEmpty(item.getTags())) {
            singleFlowLayout.setVisibility(View.VISIBLE);
            singleFlowLayout.setData(item.getTags());
        } else {
            singleFlowLayout.setVisibility(View.GONE);
        }
        AppCompatImageView mIvRank = helper.getView(R.id.iv_rank);
        // The badge is made visible first because an earlier bind may have hidden it. Ranks 1 to 3
        // get their own icon, and every other rank hides the badge.
        mIvRank.setVisibility(View.VISIBLE);
        if (item.getRank() == 1) {
            mIvRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_content_most_popu_speaker_one));
        } else if (item.getRank() == 2) {
            mIvRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_content_most_popu_speaker_two));
        } else if (item.getRank() == 3) {
            mIvRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_content_most_popu_speaker_three));
        } else {
            mIvRank.setVisibility(View.GONE);
        }
        // This runs on every bind, so a row scrolled back into view reports again. The show
        // parameters are sent as a JSON string.
        if (item.getShowId() != null) {
            XrsBury.clickBury4id(item.getShowId(), GSONUtil.GsonString(item.getShowParameter()));
        }
    }
}
