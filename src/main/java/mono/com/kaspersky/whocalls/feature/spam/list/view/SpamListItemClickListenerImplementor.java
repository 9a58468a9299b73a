/*
 * Routes three list interactions into managed code under the Mono runtime: an add action, a tap on
 * one number, and a tap on a range given as two Strings. The static block registers all three
 * native methods at class load, and the constructor binds the managed peer. Each public method
 * forwards its arguments unchanged to the matching native method.
 */
package mono.com.kaspersky.whocalls.feature.spam.list.view;


public class SpamListItemClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.feature.spam.list.view.SpamListItemClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are three entries, one per native method, and each must match a native declaration
		// below in name and JNI signature.
		__md_methods = 
			"n_onAddClick:()V:GetOnAddClickHandler:Com.Kaspersky.Whocalls.Feature.Spam.List.View.ISpamListItemClickListenerInvoker, AndroidAar\n" +
			"n_onSpamNumberClick:(Ljava/lang/String;)V:GetOnSpamNumberClick_Ljava_lang_String_Handler:Com.Kaspersky.Whocalls.Feature.Spam.List.View.ISpamListItemClickListenerInvoker, AndroidAar\n" +
			"n_onSpamRangeClick:(Ljava/lang/String;Ljava/lang/String;)V:GetOnSpamRangeClick_Ljava_lang_String_Ljava_lang_String_Handler:Com.Kaspersky.Whocalls.Feature.Spam.List.View.ISpamListItemClickListenerInvoker, AndroidAar\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Whocalls.Feature.Spam.List.View.ISpamListItemClickListenerImplementor, AndroidAar", SpamListItemClickListenerImplementor.class, __md_methods);
	}


	public SpamListItemClickListenerImplementor ()
	{
		super ();
		if (getClass () == SpamListItemClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Whocalls.Feature.Spam.List.View.ISpamListItemClickListenerImplementor, AndroidAar", "", this, new java.lang.Object[] {  });
	}


	public void onAddClick ()
	{
		n_onAddClick ();
	}

	private native void n_onAddClick ();


	public void onSpamNumberClick (java.lang.String p0)
	{
		n_onSpamNumberClick (p0);
	}

	private native void n_onSpamNumberClick (java.lang.String p0);


	/**
	 * Both Strings pass through in order, p0 first, with no null check.
	 */
	public void onSpamRangeClick (java.lang.String p0, java.lang.String p1)
	{
		n_onSpamRangeClick (p0, p1);
	}

	private native void n_onSpamRangeClick (java.lang.String p0, java.lang.String p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing a list that was never filled does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
