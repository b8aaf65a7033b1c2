/*
 * Callbacks that let a screen ask its host for a progress dialog, a message, or handling of a
 * connection-check result.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.china.actions.rest.RestActionResult;

public interface ActivityDialogProvider {

    void showProgressDialog();

    void dismissProgressDialog();

    void showMessageFragment(int resId);

    void showMessageFragment(String message);

    void onCheckWsConnectionProblem(RestActionResult result);
}
