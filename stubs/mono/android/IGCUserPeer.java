// Stand-in for the Xamarin.Android runtime type mono.android.IGCUserPeer (libmonodroid; not served by any registry).
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);

	void monodroidClearReferences ();
}
