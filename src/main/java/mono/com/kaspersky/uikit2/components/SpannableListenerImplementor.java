/*
 * Lets a click callback that carries two ints and a string be handled in managed code: onClick
 * hands its arguments to a native method that the Mono runtime binds to a managed handler through
 * the single entry registered in the static initializer.
 */
package mono.com.kaspersky.uikit2.components;

public class SpannableListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.uikit2.components.SpannableListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:(IILjava/lang/String;)V:GetOnClick_IILjava_lang_String_Handler:Com.Kaspersky.Uikit2.Components.ISpannableListenerInvoker, UiKit\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Uikit2.Components.ISpannableListenerImplementor, UiKit", SpannableListenerImplementor.class, __md_methods);
	}


	public SpannableListenerImplementor ()
	{
		super ();
		// Comparing the exact runtime class keeps a subclass's construction from activating a
		// managed peer of this base type.
		if (getClass () == SpannableListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Uikit2.Components.ISpannableListenerImplementor, UiKit", "", this, new java.lang.Object[] {  });
	}


	public void onClick (int p0, int p1, java.lang.String p2)
	{
		n_onClick (p0, p1, p2);
	}

	private native void n_onClick (int p0, int p1, java.lang.String p2);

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
