/*
 * Supplies the rows for a wheel picker. For each position it inflates a course-picker row and
 * fills its one text view with the item taken from the base adapter's getItem: a difficulty item
 * shows its difficulty name, a version item shows its version name, and any other value shows
 * blank text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;

/**
 * The simple Array wheel adapter
 *
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private LayoutInflater inflater;

    public ArrayWheelAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The row is inflated anew on every call and convertView is not reused, so each bind
        // returns a fresh view attached to nothing (attachToRoot is false).
        View contentView = inflater.inflate(R.layout.studycenter_listview_coursepicker, parent, false);
        TextView textView = contentView.findViewById(R.id.tv_coursepicker_studycenter);
        T obj = getItem(position);
        if (obj instanceof AdjustAimCourseEntity.DifficultyBean) {
            AdjustAimCourseEntity.DifficultyBean difficultyBean = (AdjustAimCourseEntity.DifficultyBean) obj;
            textView.setText(difficultyBean.difficultyName);
        } else if (obj instanceof AdjustAimCourseEntity.VersionBean) {
            AdjustAimCourseEntity.VersionBean versionBean = (AdjustAimCourseEntity.VersionBean) obj;
            textView.setText(versionBean.versionName);
        } else {
            textView.setText("");
        }
        textView.setTag(101);
        return contentView;
    }
}
