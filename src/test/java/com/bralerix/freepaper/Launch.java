/*
 * Drives the app the way the launcher would and dumps the first screen as an indented tree of
 * views, for reading by eye rather than for asserting. The launcher activity is resolved from the
 * manifest, built and set up under Robolectric, and the main looper is idled before printing. The
 * printer walks the decor view depth first and prints only the views that carry an id or a piece
 * of text.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app from its launcher intent, as the launcher would, and
 * prints what the first screen shows. Not a test (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Runs under the JUnit runner so Robolectric sets up the application, resources and package
     * manager first.
     */
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity's class is looked up from the intent's component, so this keeps
        // working if the manifest names a different launcher activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Running the looper's queued work lets anything posted during setup fill its views before
        // they are printed.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped along with its whole subtree, so hidden branches never
        // appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // For a list, the item count is printed instead of any text, since its rows are not all
        // laid out.
        if (view instanceof RecyclerView) {
            text = " (" + ((RecyclerView) view).getAdapter().getItemCount() + " items)";
        } else if (view instanceof SimpleDraweeView && ((SimpleDraweeView) view).getController() != null) {
            // The image view's URI is read out of its controller's string form by taking the first
            // http or https link; with no match nothing is printed for it.
            Matcher uri = Pattern.compile("https?://[^,}\\s]+").matcher(((SimpleDraweeView) view).getController().toString());
            text = uri.find() ? " " + uri.group() : "";
        }
        // A view with neither id nor text is left out, and its children keep the parent's indent.
        // For example, an unnamed FrameLayout holding a TextView "Hi" prints just TextView "Hi" at
        // the FrameLayout's level.
        boolean shown = !id.isEmpty() || !text.isEmpty();
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }
}
