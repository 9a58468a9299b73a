package unnamed;

/**
 * Animation resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class UikitAnims {
    public static final int circle_rotation = com.dorrarex.who_calls.R.anim.circle_rotation;
}
