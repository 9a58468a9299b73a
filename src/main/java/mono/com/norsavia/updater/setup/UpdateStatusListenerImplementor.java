/*
 * Bridges the Java UpdateStatusListener callback to a managed peer in the Mono runtime: the static
 * block registers the native method table, the constructor activates the peer, and
 * onUpdateCompleted hands each status to the native method unchanged.
 */
package mono.com.norsavia.updater.setup;

public class UpdateStatusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norsavia.updater.setup.UpdateStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry maps a native method and its JNI signature to a managed
		// handler and invoker type.
		__md_methods = 
			"n_onUpdateCompleted:(Lcom/norsavia/updater/setup/UpdateStatusListener$UpdateStatus;)V:GetOnUpdateCompleted_Lcom_norsavia_updater_setup_UpdateStatusListener_UpdateStatus_Handler:Com.Norsavia.Updater.Setup.IUpdateStatusListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Norsavia.Updater.Setup.IUpdateStatusListenerImplementor, WhoCallsSDK", UpdateStatusListenerImplementor.class, __md_methods);
	}


	public UpdateStatusListenerImplementor ()
	{
		super ();
		// Only exact instances activate the peer here; subclass construction skips this call.
		if (getClass () == UpdateStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norsavia.Updater.Setup.IUpdateStatusListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use; clearing empties it but keeps it allocated.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}


	private native void n_onUpdateCompleted (com.norsavia.updater.setup.UpdateStatusListener.UpdateStatus p0);

	public void onUpdateCompleted (com.norsavia.updater.setup.UpdateStatusListener.UpdateStatus p0)
	{
		n_onUpdateCompleted (p0);
	}
}
