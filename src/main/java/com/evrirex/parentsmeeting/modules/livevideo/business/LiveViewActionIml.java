package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link LiveViewAction} over the live screen: views with a level go into the level container
 * (the question area when given, else the content view) in level order; views without one go on
 * top of the content view.
 */
public class LiveViewActionIml implements LiveViewAction {
    private final Activity activity;
    private final ViewGroup contentView;
    private final ViewGroup levelContent;
    /** Views added with a level, in the order they lie in {@link #levelContent}. */
    private final List<View> levelViews = new ArrayList<>();
    private final HashMap<View, LiveVideoLevel> viewLevels = new HashMap<>();

    public LiveViewActionIml(Activity activity, ViewGroup contentView, ViewGroup levelContent) {
        this.activity = activity;
        this.contentView = contentView;
        this.levelContent = levelContent != null ? levelContent : contentView;
    }

    @Override
    public void addView(View child) {
        contentView.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        contentView.addView(child, params);
    }

    @Override
    public void addView(LiveVideoLevel level, View child) {
        addView(level, child, null);
    }

    @Override
    public void addView(LiveVideoLevel level, View child, ViewGroup.LayoutParams params) {
        int pos = levelViews.size();
        for (int i = 0; i < levelViews.size(); i++) {
            if (viewLevels.get(levelViews.get(i)).getLevel() > level.getLevel()) {
                pos = i;
                break;
            }
        }
        int index;
        if (pos < levelViews.size()) {
            index = levelContent.indexOfChild(levelViews.get(pos));
        } else {
            index = -1;
        }
        levelViews.add(pos, child);
        viewLevels.put(child, level);
        if (params != null) {
            levelContent.addView(child, index, params);
        } else {
            levelContent.addView(child, index);
        }
    }

    @Override
    public void removeView(View child) {
        if (child == null) {
            return;
        }
        if (viewLevels.remove(child) != null) {
            levelViews.remove(child);
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeView(child);
        }
    }

    @Override
    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    @Override
    public View inflateView(int resource) {
        return LayoutInflater.from(activity).inflate(resource, contentView, false);
    }
}
