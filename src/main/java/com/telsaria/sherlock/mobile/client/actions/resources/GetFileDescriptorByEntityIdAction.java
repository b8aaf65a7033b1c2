/*
 * Looks up the stored FileDescriptor for one entity, limited to rows whose RESOURCE_NAME contains
 * "android-3.0". This is the same name filter LoadResourceListAction applies before downloading.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

public class GetFileDescriptorByEntityIdAction extends Action<FileDescriptor> {

    protected DbManager dbManager;

    private UUID entityId;

    public GetFileDescriptorByEntityIdAction(UUID entityId) {
        this.entityId = entityId;
    }

    @Override
    protected FileDescriptor execute() {
        // A null id fails here, before any database access.
        Preconditions.checkNotNull(entityId);

        try {
            QueryBuilder<FileDescriptor, UUID> queryBuilder = dbManager.getDao(FileDescriptor.class).queryBuilder();
            Where<FileDescriptor, UUID> where = queryBuilder.where();
            where.eq("ENTITY_ID", entityId);
            where.and().like("RESOURCE_NAME", "%android-3.0%");

            // Returns null when no row matches. With several matches, the row returned is not
            // fixed, because the query sets no ordering.
            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
