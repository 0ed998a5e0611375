/*
 * Keeps the bottom-bar tabs of a video detail screen in an AndroidViewModel, so they outlive
 * configuration changes, and links each listed tab to a popup window. The constructor fills
 * allList. init then gives every listed tab that has no popup a CtMediaControllerPopWindow and
 * registers the empty-area click handler on each one. The getters hand out the individual tabs.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.AndroidViewModel;

import com.evrirex.parentsmeeting.module.play.ui.cont.OnEmptyClick;
import com.evrirex.parentsmeeting.module.play.ui.cont.PopWindowShowDelegate;
import com.evrirex.parentsmeeting.module.play.ui.widget.CtMediaControllerPopWindow;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.BottomTab;

import java.util.ArrayList;

public class ControlAndroidViewModel extends AndroidViewModel {
    /**
     * The constructor's insertion order sets the order init walks: speed tab, then chap, then
     * ques. The exercises tab is held on its own and is not added here.
     */
    private ArrayList<BottomTab> allList = new ArrayList<>();
    private BottomTab ques = new BottomTab(1, "互动题", 0);
    private BottomTab chap = new BottomTab(2, "选集", 1);
    private BottomTab speedTab = new BottomTab(3, "倍速", 0);
    private BottomTab exercises = new BottomTab(4, "挑战一题", 0, R.drawable.bg_creative_exercise_cup);

    public ControlAndroidViewModel(Application application) {
        super(application);
        allList.add(speedTab);
        allList.add(chap);
        allList.add(ques);
    }

    public void init(Context context, ViewGroup popLayout, OnEmptyClick onEmptyClick) {
        for (int i = 0; i < allList.size(); i++) {
            BottomTab bottomTab = allList.get(i);
            PopWindowShowDelegate popWindowShowDelegate = bottomTab.getPopWindowShowDelegate();
            // The delegate is stored on the tab, so a popup is built only on the first init. Later
            // calls reuse it but still rebind the click handler below, so the newest handler wins.
            if (popWindowShowDelegate == null) {
                popWindowShowDelegate = new CtMediaControllerPopWindow(context, bottomTab, popLayout);
                bottomTab.setPopWindowShowDelegate(popWindowShowDelegate, context);
            }
            popWindowShowDelegate.onEmptyCLick(onEmptyClick);
        }
    }

    public ArrayList<BottomTab> getAllList() {
        return allList;
    }

    public BottomTab getQues() {
        return ques;
    }

    public BottomTab getChap() {
        return chap;
    }

    public BottomTab getSpeedTab() {
        return speedTab;
    }

    public BottomTab getExercises() {
        return exercises;
    }
}
