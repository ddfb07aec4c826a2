// Stand-in for the licensej logging library: one line a message on standard output.
package com.cytalia.licensej.common;

public class Logger {

    private final String _name;

    private Logger(String name) {
        _name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void info(String method, String message) {
        System.out.println("INFO " + _name + " " + method + " " + message);
    }
}
