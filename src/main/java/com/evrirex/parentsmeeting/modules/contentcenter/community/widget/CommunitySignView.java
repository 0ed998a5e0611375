/*
 * Builds a rounded topic chip from a topic entity: its name as text, a tinted background and text
 * color taken from the topic color, an icon sized by topic type, an optional arrow image, and a
 * click handler. getSign is a static factory, and the view it returns is inflated without a
 * parent, so the caller must add it to a layout. Tapping the chip opens the topic's detail scheme,
 * then reports a click event carrying the tag type, the tag name and the objectId passed in.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class CommunitySignView {
    public static final int TYPE_BUSINESS = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_OPERATE = 3;

    public static View getSign(final Activity activity, final CommunityWorkDetailEntity.TopicEntity topicEntity, final String objectId) {
        View sign = LayoutInflater.from(activity).inflate(R.layout.view_community_sign, null);
        LinearLayout llParent = sign.findViewById(R.id.ll_parent);
        ImageView ivSign = sign.findViewById(R.id.iv_sign);
        AppCompatImageView ivArrow = sign.findViewById(R.id.iv_arrow);
        TextView tvText = sign.findViewById(R.id.tv_text);

        tvText.setText(topicEntity.getName());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(activity, 16));
        try {
            // Expects a "#RRGGBB" color. The background puts alpha 1a in front of the same digits,
            // so "#FF8800" becomes "#1aFF8800", a faint tint, while the text uses the full color.
            gradientDrawable.setColor(Color.parseColor("#1a" + topicEntity.getColor().substring(1)));
            tvText.setTextColor(Color.parseColor(topicEntity.getColor()));
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(activity, "Community", "Topic Color Error");
        }
        llParent.setBackground(gradientDrawable);

        LinearLayout.LayoutParams layoutParams;
        // Type 3, the value of TYPE_OPERATE, gets a 16dp icon with a 2dp left and 4dp right
        // margin. Every other type gets a 10dp icon with an 8dp left and 2dp right margin.
        if (topicEntity.getType() == 3) {
            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 16), DensityUtil.dp2px(activity, 16));
            layoutParams.setMargins(DensityUtil.dp2px(activity, 2), 0, DensityUtil.dp2px(activity, 4), 0);
        } else {
            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10));
            layoutParams.setMargins(DensityUtil.dp2px(activity, 8), 0, DensityUtil.dp2px(activity, 2), 0);
        }
        ivSign.setLayoutParams(layoutParams);
        ImageLoader.with(activity).load(topicEntity.getIconURL()).into(ivSign);

        // The arrow is made visible and loaded only when an arrow URL is present; otherwise it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(topicEntity.getArrow())) {
            ivArrow.setVisibility(View.VISIBLE);
            ImageLoader.with(activity).load(topicEntity.getArrow()).into(ivArrow);
        }

        llParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme(activity, topicEntity.getDetailUrl());

                Map<String, Object> map = new HashMap<>();
                map.put("tagType", topicEntity.getType());
                map.put("tagName", topicEntity.getName());
                map.put("objectId", objectId);
                XrsBury.clickBury4id("click_xdZYnEay", map);
            }
        });
        return sign;
    }
}
