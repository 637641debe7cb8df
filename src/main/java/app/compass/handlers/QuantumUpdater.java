/*
 * Carries one snapshot of azimuth, pitch and roll and, when run, copies it into the renderer of
 * the given QuantumView.
 */
package app.compass.handlers;

import com.vellelix.compass.CompassRenderer;
import com.vellelix.compass.QuantumView;

public final class QuantumUpdater implements Runnable {
    /**
     * The angles are fixed at construction, so a run that happens later applies the values
     * captured then, not newer readings.
     */
    public final float azimuth;
    public final float pitch;
    public final float roll;
    public final QuantumView view;

    public QuantumUpdater(QuantumView quantumView, float azimuth, float pitch, float roll) {
        this.view = quantumView;
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }

    @Override
    public final void run() {
        // Sets all three angles in one step.
        CompassRenderer compassRenderer = this.view.renderer;
        compassRenderer.azimuth = this.azimuth;
        compassRenderer.pitch = this.pitch;
        compassRenderer.roll = this.roll;
    }
}
