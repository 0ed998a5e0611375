/*
 * Shows a course outline section by hosting a freshly built MixtureDetailOutlinePager inside a
 * LinearLayout. onCreateView inflates the layout and finds that container, which onBindData needs,
 * so creation must come first. Each non-null bind replaces the container's content and then
 * reports a show event through the inherited buryShow.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureDetailOutlinePager;

public class MixtureOutlineController extends MixtureTemplateController<MixtureOutlineEntity> {

    public static Factory<MixtureOutlineController> FACTORY = (context, entity, activity, lifecycleOwner) -> new MixtureOutlineController(context);

    private LinearLayout linearLayout;

    /**
     * Context kept from the constructor and passed to each pager created on bind.
     */
    private final Context mContext;

    public MixtureOutlineController(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_outline, parent, false);

        linearLayout = view.findViewById(R.id.ll_course_detail_outline_controller);

        setControllerRootView(view);
        return view;

    }

    @Override
    public void onBindData(View itemView, MixtureOutlineEntity entity, int position) {
        if (entity != null) {
            // Clearing first keeps repeated binds from stacking one pager per bind; a null entity
            // skips this and leaves the previous outline in place.
            linearLayout.removeAllViews();
            MixtureDetailOutlinePager pager = new MixtureDetailOutlinePager(mContext, entity, 1);
            linearLayout.addView(pager.getRootView());
            buryShow(entity);
        }
    }

    @Override
    public int getControllerId() {
        return 806;
    }
}
