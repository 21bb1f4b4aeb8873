package video.slide.image.creator.maker.slide.photo.pickphoto;

import java.util.List;

import unnamed.Media;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

/**
 * The list is kept by reference, so later changes by the poster show through getPhotos.
 */
public class PhotoListEvent extends TaggedPostableEvent {
    private List<Media> photos;

    public PhotoListEvent(List<Media> photos) {
        this.photos = photos;
    }

    public List<Media> getPhotos() {
        return photos;
    }
}
