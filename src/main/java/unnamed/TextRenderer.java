/*
 * Draws multi-line text into a rectangle of the output frame, rotated about the rectangle's
 * centre. The text is recorded once into a Picture, and the text, size, color and bounds setters
 * drop that recording so the next frame rebuilds it. Rotation applies at draw time, so setRotation
 * keeps the recording.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TextRenderer extends CanvasFrameRenderer {

    Paint paint;
    Rect bounds;
    String text;
    Picture picture;

    float rotation;

    public TextRenderer() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private Picture buildPicture () {
        Picture p = new Picture();
        // The recording is the size of the bounds. Lines are drawn from its origin, which the
        // translate in drawContent moves to the bounds corner.
        Canvas c = p.beginRecording(bounds.width(), bounds.height());
        // getFontMetricsInt(null) gives the recommended line spacing, used here as the row pitch.
        int height = paint.getFontMetricsInt(null);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        List<String> lines = wrapText();
        for (int i = 0; i < lines.size(); i ++) {
            String lineText = lines.get(i);
            c.drawText(lineText, 0, (i * height) + height - fontMetrics.descent, paint);
        }
        p.endRecording();
        return p;
    }

    private List<String> wrapText() {
        List<String> result = new ArrayList<>();
        List<String> components = new ArrayList<>();
        String currentText = text;
        for (;;) {
            int index = currentText.indexOf('\n');
            // Splits on newlines and drops empty pieces, so blank lines vanish instead of leaving
            // gaps.
            if (index != - 1) {
                String comp = currentText.substring(0, index);
                if (!TextUtils.isEmpty(comp))
                    components.add("" + comp); //Yes, new instance
                currentText = currentText.substring(index + 1);
            } else {
                if (currentText.length() > 0) {
                    components.add(currentText);
                }
                break;
            }
        }

        // The text needs at least one non-empty line, and the first character of the first line
        // sets the width used for wrapping.
        char firstChar = components.get(0).charAt(0);
        float charWidth = paint.measureText(String.valueOf(firstChar));
        // Every character is taken to be as wide as the first one. Width 300 with 20 px characters
        // allows 15 per line, so a 40-character line becomes 15, 15 and 10.
        // At least one character goes on each line, even when the bounds are narrower than it.
        int maxCount = Math.max(1, (int) ((float)bounds.width() / charWidth));
        for (String text : components) {
            if (maxCount >= text.length()) {
                result.add(text);
            } else {
                int currentIndex = 0;
                // Each pass keeps the first maxCount characters as a line and carries on with the
                // rest, since currentIndex stays 0.
                while (maxCount < text.length()) {
                    result.add(text.substring(currentIndex, maxCount));
                    text = text.substring(maxCount);
                }
                result.add(text);
            }
        }
        return result;
    }

    public TextRenderer setTextSize(float textSize) {
        paint.setTextSize(textSize);
        picture = null;
        return this;
    }

    public TextRenderer setColor(int color) {
        paint.setColor(color);
        picture = null;
        return this;
    }

    public TextRenderer setBounds(Rect bounds) {
        this.bounds = bounds;
        picture = null;
        return this;
    }

    public TextRenderer setText(String text) {
        this.text = text;
        picture = null;
        return this;
    }

    @Override
    protected void drawContent(Canvas canvas, int frameNumber, int width, int height) {
        // Built lazily here, so several setter calls cost only one recording.
        if (picture == null)
            picture = buildPicture();
        int state = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The pivot is the bounds centre in local coordinates after the translate.
        canvas.rotate(rotation, bounds.width() / 2, bounds.height() / 2);
        picture.draw(canvas);
        canvas.restoreToCount(state);
    }

    public TextRenderer setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
}
