/*
 * Shows a section of up to three knowledge cards under an optional header. onCreateView inflates
 * the layout and gathers the three card views into cards, in order. onBindData shows or hides the
 * header, hides all cards, then binds the first items of the list into the cards in the same
 * order. onBindData uses the views set in onCreateView, so it must run after it. FACTORY creates a
 * new controller for each request and does not use the lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 三个知识卡片
 */

public class ThreeKnowledgeControler extends TemplateController<KnowledgeSectionEntity> {

    private SubjectTitleView subTitleView;
    private KnowledgeChildCardView card1;
    private KnowledgeChildCardView card2;
    private KnowledgeChildCardView card3;
    /**
     * The list order card1, card2, card3 decides which item index each card shows.
     */
    private List<KnowledgeChildCardView> cards = new ArrayList<>();

    public ThreeKnowledgeControler(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.content_template_three_skill, parent, false);

        subTitleView = view.findViewById(R.id.subTitleView);
        card1 = view.findViewById(R.id.card1);
        card2 = view.findViewById(R.id.card2);
        card3 = view.findViewById(R.id.card3);

        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        return view;
    }

    @Override
    public void onBindData(View view, KnowledgeSectionEntity data, int position) {
        // A null entity or item list returns before the header or cards are touched, so the
        // previous bind stays on screen.
        if (data == null || data.getItemList() == null) {
            return;
        }
        final KnowledgeSectionEntity.KnowledgeHeader headerMsg = data.getHeaderMsg();
        if (headerMsg == null) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            // The click reads the captured header; an empty jump URL makes the tap do nothing and
            // reports no click.
            subTitleView.setOnSubTitleClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!TextUtils.isEmpty(headerMsg.getJumpUrl())) {
                        // Casts the controller's context, so the controller must be created with
                        // an Activity.
                        TemplateUtil.jumpScheme((Activity) mContext, headerMsg.getJumpUrl());
                        SectionBuryHelper.click(headerMsg);
                    }
                }
            });
            // Reported on every bind in which a header is present.
            SectionBuryHelper.show(headerMsg);
            subTitleView.setData(headerMsg.getTitle(), null, headerMsg.getSecTitle());
            subTitleView.setBottomMargin(18);
        }

        final List<BaseItemListTemplateEntity.ItemListBean<KnowledgeSectionEntity.SkillEntity>> itemList = data.getItemList();
        // Hides every card first, so cards filled by an earlier, longer list do not linger.
        // INVISIBLE keeps their space, so the row layout stays fixed.
        for (KnowledgeChildCardView card : cards) {
            card.setVisibility(View.INVISIBLE);
        }

        // Caps the count at three. For example, five items fill cards for indexes 0 to 2, two
        // items leave card3 invisible, and an empty list leaves all three invisible.
        for (int i = 0; i < Math.min(3, itemList.size()); i++) {
            KnowledgeChildCardView card = cards.get(i);
            card.setVisibility(View.VISIBLE);
            card.setData(itemList.get(i));
        }
    }

    public static Factory<ThreeKnowledgeControler> FACTORY = new Factory<ThreeKnowledgeControler>() {
        @Override
        public ThreeKnowledgeControler get(Context context, LifecycleOwner owner) {
            return new ThreeKnowledgeControler(context);
        }
    };
}
