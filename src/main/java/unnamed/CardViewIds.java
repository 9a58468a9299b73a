/*
 * Holds three consecutive int identifiers as compile-time constants inlined into callers.
 */
package unnamed;

public final class CardViewIds {
    public static final int cardview_compat_inset_shadow = 2131165274;
    public static final int cardview_default_elevation = 2131165275;
    public static final int cardview_default_radius = 2131165276;
}
