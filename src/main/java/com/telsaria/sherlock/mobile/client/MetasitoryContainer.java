/*
 * Builds the table a MapMetasitory reads. Each class that has metacode is mapped to a Context
 * holding that class, a provider that builds its metacode, and the annotation types listed for it.
 * get() makes a new map on every call and fills it in one fixed sequence; nothing is cached
 * between calls. Each provider builds a new metacode object on every get, so a caller that wants
 * to reuse one must keep it.
 */
package com.telsaria.sherlock.mobile.client;

import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction;
import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.GetWelcomeRouteListAction;
import com.telsaria.sherlock.mobile.client.actions.GetWelcomeRouteListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction;
import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetAvailableAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadW3WAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadW3WAddressDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingsByBookingStatus;
import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingsByBookingStatus_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.AddPaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPaymentTypeAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableLoyaltyCardsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableVouchersAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.delivery.LoadDeliverySignatureAction;
import com.telsaria.sherlock.mobile.client.actions.delivery.LoadDeliverySignatureAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.BaseBookingDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.BaseBookingDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetSmallBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetSmallBookingDetailsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.BaseLoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.BaseLoginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAnonymousAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAnonymousAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAnonymousAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAnonymousAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.registration.LoadSherbookApiKeysAction;
import com.telsaria.sherlock.mobile.client.actions.registration.LoadSherbookApiKeysAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteNotUsedFileDescriptorAction;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteNotUsedFileDescriptorAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorListAction;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadResourceFromServerAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadResourceFromServerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadServiceImageAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadServiceImageAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContext_Metacode;
import com.telsaria.sherlock.mobile.client.app.SherlockClientApplication;
import com.telsaria.sherlock.mobile.client.app.SherlockClientApplication_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto_Metacode;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType_Metacode;
import com.telsaria.sherlock.mobile.client.json.AirlineTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.AirlineTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.json.DeliveryStatusTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.DeliveryStatusTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.LoyaltyCardTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.LoyaltyCardTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.PayPalAccountTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.PayPalAccountTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.ReferenceTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ReferenceTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.ServiceTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ServiceTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.json.ShortCreditCardTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ShortCreditCardTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Provider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_ClientProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_LoggerProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_RequestInterceptorProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_RestManagerProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_ProviderImpl_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientModule;
import com.telsaria.sherlock.mobile.client.meta.ClientModule_Metacode;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ActiveModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Address_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings_Metacode;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.LocaleChangedReceiver;
import com.telsaria.sherlock.mobile.client.services.LocaleChangedReceiver_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.LoadBookingFromEmailActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.LoadBookingFromEmailActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.PayPalRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PayPalRedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_ActionListItemSelectedListener_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.GooglePlayServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.GooglePlayServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.BaseLoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.BaseLoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter_SwipeItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter_AddressItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter_AirlineItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseAddressListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseAddressListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseRecyclerAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseRecyclerAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CallSupportCenterConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CallSupportCenterConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter_MyAddressViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter_RecentItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypeAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDriverNotesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDriverNotesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengersModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengersModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingServicesAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingServicesAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingServicesAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter_DiscountItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReadContactsAgreementConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReadContactsAgreementConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionDateValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionDateValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionEnumValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionEnumValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionPrimitiveValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionPrimitiveValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_NetworkConnectionReceiver_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BaseBookingConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BaseBookingConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.RemoveFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.RemoveFavoriteBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.RemoveLostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.RemoveLostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.BaseQuestionModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.BaseQuestionModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceCarouselFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LogoutAccountConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LogoutAccountConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.NewIndividualPasswordModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.NewIndividualPasswordModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.RemovePaymentConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.RemovePaymentConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginCallerOptionsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginOptionsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateCallerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateCallerFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.RecentAddressesMapOverlayLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.RecentAddressesMapOverlayLayout_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressesMapOverlayLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressesMapOverlayLayout_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.log.Log;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.util.Implementation;

/**
 * {@link org.brooth.jeta.metasitory.MapMetasitoryContainer MapMetasitoryContainer} implementation
 */
public class MetasitoryContainer implements MapMetasitoryContainer {
    /**
     * Returns Map&lt;Class&lt;?&gt;, MapMetasitoryContainer.Context&gt;
     * @return Map&lt;Class&lt;?&gt;, MapMetasitoryContainer.Context&gt;
     * @see org.brooth.jeta.metasitory.MapMetasitoryContainer
     */
    @Override
    public Map<Class<?>, Context> get() {
        // Keys are compared by reference. A Class object is unique within its class loader, so
        // X.class always finds the same entry; putting the same class twice would silently replace
        // the earlier Context.
        Map<Class<?>, Context> map = new IdentityHashMap<>();
        // The key and the Context's first argument must be the same class, and the provider must
        // build that class's own metacode, or a lookup returns the wrong code. Only Inject is
        // listed here.
        map.put(ChangeServerUrlAction.class, new Context(ChangeServerUrlAction.class, new Provider<ChangeServerUrlAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChangeServerUrlAction_Metacode get() {
                return new ChangeServerUrlAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Lists Log and Inject, so this action's metacode is listed for both logger setup and
        // injection.
        map.put(ClientRestAction.class, new Context(ClientRestAction.class, new Provider<ClientRestAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientRestAction_Metacode get() {
                return new ClientRestAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Same Log and Inject pair as ClientRestAction; a new GetWelcomeRouteListAction_Metacode
        // comes from each get.
        map.put(GetWelcomeRouteListAction.class, new Context(GetWelcomeRouteListAction.class, new Provider<GetWelcomeRouteListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetWelcomeRouteListAction_Metacode get() {
                return new GetWelcomeRouteListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject; the entry is keyed by SecurityRestAction.class itself, not by a
        // subclass.
        map.put(SecurityRestAction.class, new Context(SecurityRestAction.class, new Provider<SecurityRestAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SecurityRestAction_Metacode get() {
                return new SecurityRestAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Only Inject; BaseGetAddressListAction has its own entry, separate from any subclass
        // entries.
        map.put(BaseGetAddressListAction.class, new Context(BaseGetAddressListAction.class, new Provider<BaseGetAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseGetAddressListAction_Metacode get() {
                return new BaseGetAddressListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; no logger annotation is listed.
        map.put(GetFavouriteAddressesAction.class, new Context(GetFavouriteAddressesAction.class, new Provider<GetFavouriteAddressesAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetFavouriteAddressesAction_Metacode get() {
                return new GetFavouriteAddressesAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; the provider returns a new metacode on each call.
        map.put(LoadAddressContactBookAction.class, new Context(LoadAddressContactBookAction.class, new Provider<LoadAddressContactBookAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAddressContactBookAction_Metacode get() {
                return new LoadAddressContactBookAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject, unlike the neighbouring airport load actions, which list Inject alone.
        map.put(DeleteAirportHierarchyAction.class, new Context(DeleteAirportHierarchyAction.class, new Provider<DeleteAirportHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteAirportHierarchyAction_Metacode get() {
                return new DeleteAirportHierarchyAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(LoadAirportHierarchyAction.class, new Context(LoadAirportHierarchyAction.class, new Provider<LoadAirportHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAirportHierarchyAction_Metacode get() {
                return new LoadAirportHierarchyAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; keyed by LoadAirportTerminalListAction.class.
        map.put(LoadAirportTerminalListAction.class, new Context(LoadAirportTerminalListAction.class, new Provider<LoadAirportTerminalListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAirportTerminalListAction_Metacode get() {
                return new LoadAirportTerminalListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only, as with the other favourite-address actions except the list delete.
        map.put(CreateFavouriteAddressAction.class, new Context(CreateFavouriteAddressAction.class, new Provider<CreateFavouriteAddressAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateFavouriteAddressAction_Metacode get() {
                return new CreateFavouriteAddressAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(DeleteFavouriteAddressAction.class, new Context(DeleteFavouriteAddressAction.class, new Provider<DeleteFavouriteAddressAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteFavouriteAddressAction_Metacode get() {
                return new DeleteFavouriteAddressAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject; the list delete adds Log where the single delete above lists Inject
        // alone.
        map.put(DeleteFavouriteAddressListAction.class, new Context(DeleteFavouriteAddressListAction.class, new Provider<DeleteFavouriteAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteFavouriteAddressListAction_Metacode get() {
                return new DeleteFavouriteAddressListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject, matching the favourite list delete above.
        map.put(DeleteRecentAddressListAction.class, new Context(DeleteRecentAddressListAction.class, new Provider<DeleteRecentAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteRecentAddressListAction_Metacode get() {
                return new DeleteRecentAddressListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(EditFavouriteAddressAction.class, new Context(EditFavouriteAddressAction.class, new Provider<EditFavouriteAddressAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public EditFavouriteAddressAction_Metacode get() {
                return new EditFavouriteAddressAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailableAddressListAction.class, new Context(GetAvailableAddressListAction.class, new Provider<GetAvailableAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailableAddressListAction_Metacode get() {
                return new GetAvailableAddressListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetRecentAddressAction.class, new Context(GetRecentAddressAction.class, new Provider<GetRecentAddressAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetRecentAddressAction_Metacode get() {
                return new GetRecentAddressAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; a separate class and key from GetRecentAddressAction.
        map.put(GetRecentAddressListAction.class, new Context(GetRecentAddressListAction.class, new Provider<GetRecentAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetRecentAddressListAction_Metacode get() {
                return new GetRecentAddressListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadAllFavouriteAddressListAction.class, new Context(LoadAllFavouriteAddressListAction.class, new Provider<LoadAllFavouriteAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAllFavouriteAddressListAction_Metacode get() {
                return new LoadAllFavouriteAddressListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadAvailableAddressListAction.class, new Context(LoadAvailableAddressListAction.class, new Provider<LoadAvailableAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailableAddressListAction_Metacode get() {
                return new LoadAvailableAddressListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject, while the other recent-address getters list Inject alone.
        map.put(LoadRecentAddressListAction.class, new Context(LoadRecentAddressListAction.class, new Provider<LoadRecentAddressListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadRecentAddressListAction_Metacode get() {
                return new LoadRecentAddressListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(ReplaceFavouriteAddressAction.class, new Context(ReplaceFavouriteAddressAction.class, new Provider<ReplaceFavouriteAddressAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReplaceFavouriteAddressAction_Metacode get() {
                return new ReplaceFavouriteAddressAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject for the position search.
        map.put(AddressSearchByPositionAction.class, new Context(AddressSearchByPositionAction.class, new Provider<AddressSearchByPositionAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddressSearchByPositionAction_Metacode get() {
                return new AddressSearchByPositionAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject, the same pair as the position search.
        map.put(GetAddressByQueryAction.class, new Context(GetAddressByQueryAction.class, new Provider<GetAddressByQueryAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAddressByQueryAction_Metacode get() {
                return new GetAddressByQueryAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log alone, so no injection annotation is listed for this action.
        map.put(LoadAddressDetailsAction.class, new Context(LoadAddressDetailsAction.class, new Provider<LoadAddressDetailsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAddressDetailsAction_Metacode get() {
                return new LoadAddressDetailsAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone, as for LoadAddressDetailsAction.
        map.put(LoadW3WAddressDetailsAction.class, new Context(LoadW3WAddressDetailsAction.class, new Provider<LoadW3WAddressDetailsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadW3WAddressDetailsAction_Metacode get() {
                return new LoadW3WAddressDetailsAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log and Inject, matching the airport and train-station hierarchy deletes.
        map.put(DeleteShipTerminalHierarchyAction.class, new Context(DeleteShipTerminalHierarchyAction.class, new Provider<DeleteShipTerminalHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteShipTerminalHierarchyAction_Metacode get() {
                return new DeleteShipTerminalHierarchyAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(LoadBerthListAction.class, new Context(LoadBerthListAction.class, new Provider<LoadBerthListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadBerthListAction_Metacode get() {
                return new LoadBerthListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadShipTerminalHierarchyAction.class, new Context(LoadShipTerminalHierarchyAction.class, new Provider<LoadShipTerminalHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadShipTerminalHierarchyAction_Metacode get() {
                return new LoadShipTerminalHierarchyAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadSpecialPlaceFullAction.class, new Context(LoadSpecialPlaceFullAction.class, new Provider<LoadSpecialPlaceFullAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadSpecialPlaceFullAction_Metacode get() {
                return new LoadSpecialPlaceFullAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject, the same pair as the other hierarchy deletes.
        map.put(DeleteTrainStationHierarchyAction.class, new Context(DeleteTrainStationHierarchyAction.class, new Provider<DeleteTrainStationHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteTrainStationHierarchyAction_Metacode get() {
                return new DeleteTrainStationHierarchyAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(LoadTrainStationHierarchyAction.class, new Context(LoadTrainStationHierarchyAction.class, new Provider<LoadTrainStationHierarchyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadTrainStationHierarchyAction_Metacode get() {
                return new LoadTrainStationHierarchyAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; the key is the class exactly as named, LoadTrainStationMPsListAction.
        map.put(LoadTrainStationMPsListAction.class, new Context(LoadTrainStationMPsListAction.class, new Provider<LoadTrainStationMPsListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadTrainStationMPsListAction_Metacode get() {
                return new LoadTrainStationMPsListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CalculateAvailableServiceDelayAction.class, new Context(CalculateAvailableServiceDelayAction.class, new Provider<CalculateAvailableServiceDelayAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CalculateAvailableServiceDelayAction_Metacode get() {
                return new CalculateAvailableServiceDelayAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject; the class name has no Action suffix, and the key uses it as it stands.
        map.put(GetBookingsByBookingStatus.class, new Context(GetBookingsByBookingStatus.class, new Provider<GetBookingsByBookingStatus_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetBookingsByBookingStatus_Metacode get() {
                return new GetBookingsByBookingStatus_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer alone; no Inject or Log is listed for this action.
        map.put(CalculateArrivalDelayAction.class, new Context(CalculateArrivalDelayAction.class, new Provider<CalculateArrivalDelayAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CalculateArrivalDelayAction_Metacode get() {
                return new CalculateArrivalDelayAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, as for CalculateArrivalDelayAction.
        map.put(CalculateDelayAction.class, new Context(CalculateDelayAction.class, new Provider<CalculateDelayAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CalculateDelayAction_Metacode get() {
                return new CalculateDelayAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, the third of the calculation actions.
        map.put(CalculatePriceAction.class, new Context(CalculatePriceAction.class, new Provider<CalculatePriceAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CalculatePriceAction_Metacode get() {
                return new CalculatePriceAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only.
        map.put(CreateComplaintAction.class, new Context(CreateComplaintAction.class, new Provider<CreateComplaintAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateComplaintAction_Metacode get() {
                return new CreateComplaintAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log alone.
        map.put(AddPaymentTypeAction.class, new Context(AddPaymentTypeAction.class, new Provider<AddPaymentTypeAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddPaymentTypeAction_Metacode get() {
                return new AddPaymentTypeAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only.
        map.put(CreateAsDirectedJobAction.class, new Context(CreateAsDirectedJobAction.class, new Provider<CreateAsDirectedJobAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateAsDirectedJobAction_Metacode get() {
                return new CreateAsDirectedJobAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CreateDestinationUnknownJobAction.class, new Context(CreateDestinationUnknownJobAction.class, new Provider<CreateDestinationUnknownJobAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateDestinationUnknownJobAction_Metacode get() {
                return new CreateDestinationUnknownJobAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CreateNewJobAction.class, new Context(CreateNewJobAction.class, new Provider<CreateNewJobAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateNewJobAction_Metacode get() {
                return new CreateNewJobAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetBookingAvailableServiceAction.class, new Context(GetBookingAvailableServiceAction.class, new Provider<GetBookingAvailableServiceAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetBookingAvailableServiceAction_Metacode get() {
                return new GetBookingAvailableServiceAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and Inject, two roles in one Context.
        map.put(InitBookingDataForCustomerAction.class, new Context(InitBookingDataForCustomerAction.class, new Provider<InitBookingDataForCustomerAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public InitBookingDataForCustomerAction_Metacode get() {
                return new InitBookingDataForCustomerAction_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Inject only.
        map.put(SetAsDirectedDropoffStopAction.class, new Context(SetAsDirectedDropoffStopAction.class, new Provider<SetAsDirectedDropoffStopAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SetAsDirectedDropoffStopAction_Metacode get() {
                return new SetAsDirectedDropoffStopAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(SetDestinationUnknownDropoffStopAction.class, new Context(SetDestinationUnknownDropoffStopAction.class, new Provider<SetDestinationUnknownDropoffStopAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SetDestinationUnknownDropoffStopAction_Metacode get() {
                return new SetDestinationUnknownDropoffStopAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(SaveCreditCardAction.class, new Context(SaveCreditCardAction.class, new Provider<SaveCreditCardAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SaveCreditCardAction_Metacode get() {
                return new SaveCreditCardAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailableLoyaltyCardsAction.class, new Context(GetAvailableLoyaltyCardsAction.class, new Provider<GetAvailableLoyaltyCardsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailableLoyaltyCardsAction_Metacode get() {
                return new GetAvailableLoyaltyCardsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailablePaymentTypeAction.class, new Context(GetAvailablePaymentTypeAction.class, new Provider<GetAvailablePaymentTypeAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailablePaymentTypeAction_Metacode get() {
                return new GetAvailablePaymentTypeAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailableServiceListAction.class, new Context(GetAvailableServiceListAction.class, new Provider<GetAvailableServiceListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailableServiceListAction_Metacode get() {
                return new GetAvailableServiceListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailableVouchersAction.class, new Context(GetAvailableVouchersAction.class, new Provider<GetAvailableVouchersAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailableVouchersAction_Metacode get() {
                return new GetAvailableVouchersAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadAvailableCustomerServiceListAction.class, new Context(LoadAvailableCustomerServiceListAction.class, new Provider<LoadAvailableCustomerServiceListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailableCustomerServiceListAction_Metacode get() {
                return new LoadAvailableCustomerServiceListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; a separate key from GetAvailableLoyaltyCardsAction.
        map.put(LoadAvailableLoyaltyCardsAction.class, new Context(LoadAvailableLoyaltyCardsAction.class, new Provider<LoadAvailableLoyaltyCardsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailableLoyaltyCardsAction_Metacode get() {
                return new LoadAvailableLoyaltyCardsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadAvailablePaymentTypeListAction.class, new Context(LoadAvailablePaymentTypeListAction.class, new Provider<LoadAvailablePaymentTypeListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailablePaymentTypeListAction_Metacode get() {
                return new LoadAvailablePaymentTypeListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject, where the other Load...ListAction entries nearby list Inject alone.
        map.put(LoadAvailableServiceListAction.class, new Context(LoadAvailableServiceListAction.class, new Provider<LoadAvailableServiceListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailableServiceListAction_Metacode get() {
                return new LoadAvailableServiceListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(LoadAvailableVouchersAction.class, new Context(LoadAvailableVouchersAction.class, new Provider<LoadAvailableVouchersAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailableVouchersAction_Metacode get() {
                return new LoadAvailableVouchersAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; keyed by LoadPhoneContactBookAction, a different class from
        // LoadAddressContactBookAction.
        map.put(LoadPhoneContactBookAction.class, new Context(LoadPhoneContactBookAction.class, new Provider<LoadPhoneContactBookAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadPhoneContactBookAction_Metacode get() {
                return new LoadPhoneContactBookAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log alone.
        map.put(LoadDeliverySignatureAction.class, new Context(LoadDeliverySignatureAction.class, new Provider<LoadDeliverySignatureAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadDeliverySignatureAction_Metacode get() {
                return new LoadDeliverySignatureAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only, for the base class of the booking-details actions.
        map.put(BaseBookingDetailsAction.class, new Context(BaseBookingDetailsAction.class, new Provider<BaseBookingDetailsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseBookingDetailsAction_Metacode get() {
                return new BaseBookingDetailsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CreateFavouriteBookingAction.class, new Context(CreateFavouriteBookingAction.class, new Provider<CreateFavouriteBookingAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateFavouriteBookingAction_Metacode get() {
                return new CreateFavouriteBookingAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(DeleteBookingDetailsListAction.class, new Context(DeleteBookingDetailsListAction.class, new Provider<DeleteBookingDetailsListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteBookingDetailsListAction_Metacode get() {
                return new DeleteBookingDetailsListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(GetBookingDetailsByIdAction.class, new Context(GetBookingDetailsByIdAction.class, new Provider<GetBookingDetailsByIdAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetBookingDetailsByIdAction_Metacode get() {
                return new GetBookingDetailsByIdAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(GetBookingDetailsCustomerTypeAction.class, new Context(GetBookingDetailsCustomerTypeAction.class, new Provider<GetBookingDetailsCustomerTypeAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetBookingDetailsCustomerTypeAction_Metacode get() {
                return new GetBookingDetailsCustomerTypeAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject.
        map.put(GetFavouriteBookingsAction.class, new Context(GetFavouriteBookingsAction.class, new Provider<GetFavouriteBookingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetFavouriteBookingsAction_Metacode get() {
                return new GetFavouriteBookingsAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject.
        map.put(GetSmallBookingDetailsListAction.class, new Context(GetSmallBookingDetailsListAction.class, new Provider<GetSmallBookingDetailsListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetSmallBookingDetailsListAction_Metacode get() {
                return new GetSmallBookingDetailsListAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(HideBookingAction.class, new Context(HideBookingAction.class, new Provider<HideBookingAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HideBookingAction_Metacode get() {
                return new HideBookingAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(LoadHistoryJobsAction.class, new Context(LoadHistoryJobsAction.class, new Provider<LoadHistoryJobsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadHistoryJobsAction_Metacode get() {
                return new LoadHistoryJobsAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log alone.
        map.put(LoadJobDetailsAction.class, new Context(LoadJobDetailsAction.class, new Provider<LoadJobDetailsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadJobDetailsAction_Metacode get() {
                return new LoadJobDetailsAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only.
        map.put(QuickBookingAction.class, new Context(QuickBookingAction.class, new Provider<QuickBookingAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public QuickBookingAction_Metacode get() {
                return new QuickBookingAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(RemoveFavouriteBookingAction.class, new Context(RemoveFavouriteBookingAction.class, new Provider<RemoveFavouriteBookingAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveFavouriteBookingAction_Metacode get() {
                return new RemoveFavouriteBookingAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(SearchHistoryBookingAction.class, new Context(SearchHistoryBookingAction.class, new Provider<SearchHistoryBookingAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SearchHistoryBookingAction_Metacode get() {
                return new SearchHistoryBookingAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer alone.
        map.put(ConfirmJobAction.class, new Context(ConfirmJobAction.class, new Provider<ConfirmJobAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ConfirmJobAction_Metacode get() {
                return new ConfirmJobAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only; the login actions below each have their own entry as well.
        map.put(BaseLoginAction.class, new Context(BaseLoginAction.class, new Provider<BaseLoginAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseLoginAction_Metacode get() {
                return new BaseLoginAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoginAction.class, new Context(LoginAction.class, new Provider<LoginAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginAction_Metacode get() {
                return new LoginAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoginAnonymousAction.class, new Context(LoginAnonymousAction.class, new Provider<LoginAnonymousAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginAnonymousAction_Metacode get() {
                return new LoginAnonymousAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoginCorporateAction.class, new Context(LoginCorporateAction.class, new Provider<LoginCorporateAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateAction_Metacode get() {
                return new LoginCorporateAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoginRetailAction.class, new Context(LoginRetailAction.class, new Provider<LoginRetailAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginRetailAction_Metacode get() {
                return new LoginRetailAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ReloginAction.class, new Context(ReloginAction.class, new Provider<ReloginAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReloginAction_Metacode get() {
                return new ReloginAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ReloginAnonymousAction.class, new Context(ReloginAnonymousAction.class, new Provider<ReloginAnonymousAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReloginAnonymousAction_Metacode get() {
                return new ReloginAnonymousAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and Inject, where the anonymous relogin above lists Inject alone.
        map.put(ReloginCorporateAction.class, new Context(ReloginCorporateAction.class, new Provider<ReloginCorporateAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReloginCorporateAction_Metacode get() {
                return new ReloginCorporateAction_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer and Inject, matching ReloginCorporateAction.
        map.put(ReloginRetailAction.class, new Context(ReloginRetailAction.class, new Provider<ReloginRetailAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReloginRetailAction_Metacode get() {
                return new ReloginRetailAction_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer and Inject.
        map.put(GetDirectionDataAction.class, new Context(GetDirectionDataAction.class, new Provider<GetDirectionDataAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetDirectionDataAction_Metacode get() {
                return new GetDirectionDataAction_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer alone.
        map.put(MakeOfferAction.class, new Context(MakeOfferAction.class, new Provider<MakeOfferAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MakeOfferAction_Metacode get() {
                return new MakeOfferAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only.
        map.put(CompleteAccountCreationAction.class, new Context(CompleteAccountCreationAction.class, new Provider<CompleteAccountCreationAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CompleteAccountCreationAction_Metacode get() {
                return new CompleteAccountCreationAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(DeletePayPalAccountAction.class, new Context(DeletePayPalAccountAction.class, new Provider<DeletePayPalAccountAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeletePayPalAccountAction_Metacode get() {
                return new DeletePayPalAccountAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetAvailablePayPalAccountListAction.class, new Context(GetAvailablePayPalAccountListAction.class, new Provider<GetAvailablePayPalAccountListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetAvailablePayPalAccountListAction_Metacode get() {
                return new GetAvailablePayPalAccountListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadAvailablePayPalAccountListAction.class, new Context(LoadAvailablePayPalAccountListAction.class, new Provider<LoadAvailablePayPalAccountListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadAvailablePayPalAccountListAction_Metacode get() {
                return new LoadAvailablePayPalAccountListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ChangeProfilePasswordAction.class, new Context(ChangeProfilePasswordAction.class, new Provider<ChangeProfilePasswordAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ChangeProfilePasswordAction_Metacode get() {
                return new ChangeProfilePasswordAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadPhoneCountryCodesAction.class, new Context(LoadPhoneCountryCodesAction.class, new Provider<LoadPhoneCountryCodesAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadPhoneCountryCodesAction_Metacode get() {
                return new LoadPhoneCountryCodesAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadProfilePaymentTypeListAction.class, new Context(LoadProfilePaymentTypeListAction.class, new Provider<LoadProfilePaymentTypeListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadProfilePaymentTypeListAction_Metacode get() {
                return new LoadProfilePaymentTypeListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(RemoveProfileRestAction.class, new Context(RemoveProfileRestAction.class, new Provider<RemoveProfileRestAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveProfileRestAction_Metacode get() {
                return new RemoveProfileRestAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(SaveProfileDetailsAction.class, new Context(SaveProfileDetailsAction.class, new Provider<SaveProfileDetailsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SaveProfileDetailsAction_Metacode get() {
                return new SaveProfileDetailsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ConfirmSurveyAction.class, new Context(ConfirmSurveyAction.class, new Provider<ConfirmSurveyAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ConfirmSurveyAction_Metacode get() {
                return new ConfirmSurveyAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject; the key uses the class name as it stands.
        map.put(LoadSherbookApiKeysAction.class, new Context(LoadSherbookApiKeysAction.class, new Provider<LoadSherbookApiKeysAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadSherbookApiKeysAction_Metacode get() {
                return new LoadSherbookApiKeysAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log and Inject.
        map.put(DeleteNotUsedFileDescriptorAction.class, new Context(DeleteNotUsedFileDescriptorAction.class, new Provider<DeleteNotUsedFileDescriptorAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeleteNotUsedFileDescriptorAction_Metacode get() {
                return new DeleteNotUsedFileDescriptorAction_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(GetFileDescriptorByEntityIdAction.class, new Context(GetFileDescriptorByEntityIdAction.class, new Provider<GetFileDescriptorByEntityIdAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetFileDescriptorByEntityIdAction_Metacode get() {
                return new GetFileDescriptorByEntityIdAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetFileDescriptorListAction.class, new Context(GetFileDescriptorListAction.class, new Provider<GetFileDescriptorListAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetFileDescriptorListAction_Metacode get() {
                return new GetFileDescriptorListAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoadDriverPhotoAction.class, new Context(LoadDriverPhotoAction.class, new Provider<LoadDriverPhotoAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadDriverPhotoAction_Metacode get() {
                return new LoadDriverPhotoAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log alone.
        map.put(LoadResourceFromServerAction.class, new Context(LoadResourceFromServerAction.class, new Provider<LoadResourceFromServerAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadResourceFromServerAction_Metacode get() {
                return new LoadResourceFromServerAction_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only.
        map.put(LoadServiceImageAction.class, new Context(LoadServiceImageAction.class, new Provider<LoadServiceImageAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadServiceImageAction_Metacode get() {
                return new LoadServiceImageAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CheckShowPriceAction.class, new Context(CheckShowPriceAction.class, new Provider<CheckShowPriceAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CheckShowPriceAction_Metacode get() {
                return new CheckShowPriceAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(CheckShowPriceDestinationUnknownAction.class, new Context(CheckShowPriceDestinationUnknownAction.class, new Provider<CheckShowPriceDestinationUnknownAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CheckShowPriceDestinationUnknownAction_Metacode get() {
                return new CheckShowPriceDestinationUnknownAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only; a separate class from CheckShowPriceDestinationUnknownAction despite the
        // shared name stem.
        map.put(CheckShowPriceWithoutDestinationUnknownAction.class, new Context(CheckShowPriceWithoutDestinationUnknownAction.class, new Provider<CheckShowPriceWithoutDestinationUnknownAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CheckShowPriceWithoutDestinationUnknownAction_Metacode get() {
                return new CheckShowPriceWithoutDestinationUnknownAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetBookingSettingsAction.class, new Context(GetBookingSettingsAction.class, new Provider<GetBookingSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetBookingSettingsAction_Metacode get() {
                return new GetBookingSettingsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetCreditCardSettingsAction.class, new Context(GetCreditCardSettingsAction.class, new Provider<GetCreditCardSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetCreditCardSettingsAction_Metacode get() {
                return new GetCreditCardSettingsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(GetSystemSettingsAction.class, new Context(GetSystemSettingsAction.class, new Provider<GetSystemSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetSystemSettingsAction_Metacode get() {
                return new GetSystemSettingsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and Inject, where the Get...Settings entries above list Inject alone.
        map.put(LoadBookingSettingsAction.class, new Context(LoadBookingSettingsAction.class, new Provider<LoadBookingSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadBookingSettingsAction_Metacode get() {
                return new LoadBookingSettingsAction_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer alone.
        map.put(LoadSystemAndBookingSettingsAction.class, new Context(LoadSystemAndBookingSettingsAction.class, new Provider<LoadSystemAndBookingSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadSystemAndBookingSettingsAction_Metacode get() {
                return new LoadSystemAndBookingSettingsAction_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only; the system-settings loader lists Inject but not Producer.
        map.put(LoadSystemSettingsAction.class, new Context(LoadSystemSettingsAction.class, new Provider<LoadSystemSettingsAction_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadSystemSettingsAction_Metacode get() {
                return new LoadSystemSettingsAction_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer alone.
        map.put(JobContext.class, new Context(JobContext.class, new Provider<JobContext_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JobContext_Metacode get() {
                return new JobContext_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject and Subscribe, so both field injection and bus subscriptions are listed for the
        // application class.
        map.put(SherlockClientApplication.class, new Context(SherlockClientApplication.class, new Provider<SherlockClientApplication_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SherlockClientApplication_Metacode get() {
                return new SherlockClientApplication_Metacode();
            }
        }, new Class[] {Inject.class, Subscribe.class}));
        // Producer and Inject.
        map.put(AnalyticsManager.class, new Context(AnalyticsManager.class, new Provider<AnalyticsManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AnalyticsManager_Metacode get() {
                return new AnalyticsManager_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer alone.
        map.put(StripeCCProviderManager.class, new Context(StripeCCProviderManager.class, new Provider<StripeCCProviderManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public StripeCCProviderManager_Metacode get() {
                return new StripeCCProviderManager_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only.
        map.put(AddressesRestrictionsHelper.class, new Context(AddressesRestrictionsHelper.class, new Provider<AddressesRestrictionsHelper_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddressesRestrictionsHelper_Metacode get() {
                return new AddressesRestrictionsHelper_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(AppUtils.class, new Context(AppUtils.class, new Provider<AppUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AppUtils_Metacode get() {
                return new AppUtils_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(JobHelper.class, new Context(JobHelper.class, new Provider<JobHelper_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JobHelper_Metacode get() {
                return new JobHelper_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer, Log and Inject. The key is the imported client LocationUtils, a different
        // class from com.telsaria.china.utils.LocationUtils.
        map.put(LocationUtils.class, new Context(LocationUtils.class, new Provider<LocationUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LocationUtils_Metacode get() {
                return new LocationUtils_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Inject only.
        map.put(PermissionsUtils.class, new Context(PermissionsUtils.class, new Provider<PermissionsUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PermissionsUtils_Metacode get() {
                return new PermissionsUtils_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ProfileUtils.class, new Context(ProfileUtils.class, new Provider<ProfileUtils_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfileUtils_Metacode get() {
                return new ProfileUtils_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer alone.
        map.put(StorageBean.class, new Context(StorageBean.class, new Provider<StorageBean_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public StorageBean_Metacode get() {
                return new StorageBean_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(InitialSettingsDto.class, new Context(InitialSettingsDto.class, new Provider<InitialSettingsDto_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public InitialSettingsDto_Metacode get() {
                return new InitialSettingsDto_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(ProfileDto.class, new Context(ProfileDto.class, new Provider<ProfileDto_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfileDto_Metacode get() {
                return new ProfileDto_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(BookingListDto.class, new Context(BookingListDto.class, new Provider<BookingListDto_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingListDto_Metacode get() {
                return new BookingListDto_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, for an enum type.
        map.put(ClientGcmMessageType.class, new Context(ClientGcmMessageType.class, new Provider<ClientGcmMessageType_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientGcmMessageType_Metacode get() {
                return new ClientGcmMessageType_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only; each JSON adapter below has its own key and metacode.
        map.put(AirlineTypeJsonAdapter.class, new Context(AirlineTypeJsonAdapter.class, new Provider<AirlineTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AirlineTypeJsonAdapter_Metacode get() {
                return new AirlineTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and Inject, where the other JSON adapters list Inject alone.
        map.put(BookingDetailsTypeDeserializer.class, new Context(BookingDetailsTypeDeserializer.class, new Provider<BookingDetailsTypeDeserializer_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsTypeDeserializer_Metacode get() {
                return new BookingDetailsTypeDeserializer_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Inject only.
        map.put(DeliveryStatusTypeJsonAdapter.class, new Context(DeliveryStatusTypeJsonAdapter.class, new Provider<DeliveryStatusTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeliveryStatusTypeJsonAdapter_Metacode get() {
                return new DeliveryStatusTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(LoyaltyCardTypeJsonAdapter.class, new Context(LoyaltyCardTypeJsonAdapter.class, new Provider<LoyaltyCardTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoyaltyCardTypeJsonAdapter_Metacode get() {
                return new LoyaltyCardTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(PayPalAccountTypeJsonAdapter.class, new Context(PayPalAccountTypeJsonAdapter.class, new Provider<PayPalAccountTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PayPalAccountTypeJsonAdapter_Metacode get() {
                return new PayPalAccountTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ReferenceTypeJsonAdapter.class, new Context(ReferenceTypeJsonAdapter.class, new Provider<ReferenceTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferenceTypeJsonAdapter_Metacode get() {
                return new ReferenceTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ServiceTypeJsonAdapter.class, new Context(ServiceTypeJsonAdapter.class, new Provider<ServiceTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceTypeJsonAdapter_Metacode get() {
                return new ServiceTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer alone.
        map.put(SherlockJsonManager.class, new Context(SherlockJsonManager.class, new Provider<SherlockJsonManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SherlockJsonManager_Metacode get() {
                return new SherlockJsonManager_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only.
        map.put(ShortCreditCardTypeJsonAdapter.class, new Context(ShortCreditCardTypeJsonAdapter.class, new Provider<ShortCreditCardTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ShortCreditCardTypeJsonAdapter_Metacode get() {
                return new ShortCreditCardTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(VoucherTypeJsonAdapter.class, new Context(VoucherTypeJsonAdapter.class, new Provider<VoucherTypeJsonAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public VoucherTypeJsonAdapter_Metacode get() {
                return new VoucherTypeJsonAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Scope alone; the entry right below is keyed by the nested Provider class.
        map.put(ClientActivityScope.class, new Context(ClientActivityScope.class, new Provider<ClientActivityScope_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientActivityScope_Metacode get() {
                return new ClientActivityScope_Metacode();
            }
        }, new Class[] {Scope.class}));
        // Keyed by the nested ClientActivityScope.Provider class, whose metacode name joins the
        // outer and inner names with an underscore; Implementation is listed.
        map.put(ClientActivityScope.Provider.class, new Context(ClientActivityScope.Provider.class, new Provider<ClientActivityScope_Provider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientActivityScope_Provider_Metacode get() {
                return new ClientActivityScope_Provider_Metacode();
            }
        }, new Class[] {Implementation.class}));
        // Keyed by the nested ClientProvider class with Producer listed; the next three providers
        // follow the same form.
        map.put(ClientAppProviders.ClientProvider.class, new Context(ClientAppProviders.ClientProvider.class, new Provider<ClientAppProviders_ClientProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppProviders_ClientProvider_Metacode get() {
                return new ClientAppProviders_ClientProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, for the nested LoggerProvider.
        map.put(ClientAppProviders.LoggerProvider.class, new Context(ClientAppProviders.LoggerProvider.class, new Provider<ClientAppProviders_LoggerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppProviders_LoggerProvider_Metacode get() {
                return new ClientAppProviders_LoggerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, for the nested RequestInterceptorProvider.
        map.put(ClientAppProviders.RequestInterceptorProvider.class, new Context(ClientAppProviders.RequestInterceptorProvider.class, new Provider<ClientAppProviders_RequestInterceptorProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppProviders_RequestInterceptorProvider_Metacode get() {
                return new ClientAppProviders_RequestInterceptorProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone, for the nested RestManagerProvider.
        map.put(ClientAppProviders.RestManagerProvider.class, new Context(ClientAppProviders.RestManagerProvider.class, new Provider<ClientAppProviders_RestManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppProviders_RestManagerProvider_Metacode get() {
                return new ClientAppProviders_RestManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Scope alone.
        map.put(ClientAppScope.class, new Context(ClientAppScope.class, new Provider<ClientAppScope_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppScope_Metacode get() {
                return new ClientAppScope_Metacode();
            }
        }, new Class[] {Scope.class}));
        // Keyed by the nested ProviderImpl class, with Implementation listed, as for
        // ClientActivityScope.Provider.
        map.put(ClientAppScope.ProviderImpl.class, new Context(ClientAppScope.ProviderImpl.class, new Provider<ClientAppScope_ProviderImpl_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientAppScope_ProviderImpl_Metacode get() {
                return new ClientAppScope_ProviderImpl_Metacode();
            }
        }, new Class[] {Implementation.class}));
        // The Module annotation is written with its full package because it is not imported, and a
        // bare Module would resolve to java.lang.Module on Java 9 and later.
        map.put(ClientModule.class, new Context(ClientModule.class, new Provider<ClientModule_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientModule_Metacode get() {
                return new ClientModule_Metacode();
            }
        }, new Class[] {org.brooth.jeta.inject.Module.class}));
        // Log and Inject.
        map.put(ActiveModel.class, new Context(ActiveModel.class, new Provider<ActiveModel_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActiveModel_Metacode get() {
                return new ActiveModel_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(CalculateModel.class, new Context(CalculateModel.class, new Provider<CalculateModel_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CalculateModel_Metacode get() {
                return new CalculateModel_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer alone.
        map.put(DataLoadingModel.class, new Context(DataLoadingModel.class, new Provider<DataLoadingModel_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DataLoadingModel_Metacode get() {
                return new DataLoadingModel_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Inject only.
        map.put(JobActiveModel.class, new Context(JobActiveModel.class, new Provider<JobActiveModel_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JobActiveModel_Metacode get() {
                return new JobActiveModel_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and Log.
        map.put(ClientDbManager.class, new Context(ClientDbManager.class, new Provider<ClientDbManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientDbManager_Metacode get() {
                return new ClientDbManager_Metacode();
            }
        }, new Class[] {Producer.class, Log.class}));
        // Producer and Inject; a separate key from ClientDbManager.
        map.put(ClientDbManagerProvider.class, new Context(ClientDbManagerProvider.class, new Provider<ClientDbManagerProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientDbManagerProvider_Metacode get() {
                return new ClientDbManagerProvider_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer alone; the key is the client orm entity Address, not android.location.Address.
        map.put(Address.class, new Context(Address.class, new Provider<Address_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Address_Metacode get() {
                return new Address_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(BookingDetails.class, new Context(BookingDetails.class, new Provider<BookingDetails_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetails_Metacode get() {
                return new BookingDetails_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(JobService.class, new Context(JobService.class, new Provider<JobService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JobService_Metacode get() {
                return new JobService_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(BookingSettings.class, new Context(BookingSettings.class, new Provider<BookingSettings_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingSettings_Metacode get() {
                return new BookingSettings_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer alone.
        map.put(SystemSettings.class, new Context(SystemSettings.class, new Provider<SystemSettings_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SystemSettings_Metacode get() {
                return new SystemSettings_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer, Log and Inject.
        map.put(SherlockClientSharedPreferencesInitializer.class, new Context(SherlockClientSharedPreferencesInitializer.class, new Provider<SherlockClientSharedPreferencesInitializer_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SherlockClientSharedPreferencesInitializer_Metacode get() {
                return new SherlockClientSharedPreferencesInitializer_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Producer and Inject.
        map.put(ClientOkHttpClientInterceptor.class, new Context(ClientOkHttpClientInterceptor.class, new Provider<ClientOkHttpClientInterceptor_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientOkHttpClientInterceptor_Metacode get() {
                return new ClientOkHttpClientInterceptor_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Inject only.
        map.put(ClientOkHttpRestClientProvider.class, new Context(ClientOkHttpRestClientProvider.class, new Provider<ClientOkHttpRestClientProvider_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientOkHttpRestClientProvider_Metacode get() {
                return new ClientOkHttpRestClientProvider_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ClientRequestInterceptor.class, new Context(ClientRequestInterceptor.class, new Provider<ClientRequestInterceptor_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientRequestInterceptor_Metacode get() {
                return new ClientRequestInterceptor_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject and Subscribe, the same pair as the application class.
        map.put(ClientRestManager.class, new Context(ClientRestManager.class, new Provider<ClientRestManager_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientRestManager_Metacode get() {
                return new ClientRestManager_Metacode();
            }
        }, new Class[] {Inject.class, Subscribe.class}));
        // Inject only.
        map.put(BaseSearchAddressOnMapSubscriptionService.class, new Context(BaseSearchAddressOnMapSubscriptionService.class, new Provider<BaseSearchAddressOnMapSubscriptionService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseSearchAddressOnMapSubscriptionService_Metacode get() {
                return new BaseSearchAddressOnMapSubscriptionService_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(BookingDetailsSubscriptionService.class, new Context(BookingDetailsSubscriptionService.class, new Provider<BookingDetailsSubscriptionService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsSubscriptionService_Metacode get() {
                return new BookingDetailsSubscriptionService_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(ClientFcmMessageService.class, new Context(ClientFcmMessageService.class, new Provider<ClientFcmMessageService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientFcmMessageService_Metacode get() {
                return new ClientFcmMessageService_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Inject only.
        map.put(HistoryItemActivitySubscriptionService.class, new Context(HistoryItemActivitySubscriptionService.class, new Provider<HistoryItemActivitySubscriptionService_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryItemActivitySubscriptionService_Metacode get() {
                return new HistoryItemActivitySubscriptionService_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(LocaleChangedReceiver.class, new Context(LocaleChangedReceiver.class, new Provider<LocaleChangedReceiver_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LocaleChangedReceiver_Metacode get() {
                return new LocaleChangedReceiver_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Six annotations, Producer, Log, Inject, Subscribe, FindView and Retain, the longest list
        // in this table, shared only with MainActivity.
        map.put(BookingDetailsActivity.class, new Context(BookingDetailsActivity.class, new Provider<BookingDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsActivity_Metacode get() {
                return new BookingDetailsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Subscribe.class, FindView.class, Retain.class}));
        // Producer and Inject.
        map.put(CaymanRedirectActivity.class, new Context(CaymanRedirectActivity.class, new Provider<CaymanRedirectActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CaymanRedirectActivity_Metacode get() {
                return new CaymanRedirectActivity_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer, Log, FindView and Retain, without Inject.
        map.put(DeliveryActivity.class, new Context(DeliveryActivity.class, new Provider<DeliveryActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeliveryActivity_Metacode get() {
                return new DeliveryActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class, Retain.class}));
        // Producer, Log and FindView.
        map.put(FlightDetailsActivity.class, new Context(FlightDetailsActivity.class, new Provider<FlightDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FlightDetailsActivity_Metacode get() {
                return new FlightDetailsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(GetLocationPermissionsActivity.class, new Context(GetLocationPermissionsActivity.class, new Provider<GetLocationPermissionsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetLocationPermissionsActivity_Metacode get() {
                return new GetLocationPermissionsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Same five annotations as GetLocationPermissionsActivity.
        map.put(GetNotificationPermissionsActivity.class, new Context(GetNotificationPermissionsActivity.class, new Provider<GetNotificationPermissionsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GetNotificationPermissionsActivity_Metacode get() {
                return new GetNotificationPermissionsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject, Subscribe and FindView, without Retain.
        map.put(HistoryItemActivity.class, new Context(HistoryItemActivity.class, new Provider<HistoryItemActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryItemActivity_Metacode get() {
                return new HistoryItemActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Subscribe.class, FindView.class}));
        // Producer, Log and FindView.
        map.put(HistoryListActivity.class, new Context(HistoryListActivity.class, new Provider<HistoryListActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryListActivity_Metacode get() {
                return new HistoryListActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Log and Inject.
        map.put(LoadBookingFromEmailActivity.class, new Context(LoadBookingFromEmailActivity.class, new Provider<LoadBookingFromEmailActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoadBookingFromEmailActivity_Metacode get() {
                return new LoadBookingFromEmailActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log alone.
        map.put(LostPropertyListActivity.class, new Context(LostPropertyListActivity.class, new Provider<LostPropertyListActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyListActivity_Metacode get() {
                return new LostPropertyListActivity_Metacode();
            }
        }, new Class[] {Log.class}));
        // All six annotations, the same list as BookingDetailsActivity.
        map.put(MainActivity.class, new Context(MainActivity.class, new Provider<MainActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MainActivity_Metacode get() {
                return new MainActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Subscribe.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and FindView.
        map.put(MyAddressDetailsActivity.class, new Context(MyAddressDetailsActivity.class, new Provider<MyAddressDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressDetailsActivity_Metacode get() {
                return new MyAddressDetailsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Same four annotations as MyAddressDetailsActivity.
        map.put(MyAddressesActivity.class, new Context(MyAddressesActivity.class, new Provider<MyAddressesActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressesActivity_Metacode get() {
                return new MyAddressesActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log alone.
        map.put(PayPalRedirectActivity.class, new Context(PayPalRedirectActivity.class, new Provider<PayPalRedirectActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PayPalRedirectActivity_Metacode get() {
                return new PayPalRedirectActivity_Metacode();
            }
        }, new Class[] {Log.class}));
        // Producer, Log and FindView.
        map.put(PhoneCountryCodeListActivity.class, new Context(PhoneCountryCodeListActivity.class, new Provider<PhoneCountryCodeListActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PhoneCountryCodeListActivity_Metacode get() {
                return new PhoneCountryCodeListActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log and FindView; a separate class from the Cayman and PayPal redirect
        // activities.
        map.put(RedirectActivity.class, new Context(RedirectActivity.class, new Provider<RedirectActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RedirectActivity_Metacode get() {
                return new RedirectActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log, Inject and FindView; BaseSearchAddressOnMapActivity has its own entry
        // further down.
        map.put(SearchAddressOnMapActivity.class, new Context(SearchAddressOnMapActivity.class, new Provider<SearchAddressOnMapActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SearchAddressOnMapActivity_Metacode get() {
                return new SearchAddressOnMapActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log and Inject.
        map.put(SelectAddressActivity.class, new Context(SelectAddressActivity.class, new Provider<SelectAddressActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectAddressActivity_Metacode get() {
                return new SelectAddressActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Inject only.
        map.put(SettingsActivity.class, new Context(SettingsActivity.class, new Provider<SettingsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SettingsActivity_Metacode get() {
                return new SettingsActivity_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer and FindView.
        map.put(ShipTerminalDetailsActivity.class, new Context(ShipTerminalDetailsActivity.class, new Provider<ShipTerminalDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ShipTerminalDetailsActivity_Metacode get() {
                return new ShipTerminalDetailsActivity_Metacode();
            }
        }, new Class[] {Producer.class, FindView.class}));
        // Log and Inject.
        map.put(SplashScreenActivity.class, new Context(SplashScreenActivity.class, new Provider<SplashScreenActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SplashScreenActivity_Metacode get() {
                return new SplashScreenActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log, Inject and Retain.
        map.put(SurveyActivity.class, new Context(SurveyActivity.class, new Provider<SurveyActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SurveyActivity_Metacode get() {
                return new SurveyActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Retain.class}));
        // Producer alone, where the ship-terminal details activity also lists FindView.
        map.put(TrainStationDetailsActivity.class, new Context(TrainStationDetailsActivity.class, new Provider<TrainStationDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TrainStationDetailsActivity_Metacode get() {
                return new TrainStationDetailsActivity_Metacode();
            }
        }, new Class[] {Producer.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(WelcomeActivity.class, new Context(WelcomeActivity.class, new Provider<WelcomeActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public WelcomeActivity_Metacode get() {
                return new WelcomeActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and Retain.
        map.put(BaseActionActivity.class, new Context(BaseActionActivity.class, new Provider<BaseActionActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseActionActivity_Metacode get() {
                return new BaseActionActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Keyed by the nested listener class inside BaseActionActivity, with Log listed.
        map.put(BaseActionActivity.ActionListItemSelectedListener.class, new Context(BaseActionActivity.ActionListItemSelectedListener.class, new Provider<BaseActionActivity_ActionListItemSelectedListener_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseActionActivity_ActionListItemSelectedListener_Metacode get() {
                return new BaseActionActivity_ActionListItemSelectedListener_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log, Inject, FindView and Retain.
        map.put(BaseArrivalDetailsActivity.class, new Context(BaseArrivalDetailsActivity.class, new Provider<BaseArrivalDetailsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseArrivalDetailsActivity_Metacode get() {
                return new BaseArrivalDetailsActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Inject and Subscribe.
        map.put(BaseFragmentActivity.class, new Context(BaseFragmentActivity.class, new Provider<BaseFragmentActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseFragmentActivity_Metacode get() {
                return new BaseFragmentActivity_Metacode();
            }
        }, new Class[] {Inject.class, Subscribe.class}));
        // Log, Inject, FindView and Retain.
        map.put(BaseSearchAddressOnMapActivity.class, new Context(BaseSearchAddressOnMapActivity.class, new Provider<BaseSearchAddressOnMapActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseSearchAddressOnMapActivity_Metacode get() {
                return new BaseSearchAddressOnMapActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, Inject, Subscribe and FindView.
        map.put(BaseToolbarActivity.class, new Context(BaseToolbarActivity.class, new Provider<BaseToolbarActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseToolbarActivity_Metacode get() {
                return new BaseToolbarActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Subscribe.class, FindView.class}));
        // Log alone.
        map.put(GooglePlayServiceActivity.class, new Context(GooglePlayServiceActivity.class, new Provider<GooglePlayServiceActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public GooglePlayServiceActivity_Metacode get() {
                return new GooglePlayServiceActivity_Metacode();
            }
        }, new Class[] {Log.class}));
        // Producer, Log, Inject and FindView.
        map.put(CustomerServiceActivity.class, new Context(CustomerServiceActivity.class, new Provider<CustomerServiceActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CustomerServiceActivity_Metacode get() {
                return new CustomerServiceActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Same four annotations as CustomerServiceActivity.
        map.put(CustomerServiceContactsActivity.class, new Context(CustomerServiceContactsActivity.class, new Provider<CustomerServiceContactsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CustomerServiceContactsActivity_Metacode get() {
                return new CustomerServiceContactsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log and FindView, without Inject.
        map.put(CustomerServiceLicensesActivity.class, new Context(CustomerServiceLicensesActivity.class, new Provider<CustomerServiceLicensesActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CustomerServiceLicensesActivity_Metacode get() {
                return new CustomerServiceLicensesActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Log and Inject.
        map.put(NotificationActivity.class, new Context(NotificationActivity.class, new Provider<NotificationActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public NotificationActivity_Metacode get() {
                return new NotificationActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer, Log, Inject and FindView.
        map.put(AccountInfoActivity.class, new Context(AccountInfoActivity.class, new Provider<AccountInfoActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AccountInfoActivity_Metacode get() {
                return new AccountInfoActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log and FindView.
        map.put(LoginActivity.class, new Context(LoginActivity.class, new Provider<LoginActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginActivity_Metacode get() {
                return new LoginActivity_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(ProfilePaymentTypeActivity.class, new Context(ProfilePaymentTypeActivity.class, new Provider<ProfilePaymentTypeActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfilePaymentTypeActivity_Metacode get() {
                return new ProfilePaymentTypeActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and FindView.
        map.put(LoginCorporateActivity.class, new Context(LoginCorporateActivity.class, new Provider<LoginCorporateActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateActivity_Metacode get() {
                return new LoginCorporateActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log, Inject and FindView.
        map.put(ProfileDiscountListActivity.class, new Context(ProfileDiscountListActivity.class, new Provider<ProfileDiscountListActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfileDiscountListActivity_Metacode get() {
                return new ProfileDiscountListActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Same four annotations; a separate class from ProfileDiscountListActivity.
        map.put(ProfileDiscountsActivity.class, new Context(ProfileDiscountsActivity.class, new Provider<ProfileDiscountsActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfileDiscountsActivity_Metacode get() {
                return new ProfileDiscountsActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log, Inject and FindView.
        map.put(ProfileReferralProgramActivity.class, new Context(ProfileReferralProgramActivity.class, new Provider<ProfileReferralProgramActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfileReferralProgramActivity_Metacode get() {
                return new ProfileReferralProgramActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log, Inject and FindView; the individual login activities below each have their own
        // entry.
        map.put(BaseLoginIndividualActivity.class, new Context(BaseLoginIndividualActivity.class, new Provider<BaseLoginIndividualActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseLoginIndividualActivity_Metacode get() {
                return new BaseLoginIndividualActivity_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class}));
        // Producer, Log and FindView.
        map.put(LoginIndividualActivity.class, new Context(LoginIndividualActivity.class, new Provider<LoginIndividualActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginIndividualActivity_Metacode get() {
                return new LoginIndividualActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log and FindView.
        map.put(RecoveryPasswordActivity.class, new Context(RecoveryPasswordActivity.class, new Provider<RecoveryPasswordActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RecoveryPasswordActivity_Metacode get() {
                return new RecoveryPasswordActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log and FindView.
        map.put(RegisterIndividualActivity.class, new Context(RegisterIndividualActivity.class, new Provider<RegisterIndividualActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RegisterIndividualActivity_Metacode get() {
                return new RegisterIndividualActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Producer, Log and FindView.
        map.put(SuccessRegistrationActivity.class, new Context(SuccessRegistrationActivity.class, new Provider<SuccessRegistrationActivity_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SuccessRegistrationActivity_Metacode get() {
                return new SuccessRegistrationActivity_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class}));
        // Log and Inject; the key is the client map fragment, not ChinaMapFragment.
        map.put(ClientMapFragment.class, new Context(ClientMapFragment.class, new Provider<ClientMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ClientMapFragment_Metacode get() {
                return new ClientMapFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer, Log, Inject and FindView.
        map.put(SubmitButtonsFragment.class, new Context(SubmitButtonsFragment.class, new Provider<SubmitButtonsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SubmitButtonsFragment_Metacode get() {
                return new SubmitButtonsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log alone.
        map.put(BaseRecyclerAdapter.class, new Context(BaseRecyclerAdapter.class, new Provider<BaseRecyclerAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseRecyclerAdapter_Metacode get() {
                return new BaseRecyclerAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only; its nested SwipeItemViewHolder has a separate entry below.
        map.put(BaseSwipeAdapter.class, new Context(BaseSwipeAdapter.class, new Provider<BaseSwipeAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseSwipeAdapter_Metacode get() {
                return new BaseSwipeAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Keyed by the nested SwipeItemViewHolder, with FindView alone, as for every view holder
        // in this table.
        map.put(BaseSwipeAdapter.SwipeItemViewHolder.class, new Context(BaseSwipeAdapter.SwipeItemViewHolder.class, new Provider<BaseSwipeAdapter_SwipeItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseSwipeAdapter_SwipeItemViewHolder_Metacode get() {
                return new BaseSwipeAdapter_SwipeItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Inject only.
        map.put(ProfilePaymentsBaseAdapter.class, new Context(ProfilePaymentsBaseAdapter.class, new Provider<ProfilePaymentsBaseAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ProfilePaymentsBaseAdapter_Metacode get() {
                return new ProfilePaymentsBaseAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Inject.
        map.put(SwipeToRemoveAdapter.class, new Context(SwipeToRemoveAdapter.class, new Provider<SwipeToRemoveAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SwipeToRemoveAdapter_Metacode get() {
                return new SwipeToRemoveAdapter_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Nested ItemViewHolder of SwipeToRemoveAdapter; FindView alone.
        map.put(SwipeToRemoveAdapter.ItemViewHolder.class, new Context(SwipeToRemoveAdapter.ItemViewHolder.class, new Provider<SwipeToRemoveAdapter_ItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SwipeToRemoveAdapter_ItemViewHolder_Metacode get() {
                return new SwipeToRemoveAdapter_ItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Inject only.
        map.put(AddressAdapter.class, new Context(AddressAdapter.class, new Provider<AddressAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddressAdapter_Metacode get() {
                return new AddressAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested AddressItemViewHolder; FindView alone.
        map.put(AddressAdapter.AddressItemViewHolder.class, new Context(AddressAdapter.AddressItemViewHolder.class, new Provider<AddressAdapter_AddressItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddressAdapter_AddressItemViewHolder_Metacode get() {
                return new AddressAdapter_AddressItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log and Inject.
        map.put(AddressContactBookModalFragment.class, new Context(AddressContactBookModalFragment.class, new Provider<AddressContactBookModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddressContactBookModalFragment_Metacode get() {
                return new AddressContactBookModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only.
        map.put(AirlineAdapter.class, new Context(AirlineAdapter.class, new Provider<AirlineAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AirlineAdapter_Metacode get() {
                return new AirlineAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested AirlineItemViewHolder; FindView alone.
        map.put(AirlineAdapter.AirlineItemViewHolder.class, new Context(AirlineAdapter.AirlineItemViewHolder.class, new Provider<AirlineAdapter_AirlineItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AirlineAdapter_AirlineItemViewHolder_Metacode get() {
                return new AirlineAdapter_AirlineItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(AirlinesFragment.class, new Context(AirlinesFragment.class, new Provider<AirlinesFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AirlinesFragment_Metacode get() {
                return new AirlinesFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Producer, Log and Inject.
        map.put(AirportsFragment.class, new Context(AirportsFragment.class, new Provider<AirportsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AirportsFragment_Metacode get() {
                return new AirportsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Log, Inject and FindView.
        map.put(BaseAddressListModalFragment.class, new Context(BaseAddressListModalFragment.class, new Provider<BaseAddressListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseAddressListModalFragment_Metacode get() {
                return new BaseAddressListModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class}));
        // Log and Retain.
        map.put(BaseRecyclerAddressFragment.class, new Context(BaseRecyclerAddressFragment.class, new Provider<BaseRecyclerAddressFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseRecyclerAddressFragment_Metacode get() {
                return new BaseRecyclerAddressFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Log and Inject.
        map.put(CallSupportCenterConfirmModalFragment.class, new Context(CallSupportCenterConfirmModalFragment.class, new Provider<CallSupportCenterConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CallSupportCenterConfirmModalFragment_Metacode get() {
                return new CallSupportCenterConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(CreateFavoriteAddressModalFragment.class, new Context(CreateFavoriteAddressModalFragment.class, new Provider<CreateFavoriteAddressModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateFavoriteAddressModalFragment_Metacode get() {
                return new CreateFavoriteAddressModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log and Inject.
        map.put(CruiseTerminalMeetingPointsFragment.class, new Context(CruiseTerminalMeetingPointsFragment.class, new Provider<CruiseTerminalMeetingPointsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CruiseTerminalMeetingPointsFragment_Metacode get() {
                return new CruiseTerminalMeetingPointsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Same three annotations as CruiseTerminalMeetingPointsFragment.
        map.put(CruiseTerminalsFragment.class, new Context(CruiseTerminalsFragment.class, new Provider<CruiseTerminalsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CruiseTerminalsFragment_Metacode get() {
                return new CruiseTerminalsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Log, FindView and Retain; its nested confirm fragment has the next entry.
        map.put(MeetingPointListModalFragment.class, new Context(MeetingPointListModalFragment.class, new Provider<MeetingPointListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MeetingPointListModalFragment_Metacode get() {
                return new MeetingPointListModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Keyed by the fragment nested inside MeetingPointListModalFragment; only Retain is
        // listed, not the outer class's Log or FindView.
        map.put(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class, new Context(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class, new Provider<MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode get() {
                return new MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode();
            }
        }, new Class[] {Retain.class}));
        // Producer, Log, Inject and FindView.
        map.put(MyAddressConfirmFragment.class, new Context(MyAddressConfirmFragment.class, new Provider<MyAddressConfirmFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressConfirmFragment_Metacode get() {
                return new MyAddressConfirmFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Same four annotations as MyAddressConfirmFragment.
        map.put(MyAddressDetailsFragment.class, new Context(MyAddressDetailsFragment.class, new Provider<MyAddressDetailsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressDetailsFragment_Metacode get() {
                return new MyAddressDetailsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log, Inject and FindView.
        map.put(MyAddressDetailsToolbarFragment.class, new Context(MyAddressDetailsToolbarFragment.class, new Provider<MyAddressDetailsToolbarFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressDetailsToolbarFragment_Metacode get() {
                return new MyAddressDetailsToolbarFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log, Inject and FindView.
        map.put(MyAddressMapContainerFragment.class, new Context(MyAddressMapContainerFragment.class, new Provider<MyAddressMapContainerFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressMapContainerFragment_Metacode get() {
                return new MyAddressMapContainerFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // The same four annotations as the entries above, listed with FindView before Inject.
        map.put(MyAddressSearchByNameFragment.class, new Context(MyAddressSearchByNameFragment.class, new Provider<MyAddressSearchByNameFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressSearchByNameFragment_Metacode get() {
                return new MyAddressSearchByNameFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, FindView.class, Inject.class}));
        // Producer, Log and Inject.
        map.put(MyAddressMapFragment.class, new Context(MyAddressMapFragment.class, new Provider<MyAddressMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressMapFragment_Metacode get() {
                return new MyAddressMapFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Keyed by MyAddressesAdapter's nested view holder with FindView; MyAddressesAdapter
        // itself has no key in this table.
        map.put(MyAddressesAdapter.MyAddressViewHolder.class, new Context(MyAddressesAdapter.MyAddressViewHolder.class, new Provider<MyAddressesAdapter_MyAddressViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MyAddressesAdapter_MyAddressViewHolder_Metacode get() {
                return new MyAddressesAdapter_MyAddressViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log alone.
        map.put(RecentAddressAdapter.class, new Context(RecentAddressAdapter.class, new Provider<RecentAddressAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RecentAddressAdapter_Metacode get() {
                return new RecentAddressAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Nested RecentItemViewHolder; FindView alone.
        map.put(RecentAddressAdapter.RecentItemViewHolder.class, new Context(RecentAddressAdapter.RecentItemViewHolder.class, new Provider<RecentAddressAdapter_RecentItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RecentAddressAdapter_RecentItemViewHolder_Metacode get() {
                return new RecentAddressAdapter_RecentItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log and Retain.
        map.put(RemoveFavoriteAddressConfirmModalFragment.class, new Context(RemoveFavoriteAddressConfirmModalFragment.class, new Provider<RemoveFavoriteAddressConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveFavoriteAddressConfirmModalFragment_Metacode get() {
                return new RemoveFavoriteAddressConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Producer, Log and Inject.
        map.put(SearchAddressByNameFragment.class, new Context(SearchAddressByNameFragment.class, new Provider<SearchAddressByNameFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SearchAddressByNameFragment_Metacode get() {
                return new SearchAddressByNameFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Producer, Log and Inject, an adapter with the same list as the fragments above.
        map.put(SelectAddressAdapter.class, new Context(SelectAddressAdapter.class, new Provider<SelectAddressAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectAddressAdapter_Metacode get() {
                return new SelectAddressAdapter_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Nested HeaderViewHolder of SelectAddressAdapter; FindView alone.
        map.put(SelectAddressAdapter.HeaderViewHolder.class, new Context(SelectAddressAdapter.HeaderViewHolder.class, new Provider<SelectAddressAdapter_HeaderViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectAddressAdapter_HeaderViewHolder_Metacode get() {
                return new SelectAddressAdapter_HeaderViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Producer and Inject.
        map.put(SelectAddressFragment.class, new Context(SelectAddressFragment.class, new Provider<SelectAddressFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectAddressFragment_Metacode get() {
                return new SelectAddressFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer, Inject and FindView.
        map.put(SelectAddressStopListHeaderFragment.class, new Context(SelectAddressStopListHeaderFragment.class, new Provider<SelectAddressStopListHeaderFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectAddressStopListHeaderFragment_Metacode get() {
                return new SelectAddressStopListHeaderFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class, FindView.class}));
        // Log alone.
        map.put(SelectFavoriteAddressAdapter.class, new Context(SelectFavoriteAddressAdapter.class, new Provider<SelectFavoriteAddressAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectFavoriteAddressAdapter_Metacode get() {
                return new SelectFavoriteAddressAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Nested view holder whose class name uses the spelling Favourite; FindView alone.
        map.put(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class, new Context(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class, new Provider<SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode get() {
                return new SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log alone.
        map.put(SelectFavoriteAddressFragment.class, new Context(SelectFavoriteAddressFragment.class, new Provider<SelectFavoriteAddressFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectFavoriteAddressFragment_Metacode get() {
                return new SelectFavoriteAddressFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(SpecialPlaceMeetingPointsModalFragment.class, new Context(SpecialPlaceMeetingPointsModalFragment.class, new Provider<SpecialPlaceMeetingPointsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialPlaceMeetingPointsModalFragment_Metacode get() {
                return new SpecialPlaceMeetingPointsModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Inject only.
        map.put(SpecialPlaceTypeAdapter.class, new Context(SpecialPlaceTypeAdapter.class, new Provider<SpecialPlaceTypeAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialPlaceTypeAdapter_Metacode get() {
                return new SpecialPlaceTypeAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Log and Retain.
        map.put(SpecialPlacesModalFragment.class, new Context(SpecialPlacesModalFragment.class, new Provider<SpecialPlacesModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialPlacesModalFragment_Metacode get() {
                return new SpecialPlacesModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Producer, Log and Inject.
        map.put(TerminalsFragment.class, new Context(TerminalsFragment.class, new Provider<TerminalsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TerminalsFragment_Metacode get() {
                return new TerminalsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Same three annotations as TerminalsFragment.
        map.put(TrainStationsFragment.class, new Context(TrainStationsFragment.class, new Provider<TrainStationsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TrainStationsFragment_Metacode get() {
                return new TrainStationsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(AddDiscountModalFragment.class, new Context(AddDiscountModalFragment.class, new Provider<AddDiscountModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddDiscountModalFragment_Metacode get() {
                return new AddDiscountModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, Inject, FindView and Retain.
        map.put(AddDriverNotesModalFragment.class, new Context(AddDriverNotesModalFragment.class, new Provider<AddDriverNotesModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddDriverNotesModalFragment_Metacode get() {
                return new AddDriverNotesModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Log and Retain.
        map.put(AddProfilePaymentMethodModalFragment.class, new Context(AddProfilePaymentMethodModalFragment.class, new Provider<AddProfilePaymentMethodModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddProfilePaymentMethodModalFragment_Metacode get() {
                return new AddProfilePaymentMethodModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Log and FindView.
        map.put(AsDirectedModalFragment.class, new Context(AsDirectedModalFragment.class, new Provider<AsDirectedModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AsDirectedModalFragment_Metacode get() {
                return new AsDirectedModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // Log and Inject.
        map.put(AvailableContactAdapter.class, new Context(AvailableContactAdapter.class, new Provider<AvailableContactAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailableContactAdapter_Metacode get() {
                return new AvailableContactAdapter_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Nested ViewHolder of AvailableContactAdapter; each adapter's ViewHolder is a different
        // class with its own key.
        map.put(AvailableContactAdapter.ViewHolder.class, new Context(AvailableContactAdapter.ViewHolder.class, new Provider<AvailableContactAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailableContactAdapter_ViewHolder_Metacode get() {
                return new AvailableContactAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(AvailableContactsModalFragment.class, new Context(AvailableContactsModalFragment.class, new Provider<AvailableContactsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailableContactsModalFragment_Metacode get() {
                return new AvailableContactsModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log and Inject.
        map.put(AvailablePassengerAdapter.class, new Context(AvailablePassengerAdapter.class, new Provider<AvailablePassengerAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailablePassengerAdapter_Metacode get() {
                return new AvailablePassengerAdapter_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Nested ViewHolder of AvailablePassengerAdapter; FindView alone.
        map.put(AvailablePassengerAdapter.ViewHolder.class, new Context(AvailablePassengerAdapter.ViewHolder.class, new Provider<AvailablePassengerAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailablePassengerAdapter_ViewHolder_Metacode get() {
                return new AvailablePassengerAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, Inject and Retain.
        map.put(AvailablePassengersModalFragment.class, new Context(AvailablePassengersModalFragment.class, new Provider<AvailablePassengersModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AvailablePassengersModalFragment_Metacode get() {
                return new AvailablePassengersModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Retain.class}));
        // Log and Inject.
        map.put(BaseBookingDetailsOptionsFragment.class, new Context(BaseBookingDetailsOptionsFragment.class, new Provider<BaseBookingDetailsOptionsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseBookingDetailsOptionsFragment_Metacode get() {
                return new BaseBookingDetailsOptionsFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Log, FindView and Retain.
        map.put(BaseListWithAddButtonModalFragment.class, new Context(BaseListWithAddButtonModalFragment.class, new Provider<BaseListWithAddButtonModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseListWithAddButtonModalFragment_Metacode get() {
                return new BaseListWithAddButtonModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Producer and Inject.
        map.put(BookingDetailsActiveModelFragment.class, new Context(BookingDetailsActiveModelFragment.class, new Provider<BookingDetailsActiveModelFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsActiveModelFragment_Metacode get() {
                return new BookingDetailsActiveModelFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer and Inject.
        map.put(BookingDetailsMapFragment.class, new Context(BookingDetailsMapFragment.class, new Provider<BookingDetailsMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsMapFragment_Metacode get() {
                return new BookingDetailsMapFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer, Log, Inject and FindView.
        map.put(BookingDetailsOptionsFragment.class, new Context(BookingDetailsOptionsFragment.class, new Provider<BookingDetailsOptionsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsOptionsFragment_Metacode get() {
                return new BookingDetailsOptionsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Same four annotations as BookingDetailsOptionsFragment.
        map.put(BookingDetailsStopListFragment.class, new Context(BookingDetailsStopListFragment.class, new Provider<BookingDetailsStopListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingDetailsStopListFragment_Metacode get() {
                return new BookingDetailsStopListFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log, Inject and Retain.
        map.put(BookingPaymentMethodModalFragment.class, new Context(BookingPaymentMethodModalFragment.class, new Provider<BookingPaymentMethodModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingPaymentMethodModalFragment_Metacode get() {
                return new BookingPaymentMethodModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Retain.class}));
        // Log alone.
        map.put(BookingServicesAdapter.class, new Context(BookingServicesAdapter.class, new Provider<BookingServicesAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingServicesAdapter_Metacode get() {
                return new BookingServicesAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Nested ViewHolder that lists Inject as well as FindView, unlike the other view holders
        // here.
        map.put(BookingServicesAdapter.ViewHolder.class, new Context(BookingServicesAdapter.ViewHolder.class, new Provider<BookingServicesAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingServicesAdapter_ViewHolder_Metacode get() {
                return new BookingServicesAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {Inject.class, FindView.class}));
        // Log and Retain.
        map.put(ConfirmBookingOfferModalFragment.class, new Context(ConfirmBookingOfferModalFragment.class, new Provider<ConfirmBookingOfferModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ConfirmBookingOfferModalFragment_Metacode get() {
                return new ConfirmBookingOfferModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Keyed by ContactAdapter's nested ViewHolder; ContactAdapter itself has no key here.
        map.put(ContactAdapter.ViewHolder.class, new Context(ContactAdapter.ViewHolder.class, new Provider<ContactAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ContactAdapter_ViewHolder_Metacode get() {
                return new ContactAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(ContactsModalFragment.class, new Context(ContactsModalFragment.class, new Provider<ContactsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ContactsModalFragment_Metacode get() {
                return new ContactsModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Keyed by DiscountAdapter's nested view holder; DiscountAdapter itself has no key here.
        map.put(DiscountAdapter.DiscountItemViewHolder.class, new Context(DiscountAdapter.DiscountItemViewHolder.class, new Provider<DiscountAdapter_DiscountItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DiscountAdapter_DiscountItemViewHolder_Metacode get() {
                return new DiscountAdapter_DiscountItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Producer, Log, Inject and Retain.
        map.put(DiscountsModalFragment.class, new Context(DiscountsModalFragment.class, new Provider<DiscountsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DiscountsModalFragment_Metacode get() {
                return new DiscountsModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(EnterCvcModalFragment.class, new Context(EnterCvcModalFragment.class, new Provider<EnterCvcModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public EnterCvcModalFragment_Metacode get() {
                return new EnterCvcModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, Inject, FindView and Retain.
        map.put(JobDateTimePickerModalFragment.class, new Context(JobDateTimePickerModalFragment.class, new Provider<JobDateTimePickerModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public JobDateTimePickerModalFragment_Metacode get() {
                return new JobDateTimePickerModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and Retain.
        map.put(LoyaltyCardListModalFragment.class, new Context(LoyaltyCardListModalFragment.class, new Provider<LoyaltyCardListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoyaltyCardListModalFragment_Metacode get() {
                return new LoyaltyCardListModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(OptionsModalFragment.class, new Context(OptionsModalFragment.class, new Provider<OptionsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public OptionsModalFragment_Metacode get() {
                return new OptionsModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Inject only.
        map.put(PassengerAdapter.class, new Context(PassengerAdapter.class, new Provider<PassengerAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PassengerAdapter_Metacode get() {
                return new PassengerAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested ViewHolder of PassengerAdapter; FindView alone.
        map.put(PassengerAdapter.ViewHolder.class, new Context(PassengerAdapter.ViewHolder.class, new Provider<PassengerAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PassengerAdapter_ViewHolder_Metacode get() {
                return new PassengerAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(PriceInfoModalFragment.class, new Context(PriceInfoModalFragment.class, new Provider<PriceInfoModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PriceInfoModalFragment_Metacode get() {
                return new PriceInfoModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(ReadContactsAgreementConfirmModalFragment.class, new Context(ReadContactsAgreementConfirmModalFragment.class, new Provider<ReadContactsAgreementConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReadContactsAgreementConfirmModalFragment_Metacode get() {
                return new ReadContactsAgreementConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log and Retain on an adapter, where most adapters here list Log or Inject.
        map.put(ReferenceOptionAdapter.class, new Context(ReferenceOptionAdapter.class, new Provider<ReferenceOptionAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferenceOptionAdapter_Metacode get() {
                return new ReferenceOptionAdapter_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Nested ViewHolder of ReferenceOptionAdapter; FindView alone.
        map.put(ReferenceOptionAdapter.ViewHolder.class, new Context(ReferenceOptionAdapter.ViewHolder.class, new Provider<ReferenceOptionAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferenceOptionAdapter_ViewHolder_Metacode get() {
                return new ReferenceOptionAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(ReferenceOptionModalFragment.class, new Context(ReferenceOptionModalFragment.class, new Provider<ReferenceOptionModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferenceOptionModalFragment_Metacode get() {
                return new ReferenceOptionModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(ReferenceValueModalFragment.class, new Context(ReferenceValueModalFragment.class, new Provider<ReferenceValueModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferenceValueModalFragment_Metacode get() {
                return new ReferenceValueModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(ReferencesModalFragment.class, new Context(ReferencesModalFragment.class, new Provider<ReferencesModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferencesModalFragment_Metacode get() {
                return new ReferencesModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, Inject, FindView and Retain.
        map.put(RemoveDiscountModalFragment.class, new Context(RemoveDiscountModalFragment.class, new Provider<RemoveDiscountModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveDiscountModalFragment_Metacode get() {
                return new RemoveDiscountModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Keyed by SelectCustomerTypeAdapter's nested ViewHolder; the adapter itself has no key
        // here.
        map.put(SelectCustomerTypeAdapter.ViewHolder.class, new Context(SelectCustomerTypeAdapter.ViewHolder.class, new Provider<SelectCustomerTypeAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectCustomerTypeAdapter_ViewHolder_Metacode get() {
                return new SelectCustomerTypeAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(SelectCustomerTypeFragment.class, new Context(SelectCustomerTypeFragment.class, new Provider<SelectCustomerTypeFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectCustomerTypeFragment_Metacode get() {
                return new SelectCustomerTypeFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(SelectServiceModalFragment.class, new Context(SelectServiceModalFragment.class, new Provider<SelectServiceModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SelectServiceModalFragment_Metacode get() {
                return new SelectServiceModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(ServiceCapacityModalFragment.class, new Context(ServiceCapacityModalFragment.class, new Provider<ServiceCapacityModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceCapacityModalFragment_Metacode get() {
                return new ServiceCapacityModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log and Retain.
        map.put(ServiceUnavailableMessageModalFragment.class, new Context(ServiceUnavailableMessageModalFragment.class, new Provider<ServiceUnavailableMessageModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceUnavailableMessageModalFragment_Metacode get() {
                return new ServiceUnavailableMessageModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Log, Inject, FindView and Retain; the date variant adds Inject to what the enum and
        // primitive variants list.
        map.put(SpecialInstructionDateValueModalFragment.class, new Context(SpecialInstructionDateValueModalFragment.class, new Provider<SpecialInstructionDateValueModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialInstructionDateValueModalFragment_Metacode get() {
                return new SpecialInstructionDateValueModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(SpecialInstructionEnumValueModalFragment.class, new Context(SpecialInstructionEnumValueModalFragment.class, new Provider<SpecialInstructionEnumValueModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialInstructionEnumValueModalFragment_Metacode get() {
                return new SpecialInstructionEnumValueModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(SpecialInstructionPrimitiveValueModalFragment.class, new Context(SpecialInstructionPrimitiveValueModalFragment.class, new Provider<SpecialInstructionPrimitiveValueModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SpecialInstructionPrimitiveValueModalFragment_Metacode get() {
                return new SpecialInstructionPrimitiveValueModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(TimeNumberPickerModalFragment.class, new Context(TimeNumberPickerModalFragment.class, new Provider<TimeNumberPickerModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TimeNumberPickerModalFragment_Metacode get() {
                return new TimeNumberPickerModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Inject only.
        map.put(VoucherAdapter.class, new Context(VoucherAdapter.class, new Provider<VoucherAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public VoucherAdapter_Metacode get() {
                return new VoucherAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer, Log, Inject and Retain.
        map.put(VoucherListModalFragment.class, new Context(VoucherListModalFragment.class, new Provider<VoucherListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public VoucherListModalFragment_Metacode get() {
                return new VoucherListModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(AddCreditCardModalFragment.class, new Context(AddCreditCardModalFragment.class, new Provider<AddCreditCardModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddCreditCardModalFragment_Metacode get() {
                return new AddCreditCardModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Keyed by CreditCardListAdapter's nested ViewHolder; the adapter itself has no key here.
        map.put(CreditCardListAdapter.ViewHolder.class, new Context(CreditCardListAdapter.ViewHolder.class, new Provider<CreditCardListAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreditCardListAdapter_ViewHolder_Metacode get() {
                return new CreditCardListAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, Inject and Retain.
        map.put(CreditCardListModalFragment.class, new Context(CreditCardListModalFragment.class, new Provider<CreditCardListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreditCardListModalFragment_Metacode get() {
                return new CreditCardListModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Retain.class}));
        // Producer, Log, Inject and FindView; the class name starts with Init3ds as written.
        map.put(Init3dsAuthFragment.class, new Context(Init3dsAuthFragment.class, new Provider<Init3dsAuthFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public Init3dsAuthFragment_Metacode get() {
                return new Init3dsAuthFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(DeliveryPayersListFragment.class, new Context(DeliveryPayersListFragment.class, new Provider<DeliveryPayersListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeliveryPayersListFragment_Metacode get() {
                return new DeliveryPayersListFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Same five annotations as DeliveryPayersListFragment.
        map.put(DeliverySignatureModalFragment.class, new Context(DeliverySignatureModalFragment.class, new Provider<DeliverySignatureModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeliverySignatureModalFragment_Metacode get() {
                return new DeliverySignatureModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Inject, FindView and Retain, without Log.
        map.put(DeliveryStopContactModalFragment.class, new Context(DeliveryStopContactModalFragment.class, new Provider<DeliveryStopContactModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DeliveryStopContactModalFragment_Metacode get() {
                return new DeliveryStopContactModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log and Inject.
        map.put(HistoryActionMenuFragment.class, new Context(HistoryActionMenuFragment.class, new Provider<HistoryActionMenuFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryActionMenuFragment_Metacode get() {
                return new HistoryActionMenuFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Producer, Log, Inject and Retain.
        map.put(HistoryItemActionsFragment.class, new Context(HistoryItemActionsFragment.class, new Provider<HistoryItemActionsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryItemActionsFragment_Metacode get() {
                return new HistoryItemActionsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Producer and Inject.
        map.put(HistoryViewHelper.class, new Context(HistoryViewHelper.class, new Provider<HistoryViewHelper_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryViewHelper_Metacode get() {
                return new HistoryViewHelper_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer, Inject and FindView.
        map.put(HistoryDetailsFragment.class, new Context(HistoryDetailsFragment.class, new Provider<HistoryDetailsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryDetailsFragment_Metacode get() {
                return new HistoryDetailsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class, FindView.class}));
        // Producer, Inject and Subscribe; its nested receiver has the next entry.
        map.put(HistoryItemMapFragment.class, new Context(HistoryItemMapFragment.class, new Provider<HistoryItemMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryItemMapFragment_Metacode get() {
                return new HistoryItemMapFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class, Subscribe.class}));
        // Keyed by the receiver nested in HistoryItemMapFragment; only Inject is listed, not the
        // outer class's Producer or Subscribe.
        map.put(HistoryItemMapFragment.NetworkConnectionReceiver.class, new Context(HistoryItemMapFragment.NetworkConnectionReceiver.class, new Provider<HistoryItemMapFragment_NetworkConnectionReceiver_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryItemMapFragment_NetworkConnectionReceiver_Metacode get() {
                return new HistoryItemMapFragment_NetworkConnectionReceiver_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Producer, Log, Inject and FindView.
        map.put(HistoryMoreDetailsFragment.class, new Context(HistoryMoreDetailsFragment.class, new Provider<HistoryMoreDetailsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryMoreDetailsFragment_Metacode get() {
                return new HistoryMoreDetailsFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log, Inject, FindView and Retain.
        map.put(HistoryOptionsModalFragment.class, new Context(HistoryOptionsModalFragment.class, new Provider<HistoryOptionsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryOptionsModalFragment_Metacode get() {
                return new HistoryOptionsModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(HistoryDriverCarAnimation.class, new Context(HistoryDriverCarAnimation.class, new Provider<HistoryDriverCarAnimation_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryDriverCarAnimation_Metacode get() {
                return new HistoryDriverCarAnimation_Metacode();
            }
        }, new Class[] {Log.class}));
        // Producer and Inject.
        map.put(BookingItemPreviewMapFragment.class, new Context(BookingItemPreviewMapFragment.class, new Provider<BookingItemPreviewMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingItemPreviewMapFragment_Metacode get() {
                return new BookingItemPreviewMapFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Log and Inject.
        map.put(HistoryListAdapter.class, new Context(HistoryListAdapter.class, new Provider<HistoryListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryListAdapter_Metacode get() {
                return new HistoryListAdapter_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Nested ViewHolder of HistoryListAdapter; FindView alone.
        map.put(HistoryListAdapter.ViewHolder.class, new Context(HistoryListAdapter.ViewHolder.class, new Provider<HistoryListAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryListAdapter_ViewHolder_Metacode get() {
                return new HistoryListAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, Inject and FindView.
        map.put(HistoryListFragment.class, new Context(HistoryListFragment.class, new Provider<HistoryListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HistoryListFragment_Metacode get() {
                return new HistoryListFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class}));
        // Log and Retain.
        map.put(BaseBookingConfirmModalFragment.class, new Context(BaseBookingConfirmModalFragment.class, new Provider<BaseBookingConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseBookingConfirmModalFragment_Metacode get() {
                return new BaseBookingConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(BookingFeedbackModalFragment.class, new Context(BookingFeedbackModalFragment.class, new Provider<BookingFeedbackModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BookingFeedbackModalFragment_Metacode get() {
                return new BookingFeedbackModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and Retain.
        map.put(CancelBookingModalFragment.class, new Context(CancelBookingModalFragment.class, new Provider<CancelBookingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CancelBookingModalFragment_Metacode get() {
                return new CancelBookingModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(CreateFavoriteBookingModalFragment.class, new Context(CreateFavoriteBookingModalFragment.class, new Provider<CreateFavoriteBookingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CreateFavoriteBookingModalFragment_Metacode get() {
                return new CreateFavoriteBookingModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(HideBookingModalFragment.class, new Context(HideBookingModalFragment.class, new Provider<HideBookingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public HideBookingModalFragment_Metacode get() {
                return new HideBookingModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(RemoveFavoriteBookingModalFragment.class, new Context(RemoveFavoriteBookingModalFragment.class, new Provider<RemoveFavoriteBookingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveFavoriteBookingModalFragment_Metacode get() {
                return new RemoveFavoriteBookingModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log, FindView and Retain.
        map.put(SuccessConfirmBookingModalFragment.class, new Context(SuccessConfirmBookingModalFragment.class, new Provider<SuccessConfirmBookingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SuccessConfirmBookingModalFragment_Metacode get() {
                return new SuccessConfirmBookingModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(AddLostPropertyModalFragment.class, new Context(AddLostPropertyModalFragment.class, new Provider<AddLostPropertyModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddLostPropertyModalFragment_Metacode get() {
                return new AddLostPropertyModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(LostPropertyAdapter.class, new Context(LostPropertyAdapter.class, new Provider<LostPropertyAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyAdapter_Metacode get() {
                return new LostPropertyAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Nested ViewHolder of LostPropertyAdapter; FindView alone.
        map.put(LostPropertyAdapter.ViewHolder.class, new Context(LostPropertyAdapter.ViewHolder.class, new Provider<LostPropertyAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyAdapter_ViewHolder_Metacode get() {
                return new LostPropertyAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, FindView and Retain.
        map.put(LostPropertyModalFragment.class, new Context(LostPropertyModalFragment.class, new Provider<LostPropertyModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyModalFragment_Metacode get() {
                return new LostPropertyModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log and Retain.
        map.put(RemoveLostPropertyModalFragment.class, new Context(RemoveLostPropertyModalFragment.class, new Provider<RemoveLostPropertyModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemoveLostPropertyModalFragment_Metacode get() {
                return new RemoveLostPropertyModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Log, Inject, FindView and Retain.
        map.put(BaseQuestionModalFragment.class, new Context(BaseQuestionModalFragment.class, new Provider<BaseQuestionModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseQuestionModalFragment_Metacode get() {
                return new BaseQuestionModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(SurveyModalFragment.class, new Context(SurveyModalFragment.class, new Provider<SurveyModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public SurveyModalFragment_Metacode get() {
                return new SurveyModalFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(TipsAdapter.class, new Context(TipsAdapter.class, new Provider<TipsAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TipsAdapter_Metacode get() {
                return new TipsAdapter_Metacode();
            }
        }, new Class[] {Log.class}));
        // Nested ViewHolder of TipsAdapter; FindView alone.
        map.put(TipsAdapter.ViewHolder.class, new Context(TipsAdapter.ViewHolder.class, new Provider<TipsAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TipsAdapter_ViewHolder_Metacode get() {
                return new TipsAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log and Inject.
        map.put(TipsModalFragment.class, new Context(TipsModalFragment.class, new Provider<TipsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TipsModalFragment_Metacode get() {
                return new TipsModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Inject only; a separate class from LostPropertyAdapter.
        map.put(LostPropertyListAdapter.class, new Context(LostPropertyListAdapter.class, new Provider<LostPropertyListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyListAdapter_Metacode get() {
                return new LostPropertyListAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested ViewHolder of LostPropertyListAdapter; FindView alone.
        map.put(LostPropertyListAdapter.ViewHolder.class, new Context(LostPropertyListAdapter.ViewHolder.class, new Provider<LostPropertyListAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyListAdapter_ViewHolder_Metacode get() {
                return new LostPropertyListAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log and Inject.
        map.put(LostPropertyListFragment.class, new Context(LostPropertyListFragment.class, new Provider<LostPropertyListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LostPropertyListFragment_Metacode get() {
                return new LostPropertyListFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class}));
        // Producer and Inject; both of its nested holders get their own entries next.
        map.put(ActiveBookingsListAdapter.class, new Context(ActiveBookingsListAdapter.class, new Provider<ActiveBookingsListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActiveBookingsListAdapter_Metacode get() {
                return new ActiveBookingsListAdapter_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Nested HeaderViewHolder of ActiveBookingsListAdapter; FindView alone.
        map.put(ActiveBookingsListAdapter.HeaderViewHolder.class, new Context(ActiveBookingsListAdapter.HeaderViewHolder.class, new Provider<ActiveBookingsListAdapter_HeaderViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActiveBookingsListAdapter_HeaderViewHolder_Metacode get() {
                return new ActiveBookingsListAdapter_HeaderViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Nested ItemViewHolder of the same adapter, a different class from its HeaderViewHolder
        // and so a different key.
        map.put(ActiveBookingsListAdapter.ItemViewHolder.class, new Context(ActiveBookingsListAdapter.ItemViewHolder.class, new Provider<ActiveBookingsListAdapter_ItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActiveBookingsListAdapter_ItemViewHolder_Metacode get() {
                return new ActiveBookingsListAdapter_ItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, Inject, Subscribe and Retain.
        map.put(ActiveBookingsListFragment.class, new Context(ActiveBookingsListFragment.class, new Provider<ActiveBookingsListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ActiveBookingsListFragment_Metacode get() {
                return new ActiveBookingsListFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Subscribe.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(AddManualAddressModalFragment.class, new Context(AddManualAddressModalFragment.class, new Provider<AddManualAddressModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AddManualAddressModalFragment_Metacode get() {
                return new AddManualAddressModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Inject only.
        map.put(FavoriteAddressesListAdapter.class, new Context(FavoriteAddressesListAdapter.class, new Provider<FavoriteAddressesListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteAddressesListAdapter_Metacode get() {
                return new FavoriteAddressesListAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested HeaderViewHolder of FavoriteAddressesListAdapter; FindView alone.
        map.put(FavoriteAddressesListAdapter.HeaderViewHolder.class, new Context(FavoriteAddressesListAdapter.HeaderViewHolder.class, new Provider<FavoriteAddressesListAdapter_HeaderViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteAddressesListAdapter_HeaderViewHolder_Metacode get() {
                return new FavoriteAddressesListAdapter_HeaderViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Nested ItemViewHolder of FavoriteAddressesListAdapter; FindView alone.
        map.put(FavoriteAddressesListAdapter.ItemViewHolder.class, new Context(FavoriteAddressesListAdapter.ItemViewHolder.class, new Provider<FavoriteAddressesListAdapter_ItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteAddressesListAdapter_ItemViewHolder_Metacode get() {
                return new FavoriteAddressesListAdapter_ItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Producer, Log, Inject and Retain.
        map.put(FavoriteAddressesListFragment.class, new Context(FavoriteAddressesListFragment.class, new Provider<FavoriteAddressesListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteAddressesListFragment_Metacode get() {
                return new FavoriteAddressesListFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Keyed by an adapter nested inside FavoriteBookingsEmptyListAnimator, with Inject; the
        // animator itself has no key here.
        map.put(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.class, new Context(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.class, new Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode get() {
                return new FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Keyed by a class nested two levels deep, the ViewHolder inside the adapter inside the
        // animator; its metacode name joins all three names with underscores.
        map.put(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class, new Context(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class, new Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode get() {
                return new FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Inject only.
        map.put(FavoriteBookingsListAdapter.class, new Context(FavoriteBookingsListAdapter.class, new Provider<FavoriteBookingsListAdapter_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsListAdapter_Metacode get() {
                return new FavoriteBookingsListAdapter_Metacode();
            }
        }, new Class[] {Inject.class}));
        // Nested HeaderViewHolder of FavoriteBookingsListAdapter; FindView alone.
        map.put(FavoriteBookingsListAdapter.HeaderViewHolder.class, new Context(FavoriteBookingsListAdapter.HeaderViewHolder.class, new Provider<FavoriteBookingsListAdapter_HeaderViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsListAdapter_HeaderViewHolder_Metacode get() {
                return new FavoriteBookingsListAdapter_HeaderViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Nested ItemViewHolder of FavoriteBookingsListAdapter; FindView alone.
        map.put(FavoriteBookingsListAdapter.ItemViewHolder.class, new Context(FavoriteBookingsListAdapter.ItemViewHolder.class, new Provider<FavoriteBookingsListAdapter_ItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsListAdapter_ItemViewHolder_Metacode get() {
                return new FavoriteBookingsListAdapter_ItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log, Inject and Retain.
        map.put(FavoriteBookingsListFragment.class, new Context(FavoriteBookingsListFragment.class, new Provider<FavoriteBookingsListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public FavoriteBookingsListFragment_Metacode get() {
                return new FavoriteBookingsListFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, Retain.class}));
        // Producer, Log, Inject and FindView.
        map.put(NavigationMenuFragment.class, new Context(NavigationMenuFragment.class, new Provider<NavigationMenuFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public NavigationMenuFragment_Metacode get() {
                return new NavigationMenuFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log and FindView.
        map.put(ServiceCarouselFragment.class, new Context(ServiceCarouselFragment.class, new Provider<ServiceCarouselFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceCarouselFragment_Metacode get() {
                return new ServiceCarouselFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // Producer, Log, Inject and Retain.
        map.put(ServiceInfoCardFragment.class, new Context(ServiceInfoCardFragment.class, new Provider<ServiceInfoCardFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceInfoCardFragment_Metacode get() {
                return new ServiceInfoCardFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, Retain.class}));
        // Log, Subscribe and FindView, a fragment that lists Subscribe but not Inject.
        map.put(ServiceInfoCarouselFragment.class, new Context(ServiceInfoCarouselFragment.class, new Provider<ServiceInfoCarouselFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceInfoCarouselFragment_Metacode get() {
                return new ServiceInfoCarouselFragment_Metacode();
            }
        }, new Class[] {Log.class, Subscribe.class, FindView.class}));
        // Retain alone.
        map.put(ServiceSelectionFragment.class, new Context(ServiceSelectionFragment.class, new Provider<ServiceSelectionFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ServiceSelectionFragment_Metacode get() {
                return new ServiceSelectionFragment_Metacode();
            }
        }, new Class[] {Retain.class}));
        // FindView alone.
        map.put(WelcomeCityFragment.class, new Context(WelcomeCityFragment.class, new Provider<WelcomeCityFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public WelcomeCityFragment_Metacode get() {
                return new WelcomeCityFragment_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Producer, Log, Inject, FindView and Retain.
        map.put(WelcomeMapFragment.class, new Context(WelcomeMapFragment.class, new Provider<WelcomeMapFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public WelcomeMapFragment_Metacode get() {
                return new WelcomeMapFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, Inject, FindView and Retain.
        map.put(ApplicationOutdatedModalFragment.class, new Context(ApplicationOutdatedModalFragment.class, new Provider<ApplicationOutdatedModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ApplicationOutdatedModalFragment_Metacode get() {
                return new ApplicationOutdatedModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Same four annotations as ApplicationOutdatedModalFragment.
        map.put(ApplicationRatingModalFragment.class, new Context(ApplicationRatingModalFragment.class, new Provider<ApplicationRatingModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ApplicationRatingModalFragment_Metacode get() {
                return new ApplicationRatingModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // FindView and Retain.
        map.put(ApplicationTermsUpdatedModalFragment.class, new Context(ApplicationTermsUpdatedModalFragment.class, new Provider<ApplicationTermsUpdatedModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ApplicationTermsUpdatedModalFragment_Metacode get() {
                return new ApplicationTermsUpdatedModalFragment_Metacode();
            }
        }, new Class[] {FindView.class, Retain.class}));
        // Log and FindView.
        map.put(BaseConfirmModalFragment.class, new Context(BaseConfirmModalFragment.class, new Provider<BaseConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseConfirmModalFragment_Metacode get() {
                return new BaseConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // FindView alone.
        map.put(BaseMenuModalFragment.class, new Context(BaseMenuModalFragment.class, new Provider<BaseMenuModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseMenuModalFragment_Metacode get() {
                return new BaseMenuModalFragment_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Retain alone; the modal fragments above keep their own entries next to this one.
        map.put(BaseModalFragment.class, new Context(BaseModalFragment.class, new Provider<BaseModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseModalFragment_Metacode get() {
                return new BaseModalFragment_Metacode();
            }
        }, new Class[] {Retain.class}));
        // Log, FindView and Retain.
        map.put(BaseNumberPickerModalFragment.class, new Context(BaseNumberPickerModalFragment.class, new Provider<BaseNumberPickerModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseNumberPickerModalFragment_Metacode get() {
                return new BaseNumberPickerModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log and FindView.
        map.put(BaseSubmitModalFragment.class, new Context(BaseSubmitModalFragment.class, new Provider<BaseSubmitModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseSubmitModalFragment_Metacode get() {
                return new BaseSubmitModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // Log, FindView and Retain.
        map.put(MessageModalFragment.class, new Context(MessageModalFragment.class, new Provider<MessageModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public MessageModalFragment_Metacode get() {
                return new MessageModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Log alone.
        map.put(NoPermissionsModalFragment.class, new Context(NoPermissionsModalFragment.class, new Provider<NoPermissionsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public NoPermissionsModalFragment_Metacode get() {
                return new NoPermissionsModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // FindView and Retain.
        map.put(TermsAndConditionsModalFragment.class, new Context(TermsAndConditionsModalFragment.class, new Provider<TermsAndConditionsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TermsAndConditionsModalFragment_Metacode get() {
                return new TermsAndConditionsModalFragment_Metacode();
            }
        }, new Class[] {FindView.class, Retain.class}));
        // Keyed by PayPalAccountAdapter's nested ViewHolder; the adapter itself has no key here.
        map.put(PayPalAccountAdapter.ViewHolder.class, new Context(PayPalAccountAdapter.ViewHolder.class, new Provider<PayPalAccountAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PayPalAccountAdapter_ViewHolder_Metacode get() {
                return new PayPalAccountAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log and Retain.
        map.put(PayPalAccountListModalFragment.class, new Context(PayPalAccountListModalFragment.class, new Provider<PayPalAccountListModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PayPalAccountListModalFragment_Metacode get() {
                return new PayPalAccountListModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Retain.class}));
        // Producer and Inject.
        map.put(AccountInfoActiveModelFragment.class, new Context(AccountInfoActiveModelFragment.class, new Provider<AccountInfoActiveModelFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AccountInfoActiveModelFragment_Metacode get() {
                return new AccountInfoActiveModelFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Producer and Inject.
        map.put(BaseLoginModelFragment.class, new Context(BaseLoginModelFragment.class, new Provider<BaseLoginModelFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public BaseLoginModelFragment_Metacode get() {
                return new BaseLoginModelFragment_Metacode();
            }
        }, new Class[] {Producer.class, Inject.class}));
        // Log, Inject and FindView.
        map.put(EditIndividualAccountModalFragment.class, new Context(EditIndividualAccountModalFragment.class, new Provider<EditIndividualAccountModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public EditIndividualAccountModalFragment_Metacode get() {
                return new EditIndividualAccountModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class}));
        // Log, Inject and FindView.
        map.put(IdentityVerificationModalFragment.class, new Context(IdentityVerificationModalFragment.class, new Provider<IdentityVerificationModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public IdentityVerificationModalFragment_Metacode get() {
                return new IdentityVerificationModalFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class}));
        // Log, Inject, FindView and Retain.
        map.put(LoginIndividualInputPasswordFragment.class, new Context(LoginIndividualInputPasswordFragment.class, new Provider<LoginIndividualInputPasswordFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginIndividualInputPasswordFragment_Metacode get() {
                return new LoginIndividualInputPasswordFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Producer, Log, Inject and FindView.
        map.put(LoginIndividualInputPhoneFragment.class, new Context(LoginIndividualInputPhoneFragment.class, new Provider<LoginIndividualInputPhoneFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginIndividualInputPhoneFragment_Metacode get() {
                return new LoginIndividualInputPhoneFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class, FindView.class}));
        // Log alone.
        map.put(LogoutAccountConfirmModalFragment.class, new Context(LogoutAccountConfirmModalFragment.class, new Provider<LogoutAccountConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LogoutAccountConfirmModalFragment_Metacode get() {
                return new LogoutAccountConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log and FindView.
        map.put(NewIndividualPasswordModalFragment.class, new Context(NewIndividualPasswordModalFragment.class, new Provider<NewIndividualPasswordModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public NewIndividualPasswordModalFragment_Metacode get() {
                return new NewIndividualPasswordModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class}));
        // Keyed by PhoneCountryCodeAdapter's nested ItemViewHolder; the adapter itself has no key
        // here.
        map.put(PhoneCountryCodeAdapter.ItemViewHolder.class, new Context(PhoneCountryCodeAdapter.ItemViewHolder.class, new Provider<PhoneCountryCodeAdapter_ItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PhoneCountryCodeAdapter_ItemViewHolder_Metacode get() {
                return new PhoneCountryCodeAdapter_ItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Log alone.
        map.put(PhoneCountryCodeListFragment.class, new Context(PhoneCountryCodeListFragment.class, new Provider<PhoneCountryCodeListFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public PhoneCountryCodeListFragment_Metacode get() {
                return new PhoneCountryCodeListFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(RemovePaymentConfirmModalFragment.class, new Context(RemovePaymentConfirmModalFragment.class, new Provider<RemovePaymentConfirmModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RemovePaymentConfirmModalFragment_Metacode get() {
                return new RemovePaymentConfirmModalFragment_Metacode();
            }
        }, new Class[] {Log.class}));
        // Keyed by the nested ViewHolder of CorporateLoginCallerOptionsAdapter; FindView alone.
        map.put(CorporateLoginCallerOptionsAdapter.ViewHolder.class, new Context(CorporateLoginCallerOptionsAdapter.ViewHolder.class, new Provider<CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode get() {
                return new CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Keyed by the nested OptionItemViewHolder of CorporateLoginOptionsAdapter, a different
        // class from the holder above.
        map.put(CorporateLoginOptionsAdapter.OptionItemViewHolder.class, new Context(CorporateLoginOptionsAdapter.OptionItemViewHolder.class, new Provider<CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode get() {
                return new CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode();
            }
        }, new Class[] {FindView.class}));
        // Producer, Log and Inject.
        map.put(LoginCorporateAccountNumberFragment.class, new Context(LoginCorporateAccountNumberFragment.class, new Provider<LoginCorporateAccountNumberFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateAccountNumberFragment_Metacode get() {
                return new LoginCorporateAccountNumberFragment_Metacode();
            }
        }, new Class[] {Producer.class, Log.class, Inject.class}));
        // Log, Inject, FindView and Retain.
        map.put(LoginCorporateAuthFieldValueFragment.class, new Context(LoginCorporateAuthFieldValueFragment.class, new Provider<LoginCorporateAuthFieldValueFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateAuthFieldValueFragment_Metacode get() {
                return new LoginCorporateAuthFieldValueFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Same four annotations as LoginCorporateAuthFieldValueFragment.
        map.put(LoginCorporateCallerFragment.class, new Context(LoginCorporateCallerFragment.class, new Provider<LoginCorporateCallerFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateCallerFragment_Metacode get() {
                return new LoginCorporateCallerFragment_Metacode();
            }
        }, new Class[] {Log.class, Inject.class, FindView.class, Retain.class}));
        // Log, FindView and Retain.
        map.put(LoginCorporateOptionsModalFragment.class, new Context(LoginCorporateOptionsModalFragment.class, new Provider<LoginCorporateOptionsModalFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public LoginCorporateOptionsModalFragment_Metacode get() {
                return new LoginCorporateOptionsModalFragment_Metacode();
            }
        }, new Class[] {Log.class, FindView.class, Retain.class}));
        // Inject and FindView.
        map.put(ReferralProgramStatisticsFragment.class, new Context(ReferralProgramStatisticsFragment.class, new Provider<ReferralProgramStatisticsFragment_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public ReferralProgramStatisticsFragment_Metacode get() {
                return new ReferralProgramStatisticsFragment_Metacode();
            }
        }, new Class[] {Inject.class, FindView.class}));
        // Log alone, for a listener type.
        map.put(OnListItemSelectedListener.class, new Context(OnListItemSelectedListener.class, new Provider<OnListItemSelectedListener_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public OnListItemSelectedListener_Metacode get() {
                return new OnListItemSelectedListener_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone; the view classes from here to the end all list Log only.
        map.put(DriverInfoLayout.class, new Context(DriverInfoLayout.class, new Provider<DriverInfoLayout_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public DriverInfoLayout_Metacode get() {
                return new DriverInfoLayout_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(RequestPasswordMethodLayout.class, new Context(RequestPasswordMethodLayout.class, new Provider<RequestPasswordMethodLayout_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RequestPasswordMethodLayout_Metacode get() {
                return new RequestPasswordMethodLayout_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(AnimatedCar.class, new Context(AnimatedCar.class, new Provider<AnimatedCar_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public AnimatedCar_Metacode get() {
                return new AnimatedCar_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone.
        map.put(RecentAddressesMapOverlayLayout.class, new Context(RecentAddressesMapOverlayLayout.class, new Provider<RecentAddressesMapOverlayLayout_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public RecentAddressesMapOverlayLayout_Metacode get() {
                return new RecentAddressesMapOverlayLayout_Metacode();
            }
        }, new Class[] {Log.class}));
        // Log alone, the last entry put.
        map.put(TerminalAddressesMapOverlayLayout.class, new Context(TerminalAddressesMapOverlayLayout.class, new Provider<TerminalAddressesMapOverlayLayout_Metacode>(){
            @SuppressWarnings("unchecked")
            @Override
            public TerminalAddressesMapOverlayLayout_Metacode get() {
                return new TerminalAddressesMapOverlayLayout_Metacode();
            }
        }, new Class[] {Log.class}));
        // A new map on every call, so changes a caller makes to it never reach the next caller.
        return map;
    }
}
