package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.Assign;

import java.lang.reflect.Field;

/**
 * Fills an activity's @Assign fields from its intent extras.
 */
public class AssignUtil {

    /**
     * Each @Assign field of the activity's class gets the extra named by its key. A missing extra,
     * or one whose type does not fit the field, leaves the field as it is.
     */
    public static void assignParams(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (Field field : activity.getClass().getDeclaredFields()) {
            Assign assign = field.getAnnotation(Assign.class);
            if (assign == null || !extras.containsKey(assign.key())) {
                continue;
            }
            Object value = extras.get(assign.key());
            if (value == null || !fits(field.getType(), value)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(activity, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean fits(Class<?> type, Object value) {
        if (type.isInstance(value)) {
            return true;
        }
        return (type == boolean.class && value instanceof Boolean)
                || (type == int.class && value instanceof Integer)
                || (type == long.class && value instanceof Long)
                || (type == float.class && value instanceof Float)
                || (type == double.class && value instanceof Double);
    }
}
