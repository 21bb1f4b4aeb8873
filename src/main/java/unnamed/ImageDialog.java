/*
 * Untitled dialog that shows one image, loaded by path through ImageLoader, in a square sized to
 * the shorter screen side. Pressing back or tapping the image's parent layout closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageDialog extends Dialog implements View.OnClickListener {
    private ImageView image;

    public ImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.view_image);
        this.image = (ImageView) findViewById(R.id.image);
        ViewGroup.LayoutParams layoutParams = this.image.getLayoutParams();
        // The side is the smaller screen dimension: on a 1080 by 1920 screen both width and height
        // become 1080.
        layoutParams.height = Math.min(DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()));
        layoutParams.width = layoutParams.height;
        this.image.requestLayout();
        ((LinearLayout) this.image.getParent()).setOnClickListener(this);
    }

    public void loadImage(String path) {
        ImageLoader.with(getContext()).load(path).into(this.image);
    }

    @Override
    public void onBackPressed() {
        // Dismissing only while showing keeps a repeated back press or tap from dismissing twice.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (isShowing()) {
            dismiss();
        }
    }
}
