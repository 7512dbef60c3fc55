// Helper of the Firebase stand-ins (no counterpart in the real SDK): turns the app's objects into
// the plain values Firestore and the Realtime Database store (maps, lists, Long, Double, Boolean,
// String), through public getters and public fields, and maps stored values back into the app's
// classes through setters or fields, converting numbers to the property's type.
package com.google.firebase.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClassMapper {

    private ClassMapper() {
    }

    /**
     * The stored form of a value. For the database (database = true) whole numbers become Long,
     * nulls and empty maps or lists vanish and lists become maps keyed "0", "1", ... as in the
     * real tree; Firestore keeps doubles, nulls and lists. Instances of kept pass unchanged.
     */
    public static Object toPlain(Object value, boolean database, Class<?> kept) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (kept != null && kept.isInstance(value)) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (database && !Double.isInfinite(number) && number == Math.rint(number)
                    && Math.abs(number) < 9.2e18) {
                return (long) number;
            }
            return number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object plain = toPlain(entry.getValue(), database, kept);
                if (plain != null || !database) {
                    // Any key type is turned into a string with String.valueOf here, while the
                    // real Firebase mapper rejects maps whose keys are not strings.
                    map.put(String.valueOf(entry.getKey()), plain);
                }
            }
            return database && map.isEmpty() ? null : map;
        }
        // Arrays are stored like lists in this stub, while the real Firebase mapper refuses to
        // serialize arrays and asks for lists instead.
        if (value instanceof Collection || value instanceof Object[]) {
            Collection<?> items = value instanceof Collection
                    ? (Collection<?>) value : Arrays.asList((Object[]) value);
            if (database) {
                Map<String, Object> map = new HashMap<>();
                int index = 0;
                for (Object item : items) {
                    Object plain = toPlain(item, true, kept);
                    if (plain != null) {
                        map.put(String.valueOf(index), plain);
                    }
                    index++;
                }
                return map.isEmpty() ? null : map;
            }
            List<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(toPlain(item, false, kept));
            }
            return list;
        }
        return beanToMap(value, database, kept);
    }

    private static Object beanToMap(Object bean, boolean database, Class<?> kept) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not read in this stub, so each
            // public getter and public field is stored under its own name, unlike the real
            // Firebase mapper.
            for (Method method : bean.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null) {
                    method.setAccessible(true);
                    Object plain = toPlain(method.invoke(bean), database, kept);
                    if (plain != null || !database) {
                        map.put(property, plain);
                    }
                }
            }
            for (Field field : bean.getClass().getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    Object plain = toPlain(field.get(bean), database, kept);
                    if (plain != null || !database) {
                        map.put(field.getName(), plain);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + bean.getClass().getName(), e);
        }
        return database && map.isEmpty() ? null : map;
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.isBridge()
                || method.getReturnType() == void.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        Class<?> type = method.getReturnType();
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    /** "Latitude" -> "latitude", "URL" -> "url": the leading capitals are lowered. */
    private static String decapitalize(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A deep copy of a stored value: maps become HashMaps and lists ArrayLists. */
    public static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    /** value is a stored value (maps, lists, numbers, ...); type the property's declared type. */
    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) expect(value, List.class, raw)) {
                    list.add(convert(item, arguments[0]));
                }
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) expect(value, Map.class, raw)).entrySet()) {
                    map.put(String.valueOf(entry.getKey()), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            return convert(value, raw);
        }
        if (!(type instanceof Class)) {
            return copy(value);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class || Map.class.isAssignableFrom(target)
                || Collection.class.isAssignableFrom(target)) {
            return copy(expect(value, target, target));
        }
        if (target == String.class || target == Boolean.class || target == boolean.class) {
            return expect(value, target == String.class ? String.class : Boolean.class, target);
        }
        if (target == int.class || target == Integer.class) {
            // A stored number outside the int range wraps through intValue here, where the real
            // Firebase mapper throws for values outside the 32-bit range.
            return ((Number) expect(value, Number.class, target)).intValue();
        }
        if (target == long.class || target == Long.class) {
            return ((Number) expect(value, Number.class, target)).longValue();
        }
        if (target == double.class || target == Double.class) {
            return ((Number) expect(value, Number.class, target)).doubleValue();
        }
        if (target == float.class || target == Float.class) {
            return ((Number) expect(value, Number.class, target)).floatValue();
        }
        if (target.isEnum()) {
            return enumValue(target, (String) expect(value, String.class, target));
        }
        if (target.isInstance(value)) {
            return value;
        }
        return toBean((Map<?, ?>) expect(value, Map.class, target), target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Object expect(Object value, Class<?> stored, Class<?> target) {
        if (!stored.isInstance(value)) {
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                    + " to " + target.getSimpleName());
        }
        return value;
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String property = String.valueOf(entry.getKey());
                Method setter = findSetter(type, property);
                if (setter != null) {
                    Type propertyType = setter.getGenericParameterTypes()[0];
                    Object converted = convert(entry.getValue(), propertyType);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.setAccessible(true);
                        setter.invoke(bean, converted);
                    }
                    continue;
                }
                // A key with neither a setter nor a field is skipped without notice in this stub,
                // where the real Firebase mapper logs a warning for it.
                Field field = findField(type, property);
                if (field != null) {
                    Object converted = convert(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, converted);
                    }
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String property) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                        && !Modifier.isStatic(method.getModifiers()) && !method.isBridge()
                        && decapitalize(name.substring(3)).equals(property)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String property) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(property) && !Modifier.isStatic(modifiers)
                        && !Modifier.isTransient(modifiers)) {
                    return field;
                }
            }
        }
        return null;
    }
}
