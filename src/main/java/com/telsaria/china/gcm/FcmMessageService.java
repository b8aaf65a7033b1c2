/*
 * Receives Firebase pushes whose data holds a "type" and an optional "payload". The type is
 * resolved to a GcmMessageType from candidate classes gathered in onCreate. The payload is
 * deserialized when that type names a class, and the result is published as
 * GcmMessageReceivedEvent on the app bus. onCreate must run before onMessageReceived, because it
 * fills typeClasses. New tokens go to sendTokenToServer.
 */
package com.telsaria.china.gcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.IdEnumUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.MetaProducer;

public class FcmMessageService extends FirebaseMessagingService{

    protected Logger logger;

    protected SharedPreferences prefs;

    protected JsonManager jsonManager;

    /**
     * Candidate classes are searched in order, and the first one yielding a match wins.
     */
    protected List<Class> typeClasses = null;

    public FcmMessageService() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");
        typeClasses = new ArrayList<>();
        // The app scope's GcmMessageType producer adds its entity class only when it reports
        // itself implemented.
        MetaProducer metaProducer = MetaHelper.appMetaScope().getMetaProducer(GcmMessageType.class);
        if (metaProducer.isImplemented()){
            Class entityClass = metaProducer.getEntityClass();
            typeClasses.add(entityClass);
        }
        // Passing getClass() makes collection use the runtime class, so a subclass's own annotated
        // types are asked for.
        typeClasses.addAll(MetaHelper.collectTypes(getClass(), GcmMessageTypeEnum.class));
    }

    /**
     * Does nothing here; subclasses can override it to register the token.
     */
    protected void sendTokenToServer(String token){

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        logger.v("onHandleIntent()");
        // With no candidate classes no type could match, so the push is dropped before its data is
        // read.
        if (typeClasses.isEmpty()) {
            logger.e("No message type enums. ignore push");
            return;
        }

        Map<String, String> data = remoteMessage.getData();

        String type = data.get("type");
        String payload = data.get("payload");
        logger.d(String.format("gcm: {type: %1$s, payload: %2$s}", type, payload));

        Object payloadObj = null;

        if (type == null) {
            logger.e("Unknown GCM message type. ignore push");
            return;
        }

        //find the message type among the collected type classes
        GcmMessageType messageType = null;
        Iterator<Class> iterator = typeClasses.iterator();
        while (iterator.hasNext()) {
            Class typeClass = iterator.next();
            // A class that is not a GcmMessageType throws IllegalArgumentException instead of
            // being skipped, which aborts this push.
            if (!GcmMessageType.class.isAssignableFrom(typeClass))
                throw new IllegalArgumentException(typeClass.getCanonicalName() + " not implements GcmMessageType");
            // A null result means this class has no value with that id, so the loop tries the next
            // class.
            messageType = (GcmMessageType) IdEnumUtils.getById(typeClass, type);
            if (messageType != null) break;
        }

        if (messageType == null) {
            logger.e("No matching enum for messageType: '%s'. ignore push", type);
            return;
        }
        Class payloadClass = messageType.getPayloadClass();
        // The payload is parsed as JSON only when it is present and the type names a non-String
        // class. Otherwise the raw string, possibly null, is published.
        if (payload != null && payloadClass != null && payloadClass != String.class) {
            payloadObj = jsonManager.deserialize(payload, payloadClass);
        } else
            payloadObj = payload;

        MetaHelper.bus().publish(new GcmMessageReceivedEvent<>(messageType, payloadObj));
    }

    @Override
    public void onNewToken(String s) {
        // Logs only when a logger has been applied; the token is passed on either way.
        if(logger!=null){
            logger.i("Registered in Firebase successfully. token = "+s);
        }
        sendTokenToServer(s);
    }

    public class GcmMessageReceivedEvent<P> extends BaseMessage{

        private GcmMessageType type;
        private P payload;

        public GcmMessageReceivedEvent(GcmMessageType type, @Nullable P payload){
            // The type's id becomes the bus message id, so id-based filters can select pushes by
            // type.
            super(type.getId());
            this.type = type;
            this.payload = payload;
        }

        public GcmMessageType getType() {
            return type;
        }

        public P getPayload() {
            return payload;
        }
    }

}
