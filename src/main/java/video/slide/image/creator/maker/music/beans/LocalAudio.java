/*
 * Builds Audio entries for tracks on the device and offers static checks on any Audio that return
 * false or true for a null audio. A local entry is recognised by its source record having type
 * "type.local", emptiness by that source's value, and template status by the audio's inherited id.
 */
package video.slide.image.creator.maker.music.beans;

import android.text.TextUtils;

public class LocalAudio extends Audio {
    public LocalAudio(String path, String title, int duration, String url, String name) {
        setTitle(title);
        // The path argument becomes the source value, while url becomes the Audio path and name
        // becomes a new Author.
        setSource(new TypedData("type.local", path));
        setDuration(duration);
        setPath(url);
        Author author = new Author();
        author.setName(name);
        setAuthor(author);
    }

    public static boolean isLocal(Audio audio) {
        return audio != null && TextUtils.equals(audio.getSource().getType(), "type.local");
    }

    /**
     * True when there is no audio or it names no file.
     */
    public static boolean isEmpty(Audio audio) {
        return audio == null || audio.getSource() == null || TextUtils.isEmpty(audio.getSource().getValue());
    }

    public static boolean isTemplate(Audio audio) {
        return audio != null && TextUtils.equals(audio.getId(), "id.template");
    }
}
