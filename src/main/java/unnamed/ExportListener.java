/*
 * Callbacks reporting when an export starts and whether it succeeded.
 */
package unnamed;

public interface ExportListener {
    void onStarted();
    void onFinished(boolean success);
}
