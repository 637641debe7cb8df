package app.compat;

import android.content.Intent;

import registry.StateRegistry;

import savedstate.ActivityStateProvider;

import ui.CompatActivity;
import ui.ContextReadyListener;

public abstract class BaseActivity extends CompatActivity {
    public BaseActivity() {
        ((StateRegistry) stateController.registry).registerProvider("androidx:appcompat", new ActivityStateProvider(this));
        addContextListener(new ContextReadyListener(this));
    }

    public final void startActivitySafely(Intent intent) {
        // Throws NullPointerException for a null intent.
        intent.getClass();
        try {
            // Does nothing when no activity resolves the intent or starting it is refused.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (SecurityException e) {
            // The activity may not be started; nothing else to do.
        }
    }
}
