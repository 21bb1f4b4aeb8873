/*
 * Selectable effect with an icon and a title whose createClip returns null, so a timeline that
 * adds its clip stores a null entry.
 */
package unnamed;

public class VolumeEffect extends Effect {
    @Override
    public Clip createClip(Texture from, Texture to) {
        return null;
    }

    @Override
    public int getIconRes() {
        return 2130903124;
    }

    @Override
    public int getTitleRes() {
        return 2131230851;
    }
}
