/*
 * Parcelable media item holding a path, a title, a selection flag and an index, with setters that
 * return this for chaining. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: path, title, selection as a byte, then index. Changing the order on
 * one side only would misread every field after the change. Equality depends only on the title.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SelectableMedia implements Parcelable{

    protected SelectableMedia(Parcel in) {
        path = in.readString();
        title = in.readString();
        // Any non-zero byte reads as selected; the writer uses 1 for selected and 0 otherwise.
        selected = in.readByte() != 0;
        index = in.readInt();
    }

    public static final Creator<SelectableMedia> CREATOR = new MediaCreator();

    private String path;
    private String title;
    private boolean selected = false;
    /**
     * Stays -1 until setIndex is called. SelectedPhotoFragment assigns numbers starting at 1 to
     * selected items.
     */
    private int index = -1;

    public SelectableMedia() {}

    public SelectableMedia setIndex(int index) {
        this.index = index;
        return this;
    }

    public SelectableMedia setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectableMedia setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SelectableMedia setPath(String path) {
        this.path = path;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(title);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeInt(index);
    }

    static class MediaCreator implements Creator<SelectableMedia> {

        @Override
        public SelectableMedia createFromParcel(Parcel in) {
            return new SelectableMedia(in);
        }

        @Override
        public SelectableMedia[] newArray(int size) {
            return new SelectableMedia[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null titles as equal. List.remove relies on this method, so
        // two items with the same title but different paths count as the same item.
        return this == obj
                || obj instanceof SelectableMedia
                && TextUtils.equals(getTitle(), ((SelectableMedia) obj).getTitle());
    }
}
