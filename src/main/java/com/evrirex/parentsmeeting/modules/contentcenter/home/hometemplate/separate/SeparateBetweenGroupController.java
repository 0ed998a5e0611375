/*
 * A deprecated spacer controller for an ItemDecorationEntity. It inflates the
 * template_home_separate_column layout and leaves binding empty, so its look comes only from that
 * layout. Instances come from the static FACTORY, which passes only the context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ItemDecorationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 组件-组件内间距
 */
@Deprecated
public class SeparateBetweenGroupController extends TemplateController<ItemDecorationEntity> {

    public SeparateBetweenGroupController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false: the parent supplies layout params and the framework
        // attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_column, parent, false);
    }

    /**
     * No data is read from the entity, so the same view serves every position.
     */
    @Override
    public void onBindData(View view, ItemDecorationEntity entity, int position) {

    }

    /**
     * Builds a fresh controller on each call and never uses the lifecycle owner.
     */
    public static Factory<SeparateBetweenGroupController> FACTORY = new Factory<SeparateBetweenGroupController>() {
        @Override
        public SeparateBetweenGroupController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SeparateBetweenGroupController(context);
        }
    };
}
