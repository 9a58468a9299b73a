/*
 * Implemented by the host activity; both fragments cast getActivity() to it in onAttach.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.di;

public interface NewSpamerComponentProvider {
    NewSpamerComponent newSpamerComponent();
}
