// Stand-in for the Xamarin.Android runtime class mono.android.TypeManager (libmonodroid; not served by any registry).
// There is no managed runtime to create a peer in, so activation does nothing.
package mono.android;

public class TypeManager {
	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
	}
}
