/*
 * Renders one study-planner card inside its section. The section controller creates the card. The
 * base framework inflates the layout returned by getCardLayout and passes its root to
 * onViewCreated, which caches the title, action-text and image views. onBindData then fills those
 * views for each item, so it depends on onViewCreated having run first. A tap sends the item's
 * jump message to TemplateUtil.jumpScheme, which is why the card's context must be an Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class StudyPlanerCardController extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<StudyPlannerSectionEntity.ItemMsg>> {
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvActionText;
    private AppCompatImageView ivImg;

    public StudyPlanerCardController(Context context) {
        super(context);
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_card_study_planner_item;
    }

    @Override
    public void onViewCreated(View rootView) {
        tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
        tvActionText = (AppCompatTextView) rootView.findViewById(R.id.tv_action_text);
        ivImg = (AppCompatImageView) rootView.findViewById(R.id.iv_img);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<StudyPlannerSectionEntity.ItemMsg> entity, int position) {
        super.onBindData(entity, position);
        // The item is expected to carry an ItemMsg, since every field below is read from it
        // without a null check.
        StudyPlannerSectionEntity.ItemMsg itemMsg = entity.getItemMsg();
        ImageLoader.with(mContext)
                .load(itemMsg.getActionImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .into(ivImg);
        tvTitle.setText(itemMsg.getTitle());
        tvActionText.setText(itemMsg.getActionText());
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<StudyPlannerSectionEntity.ItemMsg> entity) {
        // The cast throws ClassCastException unless the Context given to the constructor is an
        // Activity.
        TemplateUtil.jumpScheme((Activity)mContext, entity.getJumpMsg());
    }
}
