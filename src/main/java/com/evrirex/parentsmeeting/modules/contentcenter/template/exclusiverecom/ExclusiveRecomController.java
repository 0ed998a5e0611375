/*
 * Shows the exclusive-recommendation template as a vertical RecyclerView of items fed by an
 * ExclusiveRecomAdapter. onCreateView inflates the layout, sets device-dependent padding and keeps
 * the RecyclerView, so onBindData must run after it. onBindData creates the adapter on first use,
 * resets the layout manager and spacing, and hands over the items. When the view attaches, the
 * template's show id and its header's show id are reported.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

/**
 * <pre>
 *     desc   : 专属推荐控制器
 * </pre>
 */
public class ExclusiveRecomController extends TemplateController<ExclusiveRecomEntity> {
    
    /**
     * Kept from onCreateView so onBindData can reach the list without looking it up again.
     */
    private RecyclerView recyclerView;
    
    /**
     * Created on the first bind and reused afterwards, so the template id it was built with comes
     * from that first entity.
     */
    private ExclusiveRecomAdapter exclusiveRecomAdapter;
    
    
    public ExclusiveRecomController(Context context) {
        super(context);
    
    }
    
    public ExclusiveRecomController(Context context, boolean mIsSubject) {
        super(context);
    }
    
    
    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_exclusive_recom, parent, false);
        LinearLayout linearLayout = view.findViewById(R.id.contentTemplateHomeExclusiveList);
    
        // Pad devices get 24dp side padding and 16dp bottom padding; other devices get 12dp for
        // both.
        int padding = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);
        linearLayout.setPadding(padding, 0, padding, XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12));
    
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }
    
    /**
     * Does the binding for both overloads; the isGroupLast flag is not read here.
     */
    public void onBindData(View rootView, TemplateEntity template, int position, boolean isGroupLast) {
        if (template == null) {
            return;
        }
        ExclusiveRecomEntity exclusiveRecomEntity = (ExclusiveRecomEntity) template;

        if (exclusiveRecomAdapter == null) {
            exclusiveRecomAdapter = new ExclusiveRecomAdapter(mContext, exclusiveRecomEntity.getTemplateId());
            recyclerView.setAdapter(exclusiveRecomAdapter);
        }
        List<ExclusiveRecomEntity.ItemListBean> itemList = exclusiveRecomEntity.getItemList();

        // With items, the layout manager and spacing are rebuilt and the adapter is refreshed.
        // With no items, the list is hidden and the adapter keeps its previous items.
        if(XesEmptyUtils.isNotEmpty(itemList)) {
            recyclerView.setVisibility(View.VISIBLE);

            // Passes 8dp, 12dp and 2; only the 12dp vertical gap ends up in the spacing.
            addGridLayoutManager(XesDensityUtils.dp2px(8), XesDensityUtils.dp2px(12), 2);
    
            exclusiveRecomAdapter.setData(itemList);
            exclusiveRecomAdapter.setExclusiveRecomEntity(exclusiveRecomEntity);
            exclusiveRecomAdapter.setParentPosition(position);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onBindData(View rootView, ExclusiveRecomEntity template, int position) {
        onBindData(rootView, template, position, false);
    }
    
    /**
     * Installs a vertical LinearLayoutManager and replaces every item decoration with one that
     * puts spaceY above each row except the first.
     */
    private void addGridLayoutManager(int spaceX, int spaceY, int cards) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Removing old decorations first matters because this runs on every bind. Without it, each
        // bind would add another offset and the gaps would grow by spaceY each time.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 gets no top gap, so three rows with spaceY of 12dp get gaps of 0,
                // 12dp and 12dp. A view with no adapter position returns -1 and so also gets 0.
                outRect.top = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() > 0 ? spaceY : 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        });
    }
    
    @Override
    public void onViewAttachedToWindow(ExclusiveRecomEntity courseCardEntity, int templatePosition, int templateCount) {
        super.onViewAttachedToWindow(courseCardEntity, templatePosition, templateCount);
        // Both reports here are skipped when templateCount is exactly 3.
        if (courseCardEntity.getShowId() != null && templateCount != 3) {
            XrsBury.showBury4id(courseCardEntity.getShowId(), GSONUtil.GsonString(courseCardEntity.getShowParameter()));
        }
        if (templateCount != 3) {
            if (courseCardEntity.getHeaderMsg() != null) {
                SubjectHeaderMsg headerMsg = courseCardEntity.getHeaderMsg();
                // The header report sends the header's own show id and show parameters, which the
                // data parser has merged with the template's public parameters.
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }
    
    /**
     * Uses the one-argument constructor and ignores the lifecycle owner.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<ExclusiveRecomController>() {
        @Override
        public ExclusiveRecomController get(Context context, LifecycleOwner lifecycleOwner) {
            return new ExclusiveRecomController(context);
        }
    };
}
