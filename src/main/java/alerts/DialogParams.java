/*
 * Plain holder of a dialog's parts. DialogBuilder's setters or callers writing the fields fill it,
 * and DialogBuilder.show reads it once when it builds the AlertDialog.
 */
package alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a dialogs.DialogBuilder shows. Callers set the fields directly; a null text leaves that
 * part out, and a null listener makes the button only dismiss the dialog.
 */
public final class DialogParams {
    public final Context context;
    public int iconId;
    /**
     * When set, the drawable wins over iconId; iconId is read only while this is null.
     */
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
