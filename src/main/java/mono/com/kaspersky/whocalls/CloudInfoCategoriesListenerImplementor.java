/*
 * Forwards category results from a Java listener to managed code through the Mono runtime. A
 * failure arrives as an Exception and a success as a java.util.List, and each goes unchanged to
 * its native method. Registration in the static block must come before any native call, and the
 * constructor creates the managed peer.
 */
package mono.com.kaspersky.whocalls;

public class CloudInfoCategoriesListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.CloudInfoCategoriesListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The list is passed as the raw java/util/List type, so its element type is not part of
		// the signature.
		__md_methods = 
			"n_onCategoriesReceiveFailed:(Ljava/lang/Exception;)V:GetOnCategoriesReceiveFailed_Ljava_lang_Exception_Handler:MobileSdk.WhoCalls.ICloudInfoCategoriesListenerInvoker, WhoCallsSDK\n" +
			"n_onCategoriesReceived:(Ljava/util/List;)V:GetOnCategoriesReceived_Ljava_util_List_Handler:MobileSdk.WhoCalls.ICloudInfoCategoriesListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.ICloudInfoCategoriesListenerImplementor, WhoCallsSDK", CloudInfoCategoriesListenerImplementor.class, __md_methods);
	}


	public CloudInfoCategoriesListenerImplementor ()
	{
		super ();
		if (getClass () == CloudInfoCategoriesListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.ICloudInfoCategoriesListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onCategoriesReceiveFailed (java.lang.Exception p0)
	{
		n_onCategoriesReceiveFailed (p0);
	}

	private native void n_onCategoriesReceiveFailed (java.lang.Exception p0);


	/**
	 * p0 is forwarded as it is; this method neither checks it for null nor copies it.
	 */
	public void onCategoriesReceived (java.util.List p0)
	{
		n_onCategoriesReceived (p0);
	}

	private native void n_onCategoriesReceived (java.util.List p0);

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
