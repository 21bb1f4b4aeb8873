/*
 * Contract for building a slideshow's ordered transition clips from selected media, using one
 * effect, random effects or new durations. It also builds a single clip from the first two media.
 */
package unnamed;

import java.util.List;

public interface Timeline {
    List<Clip> getClips();
    void rebuildRandom(List<SelectableMedia> medias, int interval);
    void rebuild(Effect effect,List<SelectableMedia> medias);
    void updateDuration(List<SelectableMedia> medias, int duration);
    Clip createClip(Effect effect, List<SelectableMedia> medias);
}
