/*
 * Scans the device's selectable media once on a background thread and feeds the result into the
 * BaseListLoader base. load starts a single ScanThread. Its run scans with the stored context,
 * marks the loader as having no more data and then adds the scanned items.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class MediaLoader extends BaseListLoader<SelectableMedia> {

    private ScanThread scanThread;
    private Context context;

    class ScanThread extends Thread {

        final MediaLoader loader;

        ScanThread(MediaLoader loader) {
            super();
            this.loader = loader;
        }

        @Override
        public void run() {
            // Runs off the thread that called load, using the outer loader's context field.
            ArrayList<SelectableMedia> list = new MediaScanner().scan(loader.context);
            loader.markNoMore();
            loader.addItems(list);
        }
    }

    public MediaLoader(Context context) {
        super();
        this.context = context;
    }

    // starts the scan once; later calls do nothing
    @Override
    protected void load() {
        if (scanThread == null) {
            scanThread = new ScanThread(this);
            scanThread.start();
        }
    }

}
