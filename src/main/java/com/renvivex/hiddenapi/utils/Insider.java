package com.renvivex.hiddenapi.utils;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * Static helpers over Reflect. Results come back as an unchecked T, so a wrong type only surfaces
 * as a ClassCastException where the caller assigns or uses the value.
 */
final public class Insider {

    /**
     * Creates a new instance of the class represented by the given <code>clazz</code>
     * using the given constructor arguments.
     *
     * @param clazz  the class
     * @param params constructor arguments
     * @return the new instance
     */
    public static <T> T newInstance(Class clazz, Object... params) {
        return Reflect.on(clazz).create(params).get();
    }

    /**
     * Returns the value of the field with the given <code>fieldName</code> on the given
     * <code>object</code>.
     *
     * @param object    the object to read the field from
     * @param fieldName the name of the field
     * @return the value of the field
     */
    public static <T> T getField(Object object, String fieldName) {
        return Reflect.on(object).field(fieldName).get();
    }

    /**
     * Returns the value of the static field with the given <code>fieldName</code> on the class
     * represented by the given <code>clazz</code>.
     *
     * @param clazz     the class to read the field from
     * @param fieldName the name of the field
     * @return the value of the field
     */
    public static <T> T getStaticField(Class clazz, String fieldName) {
        // Failures here are not caught and reach the caller, unlike in the overload that takes a
        // default.
        return Reflect.on(clazz).field(fieldName).get();
    }

    /**
     * Returns the value of the static field with the given <code>fieldName</code> on the class
     * represented by the given <code>clazz</code>.
     *
     * @param clazz     the class to read the field from
     * @param fieldName the name of the field
     * @return the value of the field, defaultValue if exception happened
     */
    public static <T> T getStaticField(Class clazz, String fieldName, T defaultValue) {
        // Only ReflectException is caught, and the default is returned in that case. Any other
        // exception still propagates.
        T value = defaultValue;
        try {
            value = Reflect.on(clazz).field(fieldName).get();
        } catch (ReflectException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Invokes the method with the given <code>methodName</code> on the given <code>object</code>.
     *
     * @param object     the object to invoke the method on
     * @param methodName the name of the method
     * @param params     method parameters for the method
     * @return method return value, or only type <code>T</code>
     */
    public static <T> T callMethod(Object object, String methodName, Object... params) {
        // Arguments pass through varargs, so primitive values such as int or boolean arrive boxed.
        return Reflect.on(object).call(methodName, params).get();
    }

    /**
     * Invokes the static method with the given <code>methodName</code> on the class represented
     * by the given <code>clazz</code>.
     *
     * @param clazz      the class to invoke the method on
     * @param methodName the name of the method
     * @param params     method parameters for the method
     * @return method return value, or only type <code>T</code>
     */
    public static <T> T callStaticMethod(Class clazz, String methodName, Object... params) {
        return Reflect.on(clazz).call(methodName, params).get();
    }
}
