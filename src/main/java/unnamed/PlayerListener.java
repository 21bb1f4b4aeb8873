package unnamed;

/**
 * onError receives -1 when preparation fails, otherwise MediaPlayer's what code; onStarted
 * receives getDuration(); onPrepared runs once the player is ready to start.
 */
public abstract class PlayerListener {
    public void onCompleted() {
    }

    public void onError(int reason) {
    }

    public void onStarted(int duration) {
    }

    public void onStopped() {
    }

    public void onPrepared() {
    }
}
