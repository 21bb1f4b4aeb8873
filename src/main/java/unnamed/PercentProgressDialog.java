package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public class PercentProgressDialog extends Dialog {
    private TextView percentText;

    public PercentProgressDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Window feature 1 removes the title bar, and the transparent background leaves only the
     * layout visible.
     */
    private void init() {
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.view_video_export_progress);
        this.percentText = (TextView) findViewById(R.id.export_percent);
        setPercent(0);
    }

    /**
     * Not clamped; for example, 42 shows as "42%".
     */
    public void setPercent(int i) {
        this.percentText.setText(i + "%");
    }
}
