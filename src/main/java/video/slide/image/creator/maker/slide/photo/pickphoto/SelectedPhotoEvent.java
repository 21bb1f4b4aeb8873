package video.slide.image.creator.maker.slide.photo.pickphoto;

import unnamed.Media;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

/**
 * Carries one picked photo, paired with the tag string it was posted with.
 */
public class SelectedPhotoEvent extends TaggedPostableEvent{
    private Media photo;
    private String tag;

    public SelectedPhotoEvent(Media photo, String tag) {
        this.photo = photo;
        this.tag = tag;
    }

    public Media getPhoto() {
        return photo;
    }
}
