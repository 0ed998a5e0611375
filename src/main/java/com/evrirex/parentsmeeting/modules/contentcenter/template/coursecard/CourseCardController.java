package com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;

import java.util.List;

/**
 * 课程卡片 (templates 203, 204, 205, 206 and 213): a title header and the course items in a list
 * bound by CourseToolAdapter. 203 and 213 stack the items, 204 and 206 show two a row, 205 three
 * a row, or one scrolling row when there are more than three.
 */
public class CourseCardController extends TemplateController<CourseCardEntity> {

    public static Factory FACTORY = new Factory<CourseCardController>() {
        @Override
        public CourseCardController get(Context context, LifecycleOwner lifecycle) {
            return new CourseCardController(context);
        }
    };

    private final boolean isSubject;
    private SubjectTitleView titleView;
    private RecyclerView rvCourse;
    private CourseToolAdapter adapter;
    private int adapterTemplateId = -1;

    public CourseCardController(Context context) {
        this(context, false);
    }

    public CourseCardController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int p12 = XesDensityUtils.dp2px(12);
        root.setPadding(p12, 0, p12, 0);
        titleView = new SubjectTitleView(context);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvCourse = new RecyclerView(context);
        rvCourse.setNestedScrollingEnabled(false);
        root.addView(rvCourse, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onBindData(View itemView, CourseCardEntity entity, int position) {
        if (entity == null) {
            return;
        }
        if (entity.getHeaderMsg() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setData(entity.getHeaderMsg());
        } else {
            titleView.setVisibility(View.GONE);
        }
        List<CourseCardEntity.ItemListBean> itemList = entity.getItemList();
        int templateId = entity.getTemplateId();
        // The adapter picks its item layout by template id, so it is made again when the id
        // changes.
        if (adapter == null || adapterTemplateId != templateId) {
            adapter = new CourseToolAdapter(mContext, templateId, isSubject);
            adapterTemplateId = templateId;
            rvCourse.setAdapter(adapter);
        }
        rvCourse.setLayoutManager(createLayoutManager(templateId, XesEmptyUtils.size(itemList)));
        adapter.setCourseCardEntity(entity);
        adapter.setParentPosition(position);
        adapter.setPayload(itemList);
    }

    /**
     * The last card of a run of course cards keeps a 12dp gap below it; the others join the next.
     */
    public void onBindData(View itemView, TemplateEntity entity, int position, boolean isLastInGroup) {
        onBindData(itemView, (CourseCardEntity) entity, position);
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(),
                isLastInGroup ? XesDensityUtils.dp2px(12) : 0);
    }

    private RecyclerView.LayoutManager createLayoutManager(int templateId, int size) {
        switch (templateId) {
            case 204:
            case 206:
                return new GridLayoutManager(mContext, 2);
            case 205:
                if (size > 3) {
                    return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                }
                return new GridLayoutManager(mContext, 3);
            default:
                return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        }
    }

    /**
     * Reports the shows: 203 with the card's own id (as its click does), the others item by item.
     */
    @Override
    public void onViewAttachedToWindow(CourseCardEntity entity, int position) {
        if (entity == null) {
            return;
        }
        if (entity.getTemplateId() == 203) {
            show(entity);
        } else if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            for (BuryParameterBean item : entity.getItemList()) {
                show(item);
            }
        }
    }

    private void show(BuryParameterBean bean) {
        if (bean != null && bean.getShowId() != null) {
            XrsBury.showBury4id(bean.getShowId(), GSONUtil.GsonString(bean.getShowParameter()));
        }
    }

    @Override
    public void onResume() {
        if (titleView != null) {
            titleView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (titleView != null) {
            titleView.onPause();
        }
    }
}
