/*
 * Supplies a list row that inflates a fixed separator layout and binds nothing, so every entity
 * produces the same view; the static factory lets the template framework create a controller for a
 * given context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ItemDecorationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 分隔符
 */
public class SeparateColumnController extends TemplateController<ItemDecorationEntity> {


    /**
     * Shared factory handed to the template framework; each get call builds a new controller bound
     * to the context passed in.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SeparateColumnController>(){

        @Override
        public SeparateColumnController get(Context mContext) {
            return new SeparateColumnController(mContext);
        }
    };


    public SeparateColumnController(Context mContext) {
        super(mContext);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.template_home_separate_column, root, false);
    }

    @Override
    public void onBindData(View contentView, ItemDecorationEntity data, int pos) {

    }

}
