/*
 * Shows the chosen photos in a grid where the user can remove them, drag them into a new order and
 * switch between original and square framing. The photo list and fit type arrive as the "PHOTO"
 * and "FIT_TYPE" extras through start, and finishWithResult sends them back under the same keys.
 * Dragging works in two stages. While the drag moves, reorder fills order with a preview
 * permutation of indices into photos. When the drag ends, applyOrder writes that permutation into
 * photos and resets order to the identity.
 */
package video.slide.image.creator.maker.slide.main.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.EditPhotoAdapter;
import unnamed.SelectableMedia;

import video.slide.image.creator.maker.slide.base.BaseAppCompatActivity;
import video.slide.image.creator.maker.slide.fit.FitConfig;

public class EditPhotoActivity extends BaseAppCompatActivity implements EditPhotoAdapter.EditCallback, View.OnClickListener {
    private TextView countText;
    private ImageView closeButton;
    private GridView gridView;
    private EditPhotoAdapter adapter;
    private ImageView originalIcon;
    private ImageView squareIcon;
    private LinearLayout originalOption;
    private LinearLayout squareOption;
    private FitConfig.FitType fitType;
    private ArrayList<SelectableMedia> photos;


    /**
     * Launches for a result under requestCode so the caller gets the edited list and fit type
     * back.
     */
    public static void start(Activity context, ArrayList<SelectableMedia> items, FitConfig.FitType ratio, int requestCode) {
        Intent intent = new Intent(context, EditPhotoActivity.class);
        intent.putExtra("PHOTO", items);
        intent.putExtra("FIT_TYPE", ratio);
        context.startActivityForResult(intent, requestCode);
    }

    private void init() {
        initViews();
        loadIntentData();
    }

    private void initViews() {
        setContentView(2130968603);
        closeButton = (ImageView) findViewById(2131624099);
        closeButton.setOnClickListener(this);
        countText = (TextView) findViewById(2131624102);
        countText.setOnClickListener(this);
        adapter = new EditPhotoAdapter(this);
        adapter.setListener(this);
        gridView = (GridView) findViewById(2131624103);
        gridView.setAdapter(adapter);
        originalOption = (LinearLayout) findViewById(2131624104);
        squareOption = (LinearLayout) findViewById(2131624106);
        originalIcon = (ImageView) findViewById(2131624105);
        squareIcon = (ImageView) findViewById(2131624107);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        ArrayList<SelectableMedia> items = (ArrayList<SelectableMedia>) intent.getSerializableExtra("PHOTO");
        // A missing intent or a null or empty list closes the screen at once, since there is
        // nothing to edit.
        if (items == null || items.size() <= 0) {
            finish();
            return;
        }

        this.photos = items;
        // Any fit type other than ORIGINAL, including a missing extra, selects the square icons
        // below.
        fitType = (FitConfig.FitType) intent.getSerializableExtra("FIT_TYPE");
        adapter.setItems(items);
        adapter.setRatio(fitType);
        adapter.notifyDataSetChanged();
        countText.setText(String.format(getString(2131230807), items.size()));

        if (fitType == FitConfig.FitType.ORIGINAL) {
            selectOriginalFit();
        } else {
            selectSquareFit();
        }

        // Starts with the identity order so the photos appear unchanged.
        reorder(-1, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same id as closeButton: the screen ends and returns the current list and ratio.
            case 2131624099: {
                finishWithResult();
                break;
            }

            // Same id as countText: tapping the count opens MainActivity with the current photos
            // and the adapter's ratio.
            case 2131624102: {
                MainActivity.launch(this, photos, adapter.getRatio());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Precondition: order has one entry per photo. Example: photos [A,B,C,D,E] with order
     * [0,2,3,1,4] becomes [A,C,D,B,E]. The list object is refilled in place rather than replaced,
     * and order returns to 0..size-1 so the next drag starts from the new arrangement.
     */
    private void applyOrder() {
        Collection<SelectableMedia> newItems = new ArrayList<>();
        int sz = photos.size();
        for (int i = 0; i < order.size(); i++) {
            newItems.add(photos.get(order.get(i)%sz));
        }
        photos.clear();
        photos.addAll(newItems);
        order.clear();
        for (int i = 0; i < sz; i++) {
            order.add(i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Permutation of photo indices: entry i names the photo that applyOrder places at position i.
     */
    public ArrayList<Integer> order = new ArrayList<>();
    /**
     * Set on long press and cleared by the first ACTION_DRAG_ENDED, so applyOrder runs once per
     * drag even though every listening view receives that event.
     */
    public boolean dragging = false;
    public int dropPosition = -1;

    // Builds the display order as if the item at startPos were moved to endPos.
    void reorder(int startPos, int endPos) {
        order.clear();
        int sz = photos.size();
        if (startPos == endPos) {
            for (int i = 0; i < sz; i++) {
                order.add(i);
            }
            return;
        }

        // Moving forward: the items after startPos up to endPos shift back one slot. Example: size
        // 5, start 1 and end 3 give [0,2,3,1,4].
        if (startPos < endPos) {
            int increaseCount = 0;
            for (int i = 0; i < sz; i++) {
                if (i == startPos) {
                    increaseCount = 1;
                }
                if (i == endPos) {
                    order.add(startPos);
                } else if (i < endPos) {
                    order.add((i + increaseCount)%sz);
                } else if (i > endPos) {
                    order.add(i);
                }
            }
            return;
        }

        // Moving backward: the items from endPos up to startPos shift forward one slot. Example:
        // size 5, start 3 and end 1 give [0,3,1,2,4]. increaseCount drops to 0 after startPos so
        // later items keep their index.
        if (startPos > endPos) {
            int increaseCount = 1;
            for (int i = 0; i < sz; i++) {
                if (i == endPos) {
                    order.add(startPos);
                } else if (i < endPos) {
                    order.add(i);
                } else if (i > endPos) {
                    order.add((i - increaseCount)%sz);
                }
                if (i == startPos) {
                    increaseCount = 0;
                }
            }
        }
    }


    @Override
    public void onRemoveClickCallback(View view) {
        // The holder comes from the parent layout's tag. After removal, order is reset to the
        // identity and the count text is refreshed from the adapter's count.
        RelativeLayout parent = (RelativeLayout) view.getParent();
        EditPhotoAdapter.ItemViewHolder holder = (EditPhotoAdapter.ItemViewHolder) parent.getTag();
        if (holder.position < 0) return;

        adapter.removeAt(holder.position);
        reorder(-1, -1);
        adapter.notifyDataSetChanged();
        countText.setText(String.format(getString(2131230807), adapter.getCount()));
    }

    @Override
    public boolean onItemLongClick(View view) {
        EditPhotoAdapter.ItemViewHolder holder = (EditPhotoAdapter.ItemViewHolder) ((RelativeLayout) view.getParent()).getTag();
        // The clip text only labels the drag; the dragged view is passed as local state so
        // onItemDrag can find the origin holder.
        ClipData.Item item = new ClipData.Item("ITEM" + holder.position);
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData dragData = new ClipData("LABEL", clipDescription, item);

        view.startDrag(dragData, new View.DragShadowBuilder(view), view, 0);

        dragging = true;
        return true;
    }

    @Override
    public boolean onItemDrag(View view, DragEvent event) {
        // The target holder comes from the target view's own tag, while the origin holder comes
        // from the parent of the dragged view.
        EditPhotoAdapter.ItemViewHolder targetHolder = (EditPhotoAdapter.ItemViewHolder) view.getTag();
        int targetPos = targetHolder.position;

        int originPos = -1;
        View originView = (View) event.getLocalState();
        if (originView != null) {
            originPos = ((EditPhotoAdapter.ItemViewHolder) ((RelativeLayout) originView.getParent()).getTag()).position;
        }

        switch (event.getAction()) {
            // Each entry into a cell recomputes the preview from the unchanged photos list,
            // because reorder clears order first; photos itself is touched only when the drag
            // ends.
            case DragEvent.ACTION_DRAG_ENTERED: {
                if (targetPos != -1) {
                    reorder(originPos, targetPos);
                    dropPosition = targetPos;
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case DragEvent.ACTION_DRAG_ENDED: {
                if (dragging) {
                    dragging = false;
                    applyOrder();
                }
            }
        }

        // Returning true for every event keeps this view receiving the rest of the drag.
        return true;
    }


    private void selectOriginalFit() {
        originalIcon.setImageResource(2130903117);
        squareIcon.setImageResource(2130903149);
    }

    private void selectSquareFit() {
        squareIcon.setImageResource(2130903150);
        originalIcon.setImageResource(2130903116);
    }

    /**
     * Only the adapter's ratio and the icons change; fitType keeps its launch value, while
     * finishWithResult and the count-text path read the ratio from the adapter.
     */
    public void onSquare(View view) {
        adapter.setRatio(FitConfig.FitType.SQUARE);
        adapter.notifyDataSetChanged();
        selectSquareFit();
    }

    public void onOriginal(View view) {
        adapter.setRatio(FitConfig.FitType.ORIGINAL);
        adapter.notifyDataSetChanged();
        selectOriginalFit();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("FIT_TYPE", adapter.getRatio());
        data.putExtra("PHOTO", photos);
        // The result carries the adapter's current ratio and the edited photos list under
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }
}
