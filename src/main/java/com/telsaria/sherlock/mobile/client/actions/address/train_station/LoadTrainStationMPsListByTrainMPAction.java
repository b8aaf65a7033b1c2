/*
 * Loads a station's meeting points, then marks which one was selected and reads the station itself
 * from the local database as the parent address.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class LoadTrainStationMPsListByTrainMPAction extends LoadTrainStationMPsListAction {

    private UUID trainStationMPId;

    public LoadTrainStationMPsListByTrainMPAction(UUID trainStationId, UUID trainStationMPId, CustomerType customerType) {
        super(trainStationId, customerType);
        this.trainStationMPId = trainStationMPId;
    }

    @Override
    protected void prepareResponse(TerminalMeetingPointsResponse response) {
        // Set before the database query, so it is already on the response if that query throws.
        response.meetingPointId = this.trainStationMPId;
        try {
            QueryBuilder q = dbManager.getDao(Address.class).queryBuilder();
            // Matches the stored train search address whose ADDRESS_ID equals the station id used
            // for the request.
            q.where()
                    .eq("ADDRESS_SOURCE", AddressSource.TRAIN).and()
                    .eq("ADDRESS_ID", parentId).and()
                    .eq("ADDRESS_SEARCH", true);
            // Null when no such row is stored, leaving the response without a parent address.
            response.parentAddress = (Address) q.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
