/*
 * A self-posting event that also carries the tagged bus-event marker.
 */
package video.slide.image.creator.maker.events;

public class TaggedPostableEvent extends PostableEvent implements TaggedBusEvent {
}
