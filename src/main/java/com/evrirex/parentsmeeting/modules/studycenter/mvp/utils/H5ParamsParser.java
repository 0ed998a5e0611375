/*
 * Fills annotated fields of an Activity by reflection, with values taken either from the
 * Activity's launch Intent extras or from a JSON object. Both inject overloads walk the class's
 * declared fields, pick those carrying ParamKey, resolve a lookup key, and write a String into
 * each field. The JSON variant also logs each step. A field whose write throws is reported and
 * skipped, so the remaining fields are still filled.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class H5ParamsParser {
    private static final String TAG = "H5ParamsParser";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Marks a field for injection; an empty key means the field's own name is used as the lookup
     * key.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamKey {
        public String key() default "";
        public String value() default "";
    }

    public static void inject(Activity activity) {
        if(activity != null) {
            Class clazz = activity.getClass();
            Intent intent = activity.getIntent();
            // getDeclaredFields covers only fields declared on the Activity's own class, so
            // annotated fields inherited from a superclass are not filled.
            Field[] fields = clazz.getDeclaredFields();
            if(fields != null) {
                for(Field field : fields) {
                    ParamKey paramKey = field.getAnnotation(ParamKey.class);

                    if(paramKey != null) {
                        String key = paramKey.key();
                        // Example: a field named courseId annotated with plain @ParamKey reads the
                        // extra "courseId", while @ParamKey(key = "cid") reads "cid".
                        if(key == null || key.length() == 0) {
                            key = field.getName();
                        }
                        field.getType();
                        // getStringExtra yields null for a missing extra, so an absent key leaves
                        // the field set to null.
                        String value = intent.getStringExtra(key);
                        // Needed so private fields can be written from outside the class.
                        field.setAccessible(true);
                        // Caught per field, so one failing assignment does not stop the loop over
                        // the rest.
                        try {
                            field.set(activity, value);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Abstracts a lookup that returns a value of the requested class for a key, with a textual
     * default.
     */
    public interface KeyForValue {
        public <T> T getValue(String key, Class<T> re, String defValue);
    }

    public class KeyForValueByIntent implements KeyForValue {
        private Intent intent;

        public KeyForValueByIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public <T> T getValue(String key, Class<T> re, String defValue) {
            return (T) new Object();
        }
    }

    public class Factory {
        @ParamKey
        private int paramValue;

        void test() {
            Intent intent = new Intent();
            KeyForValue keyForValue = new KeyForValueByIntent(intent);
            class A{}
            A a = new Gson().fromJson("", A.class);

            String value;
            try {
                value = keyForValue.getValue("key", String.class, "1000");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same field pass as the Intent variant, but values come from the given JSON object and every
     * scanned field is logged.
     */
    public static void inject(Activity activity, JSONObject payload) {
        if(activity != null) {
            Class clazz = activity.getClass();

            Field[] fields = clazz.getDeclaredFields();
            LOGGER.d("class name: " + clazz.getCanonicalName());
            if(fields != null) {
                for(Field field : fields) {
                    LOGGER.d("field name: " + field.getName());

                    ParamKey paramKey = field.getAnnotation(ParamKey.class);

                    if(paramKey != null) {
                        LOGGER.d("The field(ParamKey) name: " + field.getName());

                        String key = paramKey.key();
                        if(key.length() == 0) {
                            key = field.getName();
                        }
                        LOGGER.d("The field(ParamKey) key: " + key);

                        Class<?> codeClass = field.getType();
                        LOGGER.d("The field(ParamKey) name: " + field.getName() + " , code: " + codeClass.getCanonicalName());

                        // Starts as an empty string, so with a null payload every annotated field
                        // receives "".
                        String value = "";
                        if(payload != null){
                            // optString returns "" when the key is absent, so missing entries
                            // become empty strings here rather than null as in the Intent variant.
                            value = payload.optString(key);
                        }

                        field.setAccessible(true);
                        try {
                            field.set(activity, value);
                            LOGGER.d("The field(ParamKey) name: " + field.getName() + " , setValue");
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
