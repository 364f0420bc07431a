/*
 * Wires all five default listeners into a client against the in-memory server, then opens it,
 * pings and closes it while System.err is captured. The expected lines put open and close events
 * at INFO and command and heartbeat events at TRACE, so the test also fixes which level each
 * listener writes at.
 */
package com.obrator.mongo.listener;

import static org.junit.Assert.assertTrue;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.ServerAddress;
import com.obrator.mongo.InMemoryMongo;
import com.obrator.mongo.LogCapture;

import org.bson.Document;
import org.junit.ClassRule;
import org.junit.Test;

public class DefaultMongoListenersTest {

    @ClassRule
    public static final InMemoryMongo mongo = new InMemoryMongo();

    @Test
    public void registeredListenersLogOpenAndCloseAtInfoAndTheRestAtTrace() {
        // Loggers take their level when created, so trace is switched on before the listeners exist.
        System.setProperty("org.slf4j.simpleLogger.log.com.obrator.mongo.listener", "trace");
        // The client's whole life sits inside the capture, so both the opening and the closing
        // events land in the captured text.
        String log = LogCapture.of(() -> {
            MongoClientOptions options = MongoClientOptions.builder()
                    .addClusterListener(new DefaultMongoClusterListener())
                    .addCommandListener(new DefaultMongoCommandListener())
                    .addConnectionPoolListener(new DefaultMongoConnectionPoolListener())
                    .addServerListener(new DefaultMongoServerListener())
                    .addServerMonitorListener(new DefaultMongoServerMonitorListener())
                    .build();
            MongoClient client = new MongoClient(new ServerAddress(mongo.getAddress()), options);
            // The ping gives the command listener a started event; without a command no COMMAND
            // STARTED line would appear.
            client.getDatabase("test").runCommand(new Document("ping", 1));
            // Closing inside the capture is what produces the CLOSED lines for cluster, server and
            // pool.
            client.close();
        });
        String[] lines = {
            "INFO com.obrator.mongo.listener.DefaultMongoClusterListener - [MONGO DB CLUSTER OPENING]",
            "INFO com.obrator.mongo.listener.DefaultMongoClusterListener - [MONGO DB CLUSTER CLOSED]",
            "INFO com.obrator.mongo.listener.DefaultMongoServerListener - [MONGO DB SERVER OPENING]",
            "INFO com.obrator.mongo.listener.DefaultMongoServerListener - [MONGO DB SERVER CLOSED]",
            "INFO com.obrator.mongo.listener.DefaultMongoConnectionPoolListener - [MONGO DB CONNECTION POOL OPENED]",
            "INFO com.obrator.mongo.listener.DefaultMongoConnectionPoolListener - [MONGO DB CONNECTION POOL CLOSED]",
            "TRACE com.obrator.mongo.listener.DefaultMongoCommandListener - [MONGO DB SERVER COMMAND STARTED]",
            "TRACE com.obrator.mongo.listener.DefaultMongoServerMonitorListener - [MONGO DB SERVER HEARTBEAT STARTED]",
        };
        // Only containment is checked, not order or count, since other events may put lines in
        // between. Each line doubles as the failure message, so a failure names the line that is
        // missing.
        for (String line : lines) {
            assertTrue(line, log.contains(line));
        }
    }
}
