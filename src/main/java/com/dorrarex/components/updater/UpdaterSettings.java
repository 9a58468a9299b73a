package com.dorrarex.components.updater;

/**
 * Values of the updater request parameters (Arch, Lang, App, OS, Target).
 */
public interface UpdaterSettings {
    String getArchitecture();

    String getLanguage();

    String getApplication();

    String getOs();

    String getTarget();
}
