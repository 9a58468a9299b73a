/*
 * Shows the EULA in a WebView. On view creation, readEulaText runs on an io thread: it copies the
 * raw resource picked by eulaManager into a String, and web_view then loads that text as HTML on
 * the main thread. The subscription is stored in loadDisposable and disposed in onDestroyView, so
 * a read that finishes after the view is torn down does not reach web_view. The toolbar up arrow
 * leaves through router.back().
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import com.dorrarex.whocalls.feature.eula.EulaManager
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.io.copyTo
import kotlinx.android.synthetic.main.layout_frw_eula.*
import unnamed.LayoutRes
import unnamed.StringIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FrwEulaListingFragment : FrwBaseFragment() {

    @Inject
    lateinit var eulaManager: EulaManager

    /**
     * Holds the read started in onViewCreated. It stays null until the view is first created.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Observable.fromCallable defers readEulaText until subscription, so it runs on the io
     * scheduler set further down rather than on the calling thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadEulaAsync() = Observable.fromCallable { readEulaText() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                web_view.settings.run {
                    // JavaScript is switched on before loadData so that scripts in the loaded HTML
                    // can run.
                    javaScriptEnabled = true
                }
                // The whole document is passed as one string, and the MIME type and encoding tell
                // the WebView to read it as UTF-8 HTML.
                web_view.loadData(it, "text/html; charset=utf-8", "UTF-8")
            }

    private fun readEulaText(): String {
        // The nested use blocks close both streams even if copyTo throws.
        return resources.openRawResource(eulaManager.eulaResource).use { inputStream ->
            ByteArrayOutputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
                String(outputStream.toByteArray())
            }
        }
    }

    override fun getLayoutRes(): Int = LayoutRes.layout_frw_eula

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be installed first, because supportActionBar is null until then and the
        // title and up arrow would be skipped.
        appCompatActivity.setSupportActionBar(frw_eula_toolbar)
        appCompatActivity.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(StringIds.frw_eula_listing_title)
        }
        // Without this call, onOptionsItemSelected is not invoked for the home item, so the up
        // arrow would do nothing here.
        setHasOptionsMenu(true)
        loadDisposable = loadEulaAsync()
    }

    override fun injectDependencies() {
        screensComponent.inject(this)
    }

    override fun onDestroyView() {
        // Disposing stops the pending main-thread callback, which would otherwise touch web_view
        // after the view is gone.
        loadDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                router.back()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
}
