/*
 * Renders the course outline section. Each bind builds a fresh SuYangDetailOutlinePager and puts
 * its root view into a container. Each attach logs a show event with the entity's public
 * parameters serialized as JSON. The factory uses only the context.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.SuYangDetailOutlinePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;

import java.util.HashMap;
import java.util.Map;

public class SuYangOutlineController extends TemplateController<CourseOutlineEntity> {
    private LinearLayout linearLayout;
    /**
     * Copy of the constructor context, used to build the pager and to read string resources.
     */
    private Context mContext;
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SuYangOutlineController>() {
        @Override
        public SuYangOutlineController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            return new SuYangOutlineController(context);
        }
    };

    public SuYangOutlineController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_outline, parent, false);
        linearLayout = view.findViewById(R.id.ll_course_detail_outline_controller);
        setControllerRootView(view);
        return view;
    }

    @Override
    public void onBindData(View rootView, CourseOutlineEntity item, int position) {
        // Clearing first makes a rebind replace the previous pager view instead of stacking a
        // second one below it.
        linearLayout.removeAllViews();
        // A new pager is built from the bound entity on every bind; the third argument is passed
        // as 1.
        SuYangDetailOutlinePager suYangDetailOutlinePager = new SuYangDetailOutlinePager(mContext, item, 1);
        linearLayout.addView(suYangDetailOutlinePager.getRootView());
        // The show event from bind is separate from the one logged on each attach below.
        buryShow(item);
    }

    @Override
    public void onViewAttachedToWindow(CourseOutlineEntity item, int adpPosition, int dividerStatus) {
        super.onViewAttachedToWindow(item, adpPosition, dividerStatus);
        Map outPublicParams = item.getOutPublicParams();
        // Copying into a new map means a null or empty parameter map from the entity is never
        // handed to the serializer; an empty map is logged instead.
        Map<String, String> hashMap = new HashMap();
        if (!XesEmptyUtils.isEmpty(outPublicParams)) {
            hashMap.putAll(outPublicParams);
        }
        // Logged on every attach, so scrolling the section back into view logs it again.
        XrsBury.showBury4id(mContext.getResources().getString(R.string.show_qxubLj3r), GSONUtil.GsonString(hashMap));
    }

    @Override
    public int getControllerId() {
        // Fixed controller id, distinct from the other controllers in this package.
        return 10806;
    }
}
