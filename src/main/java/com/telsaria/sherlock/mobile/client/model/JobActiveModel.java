/*
 * Drives job confirmation and price offers. confirmJob and makeOffer get their actions from the
 * injected factory, while the other methods construct actions directly, and every action is
 * wrapped in an ActiveModelTask and passed to the inherited execute. The factory must be set
 * before those two methods run. Four of the six methods report under C.tasks.CONFIRM_JOB, so that
 * id alone does not say which one finished.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.job.CompleteJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.offer.CancelOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.ConfirmOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompletePayPalJobAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class JobActiveModel extends ActiveModel {

    /**
     * Null until JobActiveModel_Metacode.inject runs with a ClientAppScope. confirmJob and
     * makeOffer dereference it and throw NullPointerException while it is still unset.
     */
    protected MetaFactory factory;
	
	public void confirmJob(JobContext jobContext, CustomerType customerType, Date calculationDate, boolean asap) {
	    // The factory takes asap before calculationDate, the reverse of this method's parameter
	    // order.
	    ConfirmJobAction confirmJobAction = factory.getConfirmJobAction(jobContext, customerType, asap, calculationDate);
	    ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
                (confirmJobAction, "confirm-job", C.tasks.CONFIRM_JOB);
		execute(this, task);
	}
	
	public void completeJob(HashMap<String, String> parameters, CustomerType customerType) {
		// The second constructor argument is always null here; only the parameters map and the
		// customer type vary.
		CompleteJobAction completeJobAction = new CompleteJobAction(parameters, null, customerType);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(completeJobAction, "complete-job", C.tasks.CONFIRM_JOB);
		execute(this, task);
	}
	
	public void makeOffer(JobContext jobContext, JobService service, Price price, CustomerType customerType, Date calculationDate, boolean asap) {
	    MakeOfferAction makeOfferAction = factory.getMakeOfferAction(jobContext, service, price, customerType, asap, calculationDate);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(makeOfferAction, "make-offer", C.tasks.MAKE_OFFER);
		execute(this, task);
	}
	
	public void confirmOffer(JobContext jobContext, UUID offerId, JobService service, CustomerType customerType, Date calculationDate, boolean asap) {
		// Built directly rather than through the factory. It uses the name confirm-job and the
		// CONFIRM_JOB id, the same name and id as confirmJob.
		ConfirmOfferAction confirmOfferAction = new ConfirmOfferAction(jobContext, offerId, service, customerType, asap, calculationDate);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(confirmOfferAction, "confirm-job", C.tasks.CONFIRM_JOB);
		execute(this, task);
	}
	
	public void cancelOffer(CustomerType customerType, UUID offerId) {
		CancelOfferAction cancelOfferAction = new CancelOfferAction(customerType, offerId);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(cancelOfferAction, "cancel-offer", C.tasks.CANCEL_OFFER);
		execute(this, task);
	}
	
	public void completePayPalJob(PayPalFeedbackDto feedback, CustomerType customerType) {
	    ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
            (new CompletePayPalJobAction(feedback, customerType), "complete-paypal-job", C.tasks.CONFIRM_JOB);
        execute(this, task);
	}

    /**
     * Package-private and implemented by JobActiveModel_Metacode in the same package. Each method
     * returns an action supplied by the scope's producer.
     */
    interface MetaFactory {

        ConfirmJobAction getConfirmJobAction(JobContext jobContext, CustomerType customerType, boolean asap, Date calculationDate);

        MakeOfferAction getMakeOfferAction(JobContext jobContext, JobService service, Price price, CustomerType customerType, boolean asap, Date calculationDate);
	}
}
