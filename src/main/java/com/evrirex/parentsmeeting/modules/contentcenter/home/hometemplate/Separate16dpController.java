/*
 * Inflates a fixed-height separator row, for a MiddleDistanceEntity item, between home list cards,
 * and binds no data to it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.MiddleDistanceEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class Separate16dpController extends TemplateController<MiddleDistanceEntity> {

    /**
     * Each get call returns a new separator controller for the given context.
     */
    public static TemplateController.Factory FACTORY = new Factory<Separate16dpController>() {
        @Override
        public Separate16dpController get(Context context) {
            return new Separate16dpController(context);
        }
    };

    public Separate16dpController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_16dp, parent, false);
    }

    /**
     * Nothing is bound, so the entity's content never changes the row; the inflated layout alone
     * decides how it looks.
     */
    @Override
    public void onBindData(View view, MiddleDistanceEntity listBean, int position) {

    }
}
