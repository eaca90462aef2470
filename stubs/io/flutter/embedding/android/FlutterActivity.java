// Stands in for Flutter's FlutterActivity (the engine is not run here).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.firebase.e;

import io.flutter.embedding.engine.FlutterEngine;

import l2.s_2;

public class FlutterActivity extends Activity {
    public final FlutterEngine flutterEngine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e loader = new e();
        loader.startInitialization(this);
        loader.ensureInitializationCompleteAsync(this, null, new Handler(Looper.getMainLooper()), new s_2(this));
    }

    /**
     * Empty here; Flutter's version registers the generated plugins.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
