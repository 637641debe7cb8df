package app.compass.handlers;

import com.vellelix.compass.CompassRenderer;
import com.vellelix.compass.QuantumView;

public final class QuantumUpdater implements Runnable {
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;
    public final QuantumView view;

    public QuantumUpdater(QuantumView quantumView, float offsetX, float offsetY, float offsetZ) {
        this.view = quantumView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    @Override
    public final void run() {
        // Sets all three angles in one step: X to azimuth, Y to pitch and Z to roll.
        CompassRenderer compassRenderer = this.view.renderer;
        compassRenderer.azimuth = this.offsetX;
        compassRenderer.pitch = this.offsetY;
        compassRenderer.roll = this.offsetZ;
    }
}
