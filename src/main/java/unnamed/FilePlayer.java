/*
 * Plays a media file by path, using the base player wrapper as it is.
 */
package unnamed;

public class FilePlayer extends MediaPlayerWrapper {
    public FilePlayer(String videoPath) {
        super(videoPath);
    }
}
