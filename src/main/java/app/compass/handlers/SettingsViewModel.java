/*
 * View model that gives the settings screen its SensorRepository.
 */
package app.compass.handlers;

import androidx.lifecycle.ViewModel;

import data.SensorRepository;

public final class SettingsViewModel extends ViewModel {
    public final SensorRepository repository;

    public SettingsViewModel(SensorRepository repository) {
        super();

        // Rejects a null repository with NullPointerException at construction.
        repository.getClass();

        this.repository = repository;
    }
}
