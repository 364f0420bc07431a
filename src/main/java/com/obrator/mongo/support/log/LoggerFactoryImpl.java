/*
 * Supplies Morphia with a new LoggerImpl for each requested class.
 */
package com.obrator.mongo.support.log;

import org.mongodb.morphia.logging.Logger;
import org.mongodb.morphia.logging.LoggerFactory;

public class LoggerFactoryImpl implements LoggerFactory {

    public Logger get(Class<?> clazz) {
        return new LoggerImpl(clazz);
    }
}
