/*
 * Provides a placeholder header section whose only content is a Space, whose height depends on the
 * bound data. onCreateView inflates the layout and caches the Space, so it must run before
 * onBindData. The factory ignores the lifecycle owner it is given.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 头部占位模板controller
 */
public class HeaderSectionController extends TemplateController<HeaderSectionEntity> {

    public static Factory<HeaderSectionController> FACTORY = new Factory<HeaderSectionController>() {
        @Override
        public HeaderSectionController get(Context context, LifecycleOwner lifecycle) {
            return new HeaderSectionController(context);
        }
    };

    private Space contentSpace;

    public HeaderSectionController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.content_template_emtpy_header, null);
        contentSpace = view.findViewById(R.id.space_content);
        return view;
    }

    @Override
    public void onBindData(View view, HeaderSectionEntity data, int childSize) {
        ViewGroup.LayoutParams layoutParams = contentSpace.getLayoutParams();
        // If the Space has no layout params, its height is left as inflated.
        if (layoutParams != null) {
            // data must not be null here. With a quick navigator the space shrinks to 1px;
            // otherwise it takes the 8dp dimension resource in pixels, truncated to int.
            if (data.isHasQuickNavigator()) {
                layoutParams.height = 1;
            } else {
                layoutParams.height = (int) view.getResources().getDimension(R.dimen.xes_dp_value_8);
            }
            // Setting the params back makes the view request a new layout with the changed height.
            contentSpace.setLayoutParams(layoutParams);
        }
    }


}
