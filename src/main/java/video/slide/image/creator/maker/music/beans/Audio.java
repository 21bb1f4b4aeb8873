/*
 * Serializable description of one audio track: title, author, file path, URL, duration and a
 * separate source record whose type and value say where the track comes from. It also inherits an
 * id, type and value from TypedData, which start as empty strings because Audio is built through
 * TypedData's no-argument constructor.
 */
package video.slide.image.creator.maker.music.beans;

public class Audio extends TypedData {
    private Author author;
    private String path;
    private TypedData source;
    private String title;
    private String url;
    private int duration;

    public String getTitle() {
        return this.title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * Kept apart from the inherited fields; LocalAudio's checks read this source's type and value,
     * not the Audio's own.
     */
    public void setSource(TypedData source) {
        this.source = source;
    }

    public String getPath() {
        return this.path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TypedData getSource() {
        return this.source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Author getAuthor() {
        return this.author;
    }

    public String getUrl() {
        return this.url;
    }
}
