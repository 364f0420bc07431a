/*
 * Logs the driver's periodic heartbeat checks against each server, covering start, success and
 * failure, all at trace level with a bracketed tag and the event's text.
 */
package com.obrator.mongo.listener;

import com.mongodb.event.ServerHeartbeatFailedEvent;
import com.mongodb.event.ServerHeartbeatStartedEvent;
import com.mongodb.event.ServerHeartbeatSucceededEvent;
import com.mongodb.event.ServerMonitorListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMongoServerMonitorListener implements ServerMonitorListener {

    private Logger logger = LoggerFactory.getLogger(DefaultMongoServerMonitorListener.class);

    @Override
    public void serverHearbeatStarted(ServerHeartbeatStartedEvent event) {
        logger.trace("[MONGO DB SERVER HEARTBEAT STARTED] " + event);
    }

    @Override
    public void serverHeartbeatSucceeded(ServerHeartbeatSucceededEvent event) {
        logger.trace("[MONGO DB SERVER HEARTBEAT SUCCEEDED] " + event);
    }

    /**
     * Failures are traced like the other heartbeat events, so a server that stops answering shows
     * up here only with trace enabled.
     */
    @Override
    public void serverHeartbeatFailed(ServerHeartbeatFailedEvent event) {
        logger.trace("[MONGO DB SERVER HEARTBEAT FAILED] " + event);
    }
}
