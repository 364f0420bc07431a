/*
 * Level checks go to the same SLF4J logger as the writes, so a caller that asks isDebugEnabled
 * before building a costly message sees exactly the threshold the SLF4J binding will apply to the
 * call that follows.
 */
package com.obrator.mongo.support.log;

import org.mongodb.morphia.logging.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands every Morphia log call on to the SLF4J logger of the class it was made for. Morphia's
 * warning is SLF4J's warn.
 */
public class LoggerImpl implements Logger {

    /**
     * Set once in the constructor. SLF4J names it after the class's full name, which is what SLF4J
     * bindings match their per-name level settings against.
     */
    private final org.slf4j.Logger logger;

    public LoggerImpl(Class<?> clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
    }

    @Override
    public void debug(String msg) {
        logger.debug(msg);
    }

    @Override
    public void debug(String format, Object... arg) {
        // The varargs array goes to SLF4J's format method, which fills each {} placeholder in turn
        // from it.
        logger.debug(format, arg);
    }

    @Override
    public void debug(String msg, Throwable t) {
        // With a Throwable, SLF4J writes the stack trace after the message instead of treating the
        // exception as a format argument.
        logger.debug(msg, t);
    }

    @Override
    public void error(String msg) {
        logger.error(msg);
    }

    @Override
    public void error(String format, Object... arg) {
        logger.error(format, arg);
    }

    @Override
    public void error(String msg, Throwable t) {
        logger.error(msg, t);
    }

    @Override
    public void info(String msg) {
        logger.info(msg);
    }

    @Override
    public void info(String format, Object... arg) {
        logger.info(format, arg);
    }

    @Override
    public void info(String msg, Throwable t) {
        logger.info(msg, t);
    }

    @Override
    public void trace(String msg) {
        logger.trace(msg);
    }

    @Override
    public void trace(String format, Object... arg) {
        logger.trace(format, arg);
    }

    @Override
    public void trace(String msg, Throwable t) {
        logger.trace(msg, t);
    }

    @Override
    public void warning(String msg) {
        logger.warn(msg);
    }

    @Override
    public void warning(String format, Object... arg) {
        logger.warn(format, arg);
    }

    @Override
    public void warning(String msg, Throwable t) {
        logger.warn(msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    @Override
    public boolean isWarningEnabled() {
        // Answers for SLF4J's warn threshold, the same one the three warning methods write at.
        return logger.isWarnEnabled();
    }
}
