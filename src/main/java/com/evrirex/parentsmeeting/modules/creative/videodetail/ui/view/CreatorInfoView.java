package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;

/**
 * 多个创作者排版中的一项：头像、关注按钮（iv_attention）和名字，根视图是竖直的 LinearLayout。
 */
public class CreatorInfoView {

    public interface CreatorClick {
        void clickAttention(CtLiteracyCreatorInfoEntity.ListsBean fillEntity);

        void jumpTo(CtLiteracyCreatorInfoEntity.ListsBean fillEntity);
    }

    private CreatorClick creatorClick;

    public void setCreatorClick(CreatorClick creatorClick) {
        this.creatorClick = creatorClick;
    }

    public View init(Context context, int index, final CtLiteracyCreatorInfoEntity.ListsBean fillEntity) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int headSize = CtScreenUtils.dpToPxInt(context, 48f);
        int iconSize = CtScreenUtils.dpToPxInt(context, 18f);

        RelativeLayout headLayout = new RelativeLayout(context);
        ImageView ivHead = new ImageView(context);
        ivHead.setId(View.generateViewId());
        headLayout.addView(ivHead, new RelativeLayout.LayoutParams(headSize, headSize));
        ImageView ivAttention = new ImageView(context);
        ivAttention.setId(R.id.iv_attention);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, ivHead.getId());
        iconParams.addRule(RelativeLayout.ALIGN_RIGHT, ivHead.getId());
        headLayout.addView(ivAttention, iconParams);
        root.addView(headLayout);

        TextView tvName = new TextView(context);
        tvName.setSingleLine(true);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setGravity(Gravity.CENTER);
        root.addView(tvName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        if (fillEntity != null) {
            CtImageLoadHelper.loadCreatorHeaderIcon(ivHead, fillEntity.getCreatorAvatar());
            tvName.setText(fillEntity.getCreatorName());
            if (fillEntity.getIsFollowed() == 0) {
                ivAttention.setImageResource(R.drawable.icon_creator_attention_false);
            } else {
                ivAttention.setImageResource(R.drawable.icon_creator_attention_true);
            }
        }
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creatorClick != null) {
                    creatorClick.jumpTo(fillEntity);
                }
            }
        });
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creatorClick != null) {
                    creatorClick.clickAttention(fillEntity);
                }
            }
        });
        return root;
    }
}
