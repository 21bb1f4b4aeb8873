/*
 * An Android Handler that passes each message to a listener it holds only weakly, so pending
 * messages do not keep the listener reachable. Once the listener is collected, messages are
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.MessageListener> extends Handler {

    private WeakReference<T> listenerRef;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public WeakHandler(T listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        T listener = listenerRef.get();

        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
