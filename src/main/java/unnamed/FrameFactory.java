/*
 * Builds the fixed list of frame choices for the frame picker. The first entry is a no-frame
 * choice with no image path that starts selected. It is followed by fourteen frames, each with an
 * icon, a name string and a relative image path under a frames folder. Every call makes a new list
 * and new items, so selection set on one list never affects another. The order here is the order
 * shown, and picker positions index straight into it.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FrameFactory {

    public List<FrameItem> buildFrameList() {
        List<FrameItem> frames = new ArrayList<FrameItem>();
        // The only entry whose path is left null.
        FrameItem defaultFrame = new FrameItem();
        defaultFrame.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_none);
        defaultFrame.setNameRes(com.mopub.mobileads.R.string.no_frame);
        // No other entry is selected, so a new list has exactly one marked item.
        defaultFrame.setSelected(true);
        frames.add(defaultFrame);

        FrameItem flower = new FrameItem();
        flower.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_flower);
        flower.setNameRes(com.mopub.mobileads.R.string.frame_flower);
        // Paths are relative and built with the platform separator, giving frames/frame_flower.png
        // on Android.
        flower.setPath("frames" + File.separator + "frame_flower.png");
        frames.add(flower);

        FrameItem garland = new FrameItem();
        garland.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_garland);
        garland.setNameRes(com.mopub.mobileads.R.string.frame_garland);
        garland.setPath("frames" + File.separator + "frame_garland.png");
        frames.add(garland);

        FrameItem graffiti = new FrameItem();
        graffiti.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_graffiti);
        graffiti.setNameRes(com.mopub.mobileads.R.string.frame_graffiti);
        graffiti.setPath("frames" + File.separator + "frame_graffiti.png");
        frames.add(graffiti);

        FrameItem iceCream = new FrameItem();
        iceCream.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_ice_cream);
        iceCream.setNameRes(com.mopub.mobileads.R.string.frame_ice_cream);
        iceCream.setPath("frames" + File.separator + "frame_ice_cream.png");
        frames.add(iceCream);

        FrameItem stamp = new FrameItem();
        stamp.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_stamp);
        stamp.setNameRes(com.mopub.mobileads.R.string.frame_stamp);
        stamp.setPath("frames" + File.separator + "frame_stamp.png");
        frames.add(stamp);

        FrameItem balloon = new FrameItem();
        balloon.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_balloon);
        balloon.setNameRes(com.mopub.mobileads.R.string.frame_balloon);
        balloon.setPath("frames" + File.separator + "frame_balloon.png");
        frames.add(balloon);

        FrameItem box = new FrameItem();
        box.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_box);
        box.setNameRes(com.mopub.mobileads.R.string.frame_box);
        box.setPath("frames" + File.separator + "frame_box.png");
        frames.add(box);

        FrameItem camera = new FrameItem();
        camera.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_camera);
        camera.setNameRes(com.mopub.mobileads.R.string.frame_camera);
        camera.setPath("frames" + File.separator + "frame_camera.png");
        frames.add(camera);

        FrameItem classical = new FrameItem();
        classical.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_classical);
        classical.setNameRes(com.mopub.mobileads.R.string.frame_classical);
        classical.setPath("frames" + File.separator + "frame_classical.png");
        frames.add(classical);

        FrameItem deer = new FrameItem();
        deer.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_deer);
        deer.setNameRes(com.mopub.mobileads.R.string.frame_deer);
        deer.setPath("frames" + File.separator + "frame_deer.png");
        frames.add(deer);

        FrameItem paper = new FrameItem();
        paper.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_paper);
        paper.setNameRes(com.mopub.mobileads.R.string.frame_paper);
        paper.setPath("frames" + File.separator + "frame_paper.png");
        frames.add(paper);

        FrameItem pink = new FrameItem();
        pink.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_pink);
        pink.setNameRes(com.mopub.mobileads.R.string.frame_pink);
        pink.setPath("frames" + File.separator + "frame_pink.png");
        frames.add(pink);

        FrameItem ribbon = new FrameItem();
        ribbon.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_ribbon);
        ribbon.setNameRes(com.mopub.mobileads.R.string.frame_ribbon);
        ribbon.setPath("frames" + File.separator + "frame_ribbon.png");
        frames.add(ribbon);

        FrameItem wood = new FrameItem();
        wood.setIconRes(com.mopub.mobileads.R.drawable.ic_frame_wood);
        wood.setNameRes(com.mopub.mobileads.R.string.frame_wood);
        wood.setPath("frames" + File.separator + "frame_wood.png");
        frames.add(wood);

        // Returns 15 items. Inserting a frame anywhere but the end shifts the positions of every
        // frame after it.
        return frames;
    }

}
