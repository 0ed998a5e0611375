package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.weight;

import android.content.Context;

import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.view.AbsStudentView;

/** A group class student's video tile; each kind of tile gives its layout and state drawing. */
public abstract class StudentView extends AbsStudentView<GroupClassUserRtcStatus> {

    public StudentView(Context context) {
        super(context);
    }
}
