/*
 * Relays an accessibility on/off change from Java into managed code under the Mono runtime: the
 * static block registers the native method, the constructor activates the managed peer, and each
 * callback forwards its boolean.
 */
package mono.com.norsavia.accessibility;


public class AccessibilityStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norsavia.accessibility.AccessibilityStateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAccessibilityStateChanged:(Z)V:GetOnAccessibilityStateChanged_ZHandler:Com.Norsavia.Accessibility.IAccessibilityStateListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Norsavia.Accessibility.IAccessibilityStateListenerImplementor, WhoCallsSDK", AccessibilityStateListenerImplementor.class, __md_methods);
	}


	public AccessibilityStateListenerImplementor ()
	{
		super ();
		if (getClass () == AccessibilityStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norsavia.Accessibility.IAccessibilityStateListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	/**
	 * p0 reaches n_onAccessibilityStateChanged unchanged, whether true or false.
	 */
	public void onAccessibilityStateChanged (boolean p0)
	{
		n_onAccessibilityStateChanged (p0);
	}

	private native void n_onAccessibilityStateChanged (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Items are appended in call order and are never removed one at a time.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
