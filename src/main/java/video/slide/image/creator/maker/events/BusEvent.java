/*
 * Marker for bus events; it only requires them to be serializable.
 */
package video.slide.image.creator.maker.events;

import java.io.Serializable;

public interface BusEvent extends Serializable {
}
