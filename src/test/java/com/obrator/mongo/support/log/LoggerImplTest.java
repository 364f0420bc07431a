/*
 * Checks that a Morphia logger obtained after registering LoggerFactoryImpl writes through SLF4J.
 * Warning comes out as WARN with its placeholder filled, error prints the exception after the
 * message, and trace stays silent under the binding's threshold for this package.
 */
package com.obrator.mongo.support.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrator.mongo.LogCapture;

import org.junit.Test;
import org.mongodb.morphia.logging.Logger;
import org.mongodb.morphia.logging.MorphiaLoggerFactory;

public class LoggerImplTest {

    @Test
    public void morphiaLoggerWritesThroughSlf4jAtTheMatchingLevel() {
        // Morphia picks its factory once per JVM: another test may have touched Morphia first.
        MorphiaLoggerFactory.reset();
        MorphiaLoggerFactory.registerLogger(LoggerFactoryImpl.class);
        // The logger is named after the test class, so each line carries that name, which the
        // assertions match.
        Logger logger = MorphiaLoggerFactory.get(LoggerImplTest.class);
        String log = LogCapture.of(() -> {
            logger.warning("mapped {} classes", 2);
            logger.error("mapping failed", new IllegalStateException("bad field"));
            // This line's absence shows trace is off for this logger's name.
            logger.trace("not shown");
        });
        assertTrue(log, log.contains("WARN com.obrator.mongo.support.log.LoggerImplTest - mapped 2 classes"));
        assertTrue(log, log.contains("ERROR com.obrator.mongo.support.log.LoggerImplTest - mapping failed"));
        assertTrue(log, log.contains("java.lang.IllegalStateException: bad field"));
        assertFalse(log, log.contains("not shown"));
    }
}
