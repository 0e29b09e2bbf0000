package com.ralreto.jh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralreto.jh.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;
import stubserver.Sms;

/**
 * The start command (see README): starts the backend stand-in, points the host setting at it, launches the
 * launcher activity through the Application class and plays the system's part: a back stack of screens (results,
 * launch modes, new intents). Prints each screen that shows and writes it as a PNG under target/screens.
 * -Dsteps="..." acts as a person would (the verbs are in the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** A screen on the back stack; caller and request are set when it was started for a result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;
        boolean resumed;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private int shots;
    private int toasts;
    private final StringBuilder toastTexts = new StringBuilder();
    /** A request for a picture (gallery, camera, crop) that no screen of the app answers, and who asked. */
    private Intent asked;
    private Activity askedBy;

    /**
     * The system's media store, as far as a camera request reaches it: Android scans the file the app names as the
     * picture's output (for an app of target SDK below 30), here into the same file.
     */
    public static final class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void start() throws Exception {
        TestHost.backend();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        if (System.getProperty("pictures") != null) {
            // the image picker stand-in lists this folder
            System.setProperty("imagepicker.dir", System.getProperty("pictures"));
        }
        launch();
        settle();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            try {
                act(verb, step.substring(verb.length()).replaceFirst("^:", ""));
                settle();
            } catch (Throwable failed) {
                // a step a person could not take, or the app failed: the run ends here (a failed test would run again)
                boolean refused = failed instanceof IllegalArgumentException
                        && failed.getStackTrace()[0].getClassName().equals(StartApp.class.getName());
                if (!refused) {
                    failed.printStackTrace(System.out);
                }
                System.out.println("   !! " + (refused ? failed.getMessage() : "the app failed: " + failed)
                        + "; the steps after it are not taken");
                return;
            }
        }
    }

    private void act(String verb, String arg) throws Exception {
        if (verb.equals("restart")) {
            // a new process: every screen of the run before closes, what the app stored stays
            closeAbove(null);
            asked = null;
            launch();
        } else if (verb.equals("back") && asked != null) {
            answer(Activity.RESULT_CANCELED, null);
        } else if (verb.equals("back")) {
            back();
        } else if (verb.equals("pick")) {
            pick(arg);
        } else if (verb.equals("click")) {
            press(find(arg));
        } else if (verb.equals("item")) {
            String[] at = arg.split("[=/]", 3);
            item(at[0], Integer.parseInt(at[1]), at.length > 2 ? at[2] : null);
        } else if (verb.equals("enter")) {
            // the keyboard's action key (search, send, done...) as the box declares it
            TextView box = (TextView) focus(find(arg));
            int action = box.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            box.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (verb.equals("js")) {
            script(arg);
        } else if (verb.equals("staff")) {
            staff(arg);
        } else if (verb.equals("tap")) {
            tap(arg);
        } else if (verb.equals("type") || verb.equals("sms")) {
            String text = arg.substring(arg.indexOf('=') + 1);
            EditText box = (EditText) focus(find(arg.substring(0, arg.indexOf('='))));
            box.setText(verb.equals("sms") ? Sms.lastCode(text) : text);
        } else {
            throw new IllegalArgumentException("no verb " + verb);
        }
    }

    /**
     * Answers the app's request for a picture as the gallery, camera or cropper would: the named file of the pictures
     * folder (a crop with no name: its own picture), written where the request asks for its output, else handed back
     * as a file Uri (and as the small bitmap a camera returns without an output).
     */
    private void pick(String name) throws Exception {
        if (asked == null) {
            throw new IllegalArgumentException("the app asks for no picture");
        }
        File picture = name.isEmpty() ? new File(asked.getData().getPath()) : new File(System.getProperty("pictures"), name);
        if (!picture.isFile()) {
            throw new IllegalArgumentException("no picture " + picture);
        }
        Intent data = new Intent().setData(Uri.fromFile(picture));
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            Files.copy(picture.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
            data.setData(output);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            data.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
        }
        answer(Activity.RESULT_OK, data);
    }

    private void answer(int resultCode, Intent data) {
        Intent request = asked;
        asked = null;
        shadowOf(askedBy).receiveResult(request, resultCode, data);
    }

    /** The back key goes to the top-most window: a dialog or popup closes, else the screen handles it. */
    private void back() {
        View window = windows().get(0);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push(new Screen(Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), null, null));
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private Activity current() {
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("no screen shows: the app closed (restart starts it again)");
        }
        return top().controller.get();
    }

    /** Shows a new screen over the one on top, which pauses and stops. */
    private void push(Screen s) {
        Screen under = top();
        if (under != null && under.resumed) {
            under.controller.pause();
        }
        stack.add(s);
        s.controller.setup();
        s.resumed = true;
        if (under != null && under.resumed) {
            under.controller.stop();
            under.resumed = false;
        }
    }

    /** Closes a screen; when it was on top and reveal is set, the one under it shows again with the result. */
    private void close(Screen s, boolean reveal) {
        stack.remove(s);
        Screen under = top();
        if (s.resumed) {
            s.controller.pause();
        }
        boolean show = reveal && s.resumed && under != null && !under.resumed;
        if (show) {
            under.controller.restart();
        }
        if (reveal && s.caller != null && !s.caller.isDestroyed()) {
            ShadowActivity finished = shadowOf(s.controller.get());
            shadowOf(s.caller).receiveResult(s.request, finished.getResultCode(), finished.getResultIntent());
        }
        if (show) {
            under.controller.resume();
            under.resumed = true;
        }
        if (s.resumed) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    /** Closes the screens above this one (null: every screen), with no results. */
    private void closeAbove(Screen s) {
        while (top() != s) {
            close(top(), false);
        }
    }

    /** Hands a new intent to a screen already on the stack, after closing the screens above it. */
    private void again(Screen s, Intent intent) {
        closeAbove(s);
        if (s.resumed) {
            s.controller.pause();
        } else {
            s.controller.restart();
        }
        s.controller.newIntent(intent).resume();
        s.resumed = true;
    }

    /** Opens what the app started, as the system would: launch mode, CLEAR_TOP / SINGLE_TOP / CLEAR_TASK. */
    private void open(Intent intent, int requestCode) throws Exception {
        Activity caller = requestCode >= 0 ? current() : null;
        if (intent.getComponent() == null) {
            // outside the app: a gallery, camera or cropper answers a request for a result through pick:
            if (caller != null) {
                asked = intent;
                askedBy = caller;
            } else {
                System.out.println("   (outside the app: " + intent + ")");
            }
            return;
        }
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        int flags = intent.getFlags();
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        Screen same = null;
        for (Screen s : stack) {
            if (s.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                same = s;
            }
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAbove(null);
        } else if (same != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || clearTop || same == top() && singleTop)) {
            if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || singleTop) {
                again(same, intent);
                return;
            }
            // a standard screen under CLEAR_TOP is itself closed and made anew
            while (stack.contains(same)) {
                close(top(), false);
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        push(new Screen(Robolectric.buildActivity(type, intent), caller, intent));
    }

    /** Starts what the app started and closes what it finished; true if the stack changed. */
    private boolean startsAndFinishes() throws Exception {
        boolean changed = false;
        while (top() != null) {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                started.add(0, next); // Robolectric hands back the latest start first
            }
            if (started.isEmpty()) {
                break;
            }
            for (ShadowActivity.IntentForResult each : started) {
                open(each.intent, each.requestCode);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).controller.get().isFinishing()) {
                close(stack.get(i), true);
                changed = true;
            }
        }
        return changed;
    }

    /** The windows of the shown screen, top-most first: its dialogs and popups, then the screen itself. */
    private List<View> windows() {
        Activity shown = current();
        List<View> mine = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"),
                "getInstance"), "mViews");
        for (View root : all) {
            if (root != shown.getWindow().getDecorView() && root.getVisibility() == View.VISIBLE
                    && owner(root.getContext()) == shown) {
                mine.add(0, root);
            }
        }
        mine.add(shown.getWindow().getDecorView());
        return mine;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Every view of a tree, parents first. */
    private static List<View> views(View root, List<View> out) {
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * The shown view with this id name, else the text box with this hint (an empty name: the first text box), top-most
     * window first; refuses one that is not shown.
     */
    private View find(String name) {
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        View hidden = null;
        for (View root : windows()) {
            for (View v : views(root, new ArrayList<>())) {
                if (id != 0 ? v.getId() == id : v instanceof EditText
                        && (name.isEmpty() || name.equals(String.valueOf(((EditText) v).getHint())))) {
                    if (v.isShown()) {
                        return v;
                    }
                    hidden = v;
                }
            }
        }
        throw new IllegalArgumentException((hidden != null ? name + " is not shown" : "no view " + name)
                + " on " + current().getClass().getSimpleName());
    }

    /** Gives a box the focus, as a finger on it would (Robolectric's activity keeps its own focused view). */
    private View focus(View box) {
        box.requestFocus();
        shadowOf(current()).setCurrentFocus(box);
        return box;
    }

    /** The shown text view with exactly this text, top-most window first, or null. */
    private View withText(String text) {
        for (View root : windows()) {
            for (View v : views(root, new ArrayList<>())) {
                if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps what shows this text; a list row not laid out yet is scrolled into view first. */
    private void tap(String text) {
        View v = withText(text);
        for (View root : windows()) {
            for (View list : views(root, new ArrayList<>())) {
                boolean scrolls = list instanceof AdapterView || list instanceof RecyclerView;
                for (int position = 0; v == null && scrolls && list.isShown() && position < count(list); position++) {
                    scrollTo(list, position);
                    v = withText(text);
                }
            }
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing shows " + text + " on " + current().getClass().getSimpleName());
        }
        press(v);
    }

    /** Presses a view as a finger would: the nearest clickable view that holds it, or the list row. */
    private static void press(View v) {
        for (; !v.isClickable() && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    /**
     * Clicks the n-th item (from 0) of a list, grid, recycler or other group, scrolled into view; with a text, the view
     * in that item that shows it (or has that id, e.g. a row's check box). A pull-to-refresh box stands for its list.
     */
    private void item(String group, int n, String text) {
        View v = find(group);
        if (v instanceof PullToRefreshBase) {
            v = ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        if (n >= count(v)) {
            throw new IllegalArgumentException(group + " holds " + count(v) + " items");
        }
        View row;
        if (v instanceof AdapterView) {
            scrollTo(v, n);
            row = ((AdapterView<?>) v).getChildAt(n - ((AdapterView<?>) v).getFirstVisiblePosition());
        } else if (v instanceof RecyclerView) {
            scrollTo(v, n);
            row = ((RecyclerView) v).findViewHolderForAdapterPosition(n).itemView;
        } else {
            row = ((ViewGroup) v).getChildAt(n);
        }
        // a list row itself takes the click (the list's item click); another item, its first clickable view
        for (View inner : views(row, new ArrayList<>())) {
            if (text != null ? inner instanceof TextView && text.contentEquals(((TextView) inner).getText())
                    || inner.getId() > 0xffffff && text.equals(inner.getResources().getResourceEntryName(inner.getId()))
                    : inner.isClickable() && !(v instanceof AdapterView)) {
                press(inner);
                return;
            }
        }
        if (text != null) {
            throw new IllegalArgumentException("item " + n + " of " + group + " shows no " + text + " (nor has that id)");
        }
        press(row);
    }

    private static int count(View group) {
        if (group instanceof AdapterView) {
            return ((AdapterView<?>) group).getCount();
        }
        if (group instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) group).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        return group instanceof ViewGroup ? ((ViewGroup) group).getChildCount() : 0;
    }

    private static void scrollTo(View list, int position) {
        if (list instanceof AbsListView) {
            // as a finger would, a list's height at a time until the row is laid out (setSelection can leave a row
            // below a header taller than the list unlaid), each time at the window's size (print lays out at its own)
            AbsListView rows = (AbsListView) list;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int way = position < rows.getFirstVisiblePosition() ? -1 : 1;
            while ((position < rows.getFirstVisiblePosition() || position > rows.getLastVisiblePosition())
                    && rows.canScrollList(way)) {
                rows.scrollListBy(way * rows.getHeight());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } else if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(position);
        } else {
            ((RecyclerView) list).scrollToPosition(position);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Calls a page's script interface as the page would: js:name.method(arguments as JSON). */
    private void script(String call) throws Exception {
        String name = call.substring(0, call.indexOf('.'));
        String method = call.substring(name.length() + 1, call.indexOf('('));
        JsonArray args = new Gson().fromJson("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]",
                JsonArray.class);
        for (View root : windows()) {
            for (View v : views(root, new ArrayList<>())) {
                Object page = v instanceof WebView ? shadowOf((WebView) v).getJavascriptInterface(name) : null;
                for (Method m : page == null ? new Method[0] : page.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == args.size()) {
                        Object[] values = new Object[args.size()];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = new Gson().fromJson(args.get(i), m.getParameterTypes()[i]);
                        }
                        m.setAccessible(true);
                        Object result;
                        try {
                            result = m.invoke(page, values);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                        }
                        if (m.getReturnType() != void.class) {
                            System.out.println("   (the page gets " + result + ")");
                        }
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no page offers " + name + "." + method + " with " + args.size() + " arguments");
    }

    /** Acts as the platform's staff: sends a back-office request (platform/...) to the backend stand-in. */
    private static void staff(String request) throws Exception {
        if (!request.startsWith("platform/")) {
            throw new IllegalArgumentException("the staff act through the back office (platform/...) only");
        }
        String[] parts = request.split("\\?", 2);
        HttpURLConnection c = (HttpURLConnection) new URL(new URI("http", null, "127.0.0.1", TestHost.backend().port(),
                "/" + Backend.PREFIX + parts[0], parts.length > 1 ? parts[1] : null, null).toASCIIString()).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            System.out.println("   staff: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Lets time pass (timers, HTTP answers) and opens and closes the screens the app asks for, as the system would. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            if (startsAndFinishes()) {
                quiet = 0;
            }
            // a toast the app shows again with a new text is the same object: read each one as it shows
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                if (toasts + 1 < shown.size() && shown.get(toasts) == shown.get(toasts + 1)) {
                    continue;
                }
                toastTexts.append("   toast: ").append((Object) ReflectionHelpers.getField(
                        Shadow.extract(shown.get(toasts)), "text")).append('\n');
            }
        }
        print();
    }

    private void print() throws Exception {
        if (top() == null) {
            System.out.println("== (no screen: the app closed)");
            return;
        }
        Activity shown = current();
        System.out.println("== " + shown.getClass().getName());
        StringBuilder texts = new StringBuilder();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                texts.append(windows.get(i).getClass().getSimpleName().contains("Popup") ? "   -- popup --\n"
                        : "   -- dialog --\n");
            }
            collect(windows.get(i), texts);
        }
        if (asked != null) {
            texts.append("   -- the app asks for ").append(asked.getAction()).append(": pick:<file> answers, back cancels --\n");
        }
        System.out.print(texts.append(toastTexts));
        toastTexts.setLength(0);
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // a first draw starts the fades of loaded pictures over their placeholders: draw again once they are done
        root.draw(new Canvas(bitmap));
        SystemClock.sleep(1000);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, shown.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen written to " + png + ")");
    }

    private static void collect(View root, StringBuilder out) {
        for (View v : views(root, new ArrayList<>())) {
            if (v instanceof WebView && v.isShown()) {
                out.append("   [web] ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
            }
            if (!(v instanceof TextView) || !v.isShown()) {
                continue;
            }
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                // ids made in code (no package part) have no name
                String name = v.getId() > 0xffffff ? v.getResources().getResourceEntryName(v.getId()) : "";
                out.append("   [").append(name).append("] ").append(s)
                        .append(v instanceof Checkable && ((Checkable) v).isChecked() ? " (checked)\n" : "\n");
            }
        }
    }
}
