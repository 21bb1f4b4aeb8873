/*
 * Keeps child clips on the group's output bitmap. add and setOutputBitmap point every child at the
 * same bitmap, and release cascades to the children. This class never calls a child's update
 * itself.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip made of child clips that all draw into the group's output bitmap.
 */
public abstract class EffectGroup extends Clip {

    private final List<Clip> children = new ArrayList<>();

    public EffectGroup add(Clip child) {
        children.add(child);
        // This covers children added after a bitmap is set. Before that, the child gets null, and
        // the override below fills it in later.
        child.setOutputBitmap(getOutputBitmap());
        return this;
    }

    public List<Clip> getChildren() {
        return children;
    }

    @Override
    public void setOutputBitmap(Bitmap outputBitmap) {
        super.setOutputBitmap(outputBitmap);
        for (Clip child : children) {
            child.setOutputBitmap(outputBitmap);
        }
    }

    @Override
    public void release() {
        for (Clip child : children) {
            child.release();
        }
    }
}
