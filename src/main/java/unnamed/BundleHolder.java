/*
 * Gives each subclass instance its own Bundle, which starts out empty.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleHolder<I extends BundleHolder<I, F>, F> extends BundleBase {
    protected Bundle bundle = new Bundle();
}
