/*
 * Row holding an avatar and a name, inflated from contentcenter_live_user and centred vertically.
 * The constructors inflate the layout first, so both initData methods and setTitleColor work on
 * those inflated views afterwards. Each initData loads the avatar through ImageLoader and sets the
 * name text.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity;

public class UserInfoView extends LinearLayout {
    private ImageView contentcenterAvatar;
    private TextView contentcenterName;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.contentcenter_live_user, this);
        contentcenterAvatar = view.findViewById(R.id.iv_avatar);
        contentcenterName = view.findViewById(R.id.tv_name);
    }

    @Deprecated
    public void initData(LiveEntity.ItemListBean.ItemMsg.AuthorMsg authorMsg) {

        ImageLoader.with(getContext()).load(authorMsg.getCreatorAvatar())
                .error(R.drawable.ic_default_head_square).into(contentcenterAvatar);
        // Unlike the other initData, the name goes through XesStringUtils.handleText with 12
        // before it is shown.
        contentcenterName.setText(XesStringUtils.handleText(authorMsg.getCreatorName(), 12));
    }

    public void setTitleColor(String color) {
        if (contentcenterName != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the caller has to pass a valid colour string.
            contentcenterName.setTextColor(Color.parseColor(color));
        }
    }

    public void initData(String userName, String avatarIcon) {

        // Crops the avatar to a circle, showing the same oval drawable while loading and when
        // loading fails.
        ImageLoader.with(getContext()).load(avatarIcon)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle()
                .placeHolder(R.drawable.shape_oval_e0e1ef)
                .error(R.drawable.shape_oval_e0e1ef).into(contentcenterAvatar);
        contentcenterName.setText(userName);
    }
}
