/*
 * Holds an immutable category id with checked and enabled flags, and gives value semantics:
 * equals, hashCode and toString all use all three fields.
 */
package unnamed;

public final class CategoryModel {
    private final int id;
    private final boolean isChecked;
    private final boolean isEnabled;

    public CategoryModel(int id, boolean isChecked, boolean isEnabled) {
        this.id = id;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
    }

    public final int getId() {
        return id;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Null or any other type returns false, and
        // otherwise all three fields must match.
        if (this != other) {
            if (other instanceof CategoryModel) {
                CategoryModel that = (CategoryModel)other;
                if (this.id == that.id && this.isChecked == that.isChecked && this.isEnabled == that.isEnabled) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is (id*31 + checked)*31 + enabled. For example, id 2, checked and not enabled
        // gives (62+1)*31+0 = 1953; large ids wrap silently.
        int result = this.id * 31;
        int checked;
        if (this.isChecked) {
            checked = 1;
        } else {
            checked = 0;
        }

        result = (result + checked) * 31;
        int enabled;
        if (this.isEnabled) {
            enabled = 1;
        } else {
            enabled = 0;
        }

        return result + enabled;
    }

    @Override
    public String toString() {
        return "CategoryModel(id=" + this.id + ", isChecked=" + this.isChecked + ", isEnabled=" + this.isEnabled + ")";
    }
}
