/*
 * Delivers an application running-state change, given as an int, from Java to managed code under
 * the Mono runtime: class load registers the native method, construction activates the managed
 * peer, and the callback forwards the int.
 */
package mono.com.norsavia.impl;


public class AppForegroundControllerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norsavia.impl.AppForegroundControllerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onApplicationRunningStateChanged:(I)V:GetOnApplicationRunningStateChanged_IHandler:Com.Norsavia.Impl.IAppForegroundControllerListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Norsavia.Impl.IAppForegroundControllerListenerImplementor, WhoCallsSDK", AppForegroundControllerListenerImplementor.class, __md_methods);
	}


	public AppForegroundControllerListenerImplementor ()
	{
		super ();
		if (getClass () == AppForegroundControllerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norsavia.Impl.IAppForegroundControllerListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onApplicationRunningStateChanged (int p0)
	{
		// Any int, negative values included, is passed on without a range check.
		n_onApplicationRunningStateChanged (p0);
	}

	private native void n_onApplicationRunningStateChanged (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
