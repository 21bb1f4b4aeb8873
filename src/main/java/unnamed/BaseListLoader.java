/*
 * Keeps a paged list of items that subclasses fill through the load hook, and tells registered
 * listeners when a load starts, when data is added and when it ends. startLoad sets the loading
 * flag and calls load. The subclass later passes its results to addItems, which clears the flag
 * and appends them, first dropping the old items when a reset is pending. addItems then fires
 * onDataAdded and onLoadEnd. hasMore, loading and reloading together decide whether another load
 * may begin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListLoader<D> {

    protected boolean hasMore = true;

    private boolean loading;

    protected boolean reloading;

    private ArrayList<D> items = new ArrayList<D>();

    private ArrayList<Listener> listeners = new ArrayList<Listener>();

    protected BaseListLoader() {

    }

    public interface Listener {

        void onLoadStart(BaseListLoader loader);

        void onDataAdded(BaseListLoader loader);

        void onLoadEnd(BaseListLoader loader);
    }

    /**
     * 1.如果没有更多,则应该markNoMore，然后调用notifyLoadEnd()
     * 2.刷新（调用refresh)的时候，会清空已有的items，如果不想被清空，则请调用reset()
     */
    protected abstract void load();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected void addItems(List<D> data) {
        VideoLog.logLong("list size = " + (data == null ? 0 : data.size()));
        loading = false;
        // A pending reset leaves the old items in place until the new page arrives, and replaces
        // them only here.
        if (reloading) {
            reloading = false;
            clearItems();
        }
        if (data != null) {
            items.addAll(data);
        }
        for (Listener listener : listeners) {
            listener.onDataAdded(this);
        }
        notifyLoadEnd();
    }

    public boolean startLoad() {
        if (canLoadMore()) {
            loading = true;
            notifyLoadStart();
            load();
            return true;
        }
        // When no load can start, the pending reset is dropped, so a later addItems call keeps the
        // current list.
        reloading = false;
        return false;
    }

    public void refresh() {
        hasMore = true;
        onPrepare();
        clearItems();
        notifyLoadEnd();
    }

    public void reset() {
        hasMore = true;
        reloading = true;
        onPrepare();
        onReset();
        startLoad();
    }

    /**
     * 可由子类重写，在刷新等操作开始之前调用，这里可以把参数等信息重置掉
     */
    public void onPrepare() {

    }

    public List<D> getItems() {
        return new ArrayList<>(items);
    }

    public void destroy() {
        onPrepare();
        listeners.clear();
        refresh();
    }

    /**
     * False while a load is in flight, which blocks overlapping loads, and false after markNoMore
     * until refresh or reset sets hasMore again.
     */
    public boolean canLoadMore() {
        return hasMore && !loading;
    }

    protected void onReset() {
    }

    protected void notifyLoadStart() {
        loading = true;
        for (Listener listener : listeners) {
            listener.onLoadStart(this);
        }
    }

    protected void clearItems() {
        items.clear();
    }

    protected void markNoMore() {
        hasMore = false;
    }

    protected void notifyLoadEnd() {
        for (Listener listener : listeners) {
            listener.onLoadEnd(this);
        }
    }
}
