/*
 * Implements the jeta Metacode interfaces for ReferralProgramStatisticsFragment. applyFindViews
 * fills its four text-view fields by id from a root view, and inject sets its SharedPreferences
 * from the app scope. The fragment's updateViews relies on both being done first.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReferralProgramStatisticsFragment_Metacode
        implements Metacode<ReferralProgramStatisticsFragment>, FindViewMetacode<ReferralProgramStatisticsFragment>, InjectMetacode<ReferralProgramStatisticsFragment> {
    @Override
    public Class<ReferralProgramStatisticsFragment> getMasterClass() {
        return ReferralProgramStatisticsFragment.class;
    }
    
    @Override
    public void applyFindViews(ReferralProgramStatisticsFragment master, Activity activity) {
        // The activity variant searches from the window's decor view, so views anywhere in the
        // activity's hierarchy can be found.
        applyFindViews(master, activity.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(ReferralProgramStatisticsFragment master, View view) {
        // Each lookup is cast to CustomFontTextView: a missing id leaves the field null, and a
        // view of another type throws.
        master.validaDateTextView = (CustomFontTextView) view.findViewById(R.id.referralProgramStatisticsFragment_validaDateTextView);
        master.friendsCountTextView = (CustomFontTextView) view.findViewById(R.id.referralProgramStatisticsFragment_friendsCountTextView);
        master.voucherReceivedTextView = (CustomFontTextView) view.findViewById(R.id.referralProgramStatisticsFragment_voucherReceivedTextView);
        master.invitationNumberTextView = (CustomFontTextView) view.findViewById(R.id.referralProgramStatisticsFragment_invitationNumberTextView);
    }
    
    @Override
    public void injectStatic(MetaScope<?> scope) {}

    @Override
    public void inject(MetaScope<?> scope, ReferralProgramStatisticsFragment master) {
        // prefs is set only when the scope is assignable to ChinaAppScope; any other scope leaves
        // it unset.
        if (scope.isAssignable(ChinaAppScope.class))
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }

}
