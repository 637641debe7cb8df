package app.compass.handlers;

import androidx.lifecycle.b1_2;

import data.SensorRepository;

public final class SettingsViewModel extends b1_2 {
    public final SensorRepository repository;

    public SettingsViewModel(SensorRepository repository) {
        super();

        // A null repository fails at construction.
        repository.getClass();

        this.repository = repository;
    }
}
