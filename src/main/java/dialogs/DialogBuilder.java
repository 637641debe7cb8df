/*
 * Builder over a mutable DialogParams: setters and direct field writes fill the params, and show
 * copies them into an AlertDialog.Builder in one pass and displays the result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import alerts.DialogParams;

/**
 * Collects a dialog in its public params, then shows it as an AppCompat AlertDialog.
 */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is resolved now from the context's resources, so the id must name a string.
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setView(params.view)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener);
        // The drawable takes priority; iconId is used only when no drawable is set.
        if (params.icon != null) {
            builder.setIcon(params.icon);
        } else {
            builder.setIcon(params.iconId);
        }
        // Each call builds and shows a new dialog from the current params.
        return builder.show();
    }
}
