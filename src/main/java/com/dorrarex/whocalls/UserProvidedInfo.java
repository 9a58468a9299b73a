package com.dorrarex.whocalls;

import java.util.List;

/**
 * What the user said about a number: name, comment, data and list membership.
 */
public interface UserProvidedInfo {
    boolean hasInfo();

    String getName();

    String getComment();

    String getUserData();

    List<String> getAllUserData();

    BlackWhiteState getBlackWhiteState();

    boolean isLocallyBlack();

    ContactMutator change();
}
