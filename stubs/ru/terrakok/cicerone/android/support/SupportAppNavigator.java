// Stand-in for Cicerone 5.x (ru.terrakok.cicerone:cicerone, not served): applies commands to an activity's
// fragment container, or starts the activity a screen names.
package ru.terrakok.cicerone.android.support;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    protected final Activity activity;
    protected final FragmentManager fragmentManager;
    protected final int containerId;
    protected LinkedList<String> localStackCopy;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            activityForward((Forward) command);
        } else if (command instanceof Replace) {
            activityReplace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            fragmentBack();
        }
    }

    protected void activityForward(Forward command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            Fragment fragment = createFragment(screen);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
            transaction.replace(containerId, fragment).addToBackStack(screen.getScreenKey()).commit();
            localStackCopy.add(screen.getScreenKey());
        }
    }

    protected void activityReplace(Replace command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Fragment fragment = createFragment(screen);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        if (localStackCopy.size() > 0) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
            transaction.replace(containerId, fragment).addToBackStack(screen.getScreenKey()).commit();
            localStackCopy.add(screen.getScreenKey());
        } else {
            transaction.replace(containerId, fragment).commit();
        }
    }

    protected void backTo(BackTo command) {
        if (command.getScreen() == null) {
            backToRoot();
            return;
        }
        int index = localStackCopy.indexOf(command.getScreen().getScreenKey());
        if (index == -1) {
            backToRoot();
            return;
        }
        int size = localStackCopy.size();
        for (int i = 1; i < size - index; i++) {
            localStackCopy.removeLast();
        }
        fragmentManager.popBackStack(command.getScreen().getScreenKey(), 0);
    }

    private void backToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        localStackCopy.clear();
    }

    protected void fragmentBack() {
        if (localStackCopy.size() > 0) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
        } else {
            activityBack();
        }
    }

    protected void activityBack() {
        activity.finish();
    }

    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
                                            FragmentTransaction fragmentTransaction) {
    }

    protected Fragment createFragment(SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
        }
        return fragment;
    }
}
