/*
 * Fills in a BaseQuestionModalFragment's fields on behalf of the jeta/androjeta framework: a named
 * logger, the question number kept across state save and restore, the screen's view references,
 * and a StorageBean taken from the app scope. Each method receives the fragment instance as master
 * and writes straight into its fields, so those fields must be visible to this class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseQuestionModalFragment_Metacode implements Metacode<BaseQuestionModalFragment>, LogMetacode<BaseQuestionModalFragment>, RetainMetacode<BaseQuestionModalFragment>, FindViewMetacode<BaseQuestionModalFragment>, InjectMetacode<BaseQuestionModalFragment> {
    @Override
    public Class<BaseQuestionModalFragment> getMasterClass() {
        return BaseQuestionModalFragment.class;
    }
    @Override
    public void applyLogger(BaseQuestionModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is requested under the fixed name "BaseQuestionModalFragment" and cast to
        // Logger, so a provider that returns another logger type fails here with a
        // ClassCastException.
        master.logger = (Logger) provider.get("BaseQuestionModalFragment");
    }
    @Override
    public void applySaveRetains(BaseQuestionModalFragment master, Bundle state) {
        // Saving and restoring must use the same key string; if it changes in only one of the two
        // places, the restored value is lost.
        state.putInt("BaseQuestionModalFragment_questionNum", master.questionNum);
    }
    @Override
    public void applyRestoreRetains(BaseQuestionModalFragment master, Bundle state) {
        // Bundle.getInt returns 0 when the key is absent, so restoring from a Bundle that never
        // held this key resets questionNum to 0.
        master.questionNum = state.getInt("BaseQuestionModalFragment_questionNum");
    }
    @Override
    public void applyFindViews(BaseQuestionModalFragment master, Activity contextActivity) {
        // Delegates to the View overload with the window's decor view, so ids are searched across
        // the whole activity window.
        applyFindViews(master, contextActivity.getWindow().getDecorView());
    }
    @Override
    public void applyFindViews(BaseQuestionModalFragment master, View contextView) {
        // findViewById returns null for an id missing from the given hierarchy, leaving that field
        // null, and each cast throws if the layout uses a different widget type.
        master.continueButton = (BottomButton) contextView.findViewById(R.id.baseQuestionModalFragment_continueButton);
        master.nextButton = (TextView) contextView.findViewById(R.id.baseQuestionModalFragment_nextButton);
        master.counterTextView = (TextView) contextView.findViewById(R.id.baseQuestionModalFragment_counterTextView);
        master.questionTextView = (TextView) contextView.findViewById(R.id.baseQuestionModalFragment_questionTextView);
        master.cancelButtonImageView = (ImageView) contextView.findViewById(R.id.baseQuestionModalFragment_cancelButtonImageView);
        master.backButton = (TextView) contextView.findViewById(R.id.baseQuestionModalFragment_backButton);
        master.questionContent = (FrameLayout) contextView.findViewById(R.id.baseQuestionModalFragment_questionContent);
    }
    @Override
    public void inject(final MetaScope<?> scope, final BaseQuestionModalFragment master) {
        // storageBean is set only when the scope is a ClientAppScope; the cast to MetaScopeImpl
        // depends on that check, and for other scopes the field keeps its current value.
        if (scope.isAssignable(ClientAppScope.class)) master.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
    }
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
