/*
 * A deprecated spacer controller for a MarginBottomEntity. It inflates the
 * template_home_separate_vertical layout and ignores the entity when binding, so the spacing comes
 * only from that layout. FACTORY builds one controller per call from a context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.MarginBottomEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 组件-底部补白
 */
@Deprecated
public class SeparateBottomController extends TemplateController<MarginBottomEntity> {

    public SeparateBottomController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the view and the parent's params still apply.
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_vertical, parent, false);
    }

    /**
     * Intentionally reads nothing from the entity, and rebinding changes nothing.
     */
    @Override
    public void onBindData(View view, MarginBottomEntity entity, int position) {

    }

    public static Factory<SeparateBottomController> FACTORY = new Factory<SeparateBottomController>() {
        @Override
        public SeparateBottomController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SeparateBottomController(context);
        }
    };
}
