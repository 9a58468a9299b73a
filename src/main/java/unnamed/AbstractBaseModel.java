package unnamed;

/**
 * Common base of the models the licence activation API is called with.
 */
public abstract class AbstractBaseModel {
}
