/*
 * Lazily builds one DbManager per provider. get calls createDbManager under double-checked locking
 * on a volatile field and then reuses the non-null result.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.Provider;

public abstract class DbManagerProvider<M extends DbManager> implements Provider<M> {
	protected volatile M dbManager;

	public DbManagerProvider() {
		// MetaHelper.inject runs in the constructor, before any get call can reach
		// createDbManager.
		MetaHelper.inject(this);
	}

	@Override
	public final M get() {
		if (dbManager == null) {
			synchronized (this) {
				if (dbManager == null) {
					dbManager = createDbManager();
				}
			}
		}
		return dbManager;
	}

	protected abstract M createDbManager();
}
