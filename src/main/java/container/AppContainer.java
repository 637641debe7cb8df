/*
 * The repository's billing tracker follows exactly these four product ids.
 */
package container;

import data.SensorRepository;
import store.PurchaseTracker;

/** Holds the objects that live as long as the application: the repository. */
public final class AppContainer {
    public final SensorRepository repository = new SensorRepository(
            new PurchaseTracker("pro", "donation.tier1", "donation.tier2", "donation.tier3"));
}
