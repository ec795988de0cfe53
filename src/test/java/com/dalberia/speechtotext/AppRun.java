package com.dalberia.speechtotext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalberia.speechtotext.models.Note;
import com.dalberia.speechtotext.utilities.NoteRepository;
import com.dalberia.speechtotext.views.activities.BaseActivity;
import com.dalberia.speechtotext.views.adapter.NoteDatabase;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android does under Robolectric: the launcher activity, the activities each one
 * starts, the main looper's time. Also clears the process-wide state the app keeps between tests.
 */
public final class AppRun {
    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity with the launcher intent. */
    public static Activity launch() {
        // Read from the manifest, so changing the launcher activity changes what this opens.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity the given one asked for last; null when it asked for none. */
    public static Activity next(Activity from) {
        // Each call consumes the request it returns, so a second call does not start the same
        // activity again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // Resolved from the component name, so the intent must be explicit; an implicit one
            // fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, as on a real first
            // show.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, letting background threads work. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time, because Room and the disk executor run on
        // real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Main-thread posts, such as LiveData deliveries, run only when the paused looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to work before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due now, then lets the given time pass on the main looper. */
    public static void idleFor(long millis) {
        // Work already due runs first. Then the clock advances and each delayed post runs as it
        // comes due.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what NetworkUtil treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Forgets the application, database and ad objects an earlier test left in static fields. */
    public static void reset() throws Exception {
        // The app changes the default locale when it applies a language, so it is restored here to
        // stop tests inheriting one.
        Locale.setDefault(Locale.US);
        clear(NoteDatabase.class, "instance");
        // The cached factory would still hold the application from an earlier test.
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // a bound click waits for the main looper before it takes the next one; a test's looper
        // may end before that
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        BaseActivity.ad = null;
        BaseActivity.adMobManager = null;
        BaseActivity.appBrainManager = null;
        BaseActivity.appOpenManager = null;
        BaseActivity.mAdViewBanner = null;
        BaseActivity.isBannerLoaded = false;
        BaseActivity.isFirstLoadBanner = false;
        // These statics would otherwise carry a loaded banner or a pending callback into the next
        // test.
        BaseActivity.callback = null;
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The notes stored now, newest first, read through the app's own query. */
    public static List<Note> stored() {
        LiveData<List<Note>> live = NoteDatabase.getDatabase(app()).noteDao().getAllNotes();
        AtomicReference<List<Note>> notes = new AtomicReference<>();
        Observer<List<Note>> observer = notes::set;
        // observeForever needs no lifecycle owner. The first list emitted is taken, then the
        // observer is removed.
        live.observeForever(observer);
        waitFor(() -> notes.get() != null);
        live.removeObserver(observer);
        return notes.get();
    }

    /** Stores a note through the app's repository; time in Constants.date_time_pattern. */
    public static Note store(String title, String description, String time) {
        Note note = new Note();
        note.setTitle(title);
        note.setDescription(description);
        // Keeps the first 50 characters. For example, a 120-character text keeps indexes 0 to 49,
        // and a 10-character text is kept whole.
        note.setShort_description(description.substring(0, Math.min(description.length(), 50)));
        note.setTime(time);
        // The write may finish after this returns, so tests read it back through stored() or
        // waitFor.
        new NoteRepository(app()).insertNote(note);
        return note;
    }
}
