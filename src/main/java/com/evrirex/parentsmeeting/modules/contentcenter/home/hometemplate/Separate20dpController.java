/*
 * Inflates a vertical separator row for a MarginBottomEntity item in the home list and binds no
 * data to it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.MarginBottomEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class Separate20dpController extends TemplateController<MarginBottomEntity> {

    /**
     * Each get call returns a new separator controller for the given context.
     */
    public static TemplateController.Factory FACTORY = new Factory<Separate20dpController>() {
        @Override
        public Separate20dpController get(Context context) {
            return new Separate20dpController(context);
        }
    };

    public Separate20dpController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_vertical, parent, false);
    }

    /**
     * Nothing is bound, so the entity's content never changes the row; the inflated layout alone
     * decides how it looks.
     */
    @Override
    public void onBindData(View view, MarginBottomEntity listBean, int position) {

    }
}
