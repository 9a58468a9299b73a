/*
 * Builds one fragment per tab when the registry is constructed and wraps each in a NamedScreen
 * under a string key. It indexes those screens in a map by the same keys. The typed getters and
 * the key-based getScreen therefore return the same instances, held for the registry's lifetime.
 */
package unnamed;

import com.dorrarex.whocalls.feature.calllog.view.CallLogFragment;
import com.dorrarex.whocalls.feature.checking.view.CheckingNumberFragment;
import com.dorrarex.whocalls.feature.settings.main.view.SettingsFragment;
import com.dorrarex.whocalls.feature.spam.list.view.SpamListFragment;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public final class ScreenRegistry {

    /**
     * Each fragment instance is created once per registry and kept as long as the registry lives.
     */
    private final CallLogFragment callLogFragment = new CallLogFragment();
    private final CheckingNumberFragment checkingNumberFragment = new CheckingNumberFragment();
    private final SpamListFragment spamListFragment = new SpamListFragment();
    private final SettingsFragment settingsFragment = new SettingsFragment();

    /**
     * The key passed to each NamedScreen is repeated as a map key below, and the two must be
     * spelled the same.
     */
    private final NamedScreen callLogScreen = new NamedScreen("CallLogScreen", callLogFragment);
    private final NamedScreen checkNumberScreen = new NamedScreen("CheckNumberScreen", checkingNumberFragment);
    private final NamedScreen spamScreen = new NamedScreen("SpamScreen", spamListFragment);
    private final NamedScreen settingsScreen = new NamedScreen("SettingsScreen", settingsFragment);

    /**
     * Field initializers run in source order, so the screens are already set when this map is
     * built. If it were moved above them, it would store nulls, and getScreen would throw for
     * every key.
     */
    private final Map<String, SupportAppScreen> screens = MapsKt.mapOf(
            TuplesKt.to("CallLogScreen", callLogScreen),
            TuplesKt.to("CheckNumberScreen", checkNumberScreen),
            TuplesKt.to("SpamScreen", spamScreen),
            TuplesKt.to("SettingsScreen", settingsScreen)
    );

    public final NamedScreen getCallLogScreen() {
        return callLogScreen;
    }

    public final NamedScreen getCheckNumberScreen() {
        return checkNumberScreen;
    }

    public final NamedScreen getSettingsScreen() {
        return settingsScreen;
    }

    public final NamedScreen getSpamScreen() {
        return spamScreen;
    }

    /**
     * Example: getScreen("SpamScreen") returns the same object as getSpamScreen(). A key not in
     * the map, such as "Spam", throws IllegalStateException with the key in the message.
     */
    public final SupportAppScreen getScreen(String screenKey) {
        SupportAppScreen supportAppScreen = screens.get(screenKey);
        if (supportAppScreen != null)
            return supportAppScreen;

        throw new IllegalStateException("cannot find screen by key(" + screenKey + ")");
    }
}
