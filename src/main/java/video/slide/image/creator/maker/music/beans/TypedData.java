/*
 * Serializable triple of id, type and value strings, all starting empty; the two-argument
 * constructor fills type and value, and id stays empty.
 */
package video.slide.image.creator.maker.music.beans;

import java.io.Serializable;

public class TypedData implements Serializable {
    private String id = "";
    private String type = "";
    private String value = "";

    public TypedData(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public TypedData() {
    }

    public String getType() {
        return this.type;
    }

    public String getId() {
        return this.id;
    }

    public String getValue() {
        return this.value;
    }
}
