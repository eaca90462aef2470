/*
 * Runnable that picks one of three jobs by kind, using four untyped arguments whose meaning
 * depends on kind. Kind 0 blocks on the loader's g.get() and then posts a kind 1 copy of itself,
 * with the same arguments, to a main-looper handler. Kind 1 calls the loader's a with the
 * application context and posts the callback on the supplied handler. Any other kind checks the
 * options, builds settings, stores options.e in the static map B2.d_2.f under the app name, and
 * completes the given TaskCompletionSource with the result of a B2.c_2 job run on the plugin's
 * cached thread pool, or with the exception thrown along the way.
 */
package app.firebase;

import B2.f_2;
import B2.g_2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;

import l2.s_2;

import app.firebase.e;

import x1.h;

public final class FirebaseInitTask implements Runnable {

    /**
     * Selects the branch in run: 0 and 1 are the two loader steps, and every other value is the
     * app-setup branch.
     */
    public final int kind;
    /**
     * The four arguments are stored untyped and cast in run, so callers must pass the types the
     * chosen kind expects or run throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public FirebaseInitTask(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    @Override
    public final void run() {
        Object fourthValue = fourth;
        Object thirdValue = third;
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 0: {
                // Wait for the loader's background work, then finish on the main thread.
                e loader = (e) firstValue;
                Context context = (Context) secondValue;
                Handler handler = (Handler) thirdValue;
                s_2 callback = (s_2) fourthValue;
                // A failure of g.get() is logged and rethrown, so kind 1 is never posted and the
                // callback never runs.
                try {
                    loader.g.get();
                } catch (Exception ex) {
                    Log.e("FlutterLoader", "Flutter initialization failed.", ex);
                    throw new RuntimeException(ex);
                }
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 an asynchronous handler is used, whose messages are not held back by
                // synchronization barriers; older versions use a plain main-looper handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? Handler.createAsync(mainLooper)
                        : new Handler(mainLooper);
                mainHandler.post(new FirebaseInitTask(loader, context, handler, callback, 1));
                return;
            }
            case 1: {
                e loader = (e) firstValue;
                Context context = (Context) secondValue;
                Handler handler = (Handler) thirdValue;
                s_2 callback = (s_2) fourthValue;
                // Runs on the main thread because of the kind 0 post; the callback is posted only
                // after a returns, and on the caller's handler rather than the main one.
                loader.a(context.getApplicationContext(), null);
                handler.post(callback);
                return;
            }
            default: {
                B2.d_2 plugin = (B2.d_2) firstValue;
                f_2 options = (f_2) secondValue;
                String appName = (String) thirdValue;
                TaskCompletionSource<g_2> taskSource = (TaskCompletionSource<g_2>) fourthValue;
                HashMap cache = B2.d_2.f;
                try {
                    // A null or empty api key or application id throws here, and the catch below
                    // passes that exception to taskSource.
                    Preconditions.checkNotEmpty(options.a, "ApiKey must be set.");
                    Preconditions.checkNotEmpty(options.b, "ApplicationId must be set.");
                    h settings = new h(options.b, options.a, options.f, options.i, options.c, options.g, options.d);
                    try {
                        // Looper.prepare throws if this thread already has a looper; the exception
                        // is ignored so both cases continue.
                        Looper.prepare();
                    } catch (Exception ignored) {
                    }
                    String extra = options.e;
                    if (extra != null) {
                        // options.e is stored only when non-null, so a null leaves any earlier
                        // entry for appName in place.
                        cache.put(appName, extra);
                    }
                    x1.f_2 app = x1.f_2.i(plugin.d, appName, settings);
                    TaskCompletionSource<g_2> source = new TaskCompletionSource<>();
                    FlutterFirebasePlugin.cachedThreadPool.execute(new B2.c_2(plugin, app, source));
                    // Tasks.await blocks this thread until the pool job completes source and then
                    // forwards its result; an exception from it is caught below.
                    taskSource.setResult(Tasks.await(source.getTask()));
                    return;
                } catch (Exception ex) {
                    taskSource.setException(ex);
                    return;
                }
            }
        }
    }
}
