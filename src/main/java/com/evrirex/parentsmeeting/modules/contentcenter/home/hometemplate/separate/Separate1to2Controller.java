/*
 * A deprecated home-template controller that only shows a spacer. It inflates one fixed layout and
 * binds no data, so every MiddleDistanceEntity looks the same. The template framework obtains
 * instances through FACTORY.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.MiddleDistanceEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

@Deprecated
public class Separate1to2Controller extends TemplateController<MiddleDistanceEntity> {


    public Separate1to2Controller(Context context) {
        super(context);
    }


    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves adding it to the caller.
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_16dp, parent, false);
    }

    /**
     * Binds nothing, so the view is unchanged for any entity or position and needs no reset when
     * bound again.
     */
    @Override
    public void onBindData(View view, MiddleDistanceEntity entity, int position) {

    }

    /**
     * Ignores the lifecycle owner because the controller has no state that follows a lifecycle.
     */
    public static Factory<Separate1to2Controller> FACTORY = new Factory<Separate1to2Controller>() {
        @Override
        public Separate1to2Controller get(Context context, LifecycleOwner lifecycleOwner) {
            return new Separate1to2Controller(context);
        }
    };
}
