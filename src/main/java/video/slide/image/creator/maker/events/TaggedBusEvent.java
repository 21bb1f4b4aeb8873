/*
 * Marker that narrows bus events to a tagged kind, adding no methods.
 */
package video.slide.image.creator.maker.events;

public interface TaggedBusEvent extends BusEvent {
}
