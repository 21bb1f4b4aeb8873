/*
 * Plays the chosen soundtrack through a FilePlayer and reports the choice to an ExportCallback. An
 * Audio arrives either through setAudio or as the "MUSIC" extra of a picker result with request
 * code 1. When its file exists, the old player is released, onSuccess receives the title, and a
 * new player is created. That player's listener starts playback on prepare only if the callback's
 * task state is View.GONE. play, pause and stop act on whichever player exists and do nothing when
 * there is none.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.music.beans.LocalAudio;

public class MusicAudioController implements AudioController {

    private ExportCallback callback;

    public MusicAudioController(ExportCallback callback){
        this.callback = callback;
    }

    @Override
    public void play() {
        // player stays null until an audio with an existing file is accepted, so until then play
        // does nothing.
        if(null!=player){
            player.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored.
        switch (requestCode){
            case 1:
                if(resultCode == Activity.RESULT_OK){
                    audio = (Audio) data.getSerializableExtra("MUSIC");
                    // A result with no audio is reported as an error, and the audio field is left
                    // null.
                    if (audio == null) {
                        callback.onError();
                        return;
                    }
                    // Unlike setAudio, this path uses only the URL, even for local audio. A
                    // missing file returns without any report, even though audio already holds the
                    // new item.
                    if (audio.getUrl() == null || !new File(audio.getUrl()).exists()) {
                        return;
                    }
                    // Releasing first keeps at most one player alive.
                    release();
                    callback.onSuccess(audio.getTitle());
                    player = new FilePlayer(audio.getUrl());
                    // Playback waits for the player's prepare callback.
                    player.setListener(new PickResultListener(this));
                }
                break;
        }
    }

    private Audio audio;

    @Override
    public void setAudio(Audio audio) {
        // Stored before validation, so getAudio returns it even when no player is created.
        this.audio = audio;
        if(audio!=null){
            String path;
            // Local audio plays from its source value; other audio plays from its URL.
            if(LocalAudio.isLocal(audio)){
                path = audio.getSource().getValue();
            } else{
                path = audio.getUrl();
            }
            // A missing path or file keeps the previous player and reports nothing.
            if (path == null || !new File(path).exists()) {
                return;
            }
            release();
            callback.onSuccess(audio.getTitle());
            player = new FilePlayer(path);
            player.setListener(new PrepareListener(this));
        } else{
            // A null audio is reported as an error, and any current player is left as it is.
            callback.onError();
        }
    }

    @Override
    public void pause() {
        if(player!=null){
            player.pause();
        }
    }

    @Override
    public void stop() {
        // Pauses, then resets the player. Unlike release, it keeps the player field set.
        pause();
        if(player!=null){
            player.reset();
        }
    }

    @Override
    public void release() {
        if(player!=null){
            player.release();
            // Cleared so that later calls see no player.
            player = null;
        }
    }

    @Override
    public Audio getAudio() {
        return audio;
    }


    /**
     * Static, with an explicit controller reference. It reads controller.player when prepare fires
     * rather than holding a player of its own.
     */
    private static class PickResultListener extends PlayerListener {
        final MusicAudioController controller;
        PickResultListener(MusicAudioController controller){
            this.controller = controller;
        }

        @Override
        public void onPrepared() {
            // Playback starts on prepare only while the slideshow plays (task state View.GONE);
            // otherwise it waits for play().
            if (controller.callback.getTaskState() == View.GONE) {
                controller.player.start();
            }
        }
    }

    private static class PrepareListener extends PlayerListener {
        final MusicAudioController controller;
        PrepareListener(MusicAudioController controller){
            this.controller = controller;
        }

        @Override
        public void onPrepared() {
            if (controller.callback.getTaskState() == View.GONE) {
                controller.player.start();
            }
        }
    }

    private FilePlayer player;
}
