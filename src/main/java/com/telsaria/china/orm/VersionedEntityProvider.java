/*
 * Keeps entities in a Guava loading cache and checks each cached copy against the database before
 * returning it. cached fills misses through the subclass's load. get compares the cached version
 * with the VERSION column queried by ID: it reloads on a mismatch and returns null when the row is
 * gone. The version query and its SelectArg are built once and shared by all callers under this
 * object's lock.
 */
package com.telsaria.china.orm;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public abstract class VersionedEntityProvider<E extends VersionedEntity, I> {
	protected DbManager dbManager;
    protected Logger logger;

    protected PreparedQuery<E> preparedQuery;
    protected SelectArg preparedQueryArgs;

	protected LoadingCache<I, E> cache;

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected VersionedEntityProvider(){
		// Runs inside the superclass constructor, so subclass field initializers have not yet run
		// here.
		MetaHelper.inject(this);
		MetaHelper.createLoggers(this);
		
		CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder();
		
		initCache(cacheBuilder);
		
		// Guava rejects a null from a loader, so a missing entity is signalled with
		// EntityNotExistException, which cached turns back into null.
		cache = cacheBuilder.build(new CacheLoader<I, E>() {
			@Override
			public E load(@Nonnull I id) throws Exception {
				E e = VersionedEntityProvider.this.load(id);
				if(e == null)
					throw new EntityNotExistException();
				
				return e;
			}
		});
	}

	/**
	 * Default policy is at most 10 entries, each dropped 10 minutes after its last read or write.
	 * Subclasses override this to change it.
	 */
	protected void initCache(CacheBuilder cacheBuilder) {
		cacheBuilder.maximumSize(10).expireAfterAccess(10, TimeUnit.MINUTES);
	}

	protected abstract E load(@Nonnull I id) throws Exception;

    /**
     * Returns null for a null id or a missing entity. Guava does not store a failed load, so the
     * next call tries load again. Other checked failures are rethrown wrapped in RuntimeException.
     */
    public E cached(I id) {
    	if(id == null)
    		return null;
    	
        try {
            return cache.get(id);
        } catch (ExecutionException e) {
        	if(e.getCause() instanceof EntityNotExistException)
        		return null;

	        throw new RuntimeException(e);
        }
    }

    //1: cached entity valid
    //0: cached entity invalid
    //-1: cached entity no more exists
    protected int isValid(final I id, final E eFromCache) {
        try {
            Dao<E, I> dao = getDao();

            // Double-checked lazy build: only the first caller builds the query that selects
            // VERSION where ID equals the shared SelectArg.
            if (this.preparedQuery == null) {
                    synchronized (this) {
                        if (this.preparedQuery == null) {
	                        QueryBuilder<E, I> queryBuilder = dao.queryBuilder();
	                        queryBuilder.selectColumns(VersionedEntity.VERSION_COLUMN);
	                        this.preparedQueryArgs = new SelectArg();
	                        queryBuilder.where().eq("ID", preparedQueryArgs);
	                        this.preparedQuery = queryBuilder.prepare();
                        }
                    }
                }

	        // The SelectArg is shared by all callers, so binding the id and running the query
	        // happen under the same lock.
	        E dbEntity;
	        synchronized (this) {
	            this.preparedQueryArgs.setValue(id);
	            dbEntity = dao.queryForFirst(this.preparedQuery);
	        }
            // Example: cached version 3 with no row gives -1, a row at version 4 gives 0, and a
            // row at version 3 gives 1.
            if(dbEntity == null)
            	return -1;
            
            return eFromCache.getVersion() == dbEntity.getVersion() ? 1 : 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public E get(final I id) {
    	final I fId = id;
    	
    	final E eFromCache = cached(id);
    	if(eFromCache == null){
    		logger.i("entity with id '%s' not exists in cache", String.valueOf(id));
    		return null;
    	}

    	int valid = isValid(id, eFromCache);
    	// On a version mismatch the entry is dropped and get recurses inside a transaction. The
    	// fresh copy comes through load and is version-checked again before it is returned.
    	if(valid == 0){
    		logger.i("entity '%s' invalidated. cached version: %d", eFromCache.toString(), eFromCache.getVersion());
	        try {
		        return dbManager.callInTransaction(new Callable<E>() {
			        @Override
			        public E call() throws Exception {
				        cache.invalidate(fId);
				        return get(fId);
			        }
		        });
	        } catch (SQLException e) {
		        throw new RuntimeException(e);
	        }
        }
    	
    	if(valid == -1){
    		logger.i("cached entity '%s' no more exists in db", eFromCache.toString());
    		return null;
    	}
    	
    	return eFromCache;
    }
    
    /**
     * Stores e without going through load; get still version-checks it on the next read.
     */
    public void put(I id, E e){
    	cache.put(id, e);
    }
    
    public void invalidate(I id){
    	cache.invalidate(id);
    }

	protected abstract Dao<E, I> getDao() throws Exception;
	
	/**
	 * Used only to carry "not found" from the loader to cached.
	 */
	@SuppressWarnings("serial")
	public static class EntityNotExistException extends Exception{}
}
