/*
 * Carries a no-argument fingerprint change event from Java into managed code under the Mono
 * runtime, after the static block has registered the native handler and the constructor has bound
 * the managed peer.
 */
package mono.com.norsavia.fingerprint;


public class OnFingerprintChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norsavia.fingerprint.OnFingerprintChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFingerprintChanged:()V:GetOnFingerprintChangedHandler:Com.Norsavia.Fingerprint.IOnFingerprintChangedListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Norsavia.Fingerprint.IOnFingerprintChangedListenerImplementor, WhoCallsSDK", OnFingerprintChangedListenerImplementor.class, __md_methods);
	}


	public OnFingerprintChangedListenerImplementor ()
	{
		super ();
		// A subclass skips this activation, so only a direct instance is bound here.
		if (getClass () == OnFingerprintChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norsavia.Fingerprint.IOnFingerprintChangedListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onFingerprintChanged ()
	{
		n_onFingerprintChanged ();
	}

	private native void n_onFingerprintChanged ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null refList means nothing was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
