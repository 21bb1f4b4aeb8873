package video.slide.image.creator.maker.slide.photo.pickphoto;

import java.util.List;

import unnamed.Media;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

/**
 * The list is stored as given and not copied, so subscribers share it with the poster.
 */
public class PhotoListUpdatedEvent extends TaggedPostableEvent{
    private List<Media> photos;

    public PhotoListUpdatedEvent(List<Media> photos) {
        this.photos = photos;
    }

    public List<Media> getPhotos() {
        return photos;
    }
}
