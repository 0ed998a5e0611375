/*
 * Turns each replayed chat message into one TextView line: an optional leading icon, a colored
 * sender name with a colon, then the message text. CommonAdapter holds the list and calls
 * getItemView to create a row holder. The holder's initViews must run before updateViews, because
 * updateViews writes into the TextView found there. The sender type from getFrom picks the name
 * color from nameColors. It also decides whether a teacher icon, a MsgAdapter continuation icon or
 * nothing goes in front of the name.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.LiveBackMessageEntity;
import com.evrirex.ui.widget.CenterAlignImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class LiveBackMsgAdapter extends CommonAdapter<LiveBackMessageEntity> {
    /**
     * Name colors indexed by sender type; the switch reads indexes 0 to 3, so the array needs at
     * least four entries.
     */
    private int[] nameColors;
    private int msgTextSize;

    public void setMsgTextSize(int msgTextSize) {
        this.msgTextSize = msgTextSize;
    }

    public LiveBackMsgAdapter(List<LiveBackMessageEntity> list, int[] nameColors) {
        super(list);
        this.nameColors = nameColors;
    }

    @Override
    public AdapterItemInterface<LiveBackMessageEntity> getItemView(Object o) {
        // Each call returns a new holder, so the cached teacher drawable below belongs to one row
        // view and is reused for every message that row later shows.
        return new AdapterItemInterface<LiveBackMessageEntity>() {
            TextView tvMessageItem;
            // Loaded on the first teacher message this holder binds; its bounds are set again on
            // every bind.
            private Drawable dwTeacherIcon;

            @Override
            public int getLayoutResId() {

                return R.layout.live_business_item_livemsg;
            }

            @Override
            public void initViews(View root) {
                tvMessageItem = (TextView) root.findViewById(R.id.live_business_tv_live_msg);
            }

            @Override
            public void updateViews(LiveBackMessageEntity msg, int position, Object o) {
                String nickName = msg.getName();
                int color;
                // Case 0 has no break, so after the sender is renamed to "我" it falls into the
                // shared branch and takes nameColors[0]; unknown types also get nameColors[0] but
                // keep their own name.
                switch (msg.getFrom()) {
                    case 0: {
                        nickName = "我";
                    }
                    case 1:
                    case 2:
                    case 3: {
                        color = nameColors[msg.getFrom()];
                        break;
                    }
                    default: {
                        color = nameColors[0];
                    }
                }
                SpannableString ssMsg;
                if (1 == msg.getFrom()) {
                    // The single "#" is only a placeholder character for the image span; for
                    // nickname "Li" the text is "#Li: ", the icon covers [0,1) and the name color
                    // covers [1,3).
                    String tea = "#";
                    ssMsg = new SpannableString(tea + nickName + ": ");
                    if (dwTeacherIcon == null) {
                        dwTeacherIcon = tvMessageItem.getResources().getDrawable(R.drawable.live_business_icon_msg_teacher_ps);
                    }
                    // The teacher icon is drawn at a fixed 20 by 12 dp, converted to pixels for
                    // this view's display.
                    int w = SizeUtils.Dp2Px(tvMessageItem.getContext(), 20);
                    int h = SizeUtils.Dp2Px(tvMessageItem.getContext(), 12);
                    dwTeacherIcon.setBounds(0, 0, w, h);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(dwTeacherIcon);
                    ssMsg.setSpan(imageSpan, 0, tea.length(), 1);
                    ssMsg.setSpan(new ForegroundColorSpan(color), tea.length(), tea.length() + nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Other senders may get a continuation icon chosen from getEvenNum; when none
                    // is returned the line starts directly with the name.
                    Drawable contiRightDrawable = MsgAdapter.getContiRightDrawable(tvMessageItem.getContext(), msg.getEvenNum());
                    if (contiRightDrawable != null) {
                        contiRightDrawable.setBounds(0, 0, contiRightDrawable.getIntrinsicWidth(), contiRightDrawable.getIntrinsicHeight());
                        // Here the placeholder is "# ", so the name starts at index 2 and the icon
                        // span covers only the "#".
                        String str = "# ";
                        ssMsg = new SpannableString(str + nickName + ": ");
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(contiRightDrawable);
                        ssMsg.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssMsg.setSpan(new ForegroundColorSpan(color), str.length(), str.length() + nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ssMsg = new SpannableString(nickName + ": ");
                        ssMsg.setSpan(new ForegroundColorSpan(color), 0, nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // This span always starts at index 0 and covers nickName.length() + 1 characters,
                // so in the plain "Li: " layout it matches the name and colon, while in the icon
                // layouts it begins at the placeholder.
                ssMsg.setSpan(new ForegroundColorSpan(color), 0, nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The spans only cover the prefix, so the TextView's own color is what the
                // appended message shows; type 3 gets a different body color from all other types.
                if (3 == msg.getFrom()) {
                    tvMessageItem.setTextColor(0xffe49e42);
                } else {
                    tvMessageItem.setTextColor(0xb3ffffff);
                }
                SpannableStringBuilder ssbMsg = new SpannableStringBuilder();
                // The message text is appended with no span of its own and is drawn in the
                // TextView color set above.
                ssbMsg.append(ssMsg).append(msg.getText());
                tvMessageItem.setText(ssbMsg);
            }

            @Override
            public void bindListener() {

            }
        };
    }
}
