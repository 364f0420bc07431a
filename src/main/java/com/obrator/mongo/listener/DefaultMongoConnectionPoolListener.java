/*
 * Logs MongoDB driver connection pool events through SLF4J. Pool opening and closing go to info
 * level. Per-connection events (check-out, check-in, add and remove) and wait queue entry and exit
 * go to trace, since they fire around each operation and would flood normal logs. Each message
 * joins a fixed tag with the event's text.
 */
package com.obrator.mongo.listener;

import com.mongodb.event.ConnectionAddedEvent;
import com.mongodb.event.ConnectionCheckedInEvent;
import com.mongodb.event.ConnectionCheckedOutEvent;
import com.mongodb.event.ConnectionPoolClosedEvent;
import com.mongodb.event.ConnectionPoolListener;
import com.mongodb.event.ConnectionPoolOpenedEvent;
import com.mongodb.event.ConnectionPoolWaitQueueEnteredEvent;
import com.mongodb.event.ConnectionPoolWaitQueueExitedEvent;
import com.mongodb.event.ConnectionRemovedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMongoConnectionPoolListener implements ConnectionPoolListener {

    private Logger logger = LoggerFactory.getLogger(DefaultMongoConnectionPoolListener.class);

    @Override
    public void connectionPoolOpened(ConnectionPoolOpenedEvent event) {
        logger.info("[MONGO DB CONNECTION POOL OPENED] " + event);
    }

    @Override
    public void connectionPoolClosed(ConnectionPoolClosedEvent event) {
        logger.info("[MONGO DB CONNECTION POOL CLOSED] " + event);
    }

    @Override
    public void connectionCheckedOut(ConnectionCheckedOutEvent event) {
        logger.trace("[MONGO DB CONNECTION CHECKED OUT] " + event);
    }

    @Override
    public void connectionCheckedIn(ConnectionCheckedInEvent event) {
        logger.trace("[MONGO DB CONNECTION CHECKED IN] " + event);
    }

    /**
     * Entering and leaving the wait queue bracket the time a caller waits for a free connection,
     * so comparing the timestamps of the two trace lines shows how long it was blocked.
     */
    @Override
    public void waitQueueEntered(ConnectionPoolWaitQueueEnteredEvent event) {
        logger.trace("[MONGO DB CONNECTION POOL WAIT QUEUE ENTERED] " + event);
    }

    @Override
    public void waitQueueExited(ConnectionPoolWaitQueueExitedEvent event) {
        logger.trace("[MONGO DB CONNECTION POOL WAIT QUEUE EXITED] " + event);
    }

    /**
     * Added and removed follow the growth and shrinking of the pool itself, unlike check-out and
     * check-in, which reuse connections that already exist.
     */
    @Override
    public void connectionAdded(ConnectionAddedEvent event) {
        logger.trace("[MONGO DB CONNECTION ADDED] " + event);
    }

    @Override
    public void connectionRemoved(ConnectionRemovedEvent event) {
        logger.trace("[MONGO DB CONNECTION REMOVED] " + event);
    }
}
