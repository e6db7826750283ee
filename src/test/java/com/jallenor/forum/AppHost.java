package com.jallenor.forum;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jallenor.forum.classTag.view.ClassTagSelectActivity;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.welcome.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import forumserver.ForumServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part in the start: the server stand-in on a free port of this machine (the
 * app reads its address from "forum.server"), then the launcher SplashActivity, the privacy
 * dialog agreed to, the splash waited out, and the home screen HomeActivityNew it starts.
 */
final class AppHost {

    static ForumServer server;

    private AppHost() {
    }

    static void startServer() throws Exception {
        if (server == null) {
            server = ForumServer.start(0);
            System.setProperty("forum.server", server.getBaseUrl());
        }
    }

    static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    interface Condition {
        boolean met();
    }

    /** Lets the app's time pass (100 ms a step) while its network threads answer, until met. */
    static boolean runUntil(Condition condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.met()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.met();
    }

    /** As the system does, hands a bound service's own binder to the app's connections. */
    static void bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AudioService.class);
        AudioService service = Robolectric.buildService(AudioService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioService.class), service.onBind(intent));
    }

    /**
     * The splash as the launcher starts it (or as a link does: intent), with the privacy dialog
     * agreed to, once it has started its next screen (not yet taken off its list of started ones).
     * On a device's first start that is the interest tag picker, played as a user does: the first
     * tag picked, 下一步 tapped, its end handed back to the splash, whose next screen is waited for.
     */
    static SplashActivity launch(Intent intent) throws Exception {
        final SplashActivity splash = splash(intent);
        ComponentName next = shadowOf(splash).peekNextStartedActivity().getComponent();
        if (next != null && ClassTagSelectActivity.class.getName().equals(next.getClassName())) {
            Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
            shadowOf(splash).getNextStartedActivity(); // taken off the started screens too, as the picker is played here
            final ClassTagSelectActivity page = Robolectric.buildActivity(ClassTagSelectActivity.class, pick).setup().get();
            final ViewGroup tags = page.findViewById(R.id.recyclerView);
            runUntil(() -> tags.getChildCount() > 0, 20000);
            tags.getChildAt(0).performClick();
            page.findViewById(R.id.next_tv).performClick();
            runUntil(page::isFinishing, 20000);
            shadowOf(splash).receiveResult(pick, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            if (!runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000)) {
                throw new AssertionError("the splash started no screen after the tag picker");
            }
        }
        return splash;
    }

    /** The splash (see launch) once it has started its next screen, the tag picker not played. */
    static SplashActivity splash(Intent intent) throws Exception {
        bindAudioService();
        final SplashActivity splash = (intent == null ? Robolectric.buildActivity(SplashActivity.class)
                : Robolectric.buildActivity(SplashActivity.class, intent)).setup().get();
        runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null) {
                dialog.findViewById(R.id.tv_privacy_ok).performClick();
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        }, 60000);
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            throw new AssertionError("the splash started no screen");
        }
        return splash;
    }

    /** From the launcher to the home screen, with its tabs and first article list loaded. */
    static HomeActivityNew launchToHome() throws Exception {
        return home(shadowOf(launch(null)).getNextStartedActivity());
    }

    /**
     * The home screen the splash started (next), with its tabs and first article list loaded; the
     * update offer that its first start shows (the shipped config names a newer version) closed
     * as a user does, with its close button.
     */
    static HomeActivityNew home(Intent next) throws Exception {
        final HomeActivityNew home = (HomeActivityNew) Robolectric.buildActivity(HomeActivityNew.class, next).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing() && offer.findViewById(R.id.img_update_close) != null) {
            offer.findViewById(R.id.img_update_close).performClick();
        }
        runUntil(() -> !tabNames(home).isEmpty() && !texts(home).isEmpty(), 60000);
        runUntil(() -> false, 3000);
        return home;
    }

    /** 我的 tapped on the home screen's bottom bar, then the entry of its menu, as a user taps them. */
    static void menuItem(HomeActivityNew home, String entry) throws Exception {
        org.junit.Assert.assertTrue(tap(home.findViewById(R.id.home_bottom_bar), "我的"));
        final android.widget.ListView[] menu = new android.widget.ListView[1];
        org.junit.Assert.assertTrue("the menu shows", runUntil(() -> (menu[0] = home.findViewById(R.id.list_left_drawer)) != null
                && menu[0].isShown() && menu[0].getAdapter() != null && menu[0].getAdapter().getCount() > 0, 10000));
        boolean listed = false;
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            View row = menu[0].getAdapter().getView(i, null, menu[0]);
            if (((TextView) row.findViewById(R.id.left_item)).getText().toString().equals(entry)) {
                listed = true;
                com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);   // a user's tap comes past the 我的 tap's debounce
                menu[0].performItemClick(row, i, i);
            }
        }
        org.junit.Assert.assertTrue("the item is listed: " + entry, listed);
    }

    /** A user of the server stand-in, who can log in with this phone and password. */
    static void addUser(String mobile, String password) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", "7001");
        user.put("mobile", mobile);
        user.put("password", password);
        server.records("user").add(user);
    }

    /** As LoginDialog opens it, the phone and password typed, the policy box ticked, login tapped. */
    static NewLoginActivity logIn(String mobile, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class);
        intent.putExtras(new Bundle());
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.img_checkbox).performClick();
        runUntil(() -> false, 600); // a tap's debounce passes
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** The names on the home screen's bottom tabs. */
    static List<String> tabNames(Activity home) {
        List<String> names = new ArrayList<>();
        ViewGroup bar = home.findViewById(R.id.home_bottom_bar);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                names.add(((TextView) bar.getChildAt(i)).getText().toString());
            }
        }
        return names;
    }

    /** Every text shown on the screen. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Every text shown inside a view (a dialog's window, a list). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The text of the latest toast (ToastUtils shows it in the app's own toast layout), or null. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> out = texts(toast.getView());
        return out.isEmpty() ? null : out.get(0);
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every view of the type in the tree, depth first, added to out. */
    static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * As a user opens a column from home: the bottom tab tapped, then the tab of its strip; the
     * column's page (the strip's current fragment) once it is shown; null when the strip's tab
     * starts a screen of its own (飞卡: the card screen, then the home's next started activity).
     */
    static androidx.fragment.app.Fragment column(HomeActivityNew home, String tab, String strip) throws Exception {
        if (!tap(home.findViewById(R.id.home_bottom_bar), tab)) {
            throw new AssertionError("no bottom tab " + tab + " in " + tabNames(home));
        }
        runUntil(() -> home.getCurrentTabSlideLayout() != null && shown(home.getCurrentTabSlideLayout(), strip) != null, 20000);
        if (home.getCurrentTabSlideLayout() == null || !tap(home.getCurrentTabSlideLayout(), strip)) {
            throw new AssertionError("no strip tab " + strip + " under " + tab + " in " + texts(home));
        }
        final androidx.fragment.app.Fragment[] page = new androidx.fragment.app.Fragment[1];
        runUntil(() -> {
            com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment pager = home.getCurrentNewsViewPagerFragment();
            page[0] = pager == null || pager.getCurrentPosition() < 0 || pager.getCurrentPosition() >= pager.getColumns2().size()
                    || !strip.equals(pager.getColumns2().get(pager.getCurrentPosition()).columnName) ? null : pager.getCurrentFragment();
            return page[0] != null && page[0].getView() != null && page[0].getView().isShown()
                    || shadowOf(home).peekNextStartedActivity() != null;
        }, 20000);
        if (page[0] == null && shadowOf(home).peekNextStartedActivity() != null) {
            return null;
        }
        if (page[0] == null) {
            throw new AssertionError("the page of " + tab + " / " + strip + " is not shown: " + texts(home));
        }
        runUntil(() -> false, 1500);
        return page[0];
    }

    /** The shown text view that reads text, or null. */
    static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view is shown, laid out with a size, and wholly inside the screen (the 360x640dp phone). */
    static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels;
    }

    /** The view's pixels as it draws them (a test with native graphics). */
    static android.graphics.Bitmap drawn(View view) {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(picture));
        return picture;
    }

    /**
     * A mark that is a button with no word carries it in its picture, letters cut out of the shape: drawn
     * (native graphics) at 32dp or more, the ground shows through the middle of the mark, where a plain shape is all ink.
     */
    static void carriesWord(View view) {
        android.widget.ImageView mark = (android.widget.ImageView) view;
        android.graphics.RectF shape = new android.graphics.RectF(mark.getDrawable().getBounds());
        mark.getImageMatrix().mapRect(shape);
        shape.offset(mark.getPaddingLeft(), mark.getPaddingTop());
        String name = mark.getResources().getResourceEntryName(mark.getId());
        org.junit.Assert.assertTrue(name + " drawn inside the screen at 32dp or more", onScreen(mark) && shape.width() >= 32 * mark.getResources().getDisplayMetrics().density);
        android.graphics.Bitmap drawn = drawn(mark);
        int ink = drawn.getPixel((int) shape.centerX(), (int) (shape.top + shape.height() / 5)), letters = 0, all = 0; // the shape's colour, above the word
        for (int x = (int) (shape.left + shape.width() * 0.3f); x < shape.left + shape.width() * 0.7f; x++) {
            for (int y = (int) (shape.top + shape.height() * 0.42f); y < shape.top + shape.height() * 0.58f; y++, all++) {
                int p = drawn.getPixel(x, y);
                letters += android.graphics.Color.alpha(p) < 128 || Math.abs(android.graphics.Color.luminance(p) - android.graphics.Color.luminance(ink)) > 0.3f ? 1 : 0;
            }
        }
        org.junit.Assert.assertTrue(name + " carries its word, cut out of the mark", letters > all / 5);
    }

    /** A bar's picture button shows its word: a shown text under it, inside the screen, in a colour that reads on the ground drawn behind it. */
    static void worded(View control, String word) {
        View label = null;
        for (View up = control; label == null && up.getParent() instanceof View; ) {
            up = (View) up.getParent();
            label = shown(up, word);
        }
        org.junit.Assert.assertTrue(control.getResources().getResourceEntryName(control.getId()) + " shows its word " + word, label != null);
        int[] c = new int[2], l = new int[2];
        control.getLocationOnScreen(c);
        label.getLocationOnScreen(l);
        int middle = c[0] + control.getWidth() / 2, bottom = c[1] + control.getHeight() - control.getPaddingBottom();   // the picture's
        org.junit.Assert.assertTrue(word + " under its button, inside the screen: " + java.util.Arrays.toString(c) + java.util.Arrays.toString(l), onScreen(control) && onScreen(label)
                && l[0] <= middle && middle <= l[0] + label.getWidth() && l[1] >= bottom - 2 && l[1] < bottom + control.getHeight() / 2);
        org.junit.Assert.assertTrue(word + " readable on its ground", Math.abs(android.graphics.Color.luminance(((TextView) label).getCurrentTextColor())
                - android.graphics.Color.luminance(ground(label))) > 0.4f);
    }

    /** The colour a view is drawn on: the opaque fill of the view or of its nearest parent with one (the window's at the top). */
    static int ground(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            android.graphics.drawable.Drawable fill = v.getBackground() == null ? null : v.getBackground().getCurrent();
            int color = fill instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) fill).getColor()
                    : fill instanceof android.graphics.drawable.GradientDrawable ? ((android.graphics.drawable.GradientDrawable) fill).getColor().getDefaultColor() : 0;
            if (android.graphics.Color.alpha(color) == 255 || !(v.getParent() instanceof View)) {
                return color;
            }
        }
    }

    /** The picture views drawn under root are controls: each shown one inside the screen, with its picture, and a tap there is taken by a wired view. */
    static void liveControls(View root) {
        for (android.widget.ImageView v : all(root, android.widget.ImageView.class, new ArrayList<>())) {
            if (v.isShown() && (v.getDrawable() != null || v.getBackground() != null)) {
                String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
                org.junit.Assert.assertTrue(name + " drawn inside the screen with its picture", onScreen(v) && v.getDrawable() != null);
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                View taker = tapTaker(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
                org.junit.Assert.assertTrue(name + " does something when touched", taker != null && taker.hasOnClickListeners());
            }
        }
    }

    /**
     * A page's load on a web screen, as its web view's clients hear it: a spinner shows while the page loads;
     * after the load none is drawn and the page starts right under the bar.
     */
    static void pageLoads(Activity screen) throws InterruptedException {
        View root = screen.getWindow().getDecorView(), bar = screen.findViewById(R.id.toolbar);
        android.webkit.WebView web = find(root, android.webkit.WebView.class);
        org.junit.Assert.assertTrue("a page is asked for", runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        String url = shadowOf(web).getLastLoadedUrl();
        List<com.wang.avi.AVLoadingIndicatorView> spinners = all(root, com.wang.avi.AVLoadingIndicatorView.class, new ArrayList<>());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        org.junit.Assert.assertTrue("a spinner while the page loads", spinners.stream().anyMatch(View::isShown));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        runUntil(() -> false, 300);
        org.junit.Assert.assertTrue("no spinner after the load", spinners.stream().noneMatch(View::isShown));
        int[] barAt = new int[2], pageAt = new int[2];
        bar.getLocationOnScreen(barAt);
        web.getLocationOnScreen(pageAt);
        org.junit.Assert.assertEquals("the page starts right under the bar", barAt[1] + bar.getHeight(), pageAt[1]);
    }

    /** The view that a tap at the screen point goes to: the last drawn shown view there that takes taps. */
    private static View tapTaker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View taker = tapTaker(((ViewGroup) view).getChildAt(i), x, y);
            if (taker != null) {
                return taker;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** A finger's tap at the middle of the view, where it is drawn inside the screen: the window hands it on. */
    static void touch(View view) throws InterruptedException {
        org.junit.Assert.assertTrue(view + " is drawn inside the screen", onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        com.jallenor.forum.digital.utils.ClickGuard.setLastClickTime(0L);
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        runUntil(() -> false, 1500);
    }

    /** Taps the shown text, as a finger does: on the view around it that takes the tap (a row, a tab). */
    static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target.hasOnClickListeners()) {
                return target.performClick();
            }
            // A row of an adapter view takes its tap through the list.
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    return list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
            }
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a screen with the extras its starter passes. */
    static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Posts a form to the server stand-in, with the header nonce when one is given; its answer's text. */
    static String post(String path, String form, String nonce) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (nonce != null) {
            c.setRequestProperty("nonce", nonce);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A JSON answer of the server stand-in, asked for as the app asks. */
    static JsonElement get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + pathAndQuery).openStream()) {
            Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A");
            return JsonParser.parseString(s.hasNext() ? s.next() : "");
        }
    }
}
