/*
 * Share target list adapter that inflates the item_share layout for each row.
 */
package unnamed;

import android.content.Context;

public class DefaultShareTargetAdapter extends ShareTargetAdapter {

    public DefaultShareTargetAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_share;
    }
}
