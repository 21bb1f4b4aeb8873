/*
 * Plays a video onto a TextureView and ties playback to the view's surface. Preparation starts in
 * the base constructor, but start, pause, resume and release act only after
 * onSurfaceTextureAvailable has attached a Surface and set surfaceReady. That callback then
 * restarts playback. When preparation finishes, the video size is passed to the view if it is a
 * PlayView, and losing the surface releases the player and reports onStopped.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import video.slide.image.creator.maker.player.view.PlayView;

public class TextureViewPlayer extends MediaPlayerWrapper implements TextureView.SurfaceTextureListener {
    private Surface surface;
    private OnReadyListener readyListener;
    private boolean surfaceReady = false;
    private TextureView textureView;

    public interface OnReadyListener {
        void onReady();
    }

    public TextureViewPlayer(TextureView textureView, String videoPath) {
        super(videoPath);
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
    }

    private void releaseSurface() {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
    }

    private void applyVideoSize() {
        // Only a PlayView can take the video size; any other TextureView is reported as an error
        // and keeps its size.
        if (this.textureView instanceof PlayView) {
            ((PlayView) this.textureView).setVideoSize(this.player.getVideoWidth(), this.player.getVideoHeight());
        } else {
            ErrorReporter.report(new RuntimeException("Not PlayView."));
        }
    }

    @Override
    public void start() {
        // Before a surface exists, start is dropped rather than queued; playback then begins from
        // restart in onSurfaceTextureAvailable.
        if (this.surfaceReady) {
            super.start();
        }
    }

    @Override
    public void pause() {
        if (this.surfaceReady) {
            super.pause();
        }
    }

    @Override
    public void resume() {
        if (this.surfaceReady) {
            super.resume();
        }
    }

    @Override
    public void release() {
        // Only a player with an attached surface is released; the flag is cleared first, so a
        // repeat call does nothing.
        if (this.surfaceReady) {
            this.surfaceReady = false;
            super.release();
            releaseSurface();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        // Runs after the base handler, so the listener's onPrepared and any queued start happen
        // before the view is resized.
        applyVideoSize();
        if (this.readyListener != null) {
            this.readyListener.onReady();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.player == null) {
            // A player that was released together with its old surface is rebuilt by reset, which
            // also starts preparing again.
            reset();
        }
        this.surface = new Surface(surface);
        try {
            this.player.setSurface(this.surface);
            this.player.setAudioStreamType(3);
            this.surfaceReady = true;
            // restart rewinds if the player is already playing; otherwise it resets, prepares and
            // marks a play request, so playback starts once preparation is done.
            restart();
        } catch (Throwable th) {
            Throwable e = th;
            ErrorReporter.report(new Exception(e.getMessage() + ",  surface:" + this.surface, e));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        this.surfaceReady = false;
        if (this.listener != null) {
            this.listener.onStopped();
        }
        // Returning true lets TextureView release the SurfaceTexture itself, since the Surface
        // built on it has already been freed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
