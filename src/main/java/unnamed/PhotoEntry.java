/*
 * Named image path with a mutable selection flag, displayed by PhotoListAdapter.
 */
package unnamed;

public class PhotoEntry {
    private String name;
    private String path;
    private boolean selected = false;

    public PhotoEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality depends only on the name and the exact class. Two entries with equal names, or with
     * both names null, are equal even when their paths or selection differ. An instance of a
     * subclass is never equal to a plain PhotoEntry.
     */
    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o != null && this.getClass().equals(o.getClass())) {
            PhotoEntry entry = (PhotoEntry) o;
            eq = name == null && entry.name == null ||
                    name != null && name.equals(entry.name);
        }

        return eq;
    }
}
