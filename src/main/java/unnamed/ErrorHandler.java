/*
 * Callback pair that receives reported exceptions, split into errors and warnings.
 */
package unnamed;

public interface ErrorHandler {

    void onError(Exception e);

    void onWarning(Exception e);
}
