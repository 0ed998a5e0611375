/*
 * Extends the template adapter so that attaching it to a RecyclerView adds a
 * MixtureDetailsOnScrollListener. That listener is built from the detail entity, the inherited
 * mControllerRootView and the scroll callback, so list scrolling reaches
 * OnMixtureDetailsScrollListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.MixtureDetailsOnScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnMixtureDetailsScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;

/**
 * @Description : 混合课详情页面模板适配器
 */

public class MixtureDetailsAdapter extends MixtureTemplateAdapter {
    private final MixtureDetailMallEntity mCourseDetailMallEntity;
    private final OnMixtureDetailsScrollListener onMixtureDetailsScrollListener;

    public MixtureDetailsAdapter(MixtureDetailMallEntity detailMallEntity, Fragment fragment, OnMixtureDetailsScrollListener onMixtureDetailsScrollListener) {
        super(detailMallEntity, fragment);
        this.mCourseDetailMallEntity = detailMallEntity;
        this.onMixtureDetailsScrollListener = onMixtureDetailsScrollListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new listener is added on each attach, always built from the entity and callback given
        // to the constructor.
        recyclerView.addOnScrollListener(new MixtureDetailsOnScrollListener(mCourseDetailMallEntity, mControllerRootView, onMixtureDetailsScrollListener));
    }
}
