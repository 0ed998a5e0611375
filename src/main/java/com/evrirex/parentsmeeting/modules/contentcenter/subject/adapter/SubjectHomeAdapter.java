/*
 * Extends MultiTemplateAdapter for the subject home page by adding a footer row and mapping
 * template ids to section controllers. onCreateViewHolder handles the footer type itself and
 * passes every other type to the parent. customCreateController creates a new controller for each
 * known template id, and most of these pass true as their second argument. It returns null for any
 * id not listed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.stcourser.SpecialTrainingCourseSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.banner.BannerController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard.CourseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak.KnowledgeBreakController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.operation.LiteracyOperationController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.SubjectQuickNavigationControllerForSubject;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.famousteacher.FamousTeacherController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale.SubjectNewSaleCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClass2SectionCardController;

public class SubjectHomeAdapter extends MultiTemplateAdapter {

    /**
     * View type 1 is always answered with the footer here, before the parent adapter sees it.
     */
    public static final int ITEM_TYPE_FOOTER = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected TemplateController customCreateController(ViewGroup parent, int templateId) {
        if (templateId == 101) {
            return new SubjectQuickNavigationControllerForSubject(parent.getContext());
        }
        if (templateId == 503) {
            return new SpecialTrainingCourseSectionController(parent.getContext(), true);
        }
        // Ids 213, 205 and 206 all map to CourseCardController with the same arguments.
        if (templateId == 213) {
            return new CourseCardController(parent.getContext(), true);
        }
        if (templateId == 205) {
            return new CourseCardController(parent.getContext(), true);
        }
        if (templateId == 210) {
            return new KnowledgeBreakController(parent.getContext(), true);
        }
        if (templateId == 202) {
            return new FamousTeacherController(parent.getContext(), true);
        }
        if (templateId == 206) {
            return new CourseCardController(parent.getContext(), true);
        }
        // Ids 208 and 605 build the same controller; only the third argument differs, false for
        // 208 and true for 605.
        if (templateId == 208) {
            return new SyncClass2SectionCardController(parent.getContext(), true,false);
        }
        if (templateId == 605) {
            return new SyncClass2SectionCardController(parent.getContext(), true,true);
        }
        if (templateId == 211) {
            return new LiteracyOperationController(parent.getContext(), true);
        }
        // Ids 601 and 604 both map to SubjectNewSaleCardController with the same arguments.
        if (templateId == 601) {
            return new SubjectNewSaleCardController(parent.getContext(), true);
        }
        if (templateId == 604) {
            return new SubjectNewSaleCardController(parent.getContext(), true);
        }
        if (templateId == 102) {
            return new BannerController(parent.getContext(), true);
        }
        if (templateId == 609) {
            return new AudioZoneController(parent.getContext());
        }

        // Reached for any template id not listed above.
        return null;
    }

    /**
     * Holds only the inflated "no more" layout; nothing is bound to it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
