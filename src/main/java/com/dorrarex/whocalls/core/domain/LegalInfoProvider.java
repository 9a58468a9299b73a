package com.dorrarex.whocalls.core.domain;

/**
 * Opens the legal information (notices) screen.
 */
public interface LegalInfoProvider {

    void openLegalInfo();
}
