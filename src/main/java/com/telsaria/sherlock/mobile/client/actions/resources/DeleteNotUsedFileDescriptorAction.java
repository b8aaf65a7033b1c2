/*
 * Deletes every stored FileDescriptor whose ENTITY_ID is not in the given id list, then removes
 * the local files those rows pointed to. The matching rows are read and deleted inside one
 * callInTransaction call, and the files are removed only after it returns. A SQLException aborts
 * the action as a RuntimeException. A file that cannot be removed is only logged.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class DeleteNotUsedFileDescriptorAction extends Action<Void> {

    /**
     * Set by the metacode's applyLogger. It is used only to report each file deletion.
     */
    protected Logger logger;

    /**
     * Set by the metacode's inject. It stays null outside ChinaAppScope.
     */
    protected DbManager dbManager;

    private List<UUID> ids;

    public DeleteNotUsedFileDescriptorAction(List<UUID> ids) {
        this.ids = ids;
    }

    @Override
    protected Void execute() {
        try {
            List<FileDescriptor> fileDescriptors = dbManager.callInTransaction(new Callable<List<FileDescriptor>>() {
                @Override
                public List<FileDescriptor> call() throws Exception {
                    Dao<FileDescriptor, UUID> dao = dbManager.getDao(FileDescriptor.class);
                    // The rows are read before the delete because their fileName values are needed
                    // later to find the files on disk.
                    List<FileDescriptor> fileDescriptors = dao.queryBuilder().where().notIn("ENTITY_ID", ids).query();

                    DeleteBuilder<FileDescriptor, UUID> deleteBuilder = dao.deleteBuilder();
                    deleteBuilder.where().notIn("ENTITY_ID", ids);
                    deleteBuilder.delete();

                    return fileDescriptors;
                }
            });

            if (ArrayUtils.isNotEmpty(fileDescriptors)) {
                for (FileDescriptor fileDescriptor : fileDescriptors) {
                    if (StringUtils.isNotEmpty(fileDescriptor.fileName)) {
                        // File.delete returns false rather than throwing, so a missing or locked
                        // file does not stop the loop.
                        boolean isDeleted = new File(fileDescriptor.fileName).delete();

                        logger.d(isDeleted ? "Delete file: %1$s" : "Can not delete file: %1$s", fileDescriptor.fileName);
                    }
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
