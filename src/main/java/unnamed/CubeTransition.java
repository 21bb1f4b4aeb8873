/*
 * Transition in which the incoming texture is shown without a translate while the outgoing one is
 * translated along a random one of four axis directions, both over the in-duration. A fade of the
 * incoming texture follows for the out-duration. The pair of moves sits in a SequenceEffect inside
 * a SequentialEffect.
 */
package unnamed;

public class CubeTransition extends Effect {
    @Override
    public int getIconRes() {
        return 2130903125;
    }

    @Override
    public Clip createClip(Texture from, Texture to) {
        SequentialEffect group = new SequentialEffect();
        SequenceEffect slide = new SequenceEffect();
        MoveEffect clip0 = new MoveEffect(to);
        clip0.setDuration(getInDuration());
        slide.add(clip0);
        MoveEffect clip1 = new MoveEffect(from);
        clip1.setDuration(getInDuration());
        // Math.random()*4 truncates to 0..3, so default is never reached. Each case sets a unit
        // step on one axis in the last two translate arguments and leaves the first two at zero.
        switch ((int) (Math.random() * 4)) {
            case 0:
                clip1.addTranslate(0, 0, -1, 0);
                break;
            case 1:
                clip1.addTranslate(0, 0, 0, -1);
                break;
            case 2:
                clip1.addTranslate(0, 0, 1, 0);
                break;
            case 3:
                clip1.addTranslate(0, 0, 0, 1);
                break;
            default:
                break;
        }
        slide.add(clip1);
        group.add(slide);
        FadeEffect backgroundEffect = new FadeEffect(to);
        backgroundEffect.setDuration(getOutDuration());
        group.add(backgroundEffect);
        return group;
    }

    @Override
    public int getTitleRes() {
        return 2131230852;
    }
}
