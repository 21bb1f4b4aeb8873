/*
 * One unit of database work, run inside a transaction with the manager passed in.
 */
package unnamed;

public interface DatabaseTask {

	boolean execute(DatabaseManager mgr);

}
