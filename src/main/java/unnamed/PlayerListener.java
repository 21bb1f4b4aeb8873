package unnamed;

/**
 * onError receives -1 when preparation fails, otherwise MediaPlayer's what code; onStarted
 * receives getDuration().
 */
public interface PlayerListener {
    void onCompleted();

    void onError(int reason);

    void onStarted(int duration);

    void onStopped();
}
