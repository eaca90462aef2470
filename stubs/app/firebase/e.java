// Stands in for Flutter's FlutterLoader, as the shrinker renamed it (no engine to load here).
package app.firebase;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import l2.s_2;

public final class e {
    public Future g;
    public boolean initialized;

    /**
     * Only fetches the files dir; Flutter's loader also loads the engine's native library.
     */
    public void startInitialization(Context context) {
        Context appContext = context.getApplicationContext();
        FutureTask<Object> start = new FutureTask<>(appContext::getFilesDir);
        new Thread(start, "flutter-loader").start();
        g = start;
    }

    public void a(Context context, String[] args) {
        initialized = true;
    }

    public void ensureInitializationCompleteAsync(Context context, String[] args, Handler handler, s_2 callback) {
        new Thread(new FirebaseInitTask(this, context, handler, callback, 0)).start();
    }
}
