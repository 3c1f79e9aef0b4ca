/*
 * Fragment-level component, created for one fragment by FragmentComponentBuilder. Each inject
 * method fills the fields of one fragment type with objects read from the app component's
 * providers, and some inject methods also build small per-fragment helpers such as navigators or
 * fragment factories. Those helpers are built from the fragment stored at construction, not from
 * the inject argument. View model factories are not built here; that request is forwarded to the
 * parent activity component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import auth.AuthFragmentFactory;

import kotlin.jvm.internal.Intrinsics;

import com.velremex.authentication.navHosts.AuthCostumeNavHostFragment;
import com.velremex.authentication.ui.biometric.FingerprintEnrollmentFragment;
import com.velremex.authentication.ui.login.LoginFragment;
import com.velremex.authentication.ui.otp.OtpFragment;
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment;
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment;
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationFragment;
import com.velremex.authentication.ui.pin.PinFragment;
import com.velremex.authentication.ui.signUp.SignUpFragment;
import com.velremex.authentication.ui.verify.VerifyFragment;
import com.velremex.dtt.ui.navHosts.CostumeNavHostFragment;
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment;
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment;
import com.velremex.dtt.ui.reading.hba1c.Hba1cFragment;
import com.velremex.dtt.ui.settings.SettingsFragment;
import com.velremex.dtt.ui.testType.TestTypeFragment;
import com.velremex.dtt.ui.unit.UnitsFragment;
import com.velremex.ecommerce.webview.EcommerceWebViewFragment;
import com.velremex.mutti.ui.SplashFragment;
import com.velremex.mutti.ui.fragments.home.DashboardFragment;
import com.velremex.mutti.ui.fragments.programs.ProgramsFragment;
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment;
import com.velremex.mutti.ui.fragments.programs.registration.MediaFragment;
import com.fensatia.prescription.ui.PrescriptionFragment;
import com.fensatia.prescription.ui.PrescriptionUploadFragment;

import app.featureflags.FeatureFlagRepository;

import androidx.fragment.app.FragmentFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.passwordreset.ResetPasswordFragment;

import app.preferences.SharedPrefsStore;

import routing.FragmentNavigator;
import routing.LoginNavigator;

import java.util.Objects;

public final class FragmentComponent extends FragmentComponentBase {
    /**
     * Parent component; this class uses it only to forward getHiltInternalFactoryFactory.
     */
    public final ActivityComponent activityComponent;
    /**
     * The fragment this component was built for. It is non-null because the builder checks it
     * before construction.
     */
    public final Fragment fragment;
    public final AppComponent appComponent;

	/**
	 * Stores its three references as given; the builder has already rejected a null fragment.
	 */
	public FragmentComponent(final AppComponent appComponent, final ActivityComponent activityComponent,
						 final Fragment fragment) {
		this.appComponent = appComponent;
		this.activityComponent = activityComponent;
		this.fragment = fragment;
	}

	/**
	 * This method and the next three have no fields to fill for their screens, so their bodies are
	 * empty.
	 */
	@Override
    public final void injectDttScreen() {
    }

	@Override
	public final void injectCurrentPage() {
	}

	@Override
	public final void injectHistory() {
	}

	@Override
	public final void injectRegistrationForm() {
	}

	/**
	 * Sets prefManager and analyticsTracker on the home fragment; both are read from app component
	 * providers at injection time.
	 */
	@Override
	public final void injectHomeFragment(final com.velremex.dtt.ui.home.HomeFragment homeFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		homeFragment.prefManager = sharedPrefsStore;
		final FeatureFlagRepository featureFlagRepository = this.appComponent.featureFlagRepository.get();
		final FragmentNavigator navigator = this.provideNavigator();
		homeFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * The featured program fragment receives only the preferences store.
	 */
	@Override
	public final void injectLorriTiaFragment(final LorriTiaFragment lorriTiaFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		lorriTiaFragment.prefManager = sharedPrefsStore;
	}

	@Override
	public final void injectDashboardFragment(
		final DashboardFragment dashboardFragment
	) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		dashboardFragment.prefManager = sharedPrefsStore;
		dashboardFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * Sign-up receives only the preferences store; its view model is built separately, through the
	 * view model map.
	 */
	@Override
	public final void inject(final SignUpFragment signUpFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		signUpFragment.prefManager = sharedPrefsStore;
	}

	@Override
	public final void injectMedia(final MediaFragment mediaFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		mediaFragment.prefManager = sharedPrefsStore;
		// mediaUtil comes from imageHelper, as it does for the prescription upload fragment.
		mediaFragment.mediaUtil = this.appComponent.imageHelper.get();
	}

	/**
	 * The OTP screen gets the preferences store and the tracker; its OtpViewModel comes from the
	 * view model map, not from here.
	 */
	@Override
    public final void inject(final OtpFragment otpFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		otpFragment.prefManager = sharedPrefsStore;
		otpFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * Builds a new FragmentNavigator on every call from the preferences store, this component's
	 * fragment and the cached web view. Each caller, such as the settings injection, therefore
	 * gets its own instance.
	 */
	public final FragmentNavigator provideNavigator() {
		final FragmentNavigator navigator = new FragmentNavigator(this.appComponent.prefManagerProvider.get(), this.fragment, this.appComponent.cachedWebView.get());
		return navigator;
	}

	@Override
	public final void injectPrescriptionUploadFragment(final PrescriptionUploadFragment prescriptionUploadFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		prescriptionUploadFragment.prefManager = sharedPrefsStore;
		prescriptionUploadFragment.mediaUtil = this.appComponent.imageHelper.get();
	}

	@Override
	public final void inject(final FingerprintEnrollmentFragment fingerprintEnrollmentFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		fingerprintEnrollmentFragment.prefManager = sharedPrefsStore;
	}

	/**
	 * A plain FragmentFactory is created for each injection; the auth nav host below gets
	 * AuthFragmentFactory instead.
	 */
	@Override
	public final void inject(final CostumeNavHostFragment costumeNavHostFragment) {
		final FragmentFactory fragmentFactory = new FragmentFactory();
		costumeNavHostFragment.fragmentManagerFactory = fragmentFactory;
	}

	@Override
    public final void injectPasswordVerificationFragment(final PasswordVerificationFragment passwordVerificationFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		passwordVerificationFragment.prefManager = sharedPrefsStore;
    }

	@Override
	public final void injectNewPasswordFragment(final NewPasswordFragment newPasswordFragment) {
	    final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		newPasswordFragment.prefManager = sharedPrefsStore;
		// This fragment's field is named tracker, not analyticsTracker, but it is filled from the
		// same analyticsTracker.
		newPasswordFragment.tracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * Only the tracker field is set; this fragment gets no preferences store.
	 */
	@Override
	public final void inject(final BloodPressureFragment bloodPressureFragment) {
		bloodPressureFragment.tracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * Reached from HiltFragment.inject when that fragment is first attached.
	 */
	@Override
	public final void injectPinFragment(final PinFragment pinFragment) {
		pinFragment.prefManager = this.appComponent.prefManagerProvider.get();
	}

	/**
	 * Settings gets a navigator built from this component's fragment, so its navigation acts on
	 * the fragment the component was made for.
	 */
	@Override
	public final void inject(final SettingsFragment settingsFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		settingsFragment.prefManager = sharedPrefsStore;
		final FragmentNavigator navigator = this.provideNavigator();
		settingsFragment.navigation = navigator;
		settingsFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * The splash screen gets only the preferences store, read from the same provider as every
	 * other screen here.
	 */
	@Override
	public final void injectSplashFragment(final SplashFragment splashFragment) {
		splashFragment.prefManager = this.appComponent.prefManagerProvider.get();
	}

	/**
	 * The Kotlin check fails if the component's fragment is null, and requireNonNull fails on a
	 * null argument. Both checks run before any field is set, so a failure leaves the fragment
	 * untouched.
	 */
	@Override
	public final void injectEcommerceWebViewFragment(final EcommerceWebViewFragment ecommerceWebViewFragment) {
		Intrinsics.checkNotNullParameter(this.fragment, "fragment");
		Objects.requireNonNull(ecommerceWebViewFragment);
		ecommerceWebViewFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
		// cachedWebView comes from the same provider provideNavigator uses.
		ecommerceWebViewFragment.cachedWebView = this.appComponent.cachedWebView.get();
	}

	@Override
    public final void injectHelper(final ResetPasswordFragment resetPasswordFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		resetPasswordFragment.prefManager = sharedPrefsStore;
	}

	/**
	 * A null argument fails here with a NullPointerException; no field of the fragment is
	 * assigned.
	 */
	@Override
	public final void injectFragment(final TestTypeFragment testTypeFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		Objects.requireNonNull(testTypeFragment);
	}

	@Override
	public final void injectPrescriptionFragment(final PrescriptionFragment prescriptionFragment) {
		final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		prescriptionFragment.prefManager = sharedPrefsStore;
	}

	/**
	 * The Hba1c screen receives only the analytics tracker.
	 */
	@Override
	public final void injectHba1cFragment(final Hba1cFragment hba1cFragment) {
		hba1cFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	/**
	 * The reading screen gets the preferences store and the tracker; its readings reach it through
	 * ReadingViewModel's repository.
	 */
	@Override
    public final void injectReadingFragment(final ReadingFragment readingFragment) {
		final SharedPrefsStore sharedPrefsStore
        = this.appComponent.prefManagerProvider.get();
		readingFragment.prefManager = sharedPrefsStore;
		readingFragment.analyticsTracker
            = this.appComponent.analyticsTracker.get();
    }

	/**
	 * The units screen receives only the preferences store.
	 */
	@Override
    public final void injectUnitsFragment(final UnitsFragment unitsFragment) {
		final SharedPrefsStore sharedPrefsStore
            = this.appComponent.prefManagerProvider.get();
		unitsFragment.prefManager = sharedPrefsStore;
    }

	/**
	 * The auth nav host gets a new AuthFragmentFactory on each injection instead of the plain
	 * FragmentFactory used for the other nav host.
	 */
	@Override
    public final void inject(final AuthCostumeNavHostFragment navHostFragment) {
		final AuthFragmentFactory fragmentFactory = new AuthFragmentFactory();
		navHostFragment.fragmentManagerFactory = fragmentFactory;
	}

	@Override
    public final void injectLoginFragment(final LoginFragment loginFragment) {
		final SharedPrefsStore sharedPrefsStore
            = this.appComponent.prefManagerProvider.get();
		loginFragment.prefManager = sharedPrefsStore;
		// The login navigator wraps this component's fragment and is created fresh for each
		// injection, like provideNavigator's result.
		final LoginNavigator fragmentLoginNavigationImpl
            = new LoginNavigator(this.fragment);
		loginFragment.navigation = fragmentLoginNavigationImpl;
		loginFragment.analyticsTracker
                    = this.appComponent.analyticsTracker.get();
    }

	@Override
	public final void injectVerifyFragment(final VerifyFragment verifyFragment) {
		final SharedPrefsStore sharedPrefsStore
                = this.appComponent.prefManagerProvider.get();
		verifyFragment.prefManager = sharedPrefsStore;
		verifyFragment.analyticsTracker
                = this.appComponent.analyticsTracker.get();
	}

	@Override
    public final void injectChangePasswordFragment(final ChangePasswordFragment changePasswordFragment) {
	    final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		changePasswordFragment.prefManager = sharedPrefsStore;
		changePasswordFragment.analyticsTracker = this.appComponent.analyticsTracker.get();
	}

	@Override
    public final void injectProgramsFragment(final ProgramsFragment programsFragment) {
	    final SharedPrefsStore sharedPrefsStore = this.appComponent.prefManagerProvider.get();
		programsFragment.prefManager = sharedPrefsStore;
	}

	/**
	 * Delegating keeps fragments on the same view model key set as their activity; each call still
	 * builds a new factory through the activity component.
	 */
	@Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
	}
}
