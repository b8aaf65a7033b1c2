/*
 * Wires AddDriverNotesModalFragment: it names the logger, stores and restores only job, binds the
 * single edit field, and injects the ActionExecutor from ChinaAppScope. Static injection does
 * nothing, because newInstance uses the constructor rather than a provider.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddDriverNotesModalFragment_Metacode implements Metacode<AddDriverNotesModalFragment>,
        LogMetacode<AddDriverNotesModalFragment>, RetainMetacode<AddDriverNotesModalFragment>,
        FindViewMetacode<AddDriverNotesModalFragment>, InjectMetacode<AddDriverNotesModalFragment> {
    @Override
    public Class<AddDriverNotesModalFragment> getMasterClass() {
        return AddDriverNotesModalFragment.class;
    }

    @Override
    public void applyLogger(AddDriverNotesModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("AddDriverNotesModalFragment");
    }

    @Override
    public void applySaveRetains(AddDriverNotesModalFragment master, Bundle bundle) {
        // Only job is stored; this method writes no other field.
        bundle.putSerializable("AddDriverNotesModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(AddDriverNotesModalFragment master, Bundle bundle) {
        master.job = (JobContext) bundle.getSerializable("AddDriverNotesModalFragment_job");
    }

    @Override
    public void applyFindViews(AddDriverNotesModalFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AddDriverNotesModalFragment master, View view) {
        // A missing id leaves editText null, and onViewCreated and onResume then use it.
        master.editText = (CustomFontEditText) view.findViewById(R.id.addDriverNotesModalFragment_editText);
    }

    @Override
    public void inject(final MetaScope<?> scope, final AddDriverNotesModalFragment master) {
        // Only a ChinaAppScope supplies the executor that onPositiveButtonClick needs.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}
}
