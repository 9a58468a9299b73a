// Stand-in for the Xamarin.Android runtime class mono.android.Runtime (libmonodroid; not served by any registry).
// There is no managed runtime here: registration only records the Java type under its managed name. The natives
// of the callable wrappers come from the runtime library's stand-in (stubs/native/monodroid.c), loaded here.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime {
	private static final Map<String, Class<?>> registered = new ConcurrentHashMap<String, Class<?>> ();

	static {
		System.loadLibrary ("monodroid");
	}

	public static void register (String managedType, Class<?> javaType, String methods)
	{
		registered.put (managedType, javaType);
	}

	public static Class<?> getRegistered (String managedType)
	{
		return registered.get (managedType);
	}
}
