/*
 * Loads the services available at a pickup point, narrows them to those usable for the current
 * route type, and replaces the locally stored available services with the result. Without a
 * pickup, execute returns early with INVALID_COORDINATES. Otherwise it sends the pickup
 * coordinates to the booking data service, loads resources for the returned services, and filters
 * them by route settings. In one transaction it then calls removeAvailableServicesFromDB before
 * inserting. Every response that reaches the end carries the pickup address.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadResourceListAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LoadAvailableServiceListAction extends ClientRestAction<LoadServicesResponse> {

    /**
     * Named logger, used here only for errors raised while removing stored services.
     */
    protected Logger logger;

    protected DbManager dbManager;

    private Address pickup;
    /**
     * May be null; a null or simple route keeps every returned service.
     */
    private RouteInfo routeInfo;
    private UUID amendJobId;
    private List<CustomerType> customerTypes;

    public LoadAvailableServiceListAction(Address pickup, RouteInfo routeInfo, UUID amendJobId,
                                          List<CustomerType> customerTypes) {
        this.pickup = pickup;
        this.routeInfo = routeInfo;
        this.amendJobId = amendJobId;
        this.customerTypes = customerTypes;
    }

    @Override
    protected LoadServicesResponse execute(ClientRestManager rest) throws RestError {

        // No request is made without a pickup; the caller gets a new response with status
        // INVALID_COORDINATES and no searchAddress set.
        if (pickup == null) {
            LoadServicesResponse response = new LoadServicesResponse();
            response.status = ResponseStatus.INVALID_COORDINATES;
            return response;
        }

        LoadServicesRequest request = new LoadServicesRequest();
        request.customerTypes = customerTypes;
        request.latitude = pickup.latitude;
        request.longitude = pickup.longitude;
        request.amendJobId = amendJobId;

        LoadServicesResponse response = rest.getService(BookingDataRestService.class).loadAvailableServices(request);

        if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.services)) {
            //1. Load relations
            Set<JobService> jobServices = new HashSet<>();
            jobServices.addAll(response.services);
            List<UUID> resUUIDs = new ArrayList<>();
            for (JobService service : jobServices) {
                resUUIDs.add(service.serverEntityId);
            }
            // Resources are loaded for all returned services, including those the route filter
            // below drops.
            executeAction(new LoadResourceListAction(resUUIDs));
            final List<JobService> availableServices = new ArrayList<>();

            // route settings are applicable for route jobs only
            if (routeInfo == null || routeInfo.isSimpleRoute()) {
                availableServices.addAll(response.services);
            } else {
                // For other routes a service without route settings is dropped. The checks go in
                // order: destinationUnknown first, then asDirected, otherwise wait-and-return. So
                // a route with both flags set is judged by destinationUnknownAvailable alone.
                for (JobService jobService : response.services) {
                    RouteSettings routeSettings = jobService.routeSettings;
                    if (routeSettings != null) {
                        if (routeInfo.destinationUnknown) {
                            if (routeSettings.destinationUnknownAvailable) {
                                availableServices.add(jobService);
                            }
                        } else if (routeInfo.asDirected) {
                            if (routeSettings.asDirectedAvailable) {
                                availableServices.add(jobService);
                            }
                        } else {
                            if (routeSettings.waitAndReturnAvailable) {
                                availableServices.add(jobService);
                            }
                        }
                    }
                }
            }

            // If the filter removes every service, the unfiltered list is kept and stored. For
            // example, three services with none allowing as-directed still leave all three in the
            // response.
            if (ArrayUtils.isNotEmpty(availableServices)) {
                //replace to list of available services
                response.services = availableServices;
            }

            // Removal and inserts share one transaction, so the old available services are
            // replaced by the new ones together.
            dbManager.callInTransactionQuietly(() -> {
                //delete previously loaded services
                removeAvailableServicesFromDB();
                // Each service is stored as available so the next call's removal finds it.
                for (JobService createdJobService : response.services) {
                    createdJobService.available = true;
                    dbManager.cascadeCreate(createdJobService);
                }
                return null;
            });
        }

        // Set for both OK and non-OK responses, so the caller knows which address the list belongs
        // to.
        response.searchAddress = pickup;

        return response;
    }

    /**
     * Deletes the route settings and capacity requirement settings of every stored available
     * service, then removes the service rows with raw SQL. A SQLException or RuntimeException
     * while deleting related settings is logged, and the finally block still clears the service
     * rows.
     */
    private void removeAvailableServicesFromDB() {
        try {
            QueryBuilder<JobService, ?> queryBuilderJobService = dbManager.getDao(JobService.class).queryBuilder();
            queryBuilderJobService.where().eq("AVAILABLE", true);
            // Services are loaded before the row delete because their related settings can only be
            // reached through them.
            for (JobService jobService : queryBuilderJobService.query()) {
                if (jobService.routeSettings != null) {
                    dbManager.cascadeDelete(jobService.routeSettings);
                }
                if (jobService.capacityRequirementsSettings != null) {
                    dbManager.cascadeDelete(jobService.capacityRequirementsSettings);
                }
            }
        } catch (SQLException | RuntimeException e) {
            logger.e(e.getMessage());
        } finally {
            // Runs even after a logged failure, so service rows are cleared though some of their
            // settings rows may remain; SQLite stores the boolean flag as 1.
            dbManager.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SERVICE WHERE AVAILABLE = 1");
        }
    }
}
