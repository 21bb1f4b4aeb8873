/*
 * Serializable holder for a single author name, attached to an Audio.
 */
package video.slide.image.creator.maker.music.beans;

import java.io.Serializable;

public class Author implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
