/*
 * Frame sequence that layers overlay renderers onto each frame's bitmap. Each renderer is active
 * in its own frame range, and renderers are drawn in the order they were added.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RendererTimeline extends FrameSequence {

    private List<Entry> entries;

    public RendererTimeline() {
        entries = new ArrayList<>();
    }

    @Override
    protected void renderFrame(int frameNumber) {
        Bitmap out = getFrameBitmap();
        for (Entry entry : entries) {
            // The range is half-open: start 30 and end 90 draw frames 30 to 89, and frame 45
            // reaches the renderer as local frame 15.
            if (frameNumber >= entry.start && frameNumber < entry.end) {
                entry.renderer.renderFrame(out, frameNumber - entry.start);
            }
        }
    }

    /**
     * Later renderers draw over earlier ones that cover the same frame.
     */
    public void addRenderer(OverlayRenderer renderer, int start, int end) {
        entries.add(new Entry(renderer, start, end));
    }

    @Override
    public void release() {
        super.release();
        for (Entry entry : entries) {
            // Only video renderers hold decoders to free. The list is then emptied, so renderers
            // must be added again before the timeline is reused.
            if (entry.renderer instanceof VideoFrameRenderer) {
                ((VideoFrameRenderer) entry.renderer).release();
            }
        }
        entries.clear();
    }

    public static class Entry {
        public OverlayRenderer renderer;
        public int start;
        public int end;

        public Entry(OverlayRenderer renderer, int start, int end) {
            this.renderer = renderer;
            this.start = start;
            this.end = end;
        }
    }
}
