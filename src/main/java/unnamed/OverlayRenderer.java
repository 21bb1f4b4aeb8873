/*
 * Draws one frame's content onto a given output bitmap, chosen by frame number.
 */
package unnamed;

import android.graphics.Bitmap;

public interface OverlayRenderer {

    void renderFrame(Bitmap out, int frameNumber);
}
