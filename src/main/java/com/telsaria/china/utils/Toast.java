/*
 * Wraps an Android toast so it can be built with or without a Context and shown from any thread.
 * Overloads without a Context use the static context field, which Toast_Metacode.injectStatic sets
 * for a ChinaAppScope scope.
 */
package com.telsaria.china.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telsaria.china.meta.MetaHelper;

public class Toast
{
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;

    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    static
    {
        // Runs once when the class loads, ahead of any static call, so the overloads without a
        // Context can find context already set.
        MetaHelper.injectStatic(Toast.class);
    }

    /**
     * Stays null until static injection sets it, and is passed as is to the Android toast.
     */
    protected static Context context;

    protected android.widget.Toast toast;

    public static Toast makeText(Context context, int resId, int duration)
    {
        Toast result = new Toast();
        result.toast = android.widget.Toast.makeText(context, resId, duration);
        return result;
    }

    public static Toast makeText(Context context, CharSequence text, int duration)
    {
        Toast result = new Toast();
        result.toast = android.widget.Toast.makeText(context, text, duration);
        return result;
    }

    public static Toast makeText(int resId, int duration)
    {
        return makeText(context, resId, duration);
    }

    public static Toast makeText(CharSequence text, int duration)
    {
        return makeText(context, text, duration);
    }

    public static void show(int resId, int duration)
    {
        makeText(resId, duration).show();
    }

    public static void show(CharSequence text, int duration)
    {
        makeText(text, duration).show();
    }

    public android.widget.Toast getBaseToast()
    {
        return toast;
    }

    public void show()
    {
        // Off the main thread the call is posted to the main looper, so show() returns before the
        // toast appears.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            toast.show();
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    toast.show();
                }
            });
        }
    }

}
