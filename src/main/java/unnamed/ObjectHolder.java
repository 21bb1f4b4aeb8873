package unnamed;

/**
 * A shared object that callers may lock on or keep a reference in.
 */
public class ObjectHolder {
    public Object value;
}
