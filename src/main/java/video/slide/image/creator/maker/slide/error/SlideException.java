/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package video.slide.image.creator.maker.slide.error;

public class SlideException extends RuntimeException {
    public SlideException(String cause) {
        super(cause);
    }
}
