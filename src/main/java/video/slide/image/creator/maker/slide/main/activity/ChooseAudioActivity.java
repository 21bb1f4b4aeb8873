/*
 * Lets the user pick a music track for the video and previews tracks with a looping MediaPlayer.
 * onCreate gathers local audio from AudioScanner, puts a bundled Default track first and shows the
 * list through AudioAdapter. Tapping a row returns that Audio as the "MUSIC" result and finishes.
 * Tapping a row's play button toggles its preview. The adapter and the lifecycle callbacks share
 * playingPosition and player: onPause pauses the preview, onResume restarts it and onDestroy
 * releases it.
 */
package video.slide.image.creator.maker.slide.main.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

import unnamed.AudioScanner;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.VideoLog;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.music.beans.LocalAudio;

public class ChooseAudioActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private List<Audio> audios;
    private AudioAdapter adapter;
    private ImageView backButton;
    /**
     * Index of the row whose preview is playing, or -1 when none is; it decides which row shows
     * the animated icon.
     */
    private int playingPosition = -1;
    /**
     * Null when no preview exists; set only in playAudio and reset to null after each release.
     */
    private MediaPlayer player = null;

    /**
     * Precondition: playingPosition is a valid index into audios. A playing player is stopped and
     * released before the new one is created, so at most one preview plays.
     */
    private void playAudio() {
        VideoLog.logLong("PlayMedia at position " + playingPosition + " " + audios.get(playingPosition).getSource().getValue());
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }

            // MediaPlayer.create returns null when the source cannot be opened; setLooping then
            // throws, and the catch leaves the preview off.
            player = MediaPlayer.create(this, Uri.parse(audios.get(playingPosition).getSource().getValue()));
            player.setLooping(true);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a preview is actually playing; a paused player stays allocated until
     * onDestroy.
     */
    private void stopAudio() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968602);
        // A null result from the scanner is replaced with an empty list so the Default entry can
        // still be added.
        audios = new AudioScanner().queryLocalAudio(this);
        if (audios == null) {
            audios = new ArrayList<>();
        }
        // The bundled Custom.mp4 asset is copied into the external cache only when it is absent,
        // and later launches reuse the copy.
        File file = new File(getExternalCacheDir(), "Custom.mp4");
        if (!file.exists()) {
            FileUtils.copyAssetToFile("Custom.mp4", file, getAssets());
        }

        LocalAudio audio = new LocalAudio(file.getAbsolutePath(), "", 0, "", "");
        audio.getAuthor().setName("Default");
        audio.setTitle("Default");
        // Inserted at index 0, which bindHolder relies on to show a fixed icon for this row
        // instead of loading one from a path.
        audios.add(0, audio);

        VideoLog.logLong("audios size = "+ audios.size());
        // Copies each track's source value into its url, including the Default entry just added.
        for(int i = 0; i < audios.size(); i++){
            audios.get(i).setUrl(audios.get(i).getSource().getValue());
        }

        adapter = new AudioAdapter();
        recyclerView = (RecyclerView) findViewById(2131624101);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        backButton = (ImageView) findViewById(2131624099);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A preview that onPause paused is released as well.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            // silence
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Only a playing preview is paused; the player is kept so onResume can continue it.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts a preview that exists but is not playing, such as one paused by onPause.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adapter over the outer audios list. It acts as the click listener for whole rows, while each
     * play button gets its own listener.
     */
    class AudioAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public int getItemCount() {
            return audios.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AudioViewHolder) holder, position);
        }

        public void bindHolder(AudioViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(this);
            // Every entry must be a LocalAudio, or this cast throws.
            LocalAudio audio = (LocalAudio) audios.get(position);
            holder.title.setText(audio.getTitle());
            holder.subtitle.setText(audio.getAuthor().getName());
            if (position == 0)
                ImageLoader.with(ChooseAudioActivity.this.getBaseContext()).load(Integer.valueOf(2130837669)).into(holder.icon);
            else
                ImageLoader.with(ChooseAudioActivity.this.getBaseContext()).load(audio.getPath()).into(holder.icon);

            // Only the row at playingPosition gets the animated icon, whose drawable is started;
            // every other row gets the static icon.
            if (playingPosition == position) {
                holder.playButton.setImageResource(2130837662);
                Animatable animation = (Animatable) holder.playButton.getDrawable();
                animation.start();
            } else {
                holder.playButton.setImageResource(2130903109);
            }

            // The row view is stored as the tag so the click can look up the row's current adapter
            // position instead of relying on the position captured at bind time.
            holder.playButton.setTag(holder.itemView);
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = recyclerView.getChildAdapterPosition((View) v.getTag());
                    // The old preview is stopped and its row refreshed before playingPosition
                    // changes. Example: with row 2 playing, tapping row 5 refreshes row 2, sets
                    // playingPosition to 5, starts that preview and refreshes row 5. Tapping row 5
                    // again stops it and sets playingPosition to -1.
                    stopAudio();
                    adapter.notifyItemChanged(playingPosition);
                    recyclerView.requestLayout();

                    if (clickPosition == playingPosition) {
                        playingPosition = -1;
                    } else {
                        playingPosition = clickPosition;
                        playAudio();
                    }
                    adapter.notifyItemChanged(playingPosition);
                }
            });
        }

        public AudioViewHolder createHolder(ViewGroup parent, int viewType) {
            return new AudioViewHolder(LayoutInflater.from(getBaseContext()).inflate(2130968611, parent, false));
        }

        @Override
        public void onClick(View view) {
            // Looks the row up by its view so the returned track matches the tapped row, then
            // sends it back under the MUSIC key with RESULT_OK.
            final int position = recyclerView.getChildAdapterPosition(view);
            Audio audio = audios.get(position);
            Intent intent = new Intent();
            intent.putExtra("MUSIC", audio);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        ImageView playButton;

        AudioViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(2131624156);
            playButton = (ImageView) view.findViewById(2131624157);
        }
    }
}
