/*
 * Connects a media loader to a UI callback. The constructor creates a MediaLoader and registers
 * itself as its listener. When a load finishes, it posts a task to the Handler, and that task
 * hands the loader's current items to OnItemsChangedListener. Load start and data-added events do
 * nothing, so the listener is only told about finished loads. start, stop, destroy and reset pass
 * straight through to the loader.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class AlbumPresenter implements BaseListLoader.Listener {
    private OnItemsChangedListener listener;
    private MediaLoader loader;

    public AlbumPresenter(Context context, OnItemsChangedListener listener){
        this.listener = listener;
        loader = new MediaLoader(context);
        loader.addListener(this);
    }

    @Override
    public void onLoadStart(BaseListLoader loader) {

    }

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the presenter. That
     * thread needs a Looper, and onItemsChanged runs on it.
     */
    private Handler handler = new Handler();

    @Override
    public void onLoadEnd(BaseListLoader loader) {
        handler.post(new ItemsChangedTask(this));
    }

    @Override
    public void onDataAdded(BaseListLoader loader) {

    }

    /**
     * Static, so it holds only the presenter it is given and reads listener and loader from it
     * when it runs.
     */
    static class ItemsChangedTask implements Runnable{
        final AlbumPresenter presenter;
        ItemsChangedTask(AlbumPresenter presenter){
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // Items are read when the task runs, not when the load ended, so any change made
            // between the post and the run is included.
            presenter.listener.onItemsChanged(
                    presenter.loader.getItems());
        }
    }

    /**
     * Starts the scan; once it has run, this does nothing.
     */
    public void start(){
        loader.startLoad();
    }

    /**
     * Makes the same call as destroy; the loader has no separate pause.
     */
    public void stop(){
        loader.destroy();
    }

    public void destroy(){
        loader.destroy();
    }
    public void reset(){
        loader.reset();
    }
}
