/*
 * Renders one knowledge card. The constructor chain inflates a layout into this ConstraintLayout
 * and caches its child views. setData then fills the texts and a top-rounded image from the item's
 * message, and wires a click that follows the item's jump URL. Each setData call reports a show
 * event through SectionBuryHelper, and each click that jumps reports a click event afterwards.
 * setData relies on the views cached by initView.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class KnowledgeChildCardView extends ConstraintLayout {
    private LayoutInflater inflater;
    private ImageView iv_head;
    private TextView tv_tag;
    private TextView tv_school;
    private TextView tv_title;
    private TextView tv_subscribe;

    public KnowledgeChildCardView(Context context) {
        this(context, null);
    }

    public KnowledgeChildCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeChildCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inflater must be assigned before initView runs, because initView inflates with it.
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView(){
        // attachToRoot is true, so the layout's views become children of this card and the
        // returned view is this card itself; the lookups below search its own children.
        View view = inflater.inflate(R.layout.content_skill_card_view, this, true);
        iv_head = view.findViewById(R.id.iv_head);
        tv_tag = view.findViewById(R.id.tv_tag);
        tv_school = view.findViewById(R.id.tv_school);
        tv_title = view.findViewById(R.id.tv_title);
        tv_subscribe = view.findViewById(R.id.tv_subscribe);
        // Set in code after inflation, so this background replaces any background given through
        // attrs.
        setBackgroundResource(R.drawable.shape_corners_8dp_f7f7f8);
    }

    public void setData(final BaseItemListTemplateEntity.ItemListBean<KnowledgeSectionEntity.SkillEntity> item) {
        // A null item returns before anything changes, so the card keeps the texts, image and
        // click listener of its previous bind.
        if (item == null) {
            return;
        }
        KnowledgeSectionEntity.SkillEntity itemMsg = item.getItemMsg();
        tv_tag.setText(itemMsg.getSubject());
        tv_school.setText(itemMsg.getDesc());
        tv_title.setText(itemMsg.getTitle());
        tv_subscribe.setText(itemMsg.getActionText());
        setAvatar(iv_head, itemMsg.getTeacherAvatar());
        // Captured for the listener; a null jumpMsg makes a tap do nothing, but the show event
        // below is still reported.
        final JumpMsgBean jumpMsg = item.getJumpMsg();
        // Each bind replaces the previous listener, so a rebound card only jumps for its current
        // item.
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // Casts the view's context to Activity, so the card must be inflated under an
                    // Activity context.
                    TemplateUtil.jumpScheme(((Activity)v.getContext()), jumpMsg.getJumpUrl());
                    SectionBuryHelper.click(item);
                }
            }
        });
        // Reported on every bind, including rebinds of the same item.
        SectionBuryHelper.show(item);
    }

    /**
     * Placeholder and error use the same drawable, and only the top corners are rounded, using the
     * radius from the integer resource.
     */
    private void setAvatar(final ImageView avatar, String url) {
        ImageLoader.with(avatar.getContext())
                .load(url)
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .rectRoundCorner(avatar.getResources().getInteger(R.integer.home_corner_8), RoundedCornersTransformation.CornerType.TOP)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .into(avatar);
    }
}
