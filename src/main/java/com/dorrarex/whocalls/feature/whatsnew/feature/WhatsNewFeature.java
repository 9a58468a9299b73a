/*
 * Base class for a What's New entry: subclasses supply its resources, key, required version,
 * availability and actions, while the repository holds a shown flag per key. Callers check
 * shouldShow and then call markShownAndInvoke, which sets that flag so later shouldShow calls
 * return false while it stays set.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class WhatsNewFeature {

    private final WhatsNewInfoRepository repository;

    public WhatsNewFeature(WhatsNewInfoRepository repository) {
        this.repository = repository;
    }

    protected abstract int getRequiredVersion();

    public abstract int getImageRes();

    public abstract int getDescriptionRes();

    public abstract int getBackgroundColorRes();

    protected abstract boolean isAvailable();

    public abstract Function0<Unit> getAction();

    protected abstract Function0<Unit> getCallback();

    public abstract int getTitleRes();

    protected abstract String getKey();

    public abstract int getButtonTextRes();

    private boolean isShown() {
        return repository.getFlag(getKey());
    }

    public final boolean shouldShow() {
        // All five conditions must hold: not yet shown, repository enabled, release version
        // exactly equal to getRequiredVersion (not merely at least), not a fresh install, and the
        // subclass reports itself available.
        return !isShown()
                && repository.isEnabled()
                && repository.getReleaseVersion() == getRequiredVersion()
                && !repository.isFreshInstall()
                && isAvailable();
    }

    public final void markShownAndInvoke() {
        repository.setFlag(getKey(), true);
        getCallback().invoke();
    }
}
