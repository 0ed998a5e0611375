/*
 * A vertically centred horizontal row showing a round avatar image next to a user name. The
 * constructors all reach initView, which inflates the row layout into this view and keeps its two
 * children. initData must come after construction and fills both views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 显示用户头像和名称
 */

public class MyWorkCollections extends LinearLayout {


    private ImageView contentcenterAvatar;
    private TextView contentcenterName;

    public MyWorkCollections(Context context) {
        this(context, null);
    }


    public MyWorkCollections(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWorkCollections(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as root places the layout's views directly inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.contentcenter_live_user, this);
        contentcenterAvatar = view.findViewById(R.id.iv_avatar);
        contentcenterName = view.findViewById(R.id.tv_name);
    }


    public void initData(String userName, String avatarUrl) {
        // The avatar is centre-cropped and drawn as a circle. The same oval drawable is shown
        // while loading and when loading fails.
        ImageLoader.with(getContext())
                .load(avatarUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle().placeHolder(R.drawable.shape_oval_e0e1ef)
                .error(R.drawable.shape_oval_e0e1ef).into(contentcenterAvatar);
        contentcenterName.setText(userName);
    }
}
