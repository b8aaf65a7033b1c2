/*
 * Converts JobService entities to and from JSON for Gson. Reading goes through an intermediate
 * JobServiceDto: getJobServiceDtoFromJson parses the tree with the base Gson builder, then
 * createJobService copies the DTO onto a fresh JobService from jobServiceMetaFactory, keeping the
 * server id in serverEntityId. Writing copies the entity onto another fresh JobService through
 * apply and puts serverEntityId back into id. Both injected fields, jsonManager and
 * jobServiceMetaFactory, must be set before either direction runs, and the protected hooks let a
 * subclass change parsing or mapping.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServiceTypeJsonAdapter implements JsonSerializer<JobService>, JsonDeserializer<JobService> {
    private volatile static ServiceTypeJsonAdapter instance;

    protected JsonManager jsonManager;

    /**
     * Supplies new JobService objects; set by injection only when the scope is a ClientAppScope.
     */
    protected JobService.JobServiceMetaFactory jobServiceMetaFactory;

    /**
     * Double-checked lazy singleton: instance is volatile and assigned only after
     * MetaHelper.inject, so callers do not see an adapter without its injected fields.
     */
    public static ServiceTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ServiceTypeJsonAdapter.class) {
                if (instance == null) {
                    ServiceTypeJsonAdapter adapter = new ServiceTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }

    @Override
    public JobService deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        return createJobService(getJobServiceDtoFromJson(jsonElement));
    }

    @Override
    public JsonElement serialize(JobService jobService, Type type, JsonSerializationContext context) {
        // Working on a separate instance leaves the caller's JobService id unchanged when id is
        // swapped for the server id.
        JobService source = jobServiceMetaFactory.getJobService();
        source.apply(jobService);
        source.id = source.serverEntityId;
        // getBaseGsonBuilder does not add the JobService adapter that getGsonBuilder adds, so this
        // call does not recurse into serialize.
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(source, type);
    }

    protected JobService createJobService(JobServiceDto jobServiceDto) {
        JobService jobService = jobServiceMetaFactory.getJobService();
        // genarateId is called on the new entity itself, while the DTO's id is kept only as
        // serverEntityId.
        jobService.genarateId();
        jobService.serverEntityId = jobServiceDto.id;
        jobService.caption = jobServiceDto.caption;
        jobService.description = jobServiceDto.description;
        jobService.tariffDescription = jobServiceDto.tariffDescription;
        jobService.shortTariffDescription = jobServiceDto.shortTariffDescription;
        jobService.passengerCount = jobServiceDto.passengerCount;
        jobService.defaultSmallBags = jobServiceDto.defaultSmallBags;
        jobService.defaultBigBags = jobServiceDto.defaultBigBags;
        jobService.offerService = jobServiceDto.offerService;
        jobService.routeSettings = jobServiceDto.routeSettings;
        jobService.capacityRequirementsSettings = jobServiceDto.capacityRequirementsSettings;
        jobService.customerType = jobServiceDto.customerType;
        // Only the code survives: a DTO value with code "X" and any name becomes "X", and a
        // missing vehicleModelType becomes null.
        jobService.vehicleModelType = jobServiceDto.vehicleModelType != null ? jobServiceDto.vehicleModelType.code : null;
        jobService.asapOnly = jobServiceDto.asapOnly;
        jobService.delivery = jobServiceDto.delivery;
        // Nested settings objects parsed from JSON also get genarateId, each only when present.
        if (jobService.routeSettings != null) {
            jobService.routeSettings.genarateId();
        }
        if (jobService.capacityRequirementsSettings != null) {
            jobService.capacityRequirementsSettings.genarateId();
        }
        // Available types are set only when ArrayUtils.isNotEmpty accepts the list, and
        // unavailable ones only for a non-null, non-empty map; for example unavailablePaymentTypes
        // {} skips the setter and leaves whatever the factory instance held.
        if (ArrayUtils.isNotEmpty(jobServiceDto.availablePaymentTypes)) {
            jobService.setAvailablePaymentTypes(jobServiceDto.availablePaymentTypes);
        }
        if (jobServiceDto.unavailablePaymentTypes != null && !jobServiceDto.unavailablePaymentTypes.isEmpty()) {
            // This setter takes the manager itself, hence the cast; jsonManager must be a
            // SherlockJsonManager.
            jobService.setUnavailablePaymentTypes((SherlockJsonManager) jsonManager, jobServiceDto.unavailablePaymentTypes);
        }
        return jobService;
    }

    /**
     * Mirrors the nested vehicle model object in the JSON; createJobService reads only code.
     */
    private class VehicleModelType {
        public String code;
        public String name;
    }

    /**
     * Shape of the server's JSON for a service; boxed types let missing values arrive as null and
     * be copied over as null.
     */
    protected class JobServiceDto {
        public UUID id;
        public String caption;
        public String description;
        public String tariffDescription;
        public String shortTariffDescription;

        public Integer passengerCount;
        public Integer defaultSmallBags;
        public Integer defaultBigBags;

        public List<String> availablePaymentTypes;
        public Map<String, String> unavailablePaymentTypes;
        public Boolean offerService;

        public RouteSettings routeSettings;

        public CapacityRequirementsSettings capacityRequirementsSettings;

        public CustomerType customerType;
        public VehicleModelType vehicleModelType;
        public Boolean asapOnly;
        public Boolean delivery;
    }

    /**
     * Protected so a subclass can parse a different DTO shape; a JsonSyntaxException from Gson
     * passes straight to the caller.
     */
    protected JobServiceDto getJobServiceDtoFromJson(JsonElement jsonElement) {
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(jsonElement, JobServiceDto.class);
    }
}
