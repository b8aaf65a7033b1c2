/*
 * Returns the stored FileDescriptor rows for the given entity ids. For each id that has no row, it
 * adds a blank descriptor with only entityId set. Example: for ids [A, B, C] with a row stored
 * only for A, the result is the row for A followed by new descriptors for B and C. SQL errors are
 * rethrown as RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class GetFileDescriptorListAction extends Action<List<FileDescriptor>> {

    protected DbManager dbManager;

    private List<UUID> entityIdList;

    public GetFileDescriptorListAction(List<UUID> entityIdList) {
        this.entityIdList = entityIdList;
    }

    @Override
    protected List<FileDescriptor> execute() {
        try {
            // The set also collapses duplicate ids, so a missing id gets one placeholder even if
            // it was passed twice.
            Set<UUID> uuidSet = new HashSet<UUID>(entityIdList);
            List<FileDescriptor> fileDescriptors = dbManager.getDao(FileDescriptor.class).queryBuilder().where().in("ENTITY_ID", entityIdList).query();

            if (ArrayUtils.isNotEmpty(fileDescriptors)) {
                // Lists.transform yields a view of the rows' entityIds. Removing it leaves only
                // the ids with no stored row.
                uuidSet.removeAll(Lists.transform(fileDescriptors, new Function<FileDescriptor, UUID>() {
                    @Override
                    public UUID apply(FileDescriptor fileDescriptor) {
                        return fileDescriptor.entityId;
                    }
                }));
            }

            if (ArrayUtils.isNotEmpty(uuidSet)) {
                // Covers a null or empty query result, so the placeholders go into a fresh list.
                if (ArrayUtils.isEmpty(fileDescriptors)) {
                    fileDescriptors = new ArrayList<FileDescriptor>();
                }

                // Placeholders follow HashSet iteration order, not the order of entityIdList.
                for (UUID uuid : uuidSet) {
                    FileDescriptor fileDescriptor = new FileDescriptor();
                    fileDescriptor.entityId = uuid;
                    fileDescriptors.add(fileDescriptor);
                }
            }

            return fileDescriptors;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
