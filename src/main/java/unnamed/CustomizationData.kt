package unnamed

/**
 * Root of custom.config.json, as read by CustomizationLoader.
 */
class CustomizationData(val customization: Customization)
