/*
 * Adapter item type that shows each string as an image. isShowView accepts every bean and
 * position, and convert loads the string through ImageLoader into the note ImageView, using that
 * view's own context.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class TeacherNoteItem implements RItemViewInterface<String> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_teacher_note;
    }

    @Override
    public boolean isShowView(String bean, int position) {
        return true;
    }

    /**
     * Nothing is prepared here; all binding happens in convert.
     */
    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        ImageView ivNote = holder.getView(R.id.item_teacher_note_image);
        ImageLoader.with(ivNote.getContext()).load(data).into(ivNote);
    }
}
