/*
 * An event that posts itself on the shared bus, logging each post first.
 */
package video.slide.image.creator.maker.events;

import unnamed.VideoLog;

public class PostableEvent implements BusEvent {
    public void postEvent() {
        VideoLog.logLong("postevent");
        Bus.getDefault().post(this);
    }
}
