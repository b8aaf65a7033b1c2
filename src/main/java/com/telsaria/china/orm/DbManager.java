/*
 * Wraps an ORMLite SQLite open helper for one named, versioned database and adds reflection-driven
 * cascade query, create, create-or-update and delete over BaseEntity graphs. Every DAO lookup,
 * table creation and entity instantiation first maps the requested class through the app meta
 * scope, so a registered producer can substitute its own entity class. The cascade walkers read
 * only public fields, following BaseEntity-typed fields and Collection fields. They pass one
 * shared list of handled entities through the recursion, so repeated or cyclic references are
 * visited once. Subclasses supply the schema through onCreate and onUpgrade, which the helper
 * calls back.
 */
package com.telsaria.china.orm;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.MetaProducer;

public abstract class DbManager {
	protected String databaseName;
	protected int databaseVersion;

	/**
	 * This class never assigns application or logger itself. They must be set before initHelper,
	 * getOpenHelper or any logging method runs.
	 */
	protected Application application;

	protected SharedPreferences prefs;

	protected Logger logger;

	/**
	 * Holds the class of the anonymous helper made by the latest initHelper call. getOpenHelper
	 * passes it to OpenHelperManager to get that helper back.
	 */
	private Class<? extends OrmLiteSqliteOpenHelper> helperClazz;

	public DbManager(String databaseName, int databaseVersion) {
		this.databaseName = databaseName;
		this.databaseVersion = databaseVersion;

		// These calls run before initHelper because the helper is built with application, which
		// this class's own code never assigns.
		MetaHelper.inject(this);
		MetaHelper.createLoggers(this);

		initHelper();
	}

	protected void initHelper() {
		// The anonymous subclass forwards SQLite's create and upgrade callbacks to this manager's
		// abstract onCreate and onUpgrade. Subclasses therefore define the schema without writing
		// a helper class.
		OrmLiteSqliteOpenHelper helper = new OrmLiteSqliteOpenHelper(application, databaseName, null, databaseVersion) {

			@Override
			public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
				DbManager.this.onCreate(database, connectionSource);
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
				DbManager.this.onUpgrade(database, connectionSource, oldVersion, newVersion);
			}
		};

		// Registering the instance is what lets getOpenHelper find it later by class. dropDatabase
		// calls initHelper again so a fresh helper is registered after the file is deleted.
		OpenHelperManager.setHelper(helper);
		helperClazz = (Class<? extends OrmLiteSqliteOpenHelper>) helper.getClass();
	}

	public OrmLiteSqliteOpenHelper getOpenHelper() {
		return OpenHelperManager.getHelper(application, helperClazz);
	} 

	@SuppressWarnings("unchecked")
	public <D extends Dao<E, ID>, E extends BaseEntity<ID>, ID> D getDao(final Class<E> clazz) throws SQLException {
		return (D) getOpenHelper().getDao(getMetaEntityClass(clazz));
	}

	public <E extends BaseEntity<ID>, ID> E create(Class<E> clazz) {
		try {
			// Instantiates the mapped class through its no-argument constructor. Any reflective
			// failure comes out as a RuntimeException.
			return getMetaEntityClass(clazz).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the entity class registered by the app meta scope for the given
	 * class, or the class itself if there is none.
	 */
	@SuppressWarnings("unchecked")
	protected <E> Class<? extends E> getMetaEntityClass(Class<E> clazz) {
		// For example, if the scope holds a producer for an entity class whose getEntityClass
		// returns a subclass, then getDao, create and the table methods all work with that
		// subclass. With no producer, clazz is used unchanged.
		MetaProducer metaProducer = MetaHelper.appMetaScope().getMetaProducer(clazz);
		return metaProducer != null ? (Class<? extends E>) metaProducer.getEntityClass() : clazz;
	}

	/**
	 * Executes given native SQL statement.
	 * 
	 * @param sql
	 *            SQL statement
	 * @param args
	 *            parameters of statement
	 */
	public void executeNativeQuery(final String sql, final String... args) {
		SQLiteDatabase database = getOpenHelper().getReadableDatabase();
		// Each element of args is bound to one ? placeholder in sql.
		database.execSQL(sql, args);
	}

	/**
	 * Executes given raw SQL query and returns result cursor
	 * 
	 * @param sql
	 *            SQL statement
	 * @param args
	 *            parameters of statement
	 */
	public Cursor executeRawQuery(final String sql, final String... args) {
		SQLiteDatabase database = getOpenHelper().getReadableDatabase();
		// The returned cursor is left open, so the caller owns it and must close it.
		Cursor c = database.rawQuery(sql, args);
		return c;
	}

	/**
	 * Creates table for given entity class
	 * 
	 * @param entityClazz
	 *            Entity class
	 */
	public <T extends BaseEntity<?>> void createTable(Class<T> entityClazz) {
		createTable(getOpenHelper().getConnectionSource(), entityClazz);
	}

	/**
	 * Creates table for given entity class with given connection source
	 * 
	 * @param connectionSource
	 *            connection source
	 * @param entityClazz
	 *            Entity class
	 */
	public <T extends BaseEntity<?>> void createTable(final ConnectionSource connectionSource,
			final Class<T> entityClazz) {
		try {
			// The table is built from the mapped class, so a substituted subclass decides the
			// columns.
			TableUtils.createTable(connectionSource, getMetaEntityClass(entityClazz));
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates table for given entity class if it doesn't exist
	 * 
	 * @param entityClazz
	 *            Entity class
	 */
	public <T extends BaseEntity<?>> void createTableIfNotExists(final Class<T> entityClazz) {
		try {
			// If the table already exists, nothing is created and no exception is thrown.
			TableUtils.createTableIfNotExists(getOpenHelper().getConnectionSource(), getMetaEntityClass(entityClazz));
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Executes {@code callable} in transaction suppressing
	 * {@link SQLException}. Returns {@code null} if exception has been happened.
	 */
	public <R> R callInTransactionQuietly(Callable<R> callable) {
		// A null return can mean either that a SQLException was logged or that the callable itself
		// returned null. Exceptions other than SQLException are not caught here.
		try {
			return callInTransaction(callable);
		} catch (SQLException e) {
			logger.e("exception in callInTransactionQuietly()", e);
			return null;
		}
	}

	/**
	 * Delegates to internal manager, see
	 * {@link com.j256.ormlite.misc.TransactionManager#callInTransaction(ConnectionSource, Callable)}
	 * 
	 * @throws SQLException
	 */
	public <R> R callInTransaction(Callable<R> callable) throws SQLException {
		// The callable runs on the helper's connection source, so work inside it that goes through
		// this manager's DAOs shares the transaction.
		return TransactionManager.callInTransaction(getOpenHelper().getConnectionSource(), callable);
	}

	/**
	 * Queries for entity with given id and all related entities marked as "Cascade".
	 * 
	 * @param clazz
	 *            Entity class
	 * @param id
	 *            Id of entity to query for
	 * @return Queried entity
	 * @throws SQLException
	 */
	public <E extends BaseEntity<ID>, ID> E cascadeQuery(final Class<E> clazz, final ID id) throws SQLException {
		// id must be non-null, because it is dereferenced for this log line before any query runs.
		logger.d("cascade query entity '%s', id='%s'", clazz.getSimpleName(), id.toString());
		long stamp = System.currentTimeMillis();
		// A fresh list is shared by the whole recursion, so each loaded entity is stored once and
		// later references to it reuse the same instance.
		E entity = doCascadeQuery(clazz, id, new ArrayList<BaseEntity<?>>());
		logger.d("done in %dms", System.currentTimeMillis() - stamp);
		return entity;
	}

	private <E extends BaseEntity<ID>, ID> E doCascadeQuery(Class<E> clazz, ID id, List<BaseEntity<?>> queriedEntities)
			throws SQLException {
		// If no row has this id, null is returned and no related entities are loaded.
		E entity = getDao(clazz).queryForId(id);
		if (entity != null) {
			// The entity is recorded before its fields are walked, so a back-reference to it from
			// a child resolves to this instance instead of being queried again.
			queriedEntities.add(entity);
			doCascadeQuery(entity, queriedEntities);
		}
		return entity;
	}

	/**
	 * All public reference fields are selected from DB recursively taking in
	 * account the fields marked as "Cascade".
	 */
	private <E extends BaseEntity<ID>, ID> void doCascadeQuery(E entity, List<BaseEntity<?>> queriedEntities) {
		for (Field field : entity.getClass().getFields()) {
			try {
				if (BaseEntity.class.isAssignableFrom(field.getType())) {
					BaseEntity<?> queried = (BaseEntity<?>) field.get(entity);
					if (queried != null) {
						BaseEntity<?> related;
						// contains uses BaseEntity.equals, which needs the same class and equal
						// ids. A reference object that holds only an id therefore matches an
						// entity that is already loaded.
						if (!queriedEntities.contains(queried)) {
							if (field.isAnnotationPresent(Cascade.class)) {
								if (field.getAnnotation(Cascade.class).query()) {
									// Reloads the referenced row by the id held in the reference
									// object. The loaded entity is then walked the same way, so
									// Cascade query fields nest to any depth.
									related = doCascadeQuery((Class) queried.getClass(), queried.getId(), queriedEntities);
									// This exception is wrapped into a RuntimeException by the
									// catch at the end of the loop.
									if (related == null) {
										throw new IllegalStateException("Entity '" + entity.getClass().getSimpleName()
												+ "' has FK '" + queried.getId() + "' to entity '"
												+ queried.getClass().getSimpleName() + "' that doesn't exist");
									}
								} else {
									continue;
								}
							} else {
								continue;
							}
						} else {
							related = queriedEntities.get(queriedEntities.indexOf(queried));
						}
						// Replaces the reference object with the fully loaded entity, or with the
						// instance already held in the list.
						field.set(entity, related);
					}
				} else if (Collection.class.isAssignableFrom(field.getType())) {
					Collection<?> c = (Collection<?>) field.get(entity);
					List<BaseEntity<?>> cQueried = new ArrayList<BaseEntity<?>>();
					if (ArrayUtils.isNotEmpty(c)) {
						for (Object o : c) {
							if (o instanceof BaseEntity<?>) {
								// Collection elements are walked whether or not the field carries
								// Cascade. An element is reloaded by id only when the meta scope
								// maps its class to a different one; otherwise the element itself
								// is walked.
								Class clz = getMetaEntityClass(((BaseEntity<?>) o).getClass());
								if (clz != o.getClass()) {
									o = this.getDao(clz).queryForId(((BaseEntity<?>) o).getId());
								}
								doCascadeQuery((BaseEntity<?>)o, queriedEntities);
								// Only entity elements are kept. A collection holding one entity
								// and one plain value is therefore replaced by a list of just the
								// entity. The element itself is not added to queriedEntities, only
								// the entities reached from it.
								cQueried.add((BaseEntity<?>) o);
							}
						}
					}

					// a collection holding only plain values is left as loaded
					if (cQueried.size() == 0 && ArrayUtils.isNotEmpty(c))
						continue;
					// if nothing found then set null value
					if (cQueried.size() == 0)
						cQueried = null;
					// The new value is an ArrayList. If the field's type cannot hold one,
					// field.set throws, and the catch below wraps that.
					field.set(entity, cQueried);
				}
			} catch (Throwable err) {
				// Every failure, including the missing-foreign-key IllegalStateException, reaches
				// the caller as an unchecked RuntimeException.
				throw new RuntimeException(err);
			}
		}
	}

	/**
	 * Creates given entity and all related entities marked with "Cascade" annotation.
	 */
	public <E extends BaseEntity<ID>, ID> void cascadeCreate(E entity) {
		cascadeCreate(entity, new ArrayList<E>());
	}

	/**
	 * Callers may pass their own list to share across several calls, so entities already created
	 * there are skipped.
	 */
	public <E extends BaseEntity<ID>, ID> void cascadeCreate(final E entity, final List<E> createdEntities) {
		logger.d("cascade create entity '%s'", entity.getClass().getSimpleName());
		long stamp = System.currentTimeMillis();
		doCascadeCreate(entity, createdEntities);
		logger.d("done in %dms", System.currentTimeMillis() - stamp);
	}

	/**
	 * The order is: referenced entities marked Cascade with create enabled are created first, then
	 * this entity, then the entities in its collections. Each referenced row therefore exists
	 * before a row that points to it.
	 */
	private <E extends BaseEntity<ID>, ID> void doCascadeCreate(E entity, List<E> createdEntities) {
		try {
			for (Field field : entity.getClass().getFields()) {
				if (BaseEntity.class.isAssignableFrom(field.getType())) {
					if (field.isAnnotationPresent(Cascade.class)) {
						if (field.getAnnotation(Cascade.class).create()) {
							E relatedEntity = (E) field.get(entity);
							if (relatedEntity != null) {
								// Equality depends on ids, so two new objects without ids match
								// only when they are the same object.
								if (!createdEntities.contains(relatedEntity)) {
									doCascadeCreate(relatedEntity, createdEntities);
								}
							}
						}
					}
				}
			}
			Dao<E, ID> dao = this.getDao((Class<E>) entity.getClass());
			int result = dao.create(entity);
			// dao.create must report exactly one row. Any other count becomes a SQLException,
			// wrapped below as a RuntimeException.
			if (result == 1) {
				createdEntities.add(entity);
				for (Field field : entity.getClass().getFields()) {
					if (Collection.class.isAssignableFrom(field.getType())) {
						if (field.get(entity) != null) {
							for (Object o : ((Collection<?>) field.get(entity))) {
								if (o instanceof BaseEntity<?>) {
									E collectionEntity = (E) o;
									if (!createdEntities.contains(collectionEntity)) {
										// Collection elements are created whether or not the field
										// carries Cascade.
										doCascadeCreate(collectionEntity, createdEntities);
									}
								} else {
									// The first non-entity element ends the scan of that
									// collection. Entities after it are not created.
									break;
								}
							}
						}
					}
				}
			} else {
				throw new SQLException("Entity has not been created");
			}
		} catch (Throwable err) {
			throw new RuntimeException(err);
		}
	}

	/**
	 * Create or update given entity and all related entities marked as "Cascade".
	 */
	public <E extends BaseEntity<ID>, ID> void cascadeCreateOrUpdate(E entity) {
		cascadeCreateOrUpdate(entity, new ArrayList<E>());
	}

	public <E extends BaseEntity<ID>, ID> void cascadeCreateOrUpdate(final E entity, final List<E> updatedEntities) {
		try {
			logger.d("cascade update entity '%s'", entity.getClass().getSimpleName());
			long stamp = System.currentTimeMillis();
			doCascadeUpdate(entity, updatedEntities);
			logger.d("done in %dms", System.currentTimeMillis() - stamp);
		} catch (Throwable err) {
			// Failures of the whole walk, including the SQLException below, reach the caller as
			// RuntimeException.
			throw new RuntimeException(err);
		}
	}

	private <E extends BaseEntity<ID>, ID> void doCascadeUpdate(E entity, List<E> updatedEntities) {
		try {
			for (Field field : entity.getClass().getFields()) {
				if (BaseEntity.class.isAssignableFrom(field.getType())) {
					// Only the presence of Cascade is checked here. Its query, create and delete
					// flags do not affect create-or-update.
					if (field.isAnnotationPresent(Cascade.class)) {
						E relatedEntity = (E) field.get(entity);
						if (relatedEntity != null) {
							if (!updatedEntities.contains(relatedEntity)) {
								doCascadeUpdate(relatedEntity, updatedEntities);
							}
						}
					}
				}
			}

			Dao<E, ID> dao = this.getDao((Class<E>) entity.getClass());
			Dao.CreateOrUpdateStatus result = dao.createOrUpdate(entity);
			// createOrUpdate must report a created or updated row, otherwise the walk stops with
			// an exception. As with create, collections are walked after this entity and stop at
			// their first non-entity element.
			if (result.isUpdated() || result.isCreated()) {
				updatedEntities.add(entity);
				for (Field field : entity.getClass().getFields()) {
					if (Collection.class.isAssignableFrom(field.getType())) {
						if (field.get(entity) != null) {
							for (Object o : ((Collection<?>) field.get(entity))) {
								if (o instanceof BaseEntity<?>) {
									E collectionEntity = (E) o;
									if (!updatedEntities.contains(collectionEntity)) {
										doCascadeUpdate(collectionEntity, updatedEntities);
									}
								} else {
									break;
								}
							}
						}
					}
				}
			} else {
				throw new SQLException("Entity has not been updated and created");
			}
		} catch (Throwable err) {
			throw new RuntimeException(err);
		}
	}

	/**
	 * Deletes given entity and all related entities marked with "Cascade" annotation.
	 */
	public <E extends BaseEntity<?>> void cascadeDelete(E entity) {
		cascadeDelete(entity, new ArrayList<BaseEntity<?>>());
	}

	/**
	 * The list can be shared across calls so already deleted entities are not deleted twice.
	 */
	public <E extends BaseEntity<?>> void cascadeDelete(final E entity, final List<BaseEntity<?>> deletedEntities) {
		logger.d("cascade delete entity '%s'", entity.getClass().getSimpleName());
		long stamp = System.currentTimeMillis();
		doCascadeDelete(entity, deletedEntities);
		logger.d("done in %dms", System.currentTimeMillis() - stamp);
	}

	private <E extends BaseEntity<?>> void doCascadeDelete(E entity, List<BaseEntity<?>> deletedEntities) {
		try {
			Dao<E, ?> dao = (Dao<E, ?>) getDao((Class) entity.getClass());
			// This entity is deleted first, then its collection elements and its Cascade
			// references. The dao.delete must report exactly one row, so deleting an entity
			// already gone from the table fails.
			int result = dao.delete(entity);
			if (result == 1) {
				deletedEntities.add(entity);
				for (Field field : entity.getClass().getFields()) {
					// Every entity element is followed, even after non-entity elements and without
					// any Cascade check. This differs from the create and update walks, which stop
					// at the first non-entity element.
					if (Collection.class.isAssignableFrom(field.getType())) {
						if (field.get(entity) != null) {
							for (Object o : (Collection<?>) field.get(entity)) {
								if (o instanceof BaseEntity<?>) {
									BaseEntity<?> depEntity = (BaseEntity<?>) o;
									if (!deletedEntities.contains(depEntity)) {
										doCascadeDelete(depEntity, deletedEntities);
									}
								}
							}
						}
					}
					// Fields holding a single entity are followed only when Cascade is present
					// with delete enabled.
					if (BaseEntity.class.isAssignableFrom(field.getType())) {
						if (field.isAnnotationPresent(Cascade.class)) {
							if (field.getAnnotation(Cascade.class).delete()) {
								BaseEntity<?> depEntity = (BaseEntity<?>) field.get(entity);
								if (depEntity != null) {
									if (!deletedEntities.contains(depEntity)) {
										doCascadeDelete(depEntity, deletedEntities);
									}
								}
							}
						}
					}
				}

			} else
				throw new SQLException("Entity has not been deleted. " + entity);
		} catch (Throwable err) {
			throw new RuntimeException(err);
		}
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public int getDatabaseVersion() {
		return databaseVersion;
	}

	public void dropDatabase() {
		// The helper is closed before the file is deleted. initHelper then registers a new helper,
		// so the next getOpenHelper call opens a new database through onCreate.
		getOpenHelper().close();
		application.deleteDatabase(getDatabaseName());
		initHelper();
	}

	protected boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
		// PRAGMA takes no bound arguments, so quotes in the name are escaped
		String query = "PRAGMA table_info('" + String.valueOf(tableName).replace("'", "''") + "')";
		Cursor cur = db.rawQuery(query, null);
		boolean moved = cur.moveToFirst();
		if (moved)
			do {
				String name = cur.getString(1);
				if (columnName.equals(name)) {
					cur.close();
					return true;
				}
			} while (cur.moveToNext());
		cur.close();
		return false;
	}

	protected boolean checkTableExists(SQLiteDatabase db, String tableName) {
		// Both values are bound as arguments. A table counts as present when sqlite_master has at
		// least one row of type 'table' with exactly this name.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {
				"table", tableName });
		int count = 0;
		if (cursor.moveToFirst())
			count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}

	protected boolean checkTriggerExists(SQLiteDatabase db, String name) {
		boolean exists = false;
		Cursor cursor = db.rawQuery("SELECT NAME FROM SQLITE_MASTER WHERE TYPE = 'trigger'", null);
		boolean moved = cursor.moveToFirst();
		if (moved)
			do {
				// Trigger names are compared case-sensitively. The scan stops at the first match.
				String triggerName = cursor.getString(0);
				if (name.equals(triggerName)) {
					exists = true;
					break;
				}
			} while (cursor.moveToNext());
		cursor.close();
		return exists;
	}

	/**
	 * Called through the helper when the database file is first created.
	 */
	public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

	/**
	 * Called through the helper when the stored version differs from databaseVersion.
	 */
	public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
