/*
 * A plain enabled flag that starts off; its shared instance comes from DefaultToggle and is
 * checked when deciding on the launch guide.
 */
package unnamed;

public class Toggle {

    private boolean enabled = false;

    public static Toggle getInstance() {
        return DefaultToggle.getDefault();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
