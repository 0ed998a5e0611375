/*
 * Builds a question screen in its constructor: it fixes the root container to a 16:9 box as tall
 * as the screen and centres it horizontally. It then sets a fixed title and fills a vertical list
 * from InteractiveAdapter's four fixed answer rows. The lifecycle callbacks startOption, onNext,
 * retry and releaseOption have empty bodies, so all work happens at construction.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.interaction;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;

@Deprecated
public class InteractionOption extends BaseOption {
    private View interactionView;

    public InteractionOption(IReadProvide provide, ReadPartnerData.ChapterItem item) {
        super(provide, item);
        // This logs whether the provider's context is null, before getView uses that context to
        // inflate.
        Log.e("InteractionOption", provide.getContext() == null ? "null" : "not null");
        interactionView = getView();
        // getView inflates whenever the field is null, so this check passes once inflation
        // succeeds.
        if (interactionView != null) {
            initView();
        }
    }

    private void initView() {
        ConstraintLayout rootContainer = interactionView.findViewById(R.id.root_container);
        ConstraintLayout.LayoutParams rootParams = (ConstraintLayout.LayoutParams) rootContainer.getLayoutParams();
        rootParams.height = XesScreenUtils.getScreenHeight();
        // The width is derived from the height with integer division first: a height of 1080 gives
        // 120 × 16 = 1920, while 1000 gives 111 × 16 = 1776.
        rootParams.width = XesScreenUtils.getScreenHeight() / 9 * 16;
        // Constraining both the start and end edges to the parent centres the fixed-width box.
        rootParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        rootParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        rootContainer.setLayoutParams(rootParams);

        TextView tvInteractionTitle = interactionView.findViewById(R.id.tv_interaction_title);
        tvInteractionTitle.setText("煤球为什么获得了大家的喜爱？");

        RecyclerView interactiveRecycler = interactionView.findViewById(R.id.interactive_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getProvide().getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getProvide().getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        interactiveRecycler.setLayoutManager(manager);
        // The adapter takes only a context, and its rows come from its own fixed content.
        InteractiveAdapter adapter = new InteractiveAdapter(getProvide().getContext());
        interactiveRecycler.setAdapter(adapter);
    }

    @Override
    public View getView() {
        if (interactionView == null) {
            interactionView = View.inflate(getProvide().getContext(), R.layout.view_interaction, null);
        }
        return interactionView;
    }

    @Override
    public void startOption() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void retry() {

    }

    @Override
    public void releaseOption() {

    }
}
