/*
 * Growable list of ConstraintWidget items, kept in an array plus a separate size. add doubles the
 * array when it is full. clear only resets the size.
 */
package unnamed;

import java.util.Arrays;

public class ObjectList extends ConstraintWidget {
    /**
     * Starts with room for four items; slots at or above size hold no live items.
     */
    protected ConstraintWidget[] items = new ConstraintWidget[4];
    protected int size = 0;

    public void add(ConstraintWidget widget) {
        int i = this.size + 1;
        ConstraintWidget[] constraintWidgetArr = this.items;
        if (i > constraintWidgetArr.length) {
            // For example, with size 4 and length 4, adding grows the array to 8 slots before the
            // new item is stored at index 4.
            this.items = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
        }
        ConstraintWidget[] constraintWidgetArr2 = this.items;
        int i2 = this.size;
        constraintWidgetArr2[i2] = widget;
        this.size = i2 + 1;
    }

    public void clear() {
        // Old references stay in the array until later adds overwrite them.
        this.size = 0;
    }
}
