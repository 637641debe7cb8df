/*
 * Runnables posted for later; kind chooses the action and the type that target is cast to.
 */
package tasks;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Posted tasks of the app. Kind 5 tells the carousel its item size changed; kind 16 starts a burst
 * of confetti on the KonfettiView.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind other than 5 takes the confetti path, so target must then be a KonfettiView;
        // the emitter releases up to 100 pieces over 100 ms, at speeds from 0 to 30, from 50% of
        // the width and 30% of the height.
        if (kind == 5) {
            ((CarouselLayoutManager) target).notifyItemSizeChanged();
            return;
        }
        // Kind 16: confetti bursts from the upper middle of the view in every direction.
        ((KonfettiView) target).start(new PartyFactory(new Emitter(100L, TimeUnit.MILLISECONDS).max(100))
                .spread(360)
                .setSpeedBetween(0f, 30f)
                .position(0.5, 0.3)
                .build());
    }
}
