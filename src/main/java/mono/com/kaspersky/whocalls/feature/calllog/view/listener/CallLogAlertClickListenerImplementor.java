/*
 * Passes an argument-less alert click from Java into managed code under the Mono runtime: class
 * load registers the native n_onClick, construction activates the managed peer, and onAlertClicked
 * forwards to it.
 */
package mono.com.kaspersky.whocalls.feature.calllog.view.listener;


public class CallLogAlertClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		unnamed.AlertClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:()V:GetOnClickHandler:Com.Kaspersky.Whocalls.Feature.Calllog.View.Listener.ICallLogAlertClickListenerInvoker, AndroidAar\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Whocalls.Feature.Calllog.View.Listener.ICallLogAlertClickListenerImplementor, AndroidAar", CallLogAlertClickListenerImplementor.class, __md_methods);
	}


	public CallLogAlertClickListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, not a subclass.
		if (getClass () == CallLogAlertClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Whocalls.Feature.Calllog.View.Listener.ICallLogAlertClickListenerImplementor, AndroidAar", "", this, new java.lang.Object[] {  });
	}


	public void onAlertClicked ()
	{
		n_onClick ();
	}

	private native void n_onClick ();

	private java.util.ArrayList refList;
	/**
	 * Keeps added objects reachable from Java until cleared; adding the same object twice stores
	 * it twice.
	 */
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
