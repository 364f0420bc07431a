/*
 * Logs MongoDB driver cluster lifecycle events through SLF4J. Opening and closing go to info level
 * and description changes go to trace, so routine topology updates stay hidden unless trace is
 * enabled. Each message is a fixed bracketed tag followed by the event's text.
 */
package com.obrator.mongo.listener;

import com.mongodb.event.ClusterClosedEvent;
import com.mongodb.event.ClusterDescriptionChangedEvent;
import com.mongodb.event.ClusterListener;
import com.mongodb.event.ClusterOpeningEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMongoClusterListener implements ClusterListener {

    private Logger logger = LoggerFactory.getLogger(DefaultMongoClusterListener.class);

    @Override
    public void clusterOpening(ClusterOpeningEvent event) {
        logger.info("[MONGO DB CLUSTER OPENING] " + event);
    }

    @Override
    public void clusterClosed(ClusterClosedEvent event) {
        logger.info("[MONGO DB CLUSTER CLOSED] " + event);
    }

    @Override
    public void clusterDescriptionChanged(ClusterDescriptionChangedEvent event) {
        logger.trace("[MONGO DB CLUSTER CHANGED] " + event);
    }
}
