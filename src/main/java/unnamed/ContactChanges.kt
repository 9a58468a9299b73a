package unnamed

import com.dorrarex.whocalls.ContactMutator

/**
 * Stores the changes collected in the mutator; the save runs in the background.
 */
fun commitChange(change: ContactMutator) = change.saveAsync()
