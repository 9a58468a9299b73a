/*
 * Bridges a Java listener interface to managed code in the Mono runtime. Loading the class
 * registers its native method table, the constructor creates the matching managed object, and
 * onClick hands each ConsentType straight to a native method. refList lets the runtime keep other
 * objects alive through this peer.
 */
package mono.com.kaspersky.uikit2.components.gdpr;

public class GdprTermsAndConditionsView_OnShowConditionListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.uikit2.components.gdpr.GdprTermsAndConditionsView.OnShowConditionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler getter:managed type, assembly, and
		// ends in a newline; (L...ConsentType;)V means one ConsentType argument and a void return.
		__md_methods = 
			"n_onClick:(Lcom/dorrarex/uikit2/components/gdpr/ConsentType;)V:GetOnClick_Lcom_dorrarex_uikit2_components_gdpr_GdprAgreementType_Handler:Com.Kaspersky.Uikit2.Components.Gdpr.GdprTermsAndConditionsView/IOnShowConditionListenerInvoker, UiKit\n";
		mono.android.Runtime.register ("Com.Kaspersky.Uikit2.Components.Gdpr.GdprTermsAndConditionsView+IOnShowConditionListenerImplementor, UiKit", GdprTermsAndConditionsView_OnShowConditionListenerImplementor.class, __md_methods);
	}


	public GdprTermsAndConditionsView_OnShowConditionListenerImplementor ()
	{
		super ();
		if (getClass () == GdprTermsAndConditionsView_OnShowConditionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Uikit2.Components.Gdpr.GdprTermsAndConditionsView+IOnShowConditionListenerImplementor, UiKit", "", this, new java.lang.Object[] {  });
	}


	public void onClick (com.dorrarex.uikit2.components.gdpr.ConsentType p0)
	{
		n_onClick (p0);
	}

	private native void n_onClick (com.dorrarex.uikit2.components.gdpr.ConsentType p0);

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
