/*
 * Event announcing an updated list of SelectableMedia; it keeps the caller's list reference and
 * returns that same list from getPhotos.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import java.util.List;

import unnamed.SelectableMedia;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class PhotoListUpdatedEvent extends TaggedPostableEvent{
    private List<SelectableMedia> photos;

    public PhotoListUpdatedEvent(List<SelectableMedia> photos) {
        this.photos = photos;
    }

    public List<SelectableMedia> getPhotos() {
        return photos;
    }
}
