/*
 * Renders each live chat message as one styled line in a TextView: a sender prefix built as a
 * SpannableString, followed by the message text. The message type picks the prefix and colours.
 * Type 1 gets a teacher badge plus a coloured name, and type 3 gets only a system badge. Types 0
 * and 2 may get an achievement label image from getContiRightDrawable, and any other type gets a
 * plain coloured name. Name colours come from nameColors indexed by type, and text colours come
 * from msgColors; the caller supplies both arrays at construction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class PsMsgAdapter extends CommonAdapter<LiveMessageEntity> {


    /**
     * Name colours indexed by message type 0 to 3. Types outside that range fall back to index 1,
     * so the array needs at least four entries.
     */
    private int[] nameColors;
    /**
     * Text colours for the whole line: index 0 for type 3, index 1 for type 0, and index 2 for
     * every other type, so at least three entries are needed.
     */
    private int[] msgColors;
    private int msgTextSize;

    public void setMsgTextSize(int msgTextSize) {
        this.msgTextSize = msgTextSize;
    }

    public PsMsgAdapter(List<LiveMessageEntity> dataList, int[] nameColor, int[] msgColor) {
        super(dataList);
        this.nameColors = nameColor;
        this.msgColors = msgColor;
    }

    @Override
    public AdapterItemInterface<LiveMessageEntity> getItemView(Object type) {
        // Each row view gets its own instance of this item, so the two badge drawables below are
        // loaded once per row and reused on every rebind of that row.
        return new AdapterItemInterface<LiveMessageEntity>() {
            TextView tvMessageItem;
            private Drawable dwTeacherIcon;
            private Drawable dwSystemIcon;

            @Override
            public int getLayoutResId() {
                return R.layout.live_business_item_ps_livemsg;
            }

            @Override
            public void initViews(View convertView) {
                tvMessageItem = (TextView) convertView.findViewById(R.id.live_business_tv_live_msg);
            }

            @Override
            public void updateViews(LiveMessageEntity entity, int position, Object objTag) {
                String username = entity.getSender();
                SpannableString spanName = null;
                int nameColor ;
                switch (entity.getType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The type doubles as the array index; for example, type 2 reads
                        // nameColors[2].
                        nameColor = nameColors[entity.getType()];
                        break;
                    default:
                        nameColor = nameColors[1];
                        break;
                }
                if (1 == entity.getType()) { // 老师消息样式
                    // The leading "#" is a placeholder character that the image span below draws
                    // over; the span covers index 0 only.
                    spanName = new SpannableString("# " + username + ": ");
                    if (dwTeacherIcon == null) {
                        dwTeacherIcon = tvMessageItem.getResources().getDrawable(R.drawable.live_business_icon_msg_teacher_ps);
                    }
                    // Bounds are reset on each bind, so the badge is always drawn at 32x14dp
                    // whatever its intrinsic size.
                    dwTeacherIcon.setBounds(0, 0, SizeUtils.Dp2Px(tvMessageItem.getContext(), 32), SizeUtils.Dp2Px(tvMessageItem.getContext(), 14));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(dwTeacherIcon);
                    spanName.setSpan(span, 0, 1, 1);
                    // For username "Amy" the text is "# Amy: ", and the colour runs from 1 to 6,
                    // covering the space, the name and the colon but not the trailing space.
                    spanName.setSpan(new ForegroundColorSpan(nameColor),
                            1, username.length() + 3,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (3 == entity.getType()) { // 系统消息样式
                    // System lines carry no sender name, only the badge, so the message text
                    // follows right after it.
                    spanName = new SpannableString("# ");
                    if (dwSystemIcon == null) {
                        dwSystemIcon = tvMessageItem.getResources().getDrawable(R.drawable.live_business_icon_msg_system_ps);
                    }
                    dwSystemIcon.setBounds(0, 0, SizeUtils.Dp2Px(tvMessageItem.getContext(), 32), SizeUtils.Dp2Px(tvMessageItem.getContext(), 14));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(dwSystemIcon);
                    spanName.setSpan(span, 0, 1, 1);
                } else {
                    boolean isIgnoreVIP = false;
                    // Only these two types look up a label. Any other type in this branch, for
                    // example 5, goes straight to the plain-name case.
                    if (entity.getType() == 0 || 2 == entity.getType()) {
                        isIgnoreVIP = true;
                    }
                    Drawable drawable = null;
                    if (isIgnoreVIP) {
                        drawable = getContiRightDrawable(tvMessageItem.getContext(), entity.getEvenNum());
                    }
                    if (drawable != null) {
                        // Scales the label to a fixed 15dp height while keeping its aspect ratio.
                        // For example, a 40x20 intrinsic image with 15dp at 45px gives scale 2.25
                        // and width 90px.
                        float scale = SizeUtils.Dp2Px(tvMessageItem.getContext(), 15) * 1.0f / drawable.getIntrinsicHeight();
                        int w = (int) (drawable.getIntrinsicWidth() * scale);
                        drawable.setBounds(0, 0, w, SizeUtils.Dp2Px(tvMessageItem.getContext(), 15));
                        spanName = new SpannableString("# " + username + ": ");
                        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                        spanName.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Here the colour covers only the name, from index 2 to 2 plus its length,
                        // so the colon keeps the text colour.
                        spanName.setSpan(new ForegroundColorSpan(nameColor), "# ".length()
                                , "# ".length() + username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spanName = new SpannableString(username + ": ");
                        // Without a label, the colour covers the name and the colon; for example,
                        // "Amy: " is coloured from 0 to 4.
                        spanName.setSpan(new ForegroundColorSpan(nameColor), 0, username.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // Type 3 is tested first, so system lines never take the type 0 or default text
                // colour.
                if (3 == entity.getType()) {
                    tvMessageItem.setTextColor(msgColors[0]);
                } else if (entity.getType() == 0) {
                    tvMessageItem.setTextColor(msgColors[1]);
                } else {
                    tvMessageItem.setTextColor(msgColors[2]);
                }
                if(spanName != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // append carries the badge and name spans into the builder, so the styled
                    // prefix and the plain message end up in one CharSequence.
                    builder.append(spanName).append(entity.getText());
                    tvMessageItem.setText(builder);
                } else {
                    tvMessageItem.setText(entity.getText());
                }
            }

            @Override
            public void bindListener() {

            }
        };
    }

    /**
     * Turns the evenNum string into a label image. It returns null when the context is missing,
     * the string is empty or does not parse as an int, the count is below 1, or the label lookup
     * gives no positive resource id. For example, "3" gives count 3 and the drawable for
     * getPsRightLabel(3), while "x" leaves count at 0 and returns null.
     */
    static Drawable getContiRightDrawable(Context context, String evenNum) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(evenNum)) {
            return null;
        }

        int count = 0;
        try {
            count = Integer.parseInt(evenNum);
        } catch (NumberFormatException e) {
            // A parse failure is only logged; count stays 0, and the check below turns that into
            // null.
            e.printStackTrace();
        }
        if (count < 1) {
            return null;
        }
        int id = AchieveLabelUtil.getPsRightLabel(count);
        if (id > 0) {
            return ContextCompat.getDrawable(context, id);
        }
        return null;

    }
}
