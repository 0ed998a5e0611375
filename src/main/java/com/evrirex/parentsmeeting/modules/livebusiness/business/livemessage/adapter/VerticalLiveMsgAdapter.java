/*
 * Lists live chat messages in a RecyclerView, newest first; each row holds two TextViews, of which
 * only one is shown. Type 3 and type 1 messages go to tvSysMsg with a badge image. Type 8 shows
 * its text alone in tvMsg, and all other types show a coloured "sender: " prefix plus the text in
 * tvMsg. onCreateViewHolder loads the badge drawables once, and all rows share them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

public class VerticalLiveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveMessageEntity> mData;
    /**
     * Shared by every row and loaded lazily; once non-null, they are kept for the adapter's
     * lifetime.
     */
    private Drawable dwTeacherIcon;
    private Drawable dwSysIcon;

    public VerticalLiveMsgAdapter(List<LiveMessageEntity> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs before any bind so the shared icons are ready. With a null context they stay null,
        // and type 1 and type 3 rows fall to the later branches.
        initMsgIcon(parent.getContext());
        return new MsgItemHolder(View.inflate(parent.getContext(), R.layout.item_livebusiness_vertical_msg, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the list back to front: with 3 messages, position 0 binds index 2, the newest.
        int reversePos = mData.size() - 1 - position;
        MsgItemHolder viewHolder = (MsgItemHolder) holder;
        viewHolder.bindData(mData.get(reversePos));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private void initMsgIcon(Context context) {
        if (context != null) {
            if(dwSysIcon == null) {
                dwSysIcon = ContextCompat.getDrawable(context, R.drawable.live_business_vertical_sys_msg);
            }
            if(dwTeacherIcon == null) {
                dwTeacherIcon = ContextCompat.getDrawable(context, R.drawable.live_business_vertical_mainteacher_msg);
            }
        }
    }

    private class MsgItemHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvMsg;//普通消息
        private TextView tvSysMsg;//系统消息 + 老师/助教的消息

        public MsgItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvMsg = (TextView) itemView.findViewById(R.id.tv_live_vertical_msg);
            tvSysMsg = (TextView) itemView.findViewById(R.id.tv_live_vertical_sys_msg);
        }

        public void bindData(LiveMessageEntity messageEntity) {
            // Both views are reset to visible because a recycled holder may keep the visibility of
            // its previous message.
            tvMsg.setVisibility(View.VISIBLE);
            tvSysMsg.setVisibility(View.VISIBLE);
            String iconColor;
            // Only type 0 gets the #FFE990 colour; every other type, including badge rows, is
            // white.
            if (messageEntity.getType() == 0) {
                tvMsg.setTextColor(Color.parseColor("#FFE990"));
                tvSysMsg.setTextColor(Color.parseColor("#FFE990"));
                iconColor = "#FFE990";
            } else {
                tvMsg.setTextColor(Color.parseColor("#ffffff"));
                tvSysMsg.setTextColor(Color.parseColor("#ffffff"));
                iconColor = "#ffffff";
            }
            Drawable icon = null;
            int iconWidth = 0;
            int iconHeight = 0;
            String identityStr = null;
            // Type 3 gets the system badge and no name. Type 1 gets the teacher badge followed by
            // the sender and ":".
            if (3 == messageEntity.getType()) {
                icon = dwSysIcon;
                iconWidth = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
            } else if (1 == messageEntity.getType()) {
                icon = dwTeacherIcon;
                identityStr = messageEntity.getSender();
                iconWidth = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
            }
            if (icon != null) {
                tvMsg.setVisibility(View.GONE);
                // The "#" is only a placeholder; the image span on index 0 draws the badge over
                // it.
                SpannableStringBuilder builder = new SpannableStringBuilder("# ");
                if (!TextUtils.isEmpty(identityStr)) {
                    builder.append(identityStr).append(":");
                }
                // The drawable is shared across rows, so its size is set again on each bind.
                icon.setBounds(0, 0, iconWidth, iconHeight);
                builder.setSpan(new CenterAlignImageSpan(icon), 0, 1, 1);
                tvSysMsg.setVisibility(View.VISIBLE);

                tvSysMsg.setText(builder);
                tvSysMsg.append(messageEntity.getText());

            } else if(8 == messageEntity.getType()) {
                // Unlike GONE in the other branches, INVISIBLE keeps the system view's space in
                // the layout for type 8 rows.
                tvSysMsg.setVisibility(View.INVISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Type 8 rows show the message text with no sender prefix.
                builder.append(messageEntity.getText());
                tvMsg.setText(builder);
            } else {
                String name = messageEntity.getSender();
                SpannableString spanName = new SpannableString(name + ": ");
                // The colour spans the sender and the colon; for example, "Li: " is coloured from
                // 0 to 3.
                spanName.setSpan(new ForegroundColorSpan(Color.parseColor(iconColor)),
                        0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvSysMsg.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(spanName).append(messageEntity.getText());
                tvMsg.setText(builder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the window, so the animation
        // does not carry over when the holder is reused.
        holder.itemView.clearAnimation();
    }
}
