/*
 * Event carrying a list of SelectableMedia, kept as the given reference rather than a copy, for
 * posting as a TaggedPostableEvent.
 */
package video.slide.image.creator.maker.slide.photo.pickphoto;

import java.util.List;

import unnamed.SelectableMedia;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class PhotoListEvent extends TaggedPostableEvent {
    private List<SelectableMedia> photos;

    public PhotoListEvent(List<SelectableMedia> photos) {
        this.photos = photos;
    }

    public List<SelectableMedia> getPhotos() {
        return photos;
    }
}
