/*
 * Maps integer type codes 0 to 6 to Effect instances, building a new object on every call. It also
 * offers a random pick and a list of all effects for selection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EffectFactory {
    public static Effect createEffect(int type) {
        Effect effect = null;
        // Any code outside 0..6 gives null, which callers must handle.
        switch (type) {
            case 0:
                effect = new FlipTransition();
                break;
            case 1:
                effect = new RotateTransition();
                break;
            case 2:
                effect = new RevealTransition();
                break;
            case 3:
                effect = new PushTransition();
                break;
            case 4:
                effect = new CubeTransition();
                break;
            case 5:
                effect = new FlipFadeTransition();
                break;
            case 6:
                effect = new VolumeEffect();
                break;
            default:
                effect = null;
                break;
        }
        return effect;
    }

    public static Effect createRandom() {
        // Truncation gives 0..5, so VolumeEffect (code 6) is never chosen at random.
        return createEffect((int) (Math.random() * 6));
    }

    /**
     * Returns seven effects, one per code, in code order, so each list position equals its type
     * code.
     */
    public static List<Effect> createAll() {
        List<Effect> effects = new ArrayList<>();
        effects.add(createEffect(0));
        effects.add(createEffect(1));
        effects.add(createEffect(2));
        effects.add(createEffect(3));
        effects.add(createEffect(4));
        effects.add(createEffect(5));
        effects.add(createEffect(6));
        return effects;
    }
}
