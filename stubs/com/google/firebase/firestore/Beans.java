// Part of the Firestore stand-in written for this project: turns beans and Maps into document
// fields, and document fields back into beans. Field values are stored as given (the callers
// store strings and numbers); each document keeps its own Map, so later changes to a caller's
// Map or bean do not reach the store.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

final class Beans {

    private Beans() {
    }

    /** A copy of a Map's entries, or a bean's properties found through its public getters. */
    static Map<String, Object> toMap(Object source) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (source instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return fields;
        }
        for (Method method : source.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || !name.startsWith("get") || name.length() <= 3 || name.equals("getClass")) {
                continue;
            }
            try {
                fields.put(decapitalize(name.substring(3)), method.invoke(source));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + name + " of " + source.getClass().getName(), e);
            }
        }
        return fields;
    }

    /** A new type made by its no-argument constructor and filled through its public setters. */
    static <T> T toObject(Map<String, Object> fields, Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() <= 3 || method.getParameterTypes().length != 1) {
                    continue;
                }
                Object value = fields.get(decapitalize(name.substring(3)));
                Class<?> target = method.getParameterTypes()[0];
                if (value == null && target.isPrimitive()) {
                    continue;
                }
                // Numbers come back as the setter's type, as the document store converts them.
                if (value instanceof Number && (target == int.class || target == Integer.class)) {
                    value = ((Number) value).intValue();
                } else if (value instanceof Number && (target == long.class || target == Long.class)) {
                    value = ((Number) value).longValue();
                }
                method.invoke(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot map a document to " + type.getName(), e);
        }
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
