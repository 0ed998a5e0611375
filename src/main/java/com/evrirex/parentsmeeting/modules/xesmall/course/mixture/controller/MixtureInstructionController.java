/*
 * Renders the course-instruction section of a mixture course detail page as a vertical
 * RecyclerView. onCreateView inflates the layout and keeps the list view, so it must run before
 * onBindData. On the first bind, onBindData takes the entity's item list and builds one
 * RCommonAdapter with five item view delegates; later binds only hand that adapter the new list.
 * The mall entity given at construction is kept for the coupon delegate.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureCouponItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureCourseDescriptionItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureImprovePlanItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixturePriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureSuitItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class MixtureInstructionController extends MixtureTemplateController<CourseIntroductionEntity> {

    /**
     * Builds the controller from the context and the mall detail entity only; the activity and
     * lifecycle owner arguments are ignored.
     */
    public static Factory<MixtureInstructionController> FACTORY = (context, entity, activity, lifecycleOwner) -> new MixtureInstructionController(context, entity);

    /**
     * Handed to the coupon item delegate when the adapter is built; not otherwise read here.
     */
    private final MixtureDetailMallEntity courseDetailMallEntity;
    private RecyclerView recyclerView;

    /**
     * Created lazily on the first bind with a non-null list and reused after that, so the
     * delegates and layout manager are attached once.
     */
    RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;

    public MixtureInstructionController(Context context, MixtureDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_mixture_detail_instruction, parent, false);
        recyclerView = view.findViewById(R.id.rvController);
        setControllerRootView(view);
        return view;

    }

    @Override
    public void onBindData(View itemView, CourseIntroductionEntity entity, int position) {
        // A null entity or null item list leaves whatever the list already shows untouched.
        if (entity != null) {
            List<IntroductionItemBaseEntity> list = entity.getItemList();
            if (list != null) {
                if (rCommonAdapter == null) {
                    rCommonAdapter = new RCommonAdapter<>(mContext, list);
                    rCommonAdapter.addItemViewDelegate(new MixtureCourseDescriptionItem());
                    rCommonAdapter.addItemViewDelegate(new MixturePriceItem(mContext));
                    rCommonAdapter.addItemViewDelegate(new MixtureCouponItem(mContext, courseDetailMallEntity));
                    rCommonAdapter.addItemViewDelegate(new MixtureImprovePlanItem());
                    rCommonAdapter.addItemViewDelegate(new MixtureSuitItem(mContext));
                    // The layout manager and adapter are set only when the adapter is created;
                    // later binds reuse both and only swap the data.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(rCommonAdapter);
                } else {
                    rCommonAdapter.updateData(list);
                }
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public int getControllerId() {
        return 803;
    }
}
