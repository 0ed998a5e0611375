/*
 * Container for the study-planner section. The template system builds it through FACTORY, and it
 * supplies the section layout. For every child item, it creates a StudyPlanerCardController. No
 * separators are placed between cards, because isNeedItemDivider reports false and
 * createChildDivideView returns null. onViewCreated converts an 8dp dimension to pixels and stores
 * it in dividerMarginStart.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class StudyPlannerSectionController extends BaseSectionCardController<StudyPlannerSectionEntity, StudyPlanerCardController> {
    /**
     * The lifecycle owner is ignored, and every get call returns a new controller.
     */
    public static TemplateController.Factory<StudyPlannerSectionController> FACTORY = new TemplateController.Factory<StudyPlannerSectionController>() {
        @Override
        public StudyPlannerSectionController get(Context context, LifecycleOwner lifecycle) {
            return new StudyPlannerSectionController(context);
        }
    };

    /**缩进*/
    private int dividerMarginStart = 0;

    public StudyPlannerSectionController(Context context) {
        super(context);
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_section_study_planner;
    }

    @Override
    public void onViewCreated(View rootView) {
        // getDimensionPixelSize rounds to whole pixels. For example, 8dp at density 2.75 is 22.0,
        // which gives 22.
        dividerMarginStart = rootView.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_8);
    }

    @Override
    public void onBindData(View sectionRootView, StudyPlannerSectionEntity entity, int position) {
        // No section-level views are set here, so what appears comes from the base binding and the
        // child cards.
        super.onBindData(sectionRootView, entity, position);

    }

    @Override
    public StudyPlanerCardController createChildController(int viewType) {
        // viewType is ignored, so every item in this section uses the same card type.
        return new StudyPlanerCardController(mContext);
    }

    @Override
    public View createChildDivideView() {
        // Returning null matches isNeedItemDivider returning false: no divider is built.
        return null;
    }

    @Override
    public boolean isNeedItemDivider() {
        return false;
    }
}
