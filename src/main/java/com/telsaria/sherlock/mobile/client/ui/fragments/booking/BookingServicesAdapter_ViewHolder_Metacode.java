/*
 * Binds the eleven view fields of BookingServicesAdapter.ViewHolder by resource id from a root
 * view, and sets its actionExecutor from the application scope. The Activity overload uses the
 * window's decor view as the root. Views not found by id stay null after findViewById.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingServicesAdapter_ViewHolder_Metacode implements Metacode<BookingServicesAdapter.ViewHolder>, FindViewMetacode<BookingServicesAdapter.ViewHolder>, InjectMetacode<BookingServicesAdapter.ViewHolder> {

    @Override
    public Class<BookingServicesAdapter.ViewHolder> getMasterClass() {
        return BookingServicesAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(BookingServicesAdapter.ViewHolder master, Activity activity) {
        // The whole window's view tree becomes the lookup root, so ids are searched across the
        // activity and not in a single page.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BookingServicesAdapter.ViewHolder master, View root) {
        master.priceTextView = (CustomFontTextView)root.findViewById(R.id.viewHolder_priceTextView);
        master.extPriceTextView = (TextView)root.findViewById(R.id.viewHolder_extPriceTextView);
        master.serviceImageLayout = (ConstraintLayout)root.findViewById(R.id.viewHolder_serviceImageLayout);
        master.serviceCircleImageView = (ImageView)root.findViewById(R.id.viewHolder_serviceCircleImageView);
        master.serviceNameWithoutPriceTextView = (TextView)root.findViewById(R.id.viewHolder_serviceNameWithoutPriceTextView);
        master.pricePrefixTextView = (TextView)root.findViewById(R.id.viewHolder_pricePrefixTextView);
        master.priceProgressBar = (DilatingDotsProgressBar)root.findViewById(R.id.viewHolder_priceProgressBar);
        master.priceStartGuideline = (Guideline)root.findViewById(R.id.viewHolder_priceStartGuideline);
        master.priceArrowRightImageView = (ImageView)root.findViewById(R.id.viewHolder_priceArrowRightImageView);
        master.serviceNameTextView = (TextView)root.findViewById(R.id.viewHolder_serviceNameTextView);
        master.serviceImageView = (ServiceImageView)root.findViewById(R.id.viewHolder_serviceImageView);
    }

    @Override
    public void inject(MetaScope<?> scope, BookingServicesAdapter.ViewHolder master) {
        // The executor is assigned only for a scope assignable to ChinaAppScope; for any other
        // scope the field is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Has no static members to fill, so it does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
