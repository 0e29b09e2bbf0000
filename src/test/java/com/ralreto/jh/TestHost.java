package com.ralreto.jh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.PersistentCookieStore;
import com.lzy.okgo.OkGo;
import com.ralreto.jh.activity.EditAddressActivity;
import com.ralreto.jh.activity.LoginActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Cookie;

import stubserver.Backend;
import stubserver.Sms;
import stubserver.Store;

/** The host's part for the tests: one backend stand-in on loopback, on the port the host setting names. */
public final class TestHost {
    private static Backend backend;

    private TestHost() {
    }

    public static synchronized Backend backend() {
        tapsOn();
        if (backend == null) {
            try {
                // the build reserves the port and sets jh.host / jh.image.host to it before the app starts
                backend = Backend.start(Integer.getInteger("jh.backend.port", 0));
                // the chat stand-in's contacts are the friends the backend keeps (user/searchFriend lists them)
                final stubserver.MessageApi friends = backend.area(stubserver.MessageApi.class);
                com.hyphenate.chat.EMContactManager.contactBook = new com.hyphenate.chat.EMContactManager.ContactBook() {
                    @Override
                    public void add(String user, String contact) {
                        friends.addFriend(user, contact);
                    }

                    @Override
                    public java.util.List<String> contactsOf(String user) {
                        return friends.friendIds(user);
                    }
                };
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A ButterKnife tap turns taps off until a posted runnable turns them on again; a test that ended before that
     * runnable ran must not leave the next test's taps ignored.
     */
    public static void tapsOn() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a user in as a person does on the app's own login screen: phone, "get code", the code the stand-in's
     * SMS gateway sent, "login" (and "cancel" on the new-user popup). Returns the user id the app stored.
     */
    public static String login(String phone) {
        backend();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        // read before the click: the stand-in may answer before the next line runs
        final String before = Sms.lastCode(phone);
        login.findViewById(R.id.tvRegisterTest).performClick();
        idleUntil(() -> Sms.lastCode(phone) != null && !Sms.lastCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.registerTest)).setText(Sms.lastCode(phone));
        login.findViewById(R.id.login).performClick();
        final PreferenUtil prefs = new PreferenUtil(login);
        idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.is_new_cancel) != null) {
                popup.getContentView().findViewById(R.id.is_new_cancel).performClick();
            }
            // this user's id (a user logged in before stays stored until this login ends), and the cookie of the
            // password login that follows the code login (every later request carries that one)
            Store.User u = backend.store.byPhone(phone);
            return u != null && u.userId.equals(prefs.getUId()) && sameSession(login, u);
        });
        return prefs.getUId();
    }

    /**
     * True once the saved login cookie is this user's session and OkGo sends it (the password login's answer has been
     * handled; until then the saved cookie is still the user logged in before).
     */
    private static boolean sameSession(Context context, Store.User u) {
        String saved = null;
        for (org.apache.http.cookie.Cookie c : new PersistentCookieStore(context).getCookies()) {
            if (Store.SESSION_COOKIE.equals(c.getName())) {
                saved = c.getValue();
            }
        }
        if (saved == null || backend.store.bySession(saved) != u) {
            return false;
        }
        for (Cookie c : OkGo.getInstance().getCookieStore().getAllCookie()) {
            if (Store.SESSION_COOKIE.equals(c.name()) && c.value().equals(saved)) {
                return true;
            }
        }
        return false;
    }

    /** The last started activity of this class since the previous call (others are dropped); null if none. */
    public static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** Waits for the app to start an activity of this class (skipping others it starts) and returns its intent. */
    public static Intent nextOf(Class<?> type) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = started(type)) != null);
        return found[0];
    }

    /** Adds a receiving address on the app's address form (region from the wheel dialog). */
    public static void addAddress(String name, String phone, String detail) {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.nickname_editaddress)).setText(name);
        ((EditText) edit.findViewById(R.id.phone_editaddress)).setText(phone);
        edit.findViewById(R.id.area_editaddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        ((EditText) edit.findViewById(R.id.address_editaddress)).setText(detail);
        edit.findViewById(R.id.commit_address).performClick();
        idleUntil(edit::isFinishing);
    }

    /** The transfer page a pay popup's "线下转账" opens for the logged-in buyer's order, once it shows the amount. */
    public static void transferPage(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PromptPaymentActivity.class).putExtra("trading", 1)
                .putExtra("style", 1).putExtra("orderId", orderId);
        PromptPaymentActivity page = Robolectric.buildActivity(PromptPaymentActivity.class, i).setup().get();
        idleUntil(() -> ((TextView) page.findViewById(R.id.orderprice)).length() > 0);
    }

    /** Lets every request in flight answer and the screen handle the answers (also those that show nothing). */
    public static void settle() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds: HTTP answers reach the app only when it idles. */
    public static void idleUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
