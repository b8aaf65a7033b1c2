/*
 * Groups data loads and validation requests used while building a booking. Every method creates a
 * single action, wraps it in an ActiveModelTask with a descriptive name and a task id, and passes
 * it to the inherited execute with this model as owner. The class holds no fields, so calls are
 * independent and any ordering between them is left to callers. Most ids are fixed C.tasks
 * constants, but the contact and passenger searches take theirs from the caller.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.sherlock.mobile.client.actions.data.BookingStartedAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckReferenceAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckSpecialInstructionAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetReferenceSchemaAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadReferenceOptionListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.actions.map.LoadDriversRoutesAction;
import com.telsaria.sherlock.mobile.client.actions.passenger.LoadAvailableContactListAction;
import com.telsaria.sherlock.mobile.client.actions.passenger.LoadAvailablePassengerListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.List;
import java.util.UUID;

public class DataLoadingModel extends ActiveModel {

	/**
	 * Customer types are not a parameter. They are read from ProfileUtils.getLoginCustomerTypes()
	 * when the call is made, so the action gets whichever login types are current at that moment.
	 */
	public void loadAvailableServices(Address pickup, RouteInfo routeInfo, UUID amendJobId) {
		ActiveModel.ActiveModelTask task = new ActiveModelTask
					(new LoadAvailableServiceListAction(pickup, routeInfo, amendJobId, ProfileUtils.getLoginCustomerTypes()),
					"load-available-services", C.tasks.LOAD_AVAILABLE_SERVICES);
		execute(this, task);
	}


	/**
	 * The task id is LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS while the name is
	 * load-special-instructions. Listeners keyed on the id must use the former.
	 */
	public void loadSpecialInstructions(JobService service, UUID amendJobId) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
				(new LoadSpecialInstructionListAction(service, amendJobId),
				"load-special-instructions", C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS);
		execute(this, task);
	}

	/**
	 * Sends the given instruction list with one customer type for checking. The list reference is
	 * handed over as received; this method does not copy it.
	 */
	public void checkSpecialInstructions(List<SpecialInstruction> instructions, CustomerType customerType) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(new CheckSpecialInstructionAction(instructions, customerType),
				"check-special-instructions", C.tasks.CHECK_SPECIAL_INSTRUCTIONS);
		execute(this, task);
	}

	/**
	 * Unlike loadAvailableServices, the customer type here is chosen by the caller and passed in
	 * together with the whole JobContext.
	 */
	public void loadAvailableCustomerServices(CustomerType customerType, JobContext jobContext) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
				(new LoadAvailableCustomerServiceListAction(customerType, jobContext),
				"load-available-customer-services", C.tasks.LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST);

		execute(this, task);
	}

	/**
	 * Takes no input, so repeated calls submit identical tasks under LOAD_REFERENCE_SCHEMA.
	 */
	public void loadReferenceSchema() {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(new GetReferenceSchemaAction(),
				"load-reference-schema", C.tasks.LOAD_REFERENCE_SCHEMA);
		execute(this, task);
	}

	/**
	 * refId, masterValue and filterValue are passed through as given. This method puts no null or
	 * empty checks on any of them.
	 */
	public void loadReferenceOptions(final UUID refId, final String masterValue, final String filterValue) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
				(new LoadReferenceOptionListAction(refId, masterValue, filterValue),
				"load-reference-options", C.tasks.LOAD_REFERENCE_OPTIONS);
		execute(this, task);
	}

	public void checkReference(List<Reference> references) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
		(new CheckReferenceAction(references),
				"check-reference", C.tasks.CHECK_REFERENCE);
		execute(this, task);
	}

	/**
	 * loadAvailableDiscounts only travels into BookingStartedAction; this model does not branch on
	 * it.
	 */
	public void startBooking(final boolean loadAvailableDiscounts, final UUID amendJobId, final CustomerType customerType) {
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
				(new BookingStartedAction(loadAvailableDiscounts, amendJobId, customerType),
				"start-booking", C.tasks.START_BOOKING);
		execute(this, task);
	}

	/**
	 * The caller supplies taskId, so separate contact searches can be submitted under different
	 * ids and their results told apart. The name stays load-available-contacts.
	 */
	public void loadAvailableContacts(CustomerType customerType, String query, int taskId) {
		LoadAvailableContactListAction action = new LoadAvailableContactListAction(customerType, query);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        		(action, "load-available-contacts", taskId);
        execute(this, task);
	}

	/**
	 * Same shape as loadAvailableContacts, with a caller-chosen taskId, but builds a passenger
	 * search instead.
	 */
	public void loadAvailablePassengers(CustomerType customerType, String query, int taskId) {
		LoadAvailablePassengerListAction action = new LoadAvailablePassengerListAction(customerType, query);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        		(action, "load-available-passengers", taskId);
        execute(this, task);
	}

	/**
	 * Like loadAvailableServices, reads the login customer types from ProfileUtils at call time
	 * and pairs them with amendJobId.
	 */
	public void loadAvailablePaymentTypes(UUID amendJobId)  {
		LoadAvailablePaymentTypeListAction action = new LoadAvailablePaymentTypeListAction(ProfileUtils.getLoginCustomerTypes(), amendJobId);
		ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
				(action, "load-available-payment-types", C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES);
    execute(this, task);
	}
	
	public void setLanguage(CustomerType customerType) {
		SetLanguageAction action = new SetLanguageAction(customerType);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        		(action, "set-language", C.tasks.SET_LANGUAGE);
        execute(this, task);
	}

	/**
	 * Submits one combined system-and-booking settings load under the name load-all-settings and
	 * the LOAD_ALL_SETTINGS id.
	 */
	public void updateSettings() {
		LoadSystemAndBookingSettingsAction action = new LoadSystemAndBookingSettingsAction();
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        		(action, "load-all-settings", C.tasks.LOAD_ALL_SETTINGS);
        execute(this, task);
    }

	/**
	 * The two screen corner points, the service id and the used-driver list are forwarded
	 * unchanged, in that order, to LoadDriversRoutesAction.
	 */
	public void loadDriversRoutesAction(LatLng topLeftScreenPoint, LatLng bottomRightScreenPoint, UUID serviceId, List<UUID> usedDrivers) {
		LoadDriversRoutesAction action = new LoadDriversRoutesAction(topLeftScreenPoint, bottomRightScreenPoint, serviceId, usedDrivers);
        ActiveModel.ActiveModelTask task = new ActiveModel.ActiveModelTask
        		(action, "load-drivers-routes", C.tasks.LOAD_DRIVERS_ROUTES);
        execute(this, task);
    }
}
