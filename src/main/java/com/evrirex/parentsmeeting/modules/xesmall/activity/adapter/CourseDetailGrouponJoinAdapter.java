/*
 * Lists related group-buy entries through CommonAdapter and creates one
 * CourseDetailGrouponJoinItem per row from the course and class values given to the constructor.
 * It reports a near-endless count and folds each position back onto the real list, so the rows
 * repeat in a loop.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailGrouponJoinItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CourseDetailGrouponJoinAdapter extends CommonAdapter<CourseGrouponInfoEntity.RelateGrouponInfo> {
    private static final String TAG = "CourseDetailGrouponJoin";

    /**
     * The same list given to super, kept here so getView can use its size as the modulo divisor.
     */
    private List<CourseGrouponInfoEntity.RelateGrouponInfo> list;
    private Context context;
    private String courseId;
    private String classsId;
    private String isLive;
    private String courseType;
    private String grouponDeclare;

    public CourseDetailGrouponJoinAdapter(Context context, List<CourseGrouponInfoEntity.RelateGrouponInfo> list, String courseId, String classId, String grouponDeclare, String isLive, String courseType) {
        super(list);
        this.context = context;
        this.list = list;
        this.courseId = courseId;
        this.classsId = classId;
        this.grouponDeclare = grouponDeclare;
        this.isLive = isLive;
        this.courseType = courseType;
    }

    @Override
    public AdapterItemInterface<CourseGrouponInfoEntity.RelateGrouponInfo> getItemView(Object o) {

        // Every row gets a new item carrying the same course, class, declaration, live and type
        // values.
        return new CourseDetailGrouponJoinItem(context, courseId, classsId, grouponDeclare, isLive, courseType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Maps the virtual position onto the list. With 3 entries, position 7 gives 7 % 3 = 1. The
        // list must be non-empty here, because its size is the divisor.
        return super.getView(position % list.size(), convertView, parent);
    }

    // 返回极大值，配合 getView 中的取模实现循环展示
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
