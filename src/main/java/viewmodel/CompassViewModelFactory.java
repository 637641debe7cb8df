/*
 * Builds each of the three view models by exact class match and passes the shared SensorRepository
 * to every one of them. CompassViewModel also gets the Application. Any other class, including a
 * subclass of one of these three, ends in IllegalArgumentException.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.compass.handlers.CompassViewModel;
import app.compass.handlers.DonationViewModel;
import app.compass.handlers.SettingsViewModel;

import data.SensorRepository;

/** The one view model factory: hands the repository to each view model. */
public final class CompassViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final SensorRepository repository;

    public CompassViewModelFactory(Application application, SensorRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The == test rather than isAssignableFrom means only these exact classes are built. The
        // unchecked casts hold because each branch builds exactly the class that was asked for.
        if (modelClass == CompassViewModel.class) {
            return (T) new CompassViewModel(application, repository);
        }
        if (modelClass == DonationViewModel.class) {
            return (T) new DonationViewModel(repository);
        }
        if (modelClass == SettingsViewModel.class) {
            return (T) new SettingsViewModel(repository);
        }
        // Thrown rather than returning null, so a view model missing from this list fails at once
        // with its class name.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
