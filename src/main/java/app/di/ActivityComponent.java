/*
 * Activity-level Dagger Hilt component, built for each activity from the app component and the
 * retained component it keeps. It passes those same two parents down to the fragment component
 * builder and the view model component builder, and fills MainActivity's analytics tracker.
 * getHiltInternalFactoryFactory pairs a fixed set of view model class-name keys with a
 * ViewModelComponentBuilder. The key set here and the map keys in ViewModelComponent list the same
 * 19 names.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import com.velremex.mutti.ui.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityComponent extends ActivityComponentBase {
    public final ActivityRetainedComponent retainedComponent;
    public final AppComponent appComponent;
	/**
	 * Always this same instance; it is handed to each fragment component builder as the parent
	 * activity component.
	 */
	public final ActivityComponent activitySelf;

	/**
	 * Stores the parents by reference, so every child builder made later shares these exact app
	 * and retained instances.
	 */
	public ActivityComponent(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent) {
		this.activitySelf = this;
		this.appComponent = appComponent;
   		this.retainedComponent = retainedComponent;
	}

    /**
     * The supertype requires this method, but it has nothing to bind, so the body is empty.
     */
    @Override
    public final void bindNothing() {
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder; fragment() must be called on it before build(), or
        // build() fails.
        return new app.di.FragmentComponentBuilder(this.appComponent, this.retainedComponent, this.activitySelf);
    }

    // Keys of every view model that the view model component can create
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 19 matches the number of keys added below, so the list never has to
        // grow.
        List list = new ArrayList<String>(19);
        list.add("com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel");
        list.add("com.velremex.mutti.ui.fragments.home.DashboardViewModel");
        list.add("com.velremex.ecommerce.webview.EcommerceWebViewViewModel");
        list.add("com.velremex.mutti.ui.fragments.programs.featured.LorriTiaViewModel");
        list.add("com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel");
        list.add("com.velremex.dtt.ui.history.HistoryViewModel");
        list.add("com.velremex.dtt.ui.home.HomeViewModel");
        list.add("com.velremex.authentication.ui.login.LoginViewModel");
        list.add("com.velremex.authentication.ui.otp.OtpViewModel");
        list.add("com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel");
        list.add("com.velremex.authentication.ui.pin.PinViewModel");
        list.add("com.fensatia.prescription.ui.PrescriptionViewModel");
        list.add("com.velremex.mutti.ui.fragments.programs.registration.ProgramApplicationViewModel");
        list.add("com.velremex.mutti.ui.fragments.programs.ProgramsViewModel");
        list.add("com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel");
        list.add("com.velremex.dtt.ui.settings.SettingsViewModel");
        list.add("com.velremex.authentication.ui.signUp.SignupViewModel");
        list.add("com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel");
        list.add("com.velremex.authentication.ui.verify.VerifyViewModel");
        // Picks a set by size: the empty set for 0 keys, a singleton for 1, and otherwise an
        // unmodifiable HashSet copy. With the 19 keys above, the third branch is always taken, and
        // a duplicated name would collapse to one entry.
        Set set = list.isEmpty()
                    ? Collections.emptySet()
                    : list.size() == 1
                    ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<String>(list));
        // Each call builds a new factory and a new ViewModelComponentBuilder bound to this
        // component's app and retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            set,
            new ViewModelComponentBuilder(this.appComponent, this.retainedComponent));
    }

    @Override
    public final void injectMainActivity(final MainActivity mainActivity) {
        // The tracker is read from the app component's provider at injection time.
        mainActivity.analyticsTracker = this.appComponent.analyticsTracker.get();
    }
}
