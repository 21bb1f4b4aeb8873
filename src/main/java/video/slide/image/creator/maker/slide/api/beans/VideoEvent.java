/*
 * Event carrying one MyVideo through the tagged event base; ActivityMyVideo reloads its list when
 * it receives one.
 */
package video.slide.image.creator.maker.slide.api.beans;

import video.slide.image.creator.maker.events.TaggedPostableEvent;

public class VideoEvent extends TaggedPostableEvent {
    private MyVideo video;

    public VideoEvent(MyVideo video) {
        this.video = video;
    }
}
