/*
 * Common base for these modal fragments: it holds the customerType used for theming and forwards
 * connection-problem results to the hosting activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public abstract class BaseModalFragment extends ChinaFragment {

    protected CustomerType customerType;

    public void onCheckWsConnectionProblem(final RestActionResult restActionResult) {
        // Does nothing when the fragment is detached or its activity is finishing; otherwise the
        // activity must implement ActivityDialogProvider or the cast throws.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(restActionResult);
        }
    }

}
