/*
 * Turns replayed chat messages into styled lines for the live_business_item_ps_livemsg row layout.
 * Each line has an icon placeholder, a colored sender name and the message body. CommonAdapter
 * creates a holder per row via getItemView, initViews finds the TextView, and updateViews rebuilds
 * its text on every bind. Continuation icons come from PsMsgAdapter and are scaled to a 15 dp
 * height. No name-color span is added after the branches, so a type 3 line has no colored prefix
 * at all.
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

public class LiveBackPsMsgAdapter extends CommonAdapter<LiveBackMessageEntity> {
    /**
     * Name colors indexed by sender type 0 to 3; four entries are needed.
     */
    private int[] nameColors;
    private int msgTextSize;
    /**
     * Body colors: index 0 for type 3, index 1 for the local user (type 0), index 2 for all other
     * types.
     */
    private int[] msgColors;

    public void setMsgTextSize(int msgTextSize) {
        this.msgTextSize = msgTextSize;
    }

    public LiveBackPsMsgAdapter(List<LiveBackMessageEntity> list, int[] nameColors, int[] msgColors) {
        super(list);
        this.nameColors = nameColors;
        this.msgColors = msgColors;
    }

    @Override
    public AdapterItemInterface<LiveBackMessageEntity> getItemView(Object o) {
        // Each row view gets its own holder, so the cached drawables are reused only across that
        // row's binds.
        return new AdapterItemInterface<LiveBackMessageEntity>() {
            TextView tvMessageItem;
            private Drawable dwTeacherIcon;
            private Drawable dwSystemIcon;

            @Override
            public int getLayoutResId() {

                return R.layout.live_business_item_ps_livemsg;
            }

            @Override
            public void initViews(View root) {
                tvMessageItem = (TextView) root.findViewById(R.id.live_business_tv_live_msg);
            }

            @Override
            public void updateViews(LiveBackMessageEntity msg, int position, Object o) {
                String nickName = msg.getName();
                int color;
                // Case 0 falls through without a break, so the local user shows as "我" in
                // nameColors[0], the same color unknown types get.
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
                    // With "# " as placeholder, nickname "Li" gives "# Li: " (length 6); the icon
                    // covers [0,1) and the color covers [1,5), which is the space, name and colon,
                    // leaving the final space uncolored.
                    String tea = "# ";
                    ssMsg = new SpannableString(tea + nickName + ": ");
                    if (dwTeacherIcon == null) {
                        dwTeacherIcon = tvMessageItem.getResources().getDrawable(R.drawable.live_business_icon_msg_teacher_ps);
                    }
                    // Teacher and type 3 icons share a fixed 32 by 14 dp size, converted to pixels
                    // per display.
                    int w = SizeUtils.Dp2Px(tvMessageItem.getContext(), 32);
                    int h = SizeUtils.Dp2Px(tvMessageItem.getContext(), 14);
                    dwTeacherIcon.setBounds(0, 0, w, h);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(dwTeacherIcon);
                    ssMsg.setSpan(imageSpan, 0, 1, 1);
                    ssMsg.setSpan(new ForegroundColorSpan(color), 1, nickName.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (3 == msg.getFrom()) {
                    // Type 3 lines show only the system icon and a space before the message text,
                    // with no name and no name color.
                    String tea = "# ";
                    ssMsg = new SpannableString(tea);
                    if (dwSystemIcon == null) {
                        dwSystemIcon = tvMessageItem.getResources().getDrawable(R.drawable.live_business_icon_msg_system_ps);
                    }
                    int w = SizeUtils.Dp2Px(tvMessageItem.getContext(), 32);
                    int h = SizeUtils.Dp2Px(tvMessageItem.getContext(), 14);
                    dwSystemIcon.setBounds(0, 0, w, h);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(dwSystemIcon);
                    ssMsg.setSpan(imageSpan, 0, 1, 1);
                } else {
                    // Continuation icon picked by getEvenNum through PsMsgAdapter; when it returns
                    // null the line is just the colored name and colon.
                    Drawable contiRightDrawable = PsMsgAdapter.getContiRightDrawable(tvMessageItem.
                            getContext(), msg.getEvenNum());
                    if (contiRightDrawable != null) {
                        // The scale factor makes the icon 15 dp tall and keeps its width in
                        // proportion. If 15 dp is 30 px and the icon is 60 by 20, then f = 1.5 and
                        // the bounds become 90 by 30.
                        float f = SizeUtils.Dp2Px(tvMessageItem.getContext(), 15) * 1.0f / contiRightDrawable.getIntrinsicHeight();
                        contiRightDrawable.setBounds(0, 0, (int) (contiRightDrawable.getIntrinsicWidth()
                                * f), SizeUtils.Dp2Px(tvMessageItem.getContext(), 15));
                        // The name starts after the two-character placeholder, at index 2.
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
                // The spans cover only the prefix, so this color is what the appended message text
                // shows.
                if (3 == msg.getFrom()) {
                    tvMessageItem.setTextColor(msgColors[0]);
                } else if (msg.getFrom() == 0) {
                    tvMessageItem.setTextColor(msgColors[1]);
                } else {
                    tvMessageItem.setTextColor(msgColors[2]);
                }
                SpannableStringBuilder ssbMsg = new SpannableStringBuilder();
                // The message text is appended with no span of its own.
                ssbMsg.append(ssMsg).append(msg.getText());
                tvMessageItem.setText(ssbMsg);
            }

            @Override
            public void bindListener() {

            }
        };
    }
}
