/*
 * Wraps a MediaPlayer that starts preparing asynchronously as soon as it is built, so start may be
 * called before it is ready. start records a play request, and onPrepared acts on that request
 * once preparation finishes. reset reuses the player or builds a new one and prepares again.
 * release frees the player and drops the single PlayerListener that receives all callbacks.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.File;

public class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    protected String dataSource;
    protected PlayerListener listener;
    protected boolean playRequested = false;
    protected boolean prepared = false;
    protected MediaPlayer player;
    protected boolean stopped = false;

    public MediaPlayerWrapper(String dataSource) {
        this.dataSource = dataSource;
        this.player = new MediaPlayer();
        // Preparation begins in the constructor, before setListener can run, so a failure here
        // reaches no listener.
        prepare();
    }

    private void prepare() {
        try {
            this.player.setDataSource(this.dataSource);
            this.player.setOnPreparedListener(this);
            this.player.setOnCompletionListener(this);
            this.player.setOnErrorListener(this);
            this.player.prepareAsync();
        } catch (Throwable th) {
            Throwable e = th;
            // The listener hears of the failure before release drops it.
            if (this.listener != null) {
                this.listener.onError(-1);
            }
            // After a failed preparation the player is null, so start, pause and resume do nothing
            // until reset creates a new one.
            release();
            ErrorReporter.report(new Exception(e.getMessage() + ",  " + this.dataSource + ",  Exists:" + new File(this.dataSource).exists(), e));
        }
    }

    public void start() {
        this.playRequested = true;
        // If preparation is not finished, only the request flag is set, and onPrepared calls start
        // again later.
        if (this.player != null && !this.player.isPlaying() && this.prepared) {
            this.player.start();
            if (this.listener != null) {
                this.listener.onStarted(this.player.getDuration());
            }
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void pause() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public void resume() {
        // Resumes only after an earlier start request and a finished preparation, so it never
        // begins playback that was not requested.
        if (this.player != null && !this.player.isPlaying() && this.playRequested && this.prepared) {
            this.player.start();
        }
    }

    public void release() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.listener = null;
    }

    public void reset() {
        if (this.player != null) {
            this.player.reset();
        } else {
            // A released player is replaced with a new instance, so reset also recovers from
            // release.
            this.player = new MediaPlayer();
        }
        this.playRequested = false;
        this.prepared = false;
        prepare();
    }

    public void restart() {
        // A playing player rewinds in place; otherwise it is reset, prepared again and queued to
        // start once ready.
        if (this.player.isPlaying()) {
            this.player.seekTo(0);
        } else {
            reset();
            start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.prepared = true;
        if (this.listener != null) {
            this.listener.onPrepared();
        }
        if (this.playRequested) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.listener != null) {
            this.listener.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (this.listener != null) {
            this.listener.onError(what);
        }
        // Returning false marks the error as unhandled, so MediaPlayer then also calls
        // onCompletion.
        return false;
    }
}
