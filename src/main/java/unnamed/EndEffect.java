/*
 * Closing effect that fades the source texture from alpha 1 to 0 over a fixed 500 ms. It ignores
 * both the target texture and the configured duration.
 */
package unnamed;

public class EndEffect extends Effect {

    @Override
    public Clip createClip(Texture from, Texture to) {
        MoveEffect pan = new MoveEffect(from);
        pan.setDuration(500);
        pan.addAlpha(1.0f,0);
        return pan;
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
