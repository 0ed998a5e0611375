/*
 * Copies field values from one object onto another of the same static type by reflection, matching
 * fields by name. copyFields walks only the fields declared directly on the source's runtime
 * class, so inherited fields are not copied. It skips null and empty-string values, looks up a
 * same-named declared field on the target, and writes it only when isPrimitive accepts the source
 * field's declared type. Every reflection failure is swallowed, so the call never throws and may
 * copy only part of the fields.
 */
package com.evrirex.common.irc.chat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IRCDefsCopyUtils {

    public static <T> void copyFields(T sourceData, T toData) {

        if (sourceData == null || toData == null) {
            return;
        }
        Field copyDataField[];
        copyDataField = sourceData.getClass().getDeclaredFields();

        try {
            for (Field field : copyDataField) {
                field.setAccessible(true);
                Object obj;
                obj = field.get(sourceData);
                if (obj == null || "".equals(obj)) {
                    continue;
                }
                // If the target lacks a field with this name, that field is skipped and
                // later fields are still copied.
                Field dtoField;
                try {
                    dtoField = toData.getClass().getDeclaredField(field.getName());
                } catch (NoSuchFieldException e2) {
                    continue;
                }

                // A failed set, for example because the target field's type cannot hold the value,
                // is swallowed here, so the loop goes on with the next field.
                if (isPrimitive(field) && dtoField != null) {
                    try {
                        dtoField.setAccessible(true);
                        dtoField.set(toData, obj);
                    } catch (Exception e1) {
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Tests the field's declared type exactly, not its runtime value: a field declared as
     * LinkedList, Set or Integer returns false even though it holds a list or a number.
     */
    private static boolean isPrimitive(Field obj) {

        try {
            if (obj.getType().isPrimitive() || obj.getType().isArray() || obj.getType() == String.class
                    || obj.getType() == Arrays.class || obj.getType() == HashMap.class || obj.getType() == Map.class
                    || obj.getType() == List.class) {
                return true;
            }

            if (obj.getType() == ArrayList.class) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
