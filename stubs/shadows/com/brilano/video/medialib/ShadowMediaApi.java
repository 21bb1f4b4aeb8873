package com.brilano.video.medialib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native media library behind MediaApi (ffmpeg-based, not in the tree): the
 * probe, merge and audio conversion the export uses, done by Debian's ffprobe and ffmpeg.
 * Registered in robolectric.properties.
 */
@Implements(MediaApi.class)
public class ShadowMediaApi {

    private static int run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            return process.waitFor() == 0 ? 0 : -1;
        } catch (IOException | InterruptedException e) {
            return -1;
        }
    }

    /**
     * Fills the info from the file's streams; -1 when the file cannot be read.
     */
    @Implementation
    protected int getMediaInfo(MediaInfo info, String file) throws IOException, InterruptedException {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,codec_name,width,height,duration,r_frame_rate", "-of", "csv=p=0:nk=0", file).start();
        List<String> streams = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                streams.add(line);
            }
        }
        if (probe.waitFor() != 0 || streams.isEmpty()) {
            return -1;
        }
        for (String stream : streams) {
            Map<String, String> values = new HashMap<>();
            for (String pair : stream.split(",")) {
                String[] kv = pair.split("=", 2);
                values.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            double duration = values.get("duration").matches("[0-9.]+") ? Double.parseDouble(values.get("duration")) : 0;
            if ("video".equals(values.get("codec_type"))) {
                info.setVideoCodec("h264".equals(values.get("codec_name")) ? MediaInfo.VideoCodec.H264 : MediaInfo.VideoCodec.UNKNOWN);
                info.setWidth(Integer.parseInt(values.get("width")));
                info.setHeight(Integer.parseInt(values.get("height")));
                String[] rate = values.get("r_frame_rate").split("/");
                info.setFps((int) Math.round(Double.parseDouble(rate[0]) / Double.parseDouble(rate[1])));
                info.setVideoDuration(duration);
            } else if ("audio".equals(values.get("codec_type"))) {
                info.setAudioFormat("aac".equals(values.get("codec_name")) ? MediaInfo.AudioFormat.AAC
                        : "mp3".equals(values.get("codec_name")) ? MediaInfo.AudioFormat.MP3 : MediaInfo.AudioFormat.NONE);
                info.setAudioDuration(duration);
            }
            info.setDuration(Math.max(duration, 0));
        }
        return 0;
    }

    /**
     * Puts the audio under the video's picture, starting beginTime s into the audio. With
     * MERGE_STRATEGY_AUDIO_CIRCULATION the audio repeats to the video's length.
     */
    @Implementation
    public int mergeVideoEx(String video, String audio, String dst, int mergeStrategy, double beginTime) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error", "-i", video));
        if (mergeStrategy == MediaApi.MERGE_STRATEGY_AUDIO_CIRCULATION) {
            command.addAll(Arrays.asList("-stream_loop", "-1"));
        }
        command.addAll(Arrays.asList("-ss", String.valueOf(beginTime), "-i", audio, "-map", "0:v:0", "-map", "1:a:0",
                "-c:v", "copy", "-c:a", "aac", "-shortest", "-f", "mp4", dst));
        return run(command);
    }

    /**
     * Converts the audio to AAC in an MP4, cut to duration s when that is positive.
     */
    @Implementation
    public int toMP4(String from, String dest, double duration) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error", "-i", from));
        if (duration > 0) {
            command.addAll(Arrays.asList("-t", String.valueOf(duration)));
        }
        command.addAll(Arrays.asList("-vn", "-c:a", "aac", "-f", "mp4", dest));
        return run(command);
    }
}
