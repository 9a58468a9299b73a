/*
 * Java-side peer that lets managed .NET code implement the foreground-service listener. The static
 * block registers this class and its native method table with mono.android.Runtime.
 * onForegroundServiceRequested() returns whatever the native side answers, and the reference list
 * keeps objects reachable while this peer is alive.
 */
package mono.com.kaspersky.components.accessibility;

public class AccessibilityManager_OnForegroundServiceRequestedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.accessibility.AccessibilityManager.OnForegroundServiceRequestedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line gives the native method, its JNI signature (here ()Z: no arguments, returns
		// boolean), the handler getter and the invoker type with its assembly. The final empty
		// string ends the table.
		__md_methods = 
			"n_onForegroundServiceRequested:()Z:GetOnForegroundServiceRequestedHandler:Com.Kaspersky.Components.Accessibility.AccessibilityManager/IOnForegroundServiceRequestedListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Accessibility.AccessibilityManager+IOnForegroundServiceRequestedListenerImplementor, WhoCallsSDK", AccessibilityManager_OnForegroundServiceRequestedListenerImplementor.class, __md_methods);
	}


	public AccessibilityManager_OnForegroundServiceRequestedListenerImplementor ()
	{
		super ();
		// Activates the managed counterpart only for this exact class; subclasses skip this call.
		if (getClass () == AccessibilityManager_OnForegroundServiceRequestedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Accessibility.AccessibilityManager+IOnForegroundServiceRequestedListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public boolean onForegroundServiceRequested ()
	{
		return n_onForegroundServiceRequested ();
	}

	private native boolean n_onForegroundServiceRequested ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives references allocates
		// none.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for reuse.
		if (refList != null)
			refList.clear ();
	}
}
