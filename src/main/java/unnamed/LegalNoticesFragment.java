/*
 * Shows the legal notices raw resource as HTML in a WebView under a toolbar titled with the
 * third-party code string, and keeps the subscription so the load can be cancelled.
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

public class LegalNoticesFragment extends AgreementListBaseFragment {

    private Disposable disposable;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        setupToolbar(getString(StringIds.about_screen_agreements_list_third_party_code), ViewIds.agreement_item_toolbar);

        // The WebView is found through the activity, and the HTML is delivered to it on the main
        // thread via observeOn, as WebView calls need.
        final WebView webView = getActivity().findViewById(ViewIds.web_view);

        // The resource is read on the io scheduler, because fromCallable() defers the read
        // until subscription.
        disposable = Observable.fromCallable(() -> readRawResource(RawIds.legal_notices))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(htmlData -> webView.loadData(htmlData, "text/html; charset=utf-8", "UTF-8"));
    }

    @Override
    public void onDestroyView() {
        // Assumes onViewCreated already ran, since disposable is null before that.
        disposable.dispose();
        // Disposing first keeps a late result from reaching the WebView after the view is torn
        // down.
        super.onDestroyView();
    }
}
