/*
 * Event carrying one selected SelectableMedia and a tag string, both fixed at construction;
 * getPhoto returns the photo.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import unnamed.SelectableMedia;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class SelectedPhotoEvent extends TaggedPostableEvent{
    private SelectableMedia photo;
    private String tag;

    public SelectedPhotoEvent(SelectableMedia photo, String tag) {
        this.photo = photo;
        this.tag = tag;
    }

    public SelectableMedia getPhoto() {
        return photo;
    }
}
