/*
 * Event with no payload of its own; posting it signals through its type alone.
 */
package video.slide.image.creator.maker.slide.photo.video.draft;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class DraftVideoEvent extends TaggedPostableEvent{
}
