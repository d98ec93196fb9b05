// Stand-in for the node's management framework (see README): the trace log, printed to stderr.
package se.elnolia.cello.support.debug;

public final class MessageLog {
    private MessageLog() {
    }

    public static void traceError(Class source, String message) {
        System.err.println("ERROR " + source.getSimpleName() + ": " + message);
    }

    public static void traceError(Class source, String message, Throwable cause) {
        traceError(source, message + ": " + cause);
    }

    public static void trace(int level, Class source, String message) {
        System.err.println("TRACE" + level + " " + source.getSimpleName() + ": " + message);
    }

    public static void info(Class source, String message) {
        System.err.println("INFO " + source.getSimpleName() + ": " + message);
    }
}
