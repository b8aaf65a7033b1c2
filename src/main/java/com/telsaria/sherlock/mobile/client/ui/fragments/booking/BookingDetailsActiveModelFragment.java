/*
 * Holds the models the booking-details screen works with: job, price calculation, data loading,
 * credit card and PayPal. All five are created in the constructor, so they live as long as this
 * fragment instance. Instances come from a static provider that the static initializer's injection
 * sets up. Subclasses can change the job, calculation and data-loading models by overriding the
 * create methods.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;

import org.brooth.jeta.Provider;

public class BookingDetailsActiveModelFragment extends ChinaFragment {

    /**
     * Protected so that subclasses can reach the job model directly; the other models are read
     * through getters.
     */
    protected JobActiveModel jobActiveModel;
    private CalculateModel calculateModel;
    private DataLoadingModel dataLoadingModel;
    private CreditCardModel creditCardModel;
    private PayPalActiveModel payPalActiveModel;

    /**
     * Delegates to the static provider, so the scope's producer decides how the instance is built.
     */
    public static BookingDetailsActiveModelFragment newInstance() {
        return provider.get();
    }

    /**
     * The create methods run during construction, so overrides run before a subclass's own field
     * initializers and must not rely on them.
     */
    public BookingDetailsActiveModelFragment() {
        jobActiveModel = createJobActiveModel();
        calculateModel = createCalculateModel();
        dataLoadingModel = createDataLoadingModel();
        // Card and PayPal models are always created directly, with no factory hook for subclasses.
        creditCardModel = new CreditCardModel();
        payPalActiveModel = new PayPalActiveModel();
    }

    public CalculateModel getCalculateModel() {
        return calculateModel;
    }

    public DataLoadingModel getDataLoadingModel() {
        return dataLoadingModel;
    }

    public JobActiveModel getJobActiveModel() {
        return jobActiveModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }

    public PayPalActiveModel getPayPalActiveModel() {
        return payPalActiveModel;
    }

    protected JobActiveModel createJobActiveModel() {
        return new JobActiveModel();
    }

    protected CalculateModel createCalculateModel() {
        return new CalculateModel();
    }

    protected DataLoadingModel createDataLoadingModel() {
        return new DataLoadingModel();
    }

    static {
        // Runs when the class is first loaded, so the provider is set before newInstance can be
        // used.
        MetaHelper.injectStatic(BookingDetailsActiveModelFragment.class);
    }

    /**
     * Assigned only by the static injection; it stays null if that injection does not run with a
     * ClientAppScope.
     */
    protected static Provider<BookingDetailsActiveModelFragment> provider;
}
