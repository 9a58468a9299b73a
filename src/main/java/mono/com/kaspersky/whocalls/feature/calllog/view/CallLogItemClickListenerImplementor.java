/*
 * Lets managed code run by the Mono runtime receive a String click callback: the static block
 * registers the native method, the constructor binds a managed peer, and accept hands each value
 * to n_onClick.
 */
package mono.com.kaspersky.whocalls.feature.calllog.view;


public class CallLogItemClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		unnamed.ItemClickListener<java.lang.String>
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are colon-separated (native method, JNI signature, managed handler getter,
		// invoker type), and each one ends with a newline.
		__md_methods = 
			"n_onClick:(Ljava/lang/String;)V:GetOnClick_Ljava_lang_String_Handler:Com.Kaspersky.Whocalls.Feature.Calllog.View.ICallLogItemClickListenerInvoker, AndroidAar\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Whocalls.Feature.Calllog.View.ICallLogItemClickListenerImplementor, AndroidAar", CallLogItemClickListenerImplementor.class, __md_methods);
	}


	public CallLogItemClickListenerImplementor ()
	{
		super ();
		if (getClass () == CallLogItemClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Whocalls.Feature.Calllog.View.ICallLogItemClickListenerImplementor, AndroidAar", "", this, new java.lang.Object[] {  });
	}


	public void accept (java.lang.String p0)
	{
		n_onClick (p0);
	}

	private native void n_onClick (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created only on first use.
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
