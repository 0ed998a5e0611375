/*
 * Shows chat messages in a RecyclerView, newest first, by reading the list from its end. Each row
 * has two text views, and only one is visible. Messages from the system or teacher types (3, 1, 7)
 * go in tvSysMsg with a label icon. All other messages go in tvMsg as "name: text", with an
 * optional streak icon for types 0 and 2. The three label icons are loaded once and shared by
 * every row. Streak icons are looked up per bind from the message's count string.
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
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

public class HalfBodyLiveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read in reverse by onBindViewHolder, so the last element is shown at position 0.
     */
    private List<LiveMessageEntity> mData;
    /**
     * Loaded lazily on the first onCreateViewHolder and reused for every row. Because one Drawable
     * instance is shared, setBounds in bindData changes it for all rows, which is harmless while
     * every label uses the same 32x14 dp size.
     */
    private Drawable dwSysIcon;
    private Drawable dwTeacherIcon;
    private Drawable dwCounTeacherIcon;

    public HalfBodyLiveMsgAdapter(List<LiveMessageEntity> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on every holder creation, but the null checks mean each icon is loaded only once.
        initMsgIcon(parent.getContext());
        MsgItemHolder itemViewHolder = new MsgItemHolder(View.inflate(parent.getContext(), R.layout.item_livebusiness_halfbody_msg, null));
        return itemViewHolder;
    }

    private void initMsgIcon(Context context) {
        if (context != null) {
            if (dwSysIcon == null) {
                dwSysIcon = ContextCompat.getDrawable(context, R.drawable.live_business_halfbody_sys_msg);
            }
            if (dwTeacherIcon == null) {
                dwTeacherIcon = ContextCompat
                        .getDrawable(context, R.drawable.live_business_halfbody_mainteacher_msg);
            }
            if (dwCounTeacherIcon == null) {
                dwCounTeacherIcon = ContextCompat
                        .getDrawable(context, R.drawable.live_business_halfbody_counteacher_msg);
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps display position to list index in reverse, so with five messages position 0 shows
        // index 4 and position 4 shows index 0.
        int psReal = mData.size() - 1 - position;
        MsgItemHolder msgHolder = (MsgItemHolder) holder;
        LiveMessageEntity data = mData.get(psReal);
        msgHolder.bindData(data);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private class MsgItemHolder extends RecyclerView.ViewHolder {

        private TextView tvMsg;
        private TextView tvSysMsg;

        public MsgItemHolder(View itemView) {
            super(itemView);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_live_halfbody_msg);
            tvSysMsg = (TextView) itemView.findViewById(R.id.tv_live_halfbody_sys_msg);
        }

        public void bindData(LiveMessageEntity data) {
            String textColor;
            // 设置文本字体颜色
            if (data.getType() == 0) {
                textColor = "#FFDB5C";
                tvMsg.setTextColor(Color.parseColor("#FFDB5C"));
                tvSysMsg.setTextColor(Color.parseColor("#FFDB5C"));
            } else {
                textColor = "#ffffff";
                tvMsg.setTextColor(Color.parseColor("#ffffff"));
                tvSysMsg.setTextColor(Color.parseColor("#ffffff"));
            }
            Drawable curIcon = null;
            int iconWith = 0;
            int iconHeight = 0;
            String nickName = null;

            // 消息类型
            // 系统消息
            if (3 == data.getType()) {
                curIcon = dwSysIcon;
                iconWith = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
                // 主讲老师消息
            } else if (1 == data.getType()) {
                curIcon = dwTeacherIcon;
                nickName = data.getSender();
                iconWith = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
                // 辅导老师消息
            } else if (7 == data.getType()) {
                curIcon = dwCounTeacherIcon;
                nickName = data.getSender();
                iconWith = SizeUtils.Dp2Px(tvMsg.getContext(), 32);
                iconHeight = SizeUtils.Dp2Px(tvMsg.getContext(), 14);
            }

            if (curIcon != null) {
                tvMsg.setVisibility(View.INVISIBLE);
                // The leading "#" is a placeholder character that the image span at range 0 to 1
                // draws as the label icon, and the space separates the icon from the name.
                SpannableStringBuilder ssb = new SpannableStringBuilder("#" + " ");
                if (!TextUtils.isEmpty(nickName)) {
                    ssb.append(nickName).append(":");
                }
                curIcon.setBounds(0, 0, iconWith, iconHeight);
                ssb.setSpan(new CenterAlignImageSpan(curIcon), 0, 1, 1);

                tvSysMsg.setVisibility(View.VISIBLE);
                // Group messages use a different bubble background, and the same rule appears in
                // the other branch.
                tvSysMsg.setBackgroundResource(data.isGroupMsg() ? R.drawable.shape_livebusiness_groupmsg_bg : R.drawable.shape_livebusiness_livemsg_bg);
                tvSysMsg.setText(ssb);

                // The message text is appended after the label and optional name, so the row reads
                // icon, "name:", then the text.
                tvSysMsg.append(data.getText());
            } else {
                // Every other type goes to tvMsg, and only types 0 and 2 may carry a streak icon.
                String nickname = data.getSender();
                //是否是可以显示连对图标的消息
                boolean isIconText = 0 == data.getType() || 2 == data.getType();
                // 获得连对额度对应的图标
                if (isIconText) {
                    curIcon = getContiRightDrawable(tvMsg.getContext(), data.getEvenNum());
                }
                SpannableString spannedName;

                if (curIcon != null) {
                    // The streak icon is scaled to 15 dp tall while its aspect ratio is kept. For
                    // example, at density 2 the target is 30 px, so an icon of 60x20 gets scale
                    // 1.5 and bounds 90x30.
                    float scale = 1.0f * SizeUtils.Dp2Px(tvMsg.getContext(), 15) / curIcon.getIntrinsicHeight();
                    int intrinsicWidth = (int) (curIcon.getIntrinsicWidth() * scale);
                    curIcon.setBounds(0, 0, intrinsicWidth, SizeUtils.Dp2Px(tvMsg.getContext(), 15));
                    spannedName = new SpannableString("#" + " " + nickname + ": ");
                    spannedName.setSpan(new CenterAlignImageSpan(curIcon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // With the icon the text is "# name: ", so the name starts at index 2 and the
                    // colour span covers exactly the name.
                    spannedName.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 2, 2 + nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannedName = new SpannableString(nickname + ": ");
                    // Without an icon the span covers the name and its colon; for "Amy" that is
                    // "Amy: " with the range 0 to 4.
                    spannedName.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 0, nickname.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                tvSysMsg.setVisibility(View.INVISIBLE);
                tvMsg.setBackgroundResource(data.isGroupMsg() ? R.drawable.shape_livebusiness_groupmsg_bg : R.drawable.shape_livebusiness_livemsg_bg);
                tvMsg.setVisibility(View.VISIBLE);
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(spannedName).append(data.getText());
                tvMsg.setText(span);
            }
        }
    }

    //==============================
    //
    //           其他
    //
    // =============================

    private Drawable getContiRightDrawable(Context context, String evenNum) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(evenNum)) {
            return null;
        }
        // Returns null for a null context, an empty count, a non-numeric count (the parse failure
        // leaves 0) or any count below 1. For example, "3" becomes 3 and is passed to
        // AchieveLabelUtil.
        int mEvenNum = 0;
        try {
            mEvenNum = Integer.parseInt(evenNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mEvenNum < 1) {
            return null;
        }
        int psRes = AchieveLabelUtil.getPsRightLabel(mEvenNum);
        Drawable contiRightDrawable = null;
        // A non-positive resource id from the lookup means no label, so null is returned.
        if (psRes > 0) {
            contiRightDrawable = ContextCompat.getDrawable(context, psRes);
        }
        return contiRightDrawable;
    }

}
