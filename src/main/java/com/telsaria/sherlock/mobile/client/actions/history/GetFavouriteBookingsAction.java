/*
 * Lists favourite bookings, optionally limited to a single customer type, sorted by favourite
 * name. It runs inside callInTransaction. First one query reads a few columns of each favourite;
 * then each booking's service is loaded with a separate lookup. On an SQLException the error is
 * logged and an empty list is returned.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GetFavouriteBookingsAction extends Action<List<BookingDetails>> {

    protected DbManager dbManager;
    protected Logger logger;

    private List<CustomerType> customerTypes;

    public GetFavouriteBookingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected List<BookingDetails> execute() {
        try {
            return dbManager.callInTransaction(new Callable<List<BookingDetails>>() {
                @Override
                public List<BookingDetails> call() throws Exception {
                    Dao dao = dbManager.getDao(BookingDetails.class);
                    QueryBuilder qb = dao.queryBuilder()
                            .selectColumns("ID",
                                    "FAVOURITE_NAME", "SERVICE_ID",
                                    "CUSTOMER_TYPE")
                            .orderBy("FAVOURITE_NAME", false);
                    Where where = qb.where();
                    where.eq("FAVOURITE", true);
                    // As in the delete action, the filter applies only when exactly one type is
                    // given; with zero, two or more types, every favourite is returned.
                    if (customerTypes.size() == 1) {
                        where.and().eq("CUSTOMER_TYPE", customerTypes.get(0));
                    }
                    List<BookingDetails> favouriteBookings = qb.query();
                    // Only the service id was selected; load the full service for each booking
                    Dao serviceDao = dbManager.getDao(JobService.class);
                    for (BookingDetails favouriteBooking : favouriteBookings) {
                        // Each booking needs one query: 5 favourites mean 5 lookups. A service id
                        // with no matching row sets service to null.
                        favouriteBooking.service = (JobService) serviceDao.queryForId(favouriteBooking.service.id);
                    }
                    return favouriteBookings;
                }
            });
        } catch (SQLException e) {
            logger.e(e.getMessage());
        }
        // Reached only after an SQLException; a successful call returns the list from inside the
        // transaction.
        return new ArrayList<>();
    }
}
