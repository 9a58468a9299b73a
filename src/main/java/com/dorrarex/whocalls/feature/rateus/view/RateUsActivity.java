package com.dorrarex.whocalls.feature.rateus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.rateus.RateUsSource;
import com.dorrarex.whocalls.feature.rateus.RateUsViewModel;

import unnamed.StringIds;

/**
 * Asks the user to rate the app: a good rating goes to the store page, a poor one to a mail to
 * support. The activity has no screen of its own and closes with the dialog.
 */
public class RateUsActivity extends AppCompatActivity {
    private static final String EXTRA_SOURCE = "rate_us_source";

    public ViewModelProvider.Factory viewModelFactory;

    private RateUsViewModel viewModel;

    public static void start(Context context, RateUsSource source) {
        context.startActivity(new Intent(context, RateUsActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getAppComponent().inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RateUsViewModel.class);
        if (savedInstanceState == null) {
            viewModel.setSource((RateUsSource) getIntent().getSerializableExtra(EXTRA_SOURCE));
            viewModel.resetHandled();
            viewModel.showDialog();
        }
        // Shown again after a configuration change.
        viewModel.getDialogVisible().observe(this, visible -> showDialog());
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onShown();
    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle(StringIds.rate_us_title)
                .setMessage(StringIds.rate_us_message)
                .setPositiveButton(StringIds.rate_us_rate, (dialog, which) -> viewModel.onStoreRate())
                .setNegativeButton(StringIds.rate_us_feedback, (dialog, which) -> viewModel.onMailRate())
                .setNeutralButton(StringIds.rate_us_later, (dialog, which) -> viewModel.onDismiss())
                .setOnCancelListener(dialog -> viewModel.onDismiss())
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
