/*
 * Finds which code called into the caller by walking the current thread's stack trace, and returns
 * that frame's simple class name or method name, or the string "WTF" when no frame qualifies. It
 * also reads a view's click listener from private View fields by reflection, resets one-click
 * adapters, and compares java.lang.reflect.Method objects to decide overriding relations.
 */
package com.telsaria.china.utils;

import android.view.View;
import android.widget.ListView;

import com.telsaria.china.ui.OnItemOneClickAdapter;
import com.telsaria.china.ui.OnOneClickAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectionUtils {
    private static final String CLASS_NAME = ReflectionUtils.class.getName();

    public static String getInvokerClassName() {
        return getInvokerClassName(true);
    }

    public static String getInvokerClassName(boolean ignoreAnonymous) {
        StackTraceElement el = getInvokerElement(ignoreAnonymous);
        if (el != null) {
            String fullClassName = el.getClassName();
            // This keeps only the text after the last dot, so nested names keep their '$' part:
            // "com.a.Foo$Bar" becomes "Foo$Bar".
            return fullClassName.substring(fullClassName.lastIndexOf('.') + 1, fullClassName.length());
        } else {
            return "WTF";
        }
    }

    public static String getInvokerMethodName() {
        return getInvokerMethodName(true);
    }

    public static String getInvokerMethodName(boolean ignoreAnonymous) {
        StackTraceElement el = getInvokerElement(ignoreAnonymous);
        if (el != null) {
            return el.getMethodName();
        } else {
            return "WTF";
        }
    }

    /**
     * Frames above the first ReflectionUtils frame, such as Thread.getStackTrace itself, are
     * skipped. The first non-ReflectionUtils class after that is the class that asked, and the
     * frame returned is the next one outside it. That frame must also not be a reflection or Guice
     * frame, not a native method, and, when ignoreAnonymous is set, not an anonymous class.
     */
    private static StackTraceElement getInvokerElement(boolean ignoreAnonymous) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        boolean procStack = false;
        String openClassName = null;
        loop:
        for (StackTraceElement el : stack) {
            String className = el.getClassName();

            if (!procStack) {
                if (className.equals(CLASS_NAME)) {
                    procStack = true;
                }
            } else {
                // стек классы пропускаем. Пропускаем вызовы анонимных классов
                if (!className.equals(CLASS_NAME)) {
                    if (openClassName == null) {
                        // This records the asking class, and later frames from that same class are
                        // skipped, so recursive or chained calls inside it do not count as the
                        // invoker.
                        openClassName = className;
                    } else {
                        if (className.equals(openClassName) // повторный вызов из того же класса
                                || className.startsWith("sun.reflect") // рефлексивные вызовы
                                || className.startsWith("java.lang.reflect") // рефлексивные вызовы
                                || className.startsWith("com.google.inject.internal") // рефлексивные вызовы
                                || el.isNativeMethod() // исключаем вызовы нативных методов
                                ) {
                            continue loop;
                        }

                        if (ignoreAnonymous) {
                            int n = className.lastIndexOf('$');
                            if (n != -1) {
                                String suffix = className.substring(n + 1);
                                // An all-digit suffix after the last '$' marks an anonymous class
                                // such as Foo$1, while a named inner class such as Foo$Inner is
                                // kept.
                                if (suffix.matches("\\d+")) {
                                    continue loop;
                                }
                            }
                        }

                        return el;
                    }
                }
            }

        }
        return null;
    }

    public static View.OnClickListener getOnClickListener(View view) {
        View.OnClickListener weirdListener = null;
        try {
            // The listener sits in the private mListenerInfo object of View. Any failure along the
            // way, whether a missing field, denied access or a wrong cast, is swallowed and yields
            // null.
            Field klassField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            if (klassField == null) {
                return null;
            }
            klassField.setAccessible(true);
            Object klassObject = klassField.get(view);

            Field listenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            if (listenerField != null && klassObject != null) {
                weirdListener = (View.OnClickListener) listenerField.get(klassObject);
            }
        } catch (Exception ignored) {
        }

        return weirdListener;
    }

    public static void resetOneClickAdapter(View view) {
        // The view's click listener must be an OnOneClickAdapter: another type fails the cast, and
        // a null listener fails on the reset call.
        OnOneClickAdapter oneClickedAdapter = (OnOneClickAdapter) getOnClickListener(view);
        oneClickedAdapter.resetOneClickThreshold();
    }

    public static void resetItemOneClickAdapter(ListView listView) {
        OnItemOneClickAdapter oneClickedAdapter = (OnItemOneClickAdapter) listView.getOnItemClickListener();
        oneClickedAdapter.resetOneClickThreshold();
    }

    /**
     * This is true only when viewMethod's class is a proper subtype of controllerMethod's class,
     * the names match, neither method is private, and the parameter types are identical in order.
     */
    public static boolean isOverriddenBy(Method controllerMethod, Method viewMethod) {
        if (controllerMethod.getDeclaringClass().equals(viewMethod.getDeclaringClass())) {
            return false;
        }

        if (controllerMethod.getDeclaringClass().isAssignableFrom(viewMethod.getDeclaringClass())) {
            if (controllerMethod.getName().equals(viewMethod.getName())
                    && !Modifier.isPrivate(controllerMethod.getModifiers())
                    && !Modifier.isPrivate(viewMethod.getModifiers())) {
                Class<?>[] controllerMethodParameterTypes = controllerMethod.getParameterTypes();
                Class<?>[] viewMethodParameterTypes = viewMethod.getParameterTypes();

                if (controllerMethodParameterTypes.length != viewMethodParameterTypes.length) {
                    return false;
                }

                for (int i = 0; i < viewMethodParameterTypes.length; i++) {
                    if (!controllerMethodParameterTypes[i].equals(viewMethodParameterTypes[i])) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    public static Method getOverridingMethod(Method method, Class<?> subclass) {
        Class<?> currentClass = subclass;
        // subclass must extend the method's declaring class. The walk goes up the superclass chain
        // and returns the first non-private declaration with the same signature, and it returns
        // null once it reaches the declaring class.
        while (!currentClass.equals(method.getDeclaringClass())) {
            try {
                Method subclassMethod = currentClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
                if (!Modifier.isPrivate(subclassMethod.getModifiers())) {
                    return subclassMethod;
                } else {
                    currentClass = currentClass.getSuperclass();
                }
            } catch (NoSuchMethodException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        return null;
    }
}
