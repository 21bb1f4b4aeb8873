/*
 * Reports an export's success with a title or its error, and exposes a task state.
 */
package unnamed;

public interface ExportCallback {
    void onSuccess(String title);

    void onError();

    int getTaskState();
}
