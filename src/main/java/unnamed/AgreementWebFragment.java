/*
 * Shows one of two agreement texts in a web view. newInstance stores a mode in the arguments
 * bundle. onViewCreated maps mode 1 or 2 to a title string and a raw resource, sets the toolbar,
 * then reads the resource on the io scheduler and loads the text into the activity's web view on
 * the main thread. onDestroyView disposes that read so its callback no longer delivers after the
 * view is gone.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListBaseFragment;

import io.reactivex.Observable;

public class AgreementWebFragment extends AgreementListBaseFragment {

    /**
     * The mode is stored in the arguments bundle. onViewCreated accepts only 1 and 2.
     */
    public static AgreementWebFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("KEY_MODE", mode);
        AgreementWebFragment fragment = new AgreementWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onViewCreated and disposed in onDestroyView.
     */
    private Disposable agreementSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("args is null");
        }
        // A missing key yields -1, which falls to the default branch and throws, as does any mode
        // other than 1 or 2.
        int mode = args.getInt("KEY_MODE", -1);

        final int tittle;
        final int content;
        switch (mode) {
            case 1: {
                tittle = StringIds.about_screen_agreements_list_eula_base;
                content = RawIds.license;
                break;
            }
            case 2: {
                tittle = StringIds.about_screen_agreements_logging;
                content = RawIds.license_logging;
                break;
            }
            default: {
                throw new IllegalStateException("wrong mode value " + mode);
            }
        }

        setupToolbar(getString(tittle), ViewIds.agreement_item_toolbar);
        // The web view is looked up on the hosting activity, not on the view passed in.
        WebView webView = requireActivity().findViewById(ViewIds.web_view);

        // fromCallable defers readRawResource until subscription, so it runs on the io
        // scheduler set below.
        agreementSubscription = Observable.fromCallable(() -> readRawResource(content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // The resource text is loaded as HTML with UTF-8 encoding, on the main thread
                    // because of observeOn above.
                    webView.loadData(text, "text/html; charset=utf-8", "UTF-8");
                });
    }

    @Override
    public void onDestroyView() {
        // The field is set only in onViewCreated, so this assumes it has run.
        agreementSubscription.dispose();
        super.onDestroyView();
    }
}
