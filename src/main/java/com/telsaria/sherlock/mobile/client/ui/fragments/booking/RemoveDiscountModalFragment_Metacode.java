/*
 * Fills RemoveDiscountModalFragment's injected fields: the named logger, the action executor taken
 * from a ChinaAppScope, and the seven views looked up by id. It also writes job and discountType
 * into a Bundle and reads them back. Those two fields are set only in newInstance, so this is how
 * they return after the fragment is recreated. Each apply method assigns fields on the given
 * master and returns nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RemoveDiscountModalFragment_Metacode implements Metacode<RemoveDiscountModalFragment>, LogMetacode<RemoveDiscountModalFragment>, RetainMetacode<RemoveDiscountModalFragment>, FindViewMetacode<RemoveDiscountModalFragment>, InjectMetacode<RemoveDiscountModalFragment> {

    @Override
    public Class<RemoveDiscountModalFragment> getMasterClass() {
        return RemoveDiscountModalFragment.class;
    }

    @Override
    public void applyLogger(RemoveDiscountModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is named after the fragment class, and the provider's result is cast to
        // Logger, so the provider must yield that type.
        master.logger = (Logger) loggerProvider.get("RemoveDiscountModalFragment");
    }

    @Override
    public void applySaveRetains(RemoveDiscountModalFragment retained, Bundle bundle) {
        // Each key carries the class name as a prefix, so other classes writing into the same
        // Bundle use different keys; a null job or type is stored as null.
        bundle.putSerializable("RemoveDiscountModalFragment_job", retained.job);
        bundle.putSerializable("RemoveDiscountModalFragment_discountType", retained.discountType);
    }

    @Override
    public void applyRestoreRetains(RemoveDiscountModalFragment retained, Bundle bundle) {
        // A missing key yields null, so a Bundle without these entries leaves job and discountType
        // null.
        retained.job = (JobContext) bundle.getSerializable("RemoveDiscountModalFragment_job");
        retained.discountType = (DiscountType) bundle.getSerializable("RemoveDiscountModalFragment_discountType");
    }

    @Override
    public void applyFindViews(RemoveDiscountModalFragment master, Activity activity) {
        // The Activity overload delegates to the View overload, using the window's decor view as
        // the search root.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(RemoveDiscountModalFragment master, View view) {
        // findViewById returns null for an id not in the tree, and the cast passes null through,
        // so a layout lacking one of these ids leaves that field null.
        master.baseLayout = (RelativeLayout) view.findViewById(R.id.removeDiscountModalFragment_baseLayout);
        master.messageTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_messageTextView);
        master.removeButtonTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_removeButtonTextView);
        master.percentImageView = (ImageView) view.findViewById(R.id.removeDiscountModalFragment_percentImageView);
        master.removeButtonLayout = (RelativeLayout) view.findViewById(R.id.removeDiscountModalFragment_removeButtonLayout);
        master.discountTextView = (TextView) view.findViewById(R.id.removeDiscountModalFragment_discountTextView);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.removeDiscountModalFragment_toolbarView);
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final RemoveDiscountModalFragment master) {
        // For any other scope type, actionExecutor is left unchanged; the cast below relies on
        // this check.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
          master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
