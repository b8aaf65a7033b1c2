package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.client.Client;

/**
 * Nested MetaProducer interfaces that provide app-scoped instances of activities,
 * fragments, actions, DB managers, REST components and other client objects.
 */
public class ClientAppScope_Metacode
	implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

	public interface com_telsaria_china_log_Logger_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {
		@Override
		Logger getInstance();
	}

	/**
	 * As with the logger, this keeps the plain DbManager return type. ClientDbManager has its own
	 * separate producer below, because it needs arguments.
	 */
	public interface com_telsaria_china_orm_DbManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
		@Override
		DbManager getInstance();
	}

	/**
	 * This is not tied to the inherited DbManager producer, because its factory method takes
	 * arguments. The no-argument DbManager producer above cannot supply them.
	 */
	public interface com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer extends MetaProducer<ClientDbManager> {
		/**
		 * Both values are passed straight to the manager being built. The producer has no default
		 * for either, so every call site must supply a version string and the latest applied patch
		 * number.
		 */
		ClientDbManager getInstance(
				String version,
				int latestPatchApplied);
	}

	/**
	 * Declaring getInstance here with the client subtype as the return type narrows the inherited
	 * method under Java's covariant return rules. Code that looks up this producer gets a
	 * SherlockClientSharedPreferencesInitializer without a cast, while code written against the
	 * parent producer keeps working.
	 */
	public interface com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
		SherlockClientSharedPreferencesInitializer getInstance();
	}

	/**
	 * No-argument producer for the data loading model.
	 */
	public interface com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer extends MetaProducer<DataLoadingModel> {
		DataLoadingModel getInstance();
	}

	/**
	 * Every activity producer from here on takes no arguments. The argument lists shown are the
	 * only way each producer can be asked for an instance.
	 */
	public interface com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer extends MetaProducer<WelcomeActivity> {
		WelcomeActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer extends MetaProducer<MainActivity> {
		MainActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer extends MetaProducer<GetLocationPermissionsActivity> {
		GetLocationPermissionsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer extends MetaProducer<GetNotificationPermissionsActivity> {
		GetNotificationPermissionsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer extends MetaProducer<CaymanRedirectActivity> {
		CaymanRedirectActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer extends MetaProducer<SearchAddressOnMapActivity> {
		SearchAddressOnMapActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer extends MetaProducer<HistoryItemActivity> {
		HistoryItemActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer extends MetaProducer<SelectAddressActivity> {
		SelectAddressActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer extends MetaProducer<BookingDetailsActivity> {
		BookingDetailsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer extends MetaProducer<MyAddressDetailsActivity> {
		MyAddressDetailsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer extends MetaProducer<FlightDetailsActivity> {
		FlightDetailsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer extends MetaProducer<CustomerServiceContactsActivity> {
		CustomerServiceContactsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer extends MetaProducer<CustomerServiceLicensesActivity> {
		CustomerServiceLicensesActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer extends MetaProducer<SuccessRegistrationActivity> {
		SuccessRegistrationActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer extends MetaProducer<RecoveryPasswordActivity> {
		RecoveryPasswordActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer extends MetaProducer<ProfileDiscountListActivity> {
		ProfileDiscountListActivity getInstance();
	}

	/**
	 * Fragment producers likewise take no arguments. Any state a fragment needs is not passed
	 * through these interfaces.
	 */
	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer extends MetaProducer<BookingDetailsActiveModelFragment> {
		BookingDetailsActiveModelFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer extends MetaProducer<BookingDetailsStopListFragment> {
		BookingDetailsStopListFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer extends MetaProducer<CruiseTerminalsFragment> {
		CruiseTerminalsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer extends MetaProducer<CruiseTerminalMeetingPointsFragment> {
		CruiseTerminalMeetingPointsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer extends MetaProducer<AirportsFragment> {
		AirportsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer extends MetaProducer<TerminalsFragment> {
		TerminalsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer extends MetaProducer<TrainStationsFragment> {
		TrainStationsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer extends MetaProducer<SelectAddressFragment> {
		SelectAddressFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer extends MetaProducer<SelectAddressStopListHeaderFragment> {
		SelectAddressStopListHeaderFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer extends MetaProducer<MyAddressDetailsFragment> {
		MyAddressDetailsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer extends MetaProducer<MyAddressDetailsToolbarFragment> {
		MyAddressDetailsToolbarFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer extends MetaProducer<MyAddressMapContainerFragment> {
		MyAddressMapContainerFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer extends MetaProducer<MyAddressSearchByNameFragment> {
		MyAddressSearchByNameFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer extends MetaProducer<Init3dsAuthFragment> {
		Init3dsAuthFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer extends MetaProducer<HistoryActionMenuFragment> {
		HistoryActionMenuFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer extends MetaProducer<HistoryItemMapFragment> {
		HistoryItemMapFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer extends MetaProducer<HistoryMoreDetailsFragment> {
		HistoryMoreDetailsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer extends MetaProducer<OptionsModalFragment> {
		OptionsModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer extends MetaProducer<DiscountsModalFragment> {
		DiscountsModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer extends MetaProducer<AddDiscountModalFragment> {
		AddDiscountModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer extends MetaProducer<AccountInfoActiveModelFragment> {
		AccountInfoActiveModelFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer extends MetaProducer<FavoriteAddressesListFragment> {
		FavoriteAddressesListFragment getInstance();
	}

	/**
	 * Same pattern as the preferences producer. The client interceptor replaces the inherited
	 * interceptor producer, and the narrowed return type hands back the client class directly.
	 */
	public interface com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
		ClientOkHttpClientInterceptor getInstance();
	}

	/**
	 * Re-exposes the inherited Retrofit Client producer unchanged, so the HTTP client is resolved
	 * through this scope.
	 */
	public interface retrofit_client_Client_MetaProducer extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {
		@Override
		Client getInstance();
	}

	/**
	 * Utility and payment components are declared as standalone producers that extend MetaProducer
	 * directly, not any inherited producer.
	 */
	public interface com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer extends MetaProducer<LocationUtils> {
		LocationUtils getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer extends MetaProducer<StorageBean> {
		StorageBean getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer extends MetaProducer<StripeCCProviderManager> {
		StripeCCProviderManager getInstance();
	}

	/**
	 * Narrows the inherited rest manager producer to ClientRestManager. Callers of the parent
	 * interface and of this one then share one producer.
	 */
	public interface com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {
		ClientRestManager getInstance();
	}

	/**
	 * The deserializer is obtained through a producer with no arguments, like the utility
	 * components.
	 */
	public interface com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer extends MetaProducer<BookingDetailsTypeDeserializer> {
		BookingDetailsTypeDeserializer getInstance();
	}

	/**
	 * Unlike the other actions in this scope, this one has a no-argument factory.
	 */
	public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer extends MetaProducer<ReloginCorporateAction> {
		ReloginCorporateAction getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer extends MetaProducer<InitBookingDataForCustomerAction> {
		/**
		 * Each call supplies the job context, the customer type and a passenger map keyed by
		 * customer type. The producer itself keeps none of them between calls.
		 */
		InitBookingDataForCustomerAction getInstance(
				JobContext jobContext,
				CustomerType customerType,
				HashMap<CustomerType, String> passengers);
	}

	public interface com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer extends MetaProducer<ConfirmJobAction> {
		/**
		 * Takes four values per call. The boolean and the Date have no defaults here, so every
		 * call site must choose them.
		 */
		ConfirmJobAction getInstance(
				JobContext jobContext,
				CustomerType jobCustomerType,
				boolean generatePreCustomerJobs,
				Date reminderDate);
	}

	public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer extends MetaProducer<LoadBookingSettingsAction> {
		/**
		 * Takes the list of customer types whose booking settings are to be loaded.
		 */
		LoadBookingSettingsAction getInstance(List<CustomerType> customerTypes);
	}

	/**
	 * Takes no arguments, unlike the booking-only settings producer.
	 */
	public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer extends MetaProducer<LoadSystemAndBookingSettingsAction> {
		LoadSystemAndBookingSettingsAction getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer extends MetaProducer<CalculateArrivalDelayAction> {
		/**
		 * Needs both the job context and the customer type for each instance.
		 */
		CalculateArrivalDelayAction getInstance(JobContext jobContext, CustomerType customerType);
	}

	/**
	 * Persistent entities are produced through the same mechanism as the UI and service classes.
	 * No arguments are passed at creation.
	 */
	public interface com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer extends MetaProducer<BookingDetails> {
		BookingDetails getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer extends MetaProducer<JobService> {
		JobService getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer extends MetaProducer<SystemSettings> {
		SystemSettings getInstance();
	}

	/**
	 * Declares nothing of its own, so this producer offers exactly the methods of the inherited
	 * message-type producer. It exists only so the client message type is registered under its own
	 * producer name in this scope.
	 */
	public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
	}

	/**
	 * This producer exposes two factory forms. One builds an empty profile; the other fills in
	 * email, first name and last name at creation. Adding a third signature here changes which
	 * overloads injection can pick from.
	 */
	public interface com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer extends MetaProducer<ProfileDto> {
		ProfileDto getInstance();

		/**
		 * The argument order is email, then first name, then last name. All three are Strings, so
		 * swapped arguments still compile.
		 */
		ProfileDto getInstance(
				String email,
				String firstName,
				String lastName);
	}

}
