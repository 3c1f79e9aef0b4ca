package app.di;

/**
 * inject() is empty, so this component sets no fields.
 */
public final class ViewModelComponent extends ViewModelComponentBase {
    @Override
    public final void inject() {
    }
}
