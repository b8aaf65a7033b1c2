/*
 * Connects BaseArrivalDetailsActivity to its framework services: it names its logger, keeps
 * retainContext across state saves by serializing it into a Bundle, looks up its views by id and
 * fills dependencies from two scopes. Views are found under a root View. The Activity overload
 * passes the window's decor view, so view lookup must run after the layout is set or the fields
 * come back null. The two scope checks in inject are independent, so a scope assignable to both
 * ChinaAppScope and ClientAppScope fills all five fields.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseArrivalDetailsActivity_Metacode implements Metacode<BaseArrivalDetailsActivity>, LogMetacode<BaseArrivalDetailsActivity>, RetainMetacode<BaseArrivalDetailsActivity>, InjectMetacode<BaseArrivalDetailsActivity>, FindViewMetacode<BaseArrivalDetailsActivity> {
    @Override
    public Class<BaseArrivalDetailsActivity> getMasterClass() {
        return BaseArrivalDetailsActivity.class;
    }

    @Override
    public void applyLogger(BaseArrivalDetailsActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("BaseArrivalDetailsActivity");
    }

    @Override
    public void applySaveRetains(BaseArrivalDetailsActivity master, Bundle outRetains) {
        // retainContext is stored as a Serializable, so everything it references must also be
        // serializable for the Bundle to be written out.
        outRetains.putSerializable("BaseArrivalDetailsActivity_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(BaseArrivalDetailsActivity master, Bundle inRetains) {
        // The cast back to RetainContext matches the type stored in applySaveRetains. A missing
        // key yields null.
        master.retainContext = (BaseArrivalDetailsActivity.RetainContext) inRetains.getSerializable("BaseArrivalDetailsActivity_retainContext");
    }

    @Override
    public void applyFindViews(BaseArrivalDetailsActivity master, Activity activity) {
        // Delegates to the View overload with the decor view as root, so the search covers the
        // whole window, including the content view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseArrivalDetailsActivity master, View view) {
        // Each lookup uses a fixed R.id. findViewById returns null when the id is not in the
        // current layout, and a cast throws ClassCastException if the layout declares a different
        // widget type under that id.
        master.dateImageView = (ImageView) view.findViewById(R.id.arrivalDetailsActivity_dateImageView);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        master.arrivalFromImageView = (ImageView) view.findViewById(R.id.arrivalDetailsActivity_arrivalFromImageView);
        master.numberImageView = (ImageView) view.findViewById(R.id.arrivalDetailsActivity_numberImageView);
        master.numberLayout = (ConstraintLayout) view.findViewById(R.id.arrivalDetailsActivity_numberLayout);
        master.arrivalFromEditText = (CustomFontEditText) view.findViewById(R.id.arrivalDetailsActivity_arrivalFromEditText);
        master.confirmButton = (BottomButton) view.findViewById(R.id.arrivalDetailsActivity_confirmButton);
        master.delayTextView = (TextView) view.findViewById(R.id.arrivalDetailsActivity_delayTextView);
        master.delayLayout = (ConstraintLayout) view.findViewById(R.id.arrivalDetailsActivity_delayLayout);
        // The divider fields take the plain View result without a cast, so the layout may use any
        // widget type for them.
        master.dateDivider = view.findViewById(R.id.arrivalDetailsActivity_dateDivider);
        master.delayImageView = (ImageView) view.findViewById(R.id.arrivalDetailsActivity_delayImageView);
        master.dateTextView = (TextView) view.findViewById(R.id.arrivalDetailsActivity_dateTextView);
        master.dateLayout = (ConstraintLayout) view.findViewById(R.id.arrivalDetailsActivity_dateLayout);
        master.prebookAdditionalInfoLayout = (LinearLayout) view.findViewById(R.id.arrivalDetailsActivity_prebookAdditionalInfoLayout);
        master.arrivalDivider = view.findViewById(R.id.arrivalDetailsActivity_arrivalDivider);
        master.dateTitleTextView = (TextView) view.findViewById(R.id.arrivalDetailsActivity_dateTitleTextView);
        master.numberDivider = view.findViewById(R.id.arrivalDetailsActivity_numberDivider);
        master.dateArrowImageView = (ImageView) view.findViewById(R.id.arrivalDetailsActivity_dateArrowImageView);
        // The cast requires the layout to declare a ProgressWheel under this id.
        master.numberProgressBar = (ProgressWheel) view.findViewById(R.id.arrivalDetailsActivity_numberProgressBar);
        master.arrivalFromLayout = (ConstraintLayout) view.findViewById(R.id.arrivalDetailsActivity_arrivalFromLayout);
        master.numberEditText = (CustomFontEditText) view.findViewById(R.id.arrivalDetailsActivity_numberEditText);
    }

    @Override
    public void inject(MetaScope<?> scope, BaseArrivalDetailsActivity master) {
        // Each block checks that the scope is assignable before casting to that scope's
        // MetaScopeImpl to reach its producers. Without the check, the cast could fail for other
        // scope types.
        if (scope.isAssignable(ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // These fields hold whatever getInstance returns from the matching ChinaAppScope
            // producers.
            master.timeProvider =  _scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs =  _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor =  _scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl _scope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Unlike the fields above, these two store Class objects from getEntityClass, not
            // instances. searchAddressActivityClass is filled from the SelectAddressActivity
            // producer.
            master.bookingDetailsActivityClass =  _scope.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.searchAddressActivityClass =  _scope.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
