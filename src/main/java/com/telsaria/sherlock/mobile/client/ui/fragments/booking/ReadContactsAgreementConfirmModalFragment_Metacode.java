/*
 * Gives ReadContactsAgreementConfirmModalFragment its logger: getMasterClass names the fragment
 * class, and applyLogger asks the provider for the logger named after that fragment, casts it to
 * Logger and stores it in the fragment's logger field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReadContactsAgreementConfirmModalFragment_Metacode implements Metacode<ReadContactsAgreementConfirmModalFragment>, LogMetacode<ReadContactsAgreementConfirmModalFragment> {

    @Override
    public Class<ReadContactsAgreementConfirmModalFragment> getMasterClass() {
        return ReadContactsAgreementConfirmModalFragment.class;
    }

    @Override
    public void applyLogger(ReadContactsAgreementConfirmModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ReadContactsAgreementConfirmModalFragment");
    }
}
