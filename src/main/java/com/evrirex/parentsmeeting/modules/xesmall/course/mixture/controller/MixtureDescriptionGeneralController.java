/*
 * Renders a titled list of text lines as one section of the mixture detail list, at least tall
 * enough to fill the screen below the status and title bars. onCreateView sets up a vertical
 * RecyclerView and the minimum height. onBindData sets the title, fills a list adapter that is
 * created on first use, and records a show event on each non-null bind.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item.MixtureDescriptionGeneralListItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDescriptionGeneralEntity;

import java.util.List;

public class MixtureDescriptionGeneralController extends MixtureTemplateController<MixtureDescriptionGeneralEntity> {

    public static MixtureTemplateController.Factory<MixtureDescriptionGeneralController> FACTORY = (mContext, entity, fragmentManager, lifecycleOwner) -> new MixtureDescriptionGeneralController(mContext);
    private final Context mContext;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private MixtureDescriptionGeneralListItem listAdapter;

    public MixtureDescriptionGeneralController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_mixture_detail_desc_general, parentView, false);
        tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout linearLayout = view.findViewById(R.id.llParentLayout);
        recyclerView = view.findViewById(R.id.rvController);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setControllerRootView(view);
        // The minimum height makes even a short list occupy the full area below the top bars.
        linearLayout.setMinimumHeight(getMinHeight());
        return view;
    }

    private int getMinHeight() {

        //状态栏高度
        int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
        //标题栏高度
        int actionbarHeight = XesDensityUtils.dp2px(44);
        //屏幕高度
        int screenHeight = XesScreenUtils.getScreenHeight();
        // Example: a 2340px screen, a 72px status bar and 44dp = 132px at 3x density give 2340 -
        // 72 - 132 = 2136px.
        return screenHeight - statusBarHeight - actionbarHeight;
    }

    @Override
    public void onBindData(View view, MixtureDescriptionGeneralEntity mixtureDescriptionGeneralEntity, int position) {
        if (mixtureDescriptionGeneralEntity != null) {
            tvTitle.setText(mixtureDescriptionGeneralEntity.getTitle());

            List<String> itemList = mixtureDescriptionGeneralEntity.getItemList();
            // A null list leaves the previously shown items in place; the adapter is created only
            // on the first non-null list and reused afterwards.
            if (itemList != null) {
                if (listAdapter == null) {
                    listAdapter = new MixtureDescriptionGeneralListItem(mContext);
                    recyclerView.setAdapter(listAdapter);
                    listAdapter.setNewData(itemList);
                } else {
                    listAdapter.setNewData(itemList);
                }
            }
            // Runs on every non-null bind, including rebinds with the same entity.
            buryShow(mixtureDescriptionGeneralEntity);
        }
    }


    @Override
    public int getControllerId() {
        // The same number MixtureDetailsOnScrollListener uses as a key when it reports position 5.
        return 814;
    }

}
