/*
 * Holds only a static reset() whose body is empty.
 */
package unnamed;

public class Placeholder {

	public static void reset() {
	}
}
