/*
 * Serializable value holding a video file path, its Audio and a label, plus a nested ORMLite row
 * type for a "videos" table. ActivityMyVideo builds instances from file paths, and VideoEvent
 * carries one.
 */
package video.slide.image.creator.maker.slide.api.beans;

import java.io.Serializable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import video.slide.image.creator.maker.music.beans.Audio;

public class MyVideo implements Serializable {

    private String videoPath;
    private Audio audio;

    private String label;

    public MyVideo() {
    }

    public MyVideo(String videoPath, Audio audio) {
        this.videoPath = videoPath;
        this.audio = audio;
    }

    /**
     * Copies field references, so the new object shares the same Audio instance as source.
     */
    public MyVideo(MyVideo source) {
        videoPath = source.videoPath;
        audio = source.audio;
        label  = source.label;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }


    /**
     * Rows are keyed by videoFilePath, so two records with the same path map to the same row.
     */
    @DatabaseTable(tableName = "videos")
    public static class VideoRecord {
        @DatabaseField(columnName = "videoFilePath", id = true)
        private String videoFilePath;

        @DatabaseField(columnName = "audioJson", canBeNull = true)
        private String audioJson;

        @DatabaseField(columnName = "createTime", canBeNull = false)
        private long createTime;

        /**
         * No-argument constructor that ORMLite uses to build rows when it reads the table.
         */
        VideoRecord() {
        }

        public VideoRecord(String videoFilePath, Audio audio) {
            this.videoFilePath = videoFilePath;
            // audioJson starts as an empty string, and createTime is the wall-clock time in
            // milliseconds at construction.
            this.audioJson = "";
            this.createTime = System.currentTimeMillis();
        }
    }
}
