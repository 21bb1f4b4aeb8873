package unnamed;

/**
 * Base of the builders that create fragments.
 */
public abstract class BundleBase {
}
