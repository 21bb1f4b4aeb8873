/*
 * Event pairing one SelectableMedia with a tag string; both are set at construction and read back
 * through getPhoto and getTag.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import unnamed.SelectableMedia;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class PhotoTagEvent extends TaggedPostableEvent{
    private SelectableMedia photo;
    private String tag;

    public PhotoTagEvent(SelectableMedia photo, String tag) {
        this.photo = photo;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public SelectableMedia getPhoto() {
        return photo;
    }
}
