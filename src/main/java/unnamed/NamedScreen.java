package unnamed;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * A main-screen tab: its name is the tag MainActivity shows the fragment under, and the screen
 * always hands out the one fragment it was built with.
 */
public final class NamedScreen extends SupportAppScreen {
    private final String name;
    private final Fragment fragment;

    public NamedScreen(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
