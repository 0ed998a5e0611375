/*
 * Shows a read-room section made of a title, a top list and a lower list. Each list is a vertical
 * RecyclerView with its own ReadRoomTogetherAdapter, created in onCreateView. onBindData sets or
 * hides the title from the header message and puts the first item in the top list and the rest in
 * the lower list. It then hands both lists to the adapters and refreshes them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.ArrayList;
import java.util.List;

public class ReadRoomTogetherSectionController extends TemplateController<ReadRoomSectionEntity> {

    public static Factory<ReadRoomTogetherSectionController> FACTORY = new Factory<ReadRoomTogetherSectionController>() {
        @Override
        public ReadRoomTogetherSectionController get(final Context context, final LifecycleOwner lifecycle) {
            return new ReadRoomTogetherSectionController(context);
        }
    };
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private ReadRoomTogetherAdapter adapter;
    private ReadRoomTogetherAdapter adapter2;
    private TextView title;


    public ReadRoomTogetherSectionController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_center_template_read_room_selction, parent, false);
        recyclerView = inflate.findViewById(R.id.rv_content);
        recyclerView2 = inflate.findViewById(R.id.rv_content2);
        title = inflate.findViewById(R.id.tv_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        final int spaceLen = getSpaceLen();
        // Only the lower list gets the spacing decoration, built with 8dp converted to pixels.
        recyclerView2.addItemDecoration(new SpacesItemDecoration(XesDensityUtils.dp2px(8)));
        adapter = new ReadRoomTogetherAdapter(context);
        adapter2 = new ReadRoomTogetherAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView2.setAdapter(adapter2);
        return inflate;
    }

    /**
     * Scales 8dp by the ratio of 159dp to half of the screen width minus 57dp. The subtraction and
     * halving are integer math done before the cast. Example at 3px per dp on a 1080px screen:
     * (1080 - 171) / 2 = 454, 454 / 477 ≈ 0.952, and 24 × 0.952 ≈ 22.8, which rounds to 23.
     */
    public int getSpaceLen() {
        //                    item宽度缩放比例
        float i = (float) ((XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(57)) / 2) / XesDensityUtils.dp2px(159);
        return Math.round((XesDensityUtils.dp2px(8) * i));
    }

    @Override
    public void onBindData(View view, ReadRoomSectionEntity readRoomSectionEntity, int position) {

        // With a null entity or a null item list nothing is changed, so the title and both lists
        // keep what the previous bind showed.
        if (readRoomSectionEntity != null && readRoomSectionEntity.getItemList() != null) {
            if (readRoomSectionEntity.getHeaderMsg() != null && !TextUtils.isEmpty(readRoomSectionEntity.getHeaderMsg().getTitle())) {
                title.setText(readRoomSectionEntity.getHeaderMsg().getTitle());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            List<ReadRoomSectionEntity.ItemListBean> list = new ArrayList<>();
            List<ReadRoomSectionEntity.ItemListBean> list1 = new ArrayList<>();
            // Every item after the first goes in the lower list. With one item, the lower list is
            // empty.
            if (readRoomSectionEntity.getItemList() != null && !readRoomSectionEntity.getItemList().isEmpty()) {
                list.add(readRoomSectionEntity.getItemList().get(0));
                // Together, the size-2 branch and the size-3-or-more branch copy items 1 to the
                // end in order. For five items, the top list holds item 0 and the lower list holds
                // items 1 to 4.
                if (readRoomSectionEntity.getItemList().size() == 2) {
                    list1.add(readRoomSectionEntity.getItemList().get(1));
                } else if (readRoomSectionEntity.getItemList().size() >= 3) {
                    list1.add(readRoomSectionEntity.getItemList().get(1));
                    list1.add(readRoomSectionEntity.getItemList().get(2));
                    list1.addAll(readRoomSectionEntity.getItemList().subList(3, readRoomSectionEntity.getItemList().size()));
                }
            }
            // Fresh lists are passed on each bind. notifyDataSetChanged is needed because setData
            // only stores the reference.
            adapter2.setData(list1);
            adapter2.notifyDataSetChanged();
            adapter.setData(list);
            adapter.notifyDataSetChanged();

        }
    }
}
