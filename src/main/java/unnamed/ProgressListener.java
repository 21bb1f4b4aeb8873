/*
 * Export listener that also reports progress as a current count over a total.
 */
package unnamed;

public interface ProgressListener extends ExportListener {
    void onProgress(int current, int total);
}
