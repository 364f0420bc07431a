/*
 * Logs per-server lifecycle events from the MongoDB driver. A server opening or closing is logged
 * at info level, while changes to its description are logged at trace level. Each message is a
 * bracketed tag plus the event's text.
 */
package com.obrator.mongo.listener;

import com.mongodb.event.ServerClosedEvent;
import com.mongodb.event.ServerDescriptionChangedEvent;
import com.mongodb.event.ServerListener;
import com.mongodb.event.ServerOpeningEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMongoServerListener implements ServerListener {

    private Logger logger = LoggerFactory.getLogger(DefaultMongoServerListener.class);

    @Override
    public void serverOpening(ServerOpeningEvent event) {
        logger.info("[MONGO DB SERVER OPENING] " + event);
    }

    @Override
    public void serverClosed(ServerClosedEvent event) {
        logger.info("[MONGO DB SERVER CLOSED] " + event);
    }

    @Override
    public void serverDescriptionChanged(ServerDescriptionChangedEvent event) {
        logger.trace("[MONGO DB SERVER CHANGED] " + event);
    }
}
