package app.compat;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity() {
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
