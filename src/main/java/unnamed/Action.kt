package unnamed

/**
 * Marker for everything a screen's Store can be sent through dispatch.
 */
interface Action
