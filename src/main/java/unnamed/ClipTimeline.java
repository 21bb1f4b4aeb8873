/*
 * Turns an ordered list of selected media into transition clips, one Clip per neighbouring pair of
 * images, each made by an Effect and kept in order in clips. Textures come from one
 * ClipBitmapCache, whose ImageLoader is built once in the constructor from the media titles used
 * as paths. rebuild and rebuildRandom refill both effects and clips. updateDuration reuses the
 * stored effects, so it must follow one of those two calls for a media list no longer than before.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import video.slide.image.creator.maker.recorder.bitmap_recorder.scale.ScaleMode;
import video.slide.image.creator.maker.slide.fit.FitConfig;

public class ClipTimeline implements Timeline {
    private List<Effect> effects;
    private List<Clip> clips;
    private ClipBitmapCache bitmapCache;
    private ImageLoader loader;

    public ClipTimeline(List<SelectableMedia> medias, FitConfig.FitType fitType) {
        this.bitmapCache = new ClipBitmapCache(6553600);
        this.effects = new ArrayList<>();
        this.clips = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Titles are used as file paths here and as cache keys in textureFor, so a title must name
        // the same image in both places.
        for(SelectableMedia media:medias){
            paths.add(media.getTitle());
        }
        // Images load at 640 by 640. ORIGINAL fits the whole image inside; every other fit type
        // crops to fill.
        this.loader = new ImageLoader(paths, 640, 640);
        if(fitType==FitConfig.FitType.ORIGINAL){
            loader.setScaleMode(ScaleMode.CENTER_INSIDE);
        } else{
            loader.setScaleMode(ScaleMode.CENTER_CROP);
        }
        bitmapCache.setLoader(loader);
    }

    @Override
    public List<Clip> getClips() {
        return this.clips;
    }

    @Override
    public void rebuild(Effect effect,List<SelectableMedia> medias) {
        this.effects.clear();
        this.clips.clear();
        int size = medias.size();
        for(int i=0;i<size;i++){
            // Pairs item i with item i+1. Example with 3 media: i=0 gives (0,1), i=1 gives (1,2),
            // and i=2 gives index 3, which breaks the loop, so there are 2 clips. A single item
            // pairs with itself and yields one clip; an empty list yields none.
            int index = (1 == size ? 0 : i + 1);
            if (index >= size) {
                break;
            }
            SelectableMedia next = medias.get(index);
            Texture first = bitmapCache.textureFor(medias.get(i)
                    .getTitle());
            Texture last = bitmapCache.textureFor(next.getTitle());
            // effects stays index-aligned with clips, so updateDuration can find the effect behind
            // each clip.
            effects.add(effect);
            clips.add(effect.createClip(first, last));
        }
    }

    @Override
    public void rebuildRandom(List<SelectableMedia> medias,int interval){
        this.effects.clear();
        this.clips.clear();
        int size = medias.size();
        for(int i=0;i<size;i++){
            int index = (1 == size ? 0 : i + 1);
            if (index >= size) {
                break;
            }
            SelectableMedia next = medias.get(index);
            Texture first = bitmapCache.textureFor(medias.get(i)
                    .getTitle());
            Texture last = bitmapCache.textureFor(next.getTitle());
            // Each pair gets its own random effect. Its duration is set before createClip because
            // the clip takes its timing when it is created.
            Effect effect = EffectFactory.createRandom();
            effect.setDuration(interval);
            effects.add(effect);
            clips.add(effect.createClip(first, last));
        }
    }

    @Override
    public Clip createClip(Effect effect,List<SelectableMedia> medias){
        // Only the first two media are used; a missing one is passed as a null texture.
        return effect.createClip(
                medias.size()>0?bitmapCache.textureFor(medias.get(0).getTitle()):null,
                medias.size()>1?bitmapCache.textureFor(medias.get(1).getTitle()):null);
    }

    @Override
    public void updateDuration(List<SelectableMedia> medias,int interval){
        // effects is not cleared, so effects.get(i) needs a media count no larger than at the last
        // rebuild. Clips are recreated so that the new duration takes effect.
        clips.clear();
        int size = medias.size();
        for(int i=0;i<size;i++){
            int index = (1 == size ? 0 : i + 1);
            if (index >= size) {
                break;
            }
            SelectableMedia next = medias.get(index);
            Texture first = bitmapCache.textureFor(medias.get(i)
                    .getTitle());
            Texture last = bitmapCache.textureFor(next.getTitle());
            Effect effect = effects.get(i);
            effect.setDuration(interval);
            clips.add(effect.createClip(first, last));
        }
    }
}
