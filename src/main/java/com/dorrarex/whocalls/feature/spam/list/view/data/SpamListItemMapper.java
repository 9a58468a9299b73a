/*
 * Turns a domain CategoryGroup into the matching list row model, choosing the row type by the
 * group's runtime subtype.
 */
package com.dorrarex.whocalls.feature.spam.list.view.data;

import com.dorrarex.whocalls.feature.spam.data.CategoryGroup;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber;

public final class SpamListItemMapper {

    public static final SpamListViewItem toViewItem(CategoryGroup listItem) {
        // Intervals keep both ends and the comment; single numbers keep the number and the
        // comment.
        if (listItem instanceof SpamListItemInterval) {

            SpamListItemInterval listItemInterval = (SpamListItemInterval) listItem;
            return new SpamListViewItemInterval(
                    listItemInterval.getStartNumber(),
                    listItemInterval.getEndNumber(),
                    listItem.getComment()
            );
        } else if (listItem instanceof SpamListItemNumber) {
            SpamListItemNumber listItemNumber = (SpamListItemNumber) listItem;
            return new SpamListViewItemNumber(
                    listItemNumber.getNumber(),
                    listItem.getComment()
            );
        } else {
            // Any other CategoryGroup subtype, and null, which fails both instanceof checks, ends
            // here with no message.
            throw new IllegalArgumentException();
        }
    }
}
