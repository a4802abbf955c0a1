// Part of the Firestore stand-in written for this project: turns beans and Maps into document
// fields and document fields back into beans, and copies stored values so that later changes to
// the caller's objects do not reach the store.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Beans {

    private Beans() {
    }

    /** A Map's entries, or a bean's properties found through its public getX/isX methods. */
    static Map<String, Object> toMap(Object source) {
        if (source instanceof Map) {
            return copyMap((Map<?, ?>) source);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        Method[] methods = source.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                    && method.getReturnType() != void.class) {
                property = decapitalize(name.substring(3));
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = decapitalize(name.substring(2));
            } else {
                continue;
            }
            try {
                method.setAccessible(true);
                fields.put(property, copy(method.invoke(source)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot read property " + property + " of " + source.getClass().getName(), e);
            }
        }
        return fields;
    }

    static Map<String, Object> copyMap(Map<?, ?> source) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            result.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return result;
    }

    static Object copy(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character) {
            return value;
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return toMap(value);
    }

    /** A new type made by its no-argument constructor and filled through its public setters. */
    static <T> T toObject(Map<String, Object> fields, Class<T> type) {
        T object;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(type.getName() + " needs a no-argument constructor", e);
        }
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || !name.startsWith("set") || name.length() <= 3
                    || method.getParameterTypes().length != 1) {
                continue;
            }
            String property = decapitalize(name.substring(3));
            if (!fields.containsKey(property)) {
                continue;
            }
            Class<?> target = method.getParameterTypes()[0];
            Object value = fields.get(property);
            if (value == null && target.isPrimitive()) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(object, convert(copy(value), target, property));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot set property " + property + " of " + type.getName(), e);
            }
        }
        return object;
    }

    private static Object convert(Object value, Class<?> target, String property) {
        if (value == null || wrap(target).isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            Class<?> boxed = wrap(target);
            if (boxed == Integer.class) {
                return number.intValue();
            } else if (boxed == Long.class) {
                return number.longValue();
            } else if (boxed == Double.class) {
                return number.doubleValue();
            } else if (boxed == Float.class) {
                return number.floatValue();
            } else if (boxed == Short.class) {
                return number.shortValue();
            } else if (boxed == Byte.class) {
                return number.byteValue();
            }
        }
        throw new IllegalArgumentException("Field " + property + " holds a " + value.getClass().getName()
                + ", which cannot be given to a " + target.getName());
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    /** "UserName" gives "userName"; a name starting with two capitals ("URL") is kept. */
    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
