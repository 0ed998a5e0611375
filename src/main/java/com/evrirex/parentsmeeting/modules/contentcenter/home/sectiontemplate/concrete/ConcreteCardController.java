/*
 * Shows a content section as a header title view, a vertical two-column grid of items backed by
 * ConcreteAdapter, and an optional footer link. onCreateView builds the views and the adapter, and
 * onBindData depends on those fields. onBindData fills the header, footer and items from a
 * ConcreteCardEntity and refreshes the grid. onViewAttachedToWindow sends show events for the
 * card, its header and its footer unless pageStatus is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import org.xutils.common.util.DensityUtil;

public class ConcreteCardController extends TemplateController<ConcreteCardEntity> {
    /**
     * Builds a controller from the context alone; the lifecycle owner is not used.
     */
    public static Factory<ConcreteCardController> FACTORY = new Factory<ConcreteCardController>() {
        @Override
        public ConcreteCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ConcreteCardController(context);
        }
    };
    private RecyclerView recyclerView;
    private SubjectTitleView subTitleView;
    private TextView tv_footer;
    private ConcreteAdapter adapter;

    public ConcreteCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        View root = LayoutInflater.from(context).inflate(R.layout.content_template_section_concrete,container,false);
        recyclerView = root.findViewById(R.id.rl_content);
        tv_footer = root.findViewById(R.id.tv_footer);
        subTitleView = root.findViewById(R.id.subTitleView);
        subTitleView.setTitleTextColor(context.getColor(R.color.COLOR_333333));
        // Two spans in a vertical grid place two items per row, matching the half-width columns
        // that ConcreteAdapter computes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ConcreteAdapter(context);
        recyclerView.setAdapter(adapter);
        int i = 0;
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(i);
            i++;
        }
        recyclerView.addItemDecoration(new ConcreteCardGridDecoration(DensityUtil.dip2px(9),DensityUtil.dip2px(12),2));
        return root;
    }
    @Override
    public void onBindData(View root, ConcreteCardEntity data, int pageStatus) {
        // The header view is hidden when the entity has no header message, and otherwise shown
        // with that message.
        if(data.getHeaderMsg()!=null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(data.getHeaderMsg());
        }else {
            subTitleView.setVisibility(View.GONE);
        }
        final ConcreteCardEntity.FooterMsg footerMsg = data.getFooterMsg();
        // The footer is hidden if the footer message, its item message, or its title is missing,
        // or if the title text is empty.
        if (footerMsg== null || footerMsg.getItemMsg() == null || footerMsg.getItemMsg().getTitle() == null || TextUtils.isEmpty(footerMsg.getItemMsg().getTitle().getText())){
            tv_footer.setVisibility(View.GONE);
        }else {
            tv_footer.setText(footerMsg.getItemMsg().getTitle().getText());
            tv_footer.setVisibility(View.VISIBLE);
            // A new listener is set on every bind and captures this bind's footerMsg, so a tap
            // always uses the data bound last.
            tv_footer.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (footerMsg.getJumpMsg() != null && !TextUtils.isEmpty(footerMsg.getJumpMsg().getJumpUrl())) {
                        // mContext is cast to Activity, so footer navigation needs the controller
                        // to be built with an Activity context.
                        StartPath.start((Activity) mContext, footerMsg.getJumpMsg().getJumpUrl());
                    }
                    if (!TextUtils.isEmpty(footerMsg.getClickId())) {
                        XrsBury.clickBury4id(footerMsg.getClickId(), GSONUtil.GsonString(footerMsg.getClickParameter()));
                    }
                }
            });
        }
        // notifyDataSetChanged is required because setData only replaces the list reference; a
        // null item list gives an empty grid.
        adapter.setData(data.getItemList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(ConcreteCardEntity data, int position, int pageStatus) {
        super.onViewAttachedToWindow(data, position, pageStatus);
        // The card's show event needs a non-null show id. The header and footer events below are
        // sent whenever those messages exist, with their show ids passed unchecked. In each case
        // the parameters are serialized to JSON with GSON.
        if (data.getShowId() != null && pageStatus != 3) {
            XrsBury.showBury4id(data.getShowId(),GSONUtil.GsonString(data.getShowParameter()));
        }
        if (pageStatus != 3 && data.getHeaderMsg() != null) {
            SubjectHeaderMsg header = data.getHeaderMsg();
            XrsBury.showBury4id(header.getShowId(), GSONUtil.GsonString(header.getShowParameter()));
        }
        if (pageStatus != 3 && data.getFooterMsg() != null) {
            ConcreteCardEntity.FooterMsg footer = data.getFooterMsg();
            XrsBury.showBury4id(footer.getShowId(), GSONUtil.GsonString(footer.getShowParameter()));

        }

    }


}
