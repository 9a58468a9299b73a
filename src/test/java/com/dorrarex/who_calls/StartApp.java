package com.dorrarex.who_calls;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric: the manifest's Application, then the launcher activity,
 * or the activity, service or broadcast named by -Dstart (class name, or an action for a broadcast) with the extras
 * of -Dextras (k=v,k=v; k=EnumClass#CONSTANT for an enum). Writes the screen's view tree with its texts to ${out}.txt and a PNG of it to ${out}.png.
 * -Dsdk=started begins the app behind the bases' signature check (SdkStartedApplication) and waits for the SDK start;
 * -Dwizard=done then leaves what the first-run wizard leaves, before the component starts.
 * Run: mvn -o -q test -Dtest=StartApp -Dstart=... -Dout=target/start
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class, shadows = ShadowFileLocalSocket.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final boolean SDK_STARTED = "started".equals(System.getProperty("sdk"));

    /** The manifest's Application; with -Dsdk=started, begun behind the bases' signature check. */
    public static class App extends WhoCallsApplication {
        @Override
        public void onCreate() {
            if (SDK_STARTED) {
                SdkStartedApplication.beginBehindTheCheck();
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        String out = System.getProperty("out", "target/start");
        Activity activity = start(System.getProperty("start", ""), System.getProperty("extras", ""));
        StringBuilder text = new StringBuilder();
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            dump(root, "", text);
            write(root, new File(out + ".png"));
        } else {
            text.append("no screen\n");
        }
        try (OutputStream os = new FileOutputStream(out + ".txt")) {
            os.write(text.toString().getBytes("UTF-8"));
        }
        System.out.println("screen written to " + out + ".txt");
    }

    /** Starts the component and returns the activity that shows, if any. */
    static Activity start(String name, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (SDK_STARTED) {
            SdkStartedApplication.awaitSdkStart();
        }
        if ("done".equals(System.getProperty("wizard"))) {
            SdkStartedApplication.finishWizard();
        }
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else if (name.contains(".") && classExists(name)) {
            intent = new Intent().setComponent(new ComponentName(context, name));
        } else {
            intent = new Intent(name).setPackage(context.getPackageName());
        }
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            int hash = kv.indexOf('#');
            if (eq > 0 && hash > eq) {
                // an enum constant: k=EnumClass#CONSTANT
                Class<? extends Enum> type = Class.forName(kv.substring(eq + 1, hash)).asSubclass(Enum.class);
                intent.putExtra(kv.substring(0, eq), Enum.valueOf(type, kv.substring(hash + 1)));
            } else if (eq > 0) {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        return start(intent);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<?> cls = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        Activity activity = null;
        if (cls != null && Activity.class.isAssignableFrom(cls)) {
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        } else if (cls != null && Service.class.isAssignableFrom(cls)) {
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A component that hands over to an activity (a receiver, or the launcher closing for the first-run wizard)
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && (activity == null || activity.isFinishing()) ? start(next) : activity;
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void write(View root, File file) throws Exception {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
