/*
 * Renders a NewEnjoy section as a vertical RecyclerView backed by NewEnjoyAdapter. onCreateView
 * sets up the list and its adapter once, and onBindData pushes the section's items into that
 * adapter, so it must come after onCreateView. Before handing the items over, it writes the
 * header's title and secondary title into every item, and these are the values each card later
 * shows as its title image and description.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class NewEnjoySectionController extends TemplateController<NewEnjoyBoxSectionEntity> {

    private RecyclerView recyclerView;
    private NewEnjoyAdapter adapter;

    public NewEnjoySectionController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_center_template_new_enjoy, parent, false);
        recyclerView = view.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewEnjoyAdapter(context);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onBindData(View view, NewEnjoyBoxSectionEntity entity, int pos) {
        // With no entity or no item list, the adapter keeps whatever it showed before.
        if(entity == null || entity.getItemList() == null){
            return;
        }

        for(int i=0;i<entity.getItemList().size();i++){
           entity.getItemList().get(i).getItemMsg().setTitle(entity.getHeaderMsg().getTitle());
           entity.getItemList().get(i).getItemMsg().setDesc(entity.getHeaderMsg().getSecTitle());
        }
        // setData does not notify, so the full refresh that follows is needed for the new items to
        // appear.
        adapter.setData(entity.getItemList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates a fresh controller on each request and does not use the lifecycle owner.
     */
    public static TemplateController.Factory<NewEnjoySectionController> FACTORY = new TemplateController.Factory<NewEnjoySectionController>() {
        @Override
        public NewEnjoySectionController get(Context context, LifecycleOwner lifecycleOwner) {
            return new NewEnjoySectionController(context);
        }
    };
}
