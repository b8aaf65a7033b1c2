/*
 * Response holding a parent Address, a list of MeetingPointAddressDto entries and a single meeting
 * point UUID, alongside the fields inherited from BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class TerminalMeetingPointsResponse extends BaseResponse {
    public Address parentAddress;
    public List<MeetingPointAddressDto> meetingPoints;
    public UUID meetingPointId;
}
