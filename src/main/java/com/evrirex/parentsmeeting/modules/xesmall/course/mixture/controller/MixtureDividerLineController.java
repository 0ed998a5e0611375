/*
 * Shows a fixed divider line between sections of the mixture detail list; it takes no data and
 * keeps no state.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * Raw controller type: any TemplateEntity may be passed in, and it is ignored.
 */
public class MixtureDividerLineController extends MixtureTemplateController {

    /**
     * Ignores the entity, fragment manager and lifecycle owner; only the context is used.
     */
    public static MixtureTemplateController.Factory<MixtureDividerLineController> FACTORY = (mContext, entity, fragmentManager, lifecycleOwner) -> new MixtureDividerLineController(mContext);

    public MixtureDividerLineController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_divider_line, parentView, false);
        setControllerRootView(view);
        return view;
    }

    /**
     * Nothing to bind; the layout is static.
     */
    @Override
    public void onBindData(View view, TemplateEntity o, int position) {

    }

    @Override
    public int getControllerId() {
        return 809;
    }
}
