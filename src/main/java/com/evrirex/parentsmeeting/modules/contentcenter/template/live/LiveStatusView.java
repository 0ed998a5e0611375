/*
 * Shows a live item's status strip: a playing badge, the item's subject shortened through
 * StringUtils.subText and, when present, the author's introduction. The constructors chain to the
 * three-argument one, which inflates the layout into this view and caches its children. setStatus
 * then fills or hides the whole strip from one item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.StringUtils;

/**
 * @Description 直播状态
 */
public class LiveStatusView extends LinearLayout {

    private View contentcenterLiveStatus;
    private TextView contentcenterLiveNum;
    private TextView contentcenterLiveStatusTxt;

    public LiveStatusView(Context context) {
        this(context, null);
    }

    public LiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     * @param context context
     */
    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.contentcenter_live_status, this);
        contentcenterLiveStatus = view.findViewById(R.id.contentcenter_live_status);
        contentcenterLiveNum = (TextView) view.findViewById(R.id.contentcenter_live_num);
        contentcenterLiveStatusTxt = (TextView) view.findViewById(R.id.contentcenter_live_status_txt);
    }

    /**
     * 设置状态
     * @param itemMsg
     */
    public void setStatus(ItemListBean.ItemMsg itemMsg) {
        // Both values stay null when their source object is missing, and null counts as empty for
        // TextUtils.isEmpty below.
        String playText = null;
        String playStatus = null;
        ItemListBean.ItemMsg.ContentMsg contentMsg = itemMsg.getContentMsg();
        if (contentMsg != null) {
            playText = itemMsg.getContentMsg().getSubject();
        }
        if (itemMsg.getAuthorMsg() != null) {
            playStatus = itemMsg.getAuthorMsg().getCreatorIntroduction();
        }
        // The subject alone decides visibility: with an empty subject the strip is GONE even if an
        // introduction exists, and the child views keep their earlier text.
        if (TextUtils.isEmpty(playText)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            //播放标志
            contentcenterLiveStatus.setBackgroundResource(R.drawable.contentcenter_icon_live_status_left_playing);
            // The subject goes through subText with a limit of 8.
            contentcenterLiveStatusTxt.setText(StringUtils.subText(playText, 8));

            // The introduction line hides on its own when empty, leaving the badge and subject
            // visible.
            contentcenterLiveNum.setVisibility(TextUtils.isEmpty(playStatus) ? GONE : VISIBLE);
            contentcenterLiveNum.setText(playStatus);
        }
    }
}
