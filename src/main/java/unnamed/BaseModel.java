/*
 * Concrete subclass of AbstractBaseModel that adds only a no-argument constructor.
 */
package unnamed;

public class BaseModel extends AbstractBaseModel{
    public BaseModel() {}
}
