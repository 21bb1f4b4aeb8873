/*
 * Group that plays all its children at the same time and lasts as long as its longest child.
 */
package unnamed;

import java.util.List;

public class SequenceEffect extends EffectGroup {

    @Override
    public int getDuration() {
        int maxTime = 0;
        for (Clip effect : getChildren()) {
            int effectAnimationTime = effect.getDuration();
            maxTime = effectAnimationTime > maxTime ? effectAnimationTime : maxTime;

        }
        return maxTime;
    }

    @Override
    public boolean update(int timeNow, int numberOfFrames) {
        List<Clip> children = getChildren();
        boolean finished = true;
        // Every child is updated on each call with no early exit, so all stay in step. The group
        // finishes only when each child reports finished, and an empty group finishes at once.
        for (int i = 0; i < children.size(); i ++) {
            Clip child = children.get(i);
            boolean childFinished = child.update(timeNow, numberOfFrames);
            if (childFinished)
                continue;
            finished = false;
        }
        return finished;
    }
}
