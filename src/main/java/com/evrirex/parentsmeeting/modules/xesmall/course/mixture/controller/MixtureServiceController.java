/*
 * Shows the service and gift section of the mixed course detail page as a vertical list.
 * onBindData reads the item list of a CourseIntroductionEntity. On the first non-null list it
 * builds one RCommonAdapter with two item delegates. Later binds only push the new list into that
 * adapter. A null entity or a null list leaves the view as it is.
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
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureServiceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 *  混合课程
 */
public class MixtureServiceController extends MixtureTemplateController<CourseIntroductionEntity> {
    /**
     * Only the context is used; the entity, fragment and owner arguments are ignored.
     */
    public static Factory<MixtureServiceController> FACTORY = (context, entity, fragment, owner) ->
            new MixtureServiceController(context);

    private RecyclerView recyclerView;
    /**
     * Created lazily on the first bind that has a non-null list, using the context held by the
     * base class.
     */
    RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;

    public MixtureServiceController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_mixture_detail_instruction, parent, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvController);
        setControllerRootView(view);
        return view;
    }

    @Override
    public void onBindData(View convertView, CourseIntroductionEntity mixtureEntity,int position) {
        if (null != mixtureEntity) {
            List<IntroductionItemBaseEntity> list = mixtureEntity.getItemList();
            if (list != null) {
                if (null == rCommonAdapter) {
                    rCommonAdapter = new RCommonAdapter<IntroductionItemBaseEntity>(mContext, list);
                    // Both delegates receive the list size from the first bind only; later binds
                    // go through updateData and pass them no new size.
                    rCommonAdapter.addItemViewDelegate(new MixtureGiftItem(mContext, list.size()));
                    rCommonAdapter.addItemViewDelegate(new MixtureServiceItem(mContext, list.size()));
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(rCommonAdapter);

                } else {
                    // Reuses the existing adapter and layout manager so the RecyclerView is not
                    // set up again on rebinding.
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
        return 810;
    }
}
