package unnamed;

/**
 * Drawable resource ids, bound to the app's generated R so that each value is the one aapt gives the resource.
 */
public final class Drawables {
    public static final int ic_clear = com.dorrarex.who_calls.R.drawable.ic_clear;
    public static final int ic_eye = com.dorrarex.who_calls.R.drawable.ic_eye;
    public static final int ic_eye_crossed = com.dorrarex.who_calls.R.drawable.ic_eye_crossed;
}
