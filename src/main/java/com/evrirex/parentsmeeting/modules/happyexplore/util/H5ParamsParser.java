/*
 * Fills annotated fields of an Activity with string parameters by reflection. Both inject
 * overloads scan only the fields declared by the activity's own class, not its superclasses, and
 * handle those marked with ParamKey. Each uses the annotation's key, or the field name when the
 * key is empty, to look up a string in the launch Intent or in a JSONObject. Because a String is
 * always assigned, the target fields must be String-typed. A failed assignment is printed and the
 * loop goes on to the next field.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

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
     * Reads from activity.getIntent(), so it must run once the activity has its Intent. A missing
     * extra sets the field to null.
     */
    public static void inject(Activity activity){
        if(activity == null){
            return;
        }

        Class<? extends Activity> clazz = activity.getClass();

        Intent intent = activity.getIntent();
        Field[] fields = clazz.getDeclaredFields();
        if(fields == null){
            return;
        }
        for (Field field : fields) {
            ParamKey paramKey = field.getAnnotation(ParamKey.class);
            if(paramKey != null){
                String key = paramKey.key();
                // key() defaults to "", so an empty key falls back to the field name; for example,
                // an annotated field planId reads the extra "planId".
                if(key == null || key.length() == 0){
                    key = field.getName();
                }

                field.getType();

                String value = intent.getStringExtra(key);
                // Without setAccessible, writing a private field would throw and only be printed.
                field.setAccessible(true);
                try {
                    field.set(activity, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like the Intent overload but reads from jsonObject. optString returns "" for a missing
     * key, and a null jsonObject sets every annotated field to "", so these fields never end up
     * null here.
     */
    public static void inject(Activity activity , JSONObject jsonObject){
        if(activity == null){
            return;
        }

        Class<? extends Activity> clazz = activity.getClass();
        Field[] fields = clazz.getDeclaredFields();
        LOGGER.d("class name: " + clazz.getCanonicalName());
        if(fields == null){
            return;
        }
        for (Field field : fields) {
            LOGGER.d("field name: " + field.getName());
            ParamKey paramKey = field.getAnnotation(ParamKey.class);
            if(paramKey != null){
                LOGGER.d("The field(ParamKey) name: " + field.getName());
                String key = paramKey.key();
                // An annotation member cannot hold null, so only the empty case needs the
                // field-name fallback.
                if(key.length() == 0){
                    key = field.getName();
                }
                LOGGER.d("The field(ParamKey) key: " + key);
                Class<?> code = field.getType();

                LOGGER.d("The field(ParamKey) name: " + field.getName() + " , code: " + code.getCanonicalName());
                String value = jsonObject != null ? jsonObject.optString(key) : "";
                field.setAccessible(true);
                try {
                    field.set(activity, value);
                    LOGGER.d("The field(ParamKey) name: " + field.getName() + " , setValue");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface KeyForValue{
        <T> T getValue(String key, Class<T> re, String def);
    }

    public class KeyForValueByIntent implements KeyForValue{
        private Intent intent;

        public KeyForValueByIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public <T> T getValue(String key, Class<T> re, String def) {
            return (T) new Object();
        }
    }

    /**
     * RUNTIME retention is required for getAnnotation to see the marker through reflection. key
     * names the extra or JSON entry, and an empty key means the field name.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(value = ElementType.FIELD)
    public @interface ParamKey{
        String key() default "";

        String value() default "";
    }

    public class Factory{
        @ParamKey
        private int paramValue;

        void test(){
            Intent intent = new Intent();
            KeyForValue keyForValue = new KeyForValueByIntent(intent);

            class A{

            }

            A a = new Gson().fromJson("" , A.class);

            try {
                String s = keyForValue.getValue("key", String.class , "1000");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
