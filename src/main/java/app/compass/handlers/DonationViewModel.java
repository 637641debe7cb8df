package app.compass.handlers;

import androidx.lifecycle.b1_2;

import data.SensorRepository;

public final class DonationViewModel extends b1_2 {
    public final SensorRepository repository;

    public DonationViewModel(SensorRepository repository) {
        super();

        // A null repository fails at construction.
        repository.getClass();

        this.repository = repository;
    }
}
