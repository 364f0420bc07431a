/*
 * Logs every command the MongoDB driver sends, at start, success and failure, each at trace level
 * with a bracketed tag and the event's text. Failed commands are also only traced, so they appear
 * nowhere unless trace logging is enabled for this class.
 */
package com.obrator.mongo.listener;

import com.mongodb.event.CommandFailedEvent;
import com.mongodb.event.CommandListener;
import com.mongodb.event.CommandStartedEvent;
import com.mongodb.event.CommandSucceededEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMongoCommandListener implements CommandListener {

    private Logger logger = LoggerFactory.getLogger(DefaultMongoCommandListener.class);

    @Override
    public void commandStarted(CommandStartedEvent event) {
        logger.trace("[MONGO DB SERVER COMMAND STARTED] " + event);
    }

    @Override
    public void commandSucceeded(CommandSucceededEvent event) {
        logger.trace("[MONGO DB SERVER COMMAND SUCCEEDED] " + event);
    }

    @Override
    public void commandFailed(CommandFailedEvent event) {
        logger.trace("[MONGO DB SERVER COMMAND FAILED] " + event);
    }
}
