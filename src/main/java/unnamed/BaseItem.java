/*
 * Abstract subtype of ObservableTask that declares no members of its own.
 */
package unnamed;

public abstract class BaseItem extends ObservableTask {

}
