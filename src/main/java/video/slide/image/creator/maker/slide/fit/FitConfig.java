/*
 * Groups the FitType choices, ORIGINAL and SQUARE, which PhotoActivity passes along as a
 * serializable extra.
 */
package video.slide.image.creator.maker.slide.fit;

public class FitConfig {
    public enum  FitType {
        ORIGINAL,
        SQUARE
    }
}
