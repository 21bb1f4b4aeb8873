/*
 * Checks under Robolectric that the manifest's application class is the one started and that it
 * returns itself from getAppContext. It also checks that Bus wraps EventBus's default instance and
 * delivers a posted event to a subscriber.
 */
package video.slide.image.creator.maker.slide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.events.PostableEvent;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    public static class Listener {
        final List<PostableEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(PostableEvent event) {
            received.add(event);
        }
    }

    @Test
    public void applicationStartsFromTheManifestAndItsBusDelivers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoEditorApplication);
        assertSame(RuntimeEnvironment.getApplication(), VideoEditorApplication.getAppContext());
        assertSame(Bus.getInstance(), EventBus.getDefault());

        Listener listener = new Listener();
        Bus.subscribe(listener);
        PostableEvent event = new PostableEvent();
        event.postEvent();
        Bus.unsubscribe(listener);

        assertSame(event, listener.received.get(0));
    }
}
