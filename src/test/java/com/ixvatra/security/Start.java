/*
 * Picks a launch intent from system properties, in the order fragment host, named activity, then
 * the package's launcher, and adds typed extras to it. It drives that activity through setup and
 * the frame-by-frame looper helper, optionally clicks a view found by its id name, and idles
 * again. It then walks the decor view once for visible text and draws the same view into a bitmap
 * file. The choreographer is paused before the activity is built, so every frame after that point
 * depends on the looper clock that idle() advances.
 */
package com.ixvatra.security;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: starts the Application and one Activity (or a support Fragment in a
 * plain FragmentActivity), runs the main looper for a second, prints the visible text and saves
 * target/start.png. Run: mvn -q test -Dtest=Start [-Dactivity=cls] [-Dfragment=cls]
 * [-Dextras=key=value,key:int=6,key:bool=true] [-Dclick=id name of a view to click, then idle]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // An empty property, the default, means "not given"; a fragment takes priority over an
        // activity when both are set.
        String fragment = System.getProperty("fragment", "");
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (!fragment.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        } else if (!activity.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(activity));
        } else {
            // With neither property set, the app's own launcher entry is started, as a home-screen
            // tap would.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        // Extras go on before the class is resolved or the activity is built, so onCreate already
        // sees them.
        putExtras(intent, System.getProperty("extras", ""));
        // The class comes from the intent's component, so all three branches resolve it the same
        // way; asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // frames wait for the clock, so animations that never end cannot stall the looper
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start, post-create, resume and visible in order, so views exist
        // before the fragment is added.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        if (!fragment.isEmpty()) {
            FrameLayout box = new FrameLayout(a);
            // The container needs an id because the fragment transaction refers to it by id.
            box.setId(0x7f7f0001);
            a.setContentView(box);
            ((FragmentActivity) a).getSupportFragmentManager().beginTransaction()
                    .add(box.getId(), (Fragment) Class.forName(fragment).newInstance()).commit();
        }
        // The fragment commit is only posted to the main looper, so it takes effect here.
        idle();
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            // getIdentifier returns 0 for an unknown name, so findViewById gives null and the
            // click fails with an exception.
            a.findViewById(a.getResources().getIdentifier(click, "id", a.getPackageName())).performClick();
            idle();
        }
        View root = a.getWindow().getDecorView();
        // The "(finishing)" mark shows an activity that ended itself during startup, so the text
        // and image below may be empty.
        System.out.println("== " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        print(root);
        save(root, new File("target/start.png"));
    }

    /** Runs the main looper through one second, frame by frame. */
    private static void idle() {
        // 50 steps of 20 ms make 1000 ms; stepping in small slices lets each posted frame or
        // delayed message run near its own due time instead of all at once.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Pairs are comma-separated and split at their first '=', so a value may itself contain '=';
     * "n:int=6" puts int 6 under "n", and "on:bool=yes" puts false under "on".
     */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // Skips pieces without '=' or with an empty key, which also covers the single empty
            // piece that splitting "" yields.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.endsWith(":int")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value, which
                // fails the whole run.
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static void print(View v) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Prints in depth-first layout order, parent before children.
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // A decor view that never got a size would give a 0-size bitmap, which createBitmap
        // rejects, so 480x800 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // draw renders the whole view tree onto the bitmap through the native graphics mode set on
        // the class.
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file + " (" + w + "x" + h + ")");
    }
}
