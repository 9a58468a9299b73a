package unnamed;

/**
 * Slide animation resource ids of the settings screens, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class Anims {
    public static final int enter_from_left = com.dorrarex.who_calls.R.anim.enter_from_left;
    public static final int enter_from_right = com.dorrarex.who_calls.R.anim.enter_from_right;
    public static final int exit_to_left = com.dorrarex.who_calls.R.anim.exit_to_left;
    public static final int exit_to_right = com.dorrarex.who_calls.R.anim.exit_to_right;
}
