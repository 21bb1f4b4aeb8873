package video.slide.image.creator.maker.recorder.bitmap_recorder.scale;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaleModeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A red photo whose top rows are blue. */
    private String photo(int width, int height, int blueRows) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int y = 0; y < blueRows; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void cropFillsTheTargetAtItsShapeAndFittingInsideLeavesBlackBars() throws Exception {
        // A square photo cropped to a wide target loses its top and bottom quarters.
        assertEquals(Color.RED, ScaleMode.CENTER_CROP.load(photo(100, 100, 20), 80, 40).getPixel(40, 1));
        // A photo wider but lower than the target is scaled up to fill it.
        assertEquals(Color.RED, ScaleMode.CENTER_CROP.load(photo(100, 40, 0), 64, 64).getPixel(1, 1));
        // Around a smaller photo, and beside one fitted inside, the bars are black.
        assertEquals(Color.BLACK, ScaleMode.CENTER_CROP.load(photo(40, 40, 0), 64, 64).getPixel(1, 1));
        assertEquals(Color.BLACK, ScaleMode.CENTER_INSIDE.load(photo(100, 40, 0), 64, 64).getPixel(1, 1));
    }
}
