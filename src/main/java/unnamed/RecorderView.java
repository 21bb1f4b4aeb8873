/*
 * Contract for a recording screen: output path, recorder and preview state, title, starting and
 * stopping recording, and access to its dialog and views.
 */
package unnamed;

import video.slide.image.creator.maker.recorder.bitmap_recorder.mock.MockRecorderView;

public interface RecorderView {
    void setOutputPath(String path);

    void setRecorderState(int state);

    void setPreviewState(int percent);

    void setTitleVisibility(int visibility);

    void setTitleText(String title);

    MockRecorderView getRecorderView();

    int getCurrentState();

    void startRecording();

    void stopRecording();

    PercentProgressDialog getProgressDialog();
}
