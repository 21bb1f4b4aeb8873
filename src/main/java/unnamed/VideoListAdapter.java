/*
 * Lists saved videos in a RecyclerView. Each row shows a thumbnail loaded from the video path and
 * an mm:ss duration computed off the main thread by a DurationTask. A row click reports the video
 * most recently bound to that holder to the listener given at construction. Each bind starts a new
 * task, which writes its result into the row's duration label when it finishes.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * Adapter for video list.
 */
public class VideoListAdapter extends RecyclerView.Adapter {

    Context context;
    OnVideoClickListener listener;
    /**
     * Kept by reference; callers must notify the adapter after changing the list.
     */
    ArrayList<MyVideo> videos;

    public VideoListAdapter(Context context, ArrayList<MyVideo> videos, OnVideoClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).
                inflate(com.mopub.mobileads.R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void bindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int i) {
        bindViewHolder((VideoViewHolder) w, i);
    }

    /**
     * Click callback interface for adapter.
     */
    public interface OnVideoClickListener {
        void onVideoClick(MyVideo video);
    }

    /**
     * View holder class for adapter, It's actually view cache of video item which located in
     * RecyclerView
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        MyVideo video;
        ImageView thumbnail;
        TextView durationLabel;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(com.mopub.mobileads.R.id.thumbnail);
            durationLabel = (TextView) itemView.findViewById(com.mopub.mobileads.R.id.duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener passed to the constructor must not be null, because the click
                    // calls it without a check.
                    VideoListAdapter.this.listener.onVideoClick(video);
                }
            });
        }

        public void bind(MyVideo video) {
            // Updated on every bind, so a click reports the video currently shown in the recycled
            // row.
            this.video = video;
            ImageLoader.withContext(context).load(video.getVideoPath()).into(thumbnail);
            DurationTask.loadDuration(context, video.getVideoPath(), durationLabel);
        }
    }

    /**
     * Task converts video path to it's duration
     */
    static class DurationTask extends AsyncTask<Void, Void, String> {

        Context context;
        String path = "";
        TextView durationView;

        public static void loadDuration(Context context, String path, TextView durationView) {
            // execute uses AsyncTask's default serial executor, so the durations of many rows are
            // computed one after another.
            new DurationTask(context, path, durationView).execute();
        }

        DurationTask(Context context, String path, TextView durationView) {
            this.context = context;
            this.path = path;
            this.durationView = durationView;
        }

        protected String computeDuration(Void... voids) {
            // MediaPlayer.create prepares the player synchronously, which is why it runs inside
            // doInBackground.
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(path));
            // A file the player cannot open gets no duration.
            if (mp == null) return "";
            int duration = mp.getDuration();
            mp.release();
            // For example, 125000 ms gives min 2, leaving 5000 ms and sec 5, which formats as
            // "02:05". There is no hour field, so 75 minutes shows as "75:00".
            long min = TimeUnit.MILLISECONDS.toMinutes(duration);
            duration -= TimeUnit.MINUTES.toMillis(min);
            long sec = TimeUnit.MILLISECONDS.toSeconds(duration);
            return (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
        }

        protected void showDuration(String duration) {
            // Calls the base onPostExecute directly before setting the label text.
            super.onPostExecute(duration);
            durationView.setText(duration);
        }


        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread, while onPostExecute runs on the UI thread, where the label
            // is updated.
            return computeDuration(params);
        }

        @Override
        protected void onPostExecute(String s) {
            showDuration(s);
        }

    }
}
