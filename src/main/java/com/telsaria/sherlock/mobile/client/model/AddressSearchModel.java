/*
 * Starts address-lookup requests. Each public method wraps one address action in an
 * ActiveModelTask with a thread name and a task id, then hands it to ActiveModel.execute. Nothing
 * is returned: results arrive through ActiveModel.Observer callbacks, which identify a request
 * only by its task id. Every call builds a new task with its own executor, so repeating a call
 * while the previous one runs starts a second request instead of being ignored. Several methods
 * share a task id or a thread name, so observers cannot tell those requests apart.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.GetAirportListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirlineListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListByAirportAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListByTerminalAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadFlightInfoAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadCustomerAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.UpdateCustomerAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadW3WAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.GetShipTerminalListAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.GetTrainStationListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListByTrainAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListByTrainMPAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckAvailableServicesAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AddressSearchModel extends ActiveModel {

    /*
     * Check available services
     */

    public void checkAvailableServices(Address address, CustomerType customerType) {
        // The action takes customerType before address, the reverse of this method's order. The
        // thread name "check-available-services" is also the name cancel passes to
        // closeConnections.
        ActiveModelTask task = new ActiveModelTask(new CheckAvailableServicesAction(customerType, address), "check-available-services", C.tasks.CHECK_AVAILABLE_SERVICES);
        execute(this, task);
    }

    /*
     * Search address by position
     */

    public void searchAddressByPosition(
            AddressSearchType addressSearchType,
            double latitude,
            double longitude,
            CustomerType customerType) {

        // Latitude and longitude go to the action exactly as given, with no range check here.
        ActiveModelTask task = new ActiveModelTask(
                new AddressSearchByPositionAction(
                        addressSearchType,
                        latitude,
                        longitude,
                        customerType
                ), "search-address-by-position", C.tasks.SEARCH_ADDRESS_BY_POSITION);

        execute(this, task);
    }

    public void checkTransportAddressByPosition(AddressSearchType addressSearchType,
                                                CustomerType customerType,
                                                Address address,
                                                double latitude,
                                                double longitude) {
        // Takes the same inputs as searchAddressByPosition plus an existing Address, in a
        // different order, and reports under its own id CHECK_TRANSPORT_ADDRESS_BY_POSITION.
        ActiveModelTask task = new ActiveModelTask(new CheckTransportAddressByPositionAction(
                addressSearchType,
                customerType,
                address,
                latitude,
                longitude
        ), "check-address-by-position", C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION);

        execute(this, task);
    }

    /*
     * AirPort
     */

    public void getAirports(CustomerType customerType, AddressSearchType addressSearchType) {
        // The thread name says full list while the id is GET_AIRPORT_LIST; observers match on the
        // id, not on the name.
        ActiveModelTask task = new ActiveModelTask(
                new GetAirportListAction(customerType, addressSearchType),
                "load-airport-full-list",
                C.tasks.GET_AIRPORT_LIST);
        execute(this, task);
    }

    public void loadAirportById(UUID addressId) {
        ActiveModelTask task = new ActiveModelTask(
                new LoadAirportByIdAction(addressId),
                "load-airport-by-id",
                C.tasks.LOAD_AIRPORT_BY_ID
        );
        execute(this, task);
    }

    public void loadTerminals(Address airport) {
        // Delegates with the default id LOAD_TERMINAL_LIST, so it behaves exactly like the
        // two-argument overload called with that id.
        loadTerminals(airport, C.tasks.LOAD_TERMINAL_LIST);
    }

    /**
     * The caller picks the task id, so two terminal loads running at once can be told apart in the
     * observer callbacks.
     */
    public void loadTerminals(Address airport, int actionId) {
        ActiveModelTask task = new ActiveModelTask(new LoadAirportTerminalListByAirportAction(airport),
                "load-terminal-list",
                actionId
        );
        execute(this, task);
    }

    public void loadTerminals(UUID airportId, UUID terminalId, int actionId) {
        // Identifies the terminals by airport and terminal ids instead of an Address. It shares
        // the thread name "load-terminal-list" with the other overloads, so cancelling any of them
        // closes connections under that same name.
        ActiveModelTask task = new ActiveModelTask(new LoadAirportTerminalListByTerminalAction(airportId, terminalId),
                "load-terminal-list",
                actionId
        );
        execute(this, task);
    }

    public void loadTerminalById(UUID addressId) {
        ActiveModelTask task = new ActiveModelTask(
                new LoadAirportTerminalByIdAction(addressId),
                "load-terminal-id",
                C.tasks.LOAD_TERMINAL_BY_ID
        );
        execute(this, task);
    }

    public void loadAirlines(String airline) {
        // The airline string is passed through as given; this method does not check for null or
        // empty input.
        ActiveModelTask task = new ActiveModelTask(new LoadAirlineListAction(airline), "load-airline-list", C.tasks.LOAD_AIRLINE_LIST);
        execute(this, task);
    }

    /*
     * Train stations
     */
    public void getTrainStations(CustomerType customerType, AddressSearchType addressSearchType) {
        // Mirrors getAirports for train stations, with the same argument order and its own id
        // GET_TRAIN_STATION_LIST.
        ActiveModelTask task = new ActiveModelTask(
                new GetTrainStationListAction(customerType, addressSearchType),
                "load-train-station-full-list",
                C.tasks.GET_TRAIN_STATION_LIST);
        execute(this, task);
    }

    public void loadTrainStationById(UUID addressId) {
        ActiveModelTask task = new ActiveModelTask(
                new LoadTrainStationByIdAction(addressId),
                "load-train-station-by-id",
                C.tasks.LOAD_TRAIN_STATION_BY_ID
        );
        execute(this, task);

    }

    /*
     * Ship terminals and berths
     */
    public void getShipTerminals() {
        // Takes no arguments, so every call requests the same list, and each repeated call starts
        // a new task.
        ActiveModelTask task = new ActiveModelTask(
                new GetShipTerminalListAction(),
                "load-ship-terminal-full-list",
                C.tasks.GET_SHIP_TERMINAL_LIST);
        execute(this, task);
    }

    public void loadBerths(Address shipTerminal) {
        // Reuses the thread name "load-terminal-list" from the airport terminal loads, although
        // its id LOAD_BERTH_LIST is distinct. cancel closes connections by that shared name.
        ActiveModelTask task = new ActiveModelTask(
                new LoadBerthListAction(shipTerminal),
                "load-terminal-list",
                C.tasks.LOAD_BERTH_LIST
        );
        execute(this, task);
    }

    /*
     * Address book
     */

    public void getRecentAddresses(
            AddressSearchType addressSearchType,
            CustomerType customerType,
            boolean onlyRecentAddresses,
            int taskId) {

        // The caller supplies the task id, so recent-address loads made for different purposes are
        // reported separately. onlyRecentAddresses is forwarded to the action unchanged.
        ActiveModelTask task = new ActiveModelTask(
                new GetRecentAddressListAction(addressSearchType, customerType, onlyRecentAddresses),
                "load-recent-address-list",
                taskId);
        execute(this, task);
    }

    public void getFavouriteAddresses(CustomerType customerType, AddressSearchType addressSearchType) {
        // Uses the same id LOAD_FAVORITE_ADDRESS_LIST as loadAllFavouriteAddresses, so an observer
        // waiting for either one also receives the other's results.
        ActiveModelTask task = new ActiveModelTask(
                new GetFavouriteAddressesAction(customerType, addressSearchType),
                "load-favorite-address-list",
                C.tasks.LOAD_FAVORITE_ADDRESS_LIST);
        execute(this, task);
    }

    public void loadAllFavouriteAddresses(CustomerType customerType) {
        // Filters only by customer type, with no search type. Its results share
        // getFavouriteAddresses' id.
        ActiveModelTask task = new ActiveModelTask(
                new LoadAllFavouriteAddressListAction(customerType),
                "load-all-favourite-address-list",
                C.tasks.LOAD_FAVORITE_ADDRESS_LIST);
        execute(this, task);
    }

    public void loadCustomerAddresses(List<CustomerType> customerTypes) {
        // The list of customer types is handed to the action as is; an empty or null list is not
        // checked here.
        ActiveModelTask task = new ActiveModelTask(
                new LoadCustomerAddressListAction(customerTypes),
                "load-customer-address-list",
                C.tasks.LOAD_CUSTOMER_ADDRESS_LIST
        );
        execute(this, task);

    }

    public void updateCustomerAddresses(List<CustomerType> customerTypes) {
        // Uses the id UPDATE_CUSTOMER_ADDRESS_LIST, separate from the load, so an update and a
        // load in flight report independently.
        ActiveModelTask task = new ActiveModelTask(
                new UpdateCustomerAddressListAction(customerTypes),
                "update-customer-address-list",
                C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST
        );
        execute(this, task);

    }

    /*
     * Special places
     */

    public void loadSpecialPlaceTypes() {
        ActiveModelTask task = new ActiveModelTask(new LoadSpecialPlaceTypeListAction(),
                "load-special-place-type-list",
                C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST);
        execute(this, task);
    }

    public void loadSpecialPlaceFull() {
        ActiveModelTask task = new ActiveModelTask(new LoadSpecialPlaceFullAction(),
                "load-special-place-full-list",
                C.tasks.LOAD_SPECIAL_PLACE_FULL);
        execute(this, task);
    }

    public void loadSpecialPlaces(UUID specialPlaceTypeId) {
        // Reported under LOAD_SPECIAL_PLACE_LIST, which is distinct from the ids of the type list
        // and the full list.
        ActiveModelTask task = new ActiveModelTask(new LoadSpecialPlaceListAction(specialPlaceTypeId),
                "load-special-place-list",
                C.tasks.LOAD_SPECIAL_PLACE_LIST);
        execute(this, task);
    }

    public void loadSpecialPlaceMeetingPoints(Address specialPlace, CustomerType customerType) {
        ActiveModelTask task = new ActiveModelTask(
                new LoadSpecialPlaceMeetingPointListAction(specialPlace, customerType),
                "load-special-place-meeting-point-list",
                C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST);
        execute(this, task);
    }

    public void loadTrainStationMeetingsPoints(UUID trainStation, CustomerType customerType) {
        // Shares LOAD_MEETING_POINT_LIST with both loadAirportMeetingsPoints overloads, so
        // train-station and airport meeting points arrive under one id.
        ActiveModelTask task = new ActiveModelTask(
                new LoadTrainStationMPsListAction(trainStation, customerType),
                "load-train-station-meeting-point-list",
                C.tasks.LOAD_MEETING_POINT_LIST);
        execute(this, task);
    }

    public void loadTrainStationMeetingsPoints(Address trainStation, CustomerType customerType, int actionId) {
        // This overload identifies the station by Address and takes its task id from the caller,
        // unlike the UUID-only overload above.
        ActiveModelTask task = new ActiveModelTask(
                new LoadTrainStationMPsListByTrainAddressAction(trainStation, customerType),
                "load-train-station-meeting-point-list",
                actionId);
        execute(this, task);
    }

    public void loadTrainStationMeetingsPoints(UUID trainStationId, UUID trainStationMPId, CustomerType customerType, int actionId) {
        // Takes the station id, the meeting-point id and a caller-chosen task id. All three
        // overloads use the same thread name.
        ActiveModelTask task = new ActiveModelTask(
                new LoadTrainStationMPsListByTrainMPAction(trainStationId, trainStationMPId, customerType),
                "load-train-station-meeting-point-list", actionId);

        execute(this, task);
    }

    public void loadAirportMeetingsPoints(UUID airportId, CustomerType customerType) {
        // ProfileUtils.getLoginCustomerTypes() is evaluated when this method is called, not when
        // the task runs. The action therefore sees the customer types of the login at that moment.
        ActiveModelTask task = new ActiveModelTask(new LoadAirportMeetingPointListAction(
                airportId,
                customerType,
                ProfileUtils.getLoginCustomerTypes()),
                "load-airport-meeting-point-list",
                C.tasks.LOAD_MEETING_POINT_LIST);
        execute(this, task);
    }

    public void loadAirportMeetingsPoints(Address airport, CustomerType customerType) {
        // Same as the UUID overload, except that the airport is identified by an Address.
        ActiveModelTask task = new ActiveModelTask(new LoadAirportMeetingPointListAction(
                airport,
                customerType,
                ProfileUtils.getLoginCustomerTypes()),
                "load-airport-meeting-point-list",
                C.tasks.LOAD_MEETING_POINT_LIST);
        execute(this, task);
    }

    /*
     * Query
     */

    public void searchAddressLocalByName(
            AddressSearchType addressSearchType,
            String query,
            double latitude,
            double longitude,
            CustomerType customerType) {

        // Reported under GET_ADDRESSES_BY_QUERY, while searchAddressServerByName uses
        // LOAD_ADDRESSES_BY_QUERY. Both searches for one query can therefore run together and
        // report separately.
        ActiveModelTask task = new ActiveModelTask(
                new GetAddressByQueryAction(
                        addressSearchType,
                        query,
                        latitude,
                        longitude,
                        customerType
                ), "get-addresses-by-query",
                C.tasks.GET_ADDRESSES_BY_QUERY);
        execute(this, task);
    }

    public void searchAddressServerByName(
            AddressSearchType addressSearchType,
            String query,
            double latitude,
            double longitude,
            CustomerType customerType,
            List<RecentAddress> dbAddresses) {

        // The list of RecentAddress entities is passed to the action alongside the query; this
        // method neither copies nor checks it.
        ActiveModelTask task = new ActiveModelTask(
                new LoadAddressByQueryAction(
                        addressSearchType,
                        query,
                        latitude,
                        longitude,
                        customerType,
                        dbAddresses
                ), "load-addresses-by-query",
                C.tasks.LOAD_ADDRESSES_BY_QUERY);
        execute(this, task);
    }

    /**
     * Create FavouriteAddress
     *
     * @param favouriteName
     * @param note
     * @param address
     */
    public void createFavouriteAddress(String favouriteName, String note, Address address, CustomerType customerType) {
        // Each favourite-address change (create, delete, replace and edit) has its own task id, so
        // an observer can tell which change completed.
        ActiveModelTask task = new ActiveModelTask(
                new CreateFavouriteAddressAction(favouriteName, note, address, customerType), "create-favourite-address", C.tasks.CREATE_FAVOURITE_ADDRESS);
        execute(this, task);
    }

    /**
     * Remove FavouriteAddress
     *
     * @param address
     */
    public void deleteFavouriteAddress(FavouriteAddress address, CustomerType customerType) {
        // Takes a FavouriteAddress entity, while the replace and edit operations take a plain
        // Address.
        ActiveModelTask task = new ActiveModelTask(
                new DeleteFavouriteAddressAction(address, customerType), "delete-favourite-address", C.tasks.DELETE_FAVOURITE_ADDRESS);
        execute(this, task);
    }

    /**
     * Replace FavouriteAddress address with another one
     *
     * @param oldFavAddress
     * @param newAddress
     * @param notes
     * @param customerType
     */
    public void replaceFavouriteAddress(
            Address oldFavAddress,
            Address newAddress,
            String name,
            String notes,
            CustomerType customerType
    ) {
        // Arguments reach the action in the order they arrive, including name, which sits between
        // newAddress and notes.
        ActiveModelTask task = new ActiveModelTask(new ReplaceFavouriteAddressAction(
                oldFavAddress,
                newAddress,
                name,
                notes,
                customerType
        ),
                "replace-favourite-address", C.tasks.REPLACE_FAVOURITE_ADDRESS
        );
        execute(this, task);
    }

    /**
     * Load and return Address details
     *
     * @param address
     */
    public void loadAddressDetails(Address address, CustomerType customerType) {
        // Shares both the thread name and the id LOAD_ADDRESS_DETAILS with loadW3WAddressDetails,
        // so observers cannot tell which of the two produced a result.
        ActiveModelTask task = new ActiveModelTask(new LoadAddressDetailsAction(address, customerType), "load-address-details", C.tasks.LOAD_ADDRESS_DETAILS);
        execute(this, task);
    }


    public void loadW3WAddressDetails(Address address, CustomerType customerType) {
        ActiveModelTask task = new ActiveModelTask(new LoadW3WAddressDetailsAction(address, customerType), "load-address-details", C.tasks.LOAD_ADDRESS_DETAILS);
        execute(this, task);
    }

    public void loadFlightInfo(UUID airportId, String flightNumber, Date flightDate) {
        // The airport id, flight number and date go to the action unchanged, and the result comes
        // back under LOAD_FLIGHT_INFO.
        ActiveModelTask task = new ActiveModelTask(new LoadFlightInfoAction(airportId, flightNumber, flightDate), "load-flight-info", C.tasks.LOAD_FLIGHT_INFO);
        execute(this, task);
    }

    public void editFavouriteAddress(Address address, String name, String notes, CustomerType customerType) {
        // Passes the new name and notes together with the Address, and reports under
        // EDIT_FAVOURITE_ADDRESS.
        ActiveModelTask task = new ActiveModelTask(new EditFavouriteAddressAction(address, name, notes, customerType), "edit-favourite-address"
                , C.tasks.EDIT_FAVOURITE_ADDRESS);
        execute(this, task);
    }

}
