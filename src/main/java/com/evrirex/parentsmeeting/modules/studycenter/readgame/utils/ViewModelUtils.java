/*
 * Gets a ViewModel scoped to the activity, so every caller passing the same FragmentActivity
 * receives the same instance; mContext must be a FragmentActivity or the cast throws.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

public class ViewModelUtils {
    //获取ViewModel
    public static <T> T getViewModel(Context mContext, Class aClass){
       return (T)ViewModelProviders.of(((FragmentActivity) mContext)).get(aClass);
    }
}
