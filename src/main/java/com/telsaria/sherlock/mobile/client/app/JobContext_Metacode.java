/*
 * Describes JobContext to the Jeta meta framework for ClientAppScope. getMasterClass names the
 * described class. MetaProducerImpl is the scope's producer, and each getInstance variant calls
 * the matching JobContext constructor directly. Every call returns a new object, so this producer
 * never shares a JobContext between callers.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;

public class JobContext_Metacode
        implements
            Metacode<JobContext> {
    
    @Override
    public Class<JobContext> getMasterClass() {
        return JobContext.class;
    }
    
    public static class MetaProducerImpl
        implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer {
        
        public ClientAppScope __scope__;
        
        public MetaProducerImpl(ClientAppScope __arg__) {
            this.__scope__ = __arg__;
        }
        
        @Override
        public JobContext getInstance(BookingDetails bookingDetails
, BookingOperationType bookingOperationType
) {
            // Operation-type mapping, stop reversal and field copying all happen in the JobContext
            // constructor; nothing is adjusted here.
            final JobContext instance = new JobContext(bookingDetails, bookingOperationType);
    
            return instance;
        }
        
        @Override
        public Class<? extends JobContext> getEntityClass() {
            return JobContext.class;
        }
        
        @Override
        public JobContext getInstance() {
            // Gives the new-booking defaults: ASAP, one passenger, no bags and a fresh random id.
            final JobContext instance = new JobContext();
    
            return instance;
        }
        
        @Override
        public boolean isImplemented() {
            return true;
        }
        
    }
    
}
