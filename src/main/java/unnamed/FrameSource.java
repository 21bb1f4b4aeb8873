/*
 * Callbacks a renderer uses to learn the frame total and to produce each frame.
 */
package unnamed;

public interface FrameSource {
    int getFrameCount();

    boolean onFrameReady(int frameNumber, int fps);

    void onEnd();

    void onStart();
}
