/*
 * Connects ChinaAppProviders.DbManagerScheme to the Jeta framework for ChinaAppScope. The scheme
 * is an interface with no implementation here, so its producer never builds anything: getInstance
 * always returns null and isImplemented always reports false.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_DbManagerScheme_Metacode implements Metacode<ChinaAppProviders.DbManagerScheme> {

	public Class<ChinaAppProviders.DbManagerScheme> getMasterClass() {
		return com.telsaria.china.meta.ChinaAppProviders.DbManagerScheme.class;
	}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {

        private volatile com.telsaria.china.orm.DbManager instance;
        public com.telsaria.china.meta.ChinaAppScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends com.telsaria.china.orm.DbManager> getEntityClass() {
            return com.telsaria.china.orm.DbManager.class;
        }

        public com.telsaria.china.orm.DbManager getInstance() {
            // Always null; the instance field is never assigned.
            return null;
        }

        public boolean isImplemented() {
            // False marks that no DbManager comes from this producer.
            return false;
        }
    }

}
