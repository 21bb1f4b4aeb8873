/*
 * Runs tasks on one shared background thread or posts them to a handler of the creating thread,
 * always through the single instance kept by SingletonBackgroundHelper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundHelper {

    private HandlerThread thread;
    private Handler backgroundHandler;
    private Handler mainHandler;
    private Looper looper;

    /**
     * getLooper() is called after start() because a HandlerThread has a looper only once it runs.
     * The handler created without a looper binds to the looper of the thread doing the
     * construction.
     */
    protected BackgroundHelper() {
        thread = new HandlerThread("BackgroundThreadHelper");
        mainHandler = new Handler();
        thread.start();

        looper = thread.getLooper();
        backgroundHandler = new Handler(looper);
    }

    /**
     * Every static helper goes through this method, so the first call of any of them creates the
     * thread.
     */
    public static BackgroundHelper getInstance(Context context) {
        return SingletonBackgroundHelper.createInstance(context);
    }

    public static void postToMain(final Runnable runnable, Context context) {
        Handler handler = getMainHandler(context);
        handler.post(runnable);
    }

    public static Handler getMainHandler(Context context) {
        return getInstance(context).mainHandler;
    }

    public static void postToBackground(final Runnable runnable, Context context) {
        BackgroundHelper helper = BackgroundHelper.getInstance(context);
        Handler handler = helper.backgroundHandler;
        handler.post(runnable);
    }
}
