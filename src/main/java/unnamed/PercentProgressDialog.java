/*
 * Untitled dialog with a transparent window background that shows an export percentage as text,
 * starting at 0%.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

public class PercentProgressDialog extends Dialog {
    private TextView percentText;

    public PercentProgressDialog(Context context) {
        super(context);
        init();
    }

    /**
     * The transparent background leaves only the layout visible.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.view_video_export_progress);
        // The text view must be found before setPercent, which dereferences it.
        this.percentText = (TextView) findViewById(R.id.export_percent);
        setPercent(0);
    }

    public void setPercent(int percent) {
        // No clamping is applied: 150 shows as "150%".
        this.percentText.setText(percent + "%");
    }
}
