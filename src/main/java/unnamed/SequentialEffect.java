/*
 * Group that plays its children one after another and lasts the sum of their durations.
 */
package unnamed;

import java.util.List;

public class SequentialEffect extends EffectGroup {

    @Override
    public int getDuration() {
        int time = 0;
        for (Clip effect : getChildren())
            time += effect.getDuration();
        return time;
    }

    @Override
    public boolean update(int timeNow, int numberOfFrames) {
        List<Clip> children =  getChildren();
        int timeOffset = 0;
        for (Clip child : children) {
            int childDuration = child.getDuration();
            // With durations 100 and 200 and timeNow 150, the first child is skipped, the offset
            // becomes 100 and the second child gets time 50.
            if (timeNow > timeOffset + childDuration) {
                timeOffset += childDuration;
                continue;
            }
            child.update(timeNow - timeOffset, numberOfFrames);
            return false;
        }
        // Past the end, the last child is updated at its final time so its end state is drawn.
        Clip lastEffect = children.get(children.size() - 1);
        lastEffect.update(lastEffect.getDuration(), numberOfFrames);
        return true;
    }
}
