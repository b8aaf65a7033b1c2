/*
 * Brings the local resource images in line with the server for a set of entity ids. It first
 * deletes the descriptors and files of entities outside the set. Next it sends the server the
 * stored descriptors, plus blank ones for ids with nothing stored. Each returned resource that
 * passes the android-3.0 size filter is then handed to LoadServiceImageAction to download and
 * store. Because deletion runs before listing, dropped entities never appear in the request.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.resources.ResourceDto;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.rest.ResourcesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoadResourceListAction extends SecurityRestAction<Void> {

    private List<UUID> ids;

    public LoadResourceListAction(List<UUID> ids) {
        // The action keeps its own copy, so later changes to the caller's list do not affect it. A
        // null list throws here.
        this.ids = new ArrayList<UUID>(ids);
    }

    @Override
    protected Void execute(RestManager service) throws RestError {
        executeAction(new DeleteNotUsedFileDescriptorAction(ids));

        ResourcesRequest resourcesRequest = new ResourcesRequest();
        // The resulting list includes placeholders carrying only entityId.
        resourcesRequest.resources = actionExecutor.execute(new GetFileDescriptorListAction(ids));

        ResourcesResponse resourcesResponse = service.getService(ResourcesRestService.class).getResources(resourcesRequest);

        // A null response, a status other than OK, or an empty resource list leaves nothing to
        // download. The action still returns null.
        if (resourcesResponse != null && resourcesResponse.status == ResponseStatus.OK
                && ArrayUtils.isNotEmpty(resourcesResponse.resources)) {
            for (ResourceDto resourceDto : resourcesResponse.resources) {
                //берем только ресурсы для android-3.0 с заданными размерами
                if (resourceDto.resourceWidth != null && resourceDto.resourceHeight != null && resourceDto.resourceName.contains("android-3.0")) {
                    // The dto fields are copied into a new descriptor. fileName is left unset
                    // until LoadServiceImageAction has downloaded the file.
                    FileDescriptor fileDescriptor = new FileDescriptor();
                    fileDescriptor.id = resourceDto.resourceId;
                    fileDescriptor.entityId = resourceDto.entityId;
                    fileDescriptor.hash = resourceDto.hash;
                    fileDescriptor.link = resourceDto.link;
                    fileDescriptor.resourceWidth = resourceDto.resourceWidth;
                    fileDescriptor.resourceHeight = resourceDto.resourceHeight;
                    fileDescriptor.resourceName = resourceDto.resourceName;
                    fileDescriptor.showCustomBackground = resourceDto.showCustomBackground;

                    // Resources are processed one at a time, in the order the server returned
                    // them.
                    executeAction(new LoadServiceImageAction(fileDescriptor));
                }
            }
        }

        return null;
    }
}
