/*
 * Handles errors by printing their stack traces and silently drops warnings.
 */
package unnamed;

public class ErrorLogger implements ErrorHandler {
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onWarning(Exception e) {
    }
}
