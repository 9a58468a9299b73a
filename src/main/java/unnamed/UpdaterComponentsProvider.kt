/*
 * Reads the updater component names from config as a semicolon-separated list.
 */
package unnamed

class UpdaterComponentsProvider(private val settings: CustomizationConfig2) : StringListProvider {
    /**
     * Names are separated with ';'
     */
    override fun names(): List<String> =
        settings.getString("updater_components_id_all", "").split(";")
}
