/*
 * Shows one EducationBox section: a title above a two-column vertical grid of cards. onCreateView
 * inflates the section and sets up the grid with an EducationBoxAdapter. onBindData pushes the
 * entity's header title and item list into them. FACTORY creates controllers from a context and
 * ignores the lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class EducationBoxSectionController extends TemplateController<EducationBoxSectionEntity> {
    private RecyclerView recyclerView;
    private TextView title;
    private EducationBoxAdapter adapter;


    public static Factory<EducationBoxSectionController> FACTORY = new Factory<EducationBoxSectionController>() {

        @Override
        public EducationBoxSectionController get(Context context, LifecycleOwner lifecycle) {
            return new EducationBoxSectionController(context);
        }
    };

    public EducationBoxSectionController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_center_template_education_box, parent, false);
        recyclerView = view.findViewById(R.id.rv_content);
        title = view.findViewById(R.id.tv_title);
        // Two spans in vertical orientation fill left then right, row by row, so five items take
        // three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new EducationBoxAdapter(context);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onBindData(View view, EducationBoxSectionEntity educationBoxSectionEntity, int position) {
        // A null entity or a null item list returns before anything changes, so the title and
        // cards from an earlier bind stay on screen.
        if (educationBoxSectionEntity == null || educationBoxSectionEntity.getItemList() == null) {
            return;
        }
        // The title appears only when the header exists and its title is non-empty; otherwise it
        // is hidden with GONE so it takes no space.
        if (educationBoxSectionEntity.getHeaderMsg() != null && !TextUtils.isEmpty(educationBoxSectionEntity.getHeaderMsg().getTitle())) {
            title.setText(educationBoxSectionEntity.getHeaderMsg().getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        adapter.setData(educationBoxSectionEntity.getItemList());
        // setData does not notify, so this full refresh is what makes the grid redraw with the new
        // list.
        adapter.notifyDataSetChanged();
    }
}
