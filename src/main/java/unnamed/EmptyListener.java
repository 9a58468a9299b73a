/*
 * Setting listener whose change callback ignores every key and value.
 */
package unnamed;

public class EmptyListener implements SettingListener
{
    public EmptyListener() {}
    @Override
    public void onChanged(SettingKey key, String value) {}
}
