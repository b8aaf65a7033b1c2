/*
 * Gives a view's Screen; TelephonyManager handles a null return.
 */
package com.telsaria.china.ui.presenters;

import com.telsaria.china.ui.base.Screen;

public interface ProvideScreen
{
   Screen getScreen();
}
