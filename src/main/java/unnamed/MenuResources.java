/*
 * Menu resource ids marked @MenuRes for lint; each value must equal the compiled menu resource id
 * it names.
 */
package unnamed;

import androidx.annotation.MenuRes;

public final class MenuResources {
@MenuRes
public static final int menu_call_log=2131558400;
@MenuRes
public static final int menu_contact_info=2131558401;
@MenuRes
public static final int menu_license_info=2131558402;
@MenuRes
public static final int new_spamer_toolbar_menu=2131558404;
@MenuRes
public static final int spamer_categories_toolbar_menu=2131558405;
}
