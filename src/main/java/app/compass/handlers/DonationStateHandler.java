/*
 * Single-argument callback for the donation screen whose behavior is chosen by kind. Kinds 0 to 2
 * take a Boolean and show or hide the matching tier's view; any other kind takes the list of
 * purchased product IDs and starts the confetti effect when it holds a donation product. Every
 * call returns Unit.
 */
package app.compass.handlers;

import android.view.View;

import tasks.PostedTask;

import com.vellelix.compass.DonationActivity;
import com.vellelix.compass.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class DonationStateHandler implements Function1 {
    public final DonationActivity activity;
    public final int kind;

    public DonationStateHandler(DonationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;

        DonationActivity activity;
        boolean value;
        View donation;
        switch (kind) {
            case 0:
                // The unboxing cast throws if the argument is not a Boolean, and a null argument
                // throws NullPointerException.
                value = (Boolean) obj;
                activity = this.activity;

                donation = activity.tier1View;
                // A null view means the activity has not assigned it yet, so this throws
                // UninitializedPropertyAccessException naming donation1.
                if (donation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("donation1");
                    throw null;
                }

                // GONE rather than INVISIBLE, so a hidden tier takes no space in the layout.
                donation.setVisibility(value ? View.VISIBLE : View.GONE);
                break;
            case 1:
                value = (Boolean) obj;
                activity = this.activity;

                donation = activity.tier2View;
                if (donation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("donation2");
                    throw null;
                }

                donation.setVisibility(value ? View.VISIBLE : View.GONE);
                break;
            case 2:
                value = (Boolean) obj;
                activity = this.activity;

                donation = activity.tier3View;
                if (donation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("donation3");
                    throw null;
                }

                donation.setVisibility(value ? View.VISIBLE : View.GONE);
                break;
            default:
                List<String> purchases = (List<String>) obj;
                activity = this.activity;

                int zero = DonationActivity.ZERO;
                // Other product IDs in the list are ignored, and an empty list triggers nothing.
                if (purchases.contains("donation.tier1") || purchases.contains("donation.tier2") || purchases.contains("donation.tier3")) {
                    KonfettiView konfettiView = activity.findViewById(R.id.confetti_view);
                    // Posting runs the task later on the UI thread through the view's message
                    // queue instead of inside this call.
                    konfettiView.post(new PostedTask(16, konfettiView));
                }
                break;
        }

        return unit;
    }
}
