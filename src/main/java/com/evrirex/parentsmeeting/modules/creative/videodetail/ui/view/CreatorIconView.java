package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;

/**
 * 视频上的创作者头像角标：头像（子视图 0）和下方的关注按钮（子视图 1，iv_icon_attention）。
 * 点头像跳转创作者，点关注按钮关注。
 */
public class CreatorIconView {

    public interface CreatorClick {
        void clickAttention(CtLiteracyCreatorInfoEntity.ListsBean fillEntity);

        void jumpTo(CtLiteracyCreatorInfoEntity.ListsBean fillEntity);
    }

    private CreatorClick creatorClick;
    private CtLiteracyCreatorInfoEntity.ListsBean fillEntity;
    private ImageView ivHead;
    private ImageView ivAttention;

    public void setCreatorClick(CreatorClick creatorClick) {
        this.creatorClick = creatorClick;
    }

    public View init(Context context, int index, CtLiteracyCreatorInfoEntity.ListsBean entity) {
        RelativeLayout root = new RelativeLayout(context);
        int headSize = CtScreenUtils.dpToPxInt(context, 40f);
        int iconSize = CtScreenUtils.dpToPxInt(context, 16f);

        ivHead = new ImageView(context);
        ivHead.setId(View.generateViewId());
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(headSize, headSize);
        headParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(ivHead, headParams);

        ivAttention = new ImageView(context);
        ivAttention.setId(R.id.iv_icon_attention);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, ivHead.getId());
        iconParams.bottomMargin = -iconSize / 2;
        root.addView(ivAttention, iconParams);
        root.setPadding(0, 0, 0, iconSize / 2);

        ivHead.setOnClickListener(new View.OnClickListener() {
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
        setFillEntity(entity);
        return root;
    }

    /**
     * 换绑创作者：头像和关注图标随之更新
     */
    public void setFillEntity(CtLiteracyCreatorInfoEntity.ListsBean entity) {
        this.fillEntity = entity;
        if (entity == null || ivHead == null) {
            return;
        }
        CtImageLoadHelper.loadCreatorHeaderIcon(ivHead, entity.getCreatorAvatar());
        ivAttention.setImageResource(entity.getIsFollowed() == 0
                ? R.drawable.icon_creator_attention_false : R.drawable.icon_creator_attention_true);
    }
}
