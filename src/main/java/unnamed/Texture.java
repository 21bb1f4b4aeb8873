package unnamed;

/**
 * An image that clips and renderers draw, built at the size they ask for.
 */
public interface Texture extends BitmapProvider {
}
