/*
 * Forwards exceptions to one process-wide handler. setHandler must run before report or
 * reportWarning, which call the handler directly.
 */
package unnamed;

public class ErrorReporter {

    private static ErrorHandler handler;

    public static void setHandler(ErrorHandler handler) {
        ErrorReporter.handler = handler;
    }

    public static void report(Exception exception) {
        handler.onError(exception);
    }

    public static void reportWarning(Exception exception) {
        handler.onWarning(exception);
    }
}
