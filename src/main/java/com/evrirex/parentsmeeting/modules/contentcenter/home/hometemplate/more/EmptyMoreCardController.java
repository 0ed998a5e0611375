/*
 * Shows a fixed "more" card that carries no data. onCreateView inflates a static layout, and
 * onBindData leaves it unchanged for every entity and position. FACTORY creates a fresh controller
 * for each request.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * @Description 查看知识更多按钮子card
 */

public class EmptyMoreCardController extends TemplateController<ContentCardEntity> {
    public EmptyMoreCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // With a null root, the layout_ attributes on the layout's root element are not turned
        // into layout params; the caller attaches the view and supplies them.
        return LayoutInflater.from(context).inflate(R.layout.template_home_content_empty_more_in_section,
                null, false);
    }

    /**
     * Binding does nothing, so the card looks the same whatever entity is passed.
     */
    @Override
    public void onBindData(View view, ContentCardEntity data, int position) {

    }

    public static Factory<EmptyMoreCardController> FACTORY = new Factory<EmptyMoreCardController>() {
        @Override
        public EmptyMoreCardController get(Context context, LifecycleOwner viewLifecycleOwner) {
            return new EmptyMoreCardController(context);
        }
    };
}
