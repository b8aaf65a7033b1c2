/*
 * Delegator for dialog fragments; it adds nothing and passes its ActivityScope to
 * ChinaFragmentDelegator.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;

public class ChinaDialogFragmentDelegator extends ChinaFragmentDelegator {
    public ChinaDialogFragmentDelegator(ActivityScope _scope_) {
        super(_scope_);
    }
}
