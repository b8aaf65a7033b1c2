/*
 * Loads available JobService rows for a customer type from the local database. For each service it
 * then fills in the route settings and, when present, the capacity requirements settings, using a
 * separate cascading query per service. In prebook mode the query also leaves out offer services
 * and ASAP-only services. SQL failures are rethrown as RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class GetAvailableServiceListAction extends Action<List<JobService>> {

    protected DbManager dbManager;

    private CustomerType customerType;
    private boolean prebook;

    /**
     * Defaults to non-prebook, so offer and ASAP-only services are included in the result.
     */
    public GetAvailableServiceListAction(CustomerType customerType) {
        this(customerType, false);
    }

    public GetAvailableServiceListAction(CustomerType customerType, boolean prebook) {
        this.customerType = customerType;
        this.prebook = prebook;
    }

    @Override
    protected List<JobService> execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(JobService.class).queryBuilder();
            Where where = queryBuilder.where().eq("CUSTOMER_TYPE", customerType)
                    .and().eq("AVAILABLE", true);
            // Adds two more AND conditions to the same where clause. For example, with prebook set
            // to true, a service with ASAP_ONLY true or OFFER_SERVICE true is dropped.
            if (prebook) {
                where.and().eq("OFFER_SERVICE", false).and().eq("ASAP_ONLY", false);
            }
            List<JobService> services = queryBuilder.query();
            if (ArrayUtils.isNotEmpty(services)) {
                for (JobService service : services) {
                    // routeSettings is dereferenced without a null check, so every returned
                    // service must have one, while capacityRequirementsSettings is optional. Each
                    // lookup replaces the entity's reference with the object fully loaded by its
                    // id.
                    service.routeSettings = dbManager.cascadeQuery(RouteSettings.class, service.routeSettings.id);
                    if (service.capacityRequirementsSettings != null) {
                        service.capacityRequirementsSettings = dbManager.cascadeQuery(CapacityRequirementsSettings.class, service.capacityRequirementsSettings.id);
                    }
                }
            }
            return services;
        }catch (SQLException e){
            throw new RuntimeException(e);
        }
    }
}
