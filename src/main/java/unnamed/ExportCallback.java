package unnamed;

/**
 * Reports the export outcome and exposes the task state as an int.
 */
public interface ExportCallback {
    void onSuccess(String str);

    void onError();

    int getTaskState();
}
