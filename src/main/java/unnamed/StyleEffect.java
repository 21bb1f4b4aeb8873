/*
 * A single fade of the source texture that lasts only the out part of the duration; the target
 * texture is ignored.
 */
package unnamed;

public class StyleEffect extends Effect {
    @Override
    public Clip createClip(Texture from, Texture to) {
        FadeEffect clip = new FadeEffect(from);
        // With the default 2000 ms this is 660 ms.
        clip.setDuration(getOutDuration());
        return clip;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
