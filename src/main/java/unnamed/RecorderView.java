package unnamed;

import video.slide.image.creator.maker.recorder.bitmap_recorder.mock.MockRecorderView;

/**
 * View side of recording: output path, state setters, start and stop, and the export progress
 * dialog.
 */
public interface RecorderView {
    void setOutputPath(String str);

    void setRecorderState(int i);

    void setPreviewState(int i);

    void setRecordDuration(int i);

    void setTitleText(String title);

    MockRecorderView getRecorderView();

    int getCurrentState();

    void startRecording();

    void stopRecording();

    PercentProgressDialog getProgressDialog();
}
