/*
 * Returns a new ImageViewModel when the requested class is ImageViewModel or one of its
 * supertypes, such as ViewModel, and throws IllegalArgumentException for any other class.
 */
package app.textrecognition;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(ImageViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        T viewModel = modelClass.cast(new ImageViewModel());
        if (viewModel == null) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return viewModel;
    }
}
