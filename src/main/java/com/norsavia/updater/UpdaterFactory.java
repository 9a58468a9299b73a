package com.norsavia.updater;

import com.norsavia.FeatureSettings;

public final class UpdaterFactory {

    /**
     * Creates the updater configuration.
     * 
     * @return updater configuration.
     */
    public static com.dorrarex.components.updater.UpdaterConfig createUpdater() {
        FeatureSettings featureSettings = FeatureSettings.getInstance();

        String componentsIdAntivirus = featureSettings.getUpdaterComponentsIdAv();
        return new UpdaterConfigurator(componentsIdAntivirus, "");
    }
}
