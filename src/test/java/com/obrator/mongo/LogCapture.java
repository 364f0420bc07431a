package com.obrator.mongo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Collects what SLF4J's simple binding writes to System.err while an action runs.
 */
public class LogCapture {

    public static String of(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
