package com.telsaria.sherlock.mobile.client.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import java.util.Date;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.RequestInterceptor;

// Generated scope metacode: nested producer interfaces, each providing
// instances of one application component.
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

	/**
	 * Interfaces with only a no-argument getInstance are for components built with no
	 * caller-supplied state. Adding a parameter here changes every place that obtains the instance
	 * through this scope.
	 */
	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer
			extends MetaProducer<LoginCorporateActivity> {
		public LoginCorporateActivity getInstance();
	}

	/**
	 * JobContext has two producer methods. The no-argument form and the form taking a
	 * BookingDetails and a BookingOperationType must both stay in step with the constructors or
	 * factory methods that JobContext exposes to injection.
	 */
	public interface com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer
			extends MetaProducer<JobContext> {
		public JobContext getInstance();

		/**
		 * Takes the booking and the operation applied to it, so the context can be built around an
		 * existing booking instead of an empty one.
		 */
		public JobContext getInstance(BookingDetails bookingDetails,
				BookingOperationType operationType);
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer
			extends MetaProducer<RedirectActivity> {
		public RedirectActivity getInstance();
	}

	/**
	 * Every MakeOfferAction needs all six arguments at creation, and there is no no-argument form.
	 * Callers must provide the JobContext, service, price, customer type, direction flag and time
	 * themselves, because the scope cannot supply them.
	 */
	public interface com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer
			extends MetaProducer<MakeOfferAction> {
		/**
		 * The argument order here fixes the order callers must use. Reordering parameters of the
		 * same type would compile yet silently swap values, and the two parameters that differ
		 * only in position are directTo and time.
		 */
		public MakeOfferAction getInstance(JobContext jobContext,
				JobService jobService, Price price, CustomerType customerType,
				boolean directTo, Date time);
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer
			extends MetaProducer<SelectServiceModalFragment> {
		public SelectServiceModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer
			extends MetaProducer<LoginIndividualInputPhoneFragment> {
		public LoginIndividualInputPhoneFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer
			extends MetaProducer<LoginIndividualActivity> {
		public LoginIndividualActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer
			extends MetaProducer<VoucherListModalFragment> {
		public VoucherListModalFragment getInstance();
	}

	/**
	 * The delay calculation depends only on the job context and customer type, so no service or
	 * time is passed.
	 */
	public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer
			extends MetaProducer<CalculateDelayAction> {
		public CalculateDelayAction getInstance(JobContext jobContext,
				CustomerType customerType);
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer
			extends MetaProducer<SubmitButtonsFragment> {
		public SubmitButtonsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer
			extends MetaProducer<InitialSettingsDto> {
		public InitialSettingsDto getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer
			extends MetaProducer<PhoneCountryCodeListActivity> {
		public PhoneCountryCodeListActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer
			extends MetaProducer<AnalyticsManager> {
		public AnalyticsManager getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer
			extends MetaProducer<TrainStationDetailsActivity> {
		public TrainStationDetailsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer
			extends MetaProducer<CancelBookingModalFragment> {
		public CancelBookingModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer
			extends MetaProducer<BookingDetailsMapFragment> {
		public BookingDetailsMapFragment getInstance();
	}

	public interface retrofit_RequestInterceptor_MetaProducer
			extends
				ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
		@Override
		public RequestInterceptor getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer
			extends MetaProducer<SearchAddressByNameFragment> {
		public SearchAddressByNameFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer
			extends MetaProducer<SurveyModalFragment> {
		public SurveyModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer
			extends MetaProducer<AddCreditCardModalFragment> {
		public AddCreditCardModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer
			extends MetaProducer<MyAddressConfirmFragment> {
		public MyAddressConfirmFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer
			extends MetaProducer<ServiceInfoCardFragment> {
		public ServiceInfoCardFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer
			extends MetaProducer<ReloginRetailAction> {
		public ReloginRetailAction getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer
			extends MetaProducer<DeliveryActivity> {
		public DeliveryActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer
			extends MetaProducer<ProfilePaymentTypeActivity> {
		public ProfilePaymentTypeActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer
			extends MetaProducer<GetDirectionDataAction> {
		public GetDirectionDataAction getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer
			extends MetaProducer<MyAddressMapFragment> {
		public MyAddressMapFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer
			extends MetaProducer<CreateFavoriteAddressModalFragment> {
		public CreateFavoriteAddressModalFragment getInstance();
	}

	/**
	 * Takes the same inputs as MakeOfferAction except Price, in a different order: jobContext,
	 * customerType, jobService, directTo, time. Keep the two orders apart when calling.
	 */
	public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer
			extends MetaProducer<CalculatePriceAction> {
		public CalculatePriceAction getInstance(JobContext jobContext,
				CustomerType customerType, JobService jobService,
				boolean directTo, Date time);
	}

	/**
	 * Entities and DTOs such as Address, BookingSettings, InitialSettingsDto and BookingListDto
	 * are also produced through the scope, so their instances can be injected like any other
	 * component.
	 */
	public interface com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer
			extends MetaProducer<Address> {
		public Address getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer
			extends MetaProducer<HistoryViewHelper> {
		public HistoryViewHelper getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer
			extends MetaProducer<BookingDetailsOptionsFragment> {
		public BookingDetailsOptionsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer
			extends MetaProducer<LoyaltyCardListModalFragment> {
		public LoyaltyCardListModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer
			extends MetaProducer<ProfileDiscountsActivity> {
		public ProfileDiscountsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer
			extends MetaProducer<HistoryItemActionsFragment> {
		public HistoryItemActionsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer
			extends MetaProducer<BookingSettings> {
		public BookingSettings getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer
			extends MetaProducer<BookingItemPreviewMapFragment> {
		public BookingItemPreviewMapFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer
			extends MetaProducer<MyAddressesActivity> {
		public MyAddressesActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer
			extends MetaProducer<NavigationMenuFragment> {
		public NavigationMenuFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer
			extends MetaProducer<ShipTerminalDetailsActivity> {
		public ShipTerminalDetailsActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer
			extends MetaProducer<BaseActionActivity> {
		public BaseActionActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer
			extends MetaProducer<ProfileReferralProgramActivity> {
		public ProfileReferralProgramActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer
			extends MetaProducer<BaseLoginModelFragment> {
		public BaseLoginModelFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer
			extends MetaProducer<DeliverySignatureModalFragment> {
		public DeliverySignatureModalFragment getInstance();
	}

	/**
	 * Extends the parent scope's JsonManager producer instead of MetaProducer. Within
	 * ClientAppScope, a request for JsonManager is then answered by this producer, and getInstance
	 * narrows the return type to SherlockJsonManager through a covariant override. If the parent
	 * interface is renamed or its getInstance changes shape, this declaration stops compiling.
	 */
	public interface com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer
			extends
				ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
		public SherlockJsonManager getInstance();
	}

	/**
	 * The adapter is created per use with its settings, filters and three listeners, so each list
	 * gets its own instance bound to its own callbacks.
	 */
	public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer
			extends MetaProducer<SelectAddressAdapter> {
		/**
		 * inRegionOnly and addressSearchType restrict which addresses the adapter offers. The
		 * three listeners are distinct roles: item selection, favourite actions and option
		 * selection.
		 */
		public SelectAddressAdapter getInstance(SystemSettings systemSettings,
				JobService jobService, AddressSearchType addressSearchType,
				CustomerType customerType, boolean inRegionOnly,
				OnListItemSelectedListener<WrappedEntity<RecentAddress>> listener,
				OnFavouriteAddressActionListener favouriteListener,
				OnSelectAddressOptionListener optionListener);
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer
			extends MetaProducer<HistoryListActivity> {
		public HistoryListActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer
			extends MetaProducer<WelcomeMapFragment> {
		public WelcomeMapFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer
			extends MetaProducer<RegisterIndividualActivity> {
		public RegisterIndividualActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer
			extends MetaProducer<HistoryDetailsFragment> {
		public HistoryDetailsFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer
			extends MetaProducer<CustomerServiceActivity> {
		public CustomerServiceActivity getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer
			extends MetaProducer<AccountInfoActivity> {
		public AccountInfoActivity getInstance();
	}

	/**
	 * Built with the bookings list and separate remove and select listeners. The remove listener
	 * is typed through SwipeToRemoveAdapter, so its callback signature follows that adapter's
	 * contract.
	 */
	public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer
			extends MetaProducer<ActiveBookingsListAdapter> {
		public ActiveBookingsListAdapter getInstance(
				List<BookingListDto> bookings,
				SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> removeListener,
				OnListItemSelectedListener<BookingListDto> selectListener);
	}

	public interface com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer
			extends MetaProducer<BookingListDto> {
		public BookingListDto getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer
			extends MetaProducer<DeliveryPayersListFragment> {
		public DeliveryPayersListFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer
			extends MetaProducer<DeliveryStopContactModalFragment> {
		public DeliveryStopContactModalFragment getInstance();
	}

	public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer
			extends MetaProducer<LoginCorporateAccountNumberFragment> {
		public LoginCorporateAccountNumberFragment getInstance();
	}

}
