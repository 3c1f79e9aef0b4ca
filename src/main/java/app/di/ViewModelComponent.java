/*
 * getHiltViewModelMap maps each view model class name to a SwitchingProvider. The provider's
 * integer id selects, in one switch, which constructor to call and which repositories, use cases
 * and helpers to pass in. Nothing is built until a provider's get() runs. This component's
 * SavedStateHandle goes to the three view models that take one: dashboard, featured program and
 * program application. Use cases and formatters are created fresh for each view model, while
 * repositories and preference stores are read from the app component's providers.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.usecases.CacheCurrencyUseCase;
import app.auth.usecases.GetPatientDataUseCase;
import app.auth.usecases.VerifyUserUseCase;
import app.home.repository.ProgramApplicationRepositoryImpl;
import app.usecases.GetLoyaltyPointsUseCase;
import app.usecases.GetPhasedPaymentsUseCase;
import app.usecases.GetProgramsUseCase;
import app.usecases.GetWalletBalanceUseCase;
import app.usecases.LifetimeSavingsUseCase;
import app.usecases.ProgramApplicationRepositoryHolder;
import app.usecases.ProgramsDependencies;
import app.usecases.SubmitProgramsApplicationUseCase;
import app.usecases.UpdateProgramApplicationImagesUseCase;

import com.fensatia.prescription.ui.PrescriptionViewModel;
import com.velremex.authentication.ui.login.LoginViewModel;
import com.velremex.authentication.ui.otp.OtpViewModel;
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel;
import com.velremex.authentication.ui.pin.PinViewModel;
import com.velremex.authentication.ui.signUp.SignupViewModel;
import com.velremex.authentication.ui.verify.VerifyViewModel;
import com.velremex.dtt.ui.history.HistoryViewModel;
import com.velremex.dtt.ui.home.HomeViewModel;
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel;
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel;
import com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel;
import com.velremex.dtt.ui.settings.SettingsViewModel;
import com.velremex.ecommerce.webview.EcommerceWebViewViewModel;
import com.velremex.mutti.ui.fragments.home.DashboardViewModel;
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel;
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaViewModel;
import com.velremex.mutti.ui.fragments.programs.registration.ProgramApplicationViewModel;
import com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel;

import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

import prescription.GetPrescriptionUseCase;
import prescription.SubmitPrescriptionUseCase;

import ui.results.SubmitHba1cUseCase;
import ui.results.TestResultFormatter;

/**
 * One instance per view model. Its map holds a provider for each of the 19 keys that
 * ActivityComponent lists; every get() builds a new view model from the app component.
 */
public final class ViewModelComponent extends ViewModelComponentBase {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;
    /**
     * Shared by every view model this component builds that takes a saved state handle.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponent(final AppComponent appComponent, final ActivityRetainedComponent retainedComponent,
                              final SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    public final void inject() {
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size of 19 matches the length of the key array below.
        final MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(19);
        // Keep this array and the switch in SwitchingProvider.get in step, because inserting a
        // name shifts every later id. For example, a name added at the front would give the
        // DashboardViewModel key id 2, so it would build EcommerceWebViewViewModel.
        final String[] keys = {
            "com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel",
            "com.velremex.mutti.ui.fragments.home.DashboardViewModel",
            "com.velremex.ecommerce.webview.EcommerceWebViewViewModel",
            "com.velremex.mutti.ui.fragments.programs.featured.LorriTiaViewModel",
            "com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel",
            "com.velremex.dtt.ui.history.HistoryViewModel",
            "com.velremex.dtt.ui.home.HomeViewModel",
            "com.velremex.authentication.ui.login.LoginViewModel",
            "com.velremex.authentication.ui.otp.OtpViewModel",
            "com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel",
            "com.velremex.authentication.ui.pin.PinViewModel",
            "com.fensatia.prescription.ui.PrescriptionViewModel",
            "com.velremex.mutti.ui.fragments.programs.registration.ProgramApplicationViewModel",
            "com.velremex.mutti.ui.fragments.programs.ProgramsViewModel",
            "com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel",
            "com.velremex.dtt.ui.settings.SettingsViewModel",
            "com.velremex.authentication.ui.signUp.SignupViewModel",
            "com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel",
            "com.velremex.authentication.ui.verify.VerifyViewModel"
        };
        // The provider id of each key is its index in this list.
        for (int id = 0; id < keys.length; id++) {
            // Only providers are created here; no view model exists until get() is called.
            mapBuilder.put(keys[id], new SwitchingProvider<ViewModel>(this, id));
        }
        return mapBuilder.build();
    }

    /**
     * One class serves all 19 keys: the component supplies the dependencies and providerId picks
     * the view model, so each get() builds a new instance.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ViewModelComponent component;
        public final int providerId;

        public SwitchingProvider(final ViewModelComponent component, final int providerId) {
            this.component = component;
            this.providerId = providerId;
        }

        /**
         * Every provider made in getHiltViewModelMap has T as ViewModel, so each cast below holds
         * there.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            final AppComponent app = component.appComponent;
            switch (providerId) {
                case 0:
                    return (T) new BloodPressureViewModel(app.readingRepository.get(), app.analyticsTracker.get());
                case 1:
                    // Each of the four use cases reads the home repository and preferences
                    // separately; the programs use case comes from the shared helper at the
                    // bottom.
                    return (T) new DashboardViewModel(component.savedStateHandle, app.prefManagerProvider.get(),
                        new GetWalletBalanceUseCase(app.homeRepository.get(), app.prefManagerProvider.get()),
                        new LifetimeSavingsUseCase(app.homeRepository.get(), app.prefManagerProvider.get()),
                        new GetLoyaltyPointsUseCase(app.homeRepository.get(), app.prefManagerProvider.get()),
                        new GetPhasedPaymentsUseCase(app.homeRepository.get(), app.prefManagerProvider.get()),
                        getProgramsUseCase(app));
                case 2:
                    return (T) new EcommerceWebViewViewModel(app.analyticsTracker.get());
                case 3:
                    // The programs application repository is read twice: once for the holder and
                    // once for the dependencies object.
                    return (T) new LorriTiaViewModel(component.savedStateHandle,
                        new ProgramApplicationRepositoryHolder(app.programsApplicationRepository.get()),
                        new ProgramsDependencies(app.programsApplicationRepository.get(), AppComponent.stringProvider(app)),
                        app.prefManagerProvider.get());
                case 4:
                    // The submit use case is created for this view model alone and wraps the
                    // reading repository.
                    return (T) new Hba1cViewModel(new SubmitHba1cUseCase(app.readingRepository.get()), app.analyticsTracker.get());
                case 5:
                    // History and Home (case 6) take the same four kinds of dependency but in
                    // different orders: the formatter comes second here and third there.
                    return (T) new HistoryViewModel(app.readingRepository.get(), new TestResultFormatter(AppComponent.stringProvider(app)),
                        app.labResultRepository.get(), app.prefManagerProvider.get());
                case 6:
                    return (T) new HomeViewModel(app.readingRepository.get(), app.labResultRepository.get(),
                        new TestResultFormatter(AppComponent.stringProvider(app)), app.prefManagerProvider.get());
                case 7:
                    // The login use case combines the API repository and the preferences store.
                    return (T) new LoginViewModel(new GetPatientDataUseCase(app.apiRepository.get(), app.prefManagerProvider.get()));
                case 8:
                    return (T) new OtpViewModel(app.apiRepository.get());
                case 9:
                    return (T) new PasswordVerificationViewModel(app.authRepository.get(), app.apiRepository.get(),
                        AppComponent.stringProvider(app), app.prefManagerProvider.get());
                case 10:
                    return (T) new PinViewModel(app.authRepository.get());
                case 11:
                    // stringProvider is called twice, once for the view model and once for the
                    // submit use case.
                    return (T) new PrescriptionViewModel(app.prefManagerProvider.get(), AppComponent.stringProvider(app),
                        new SubmitPrescriptionUseCase(AppComponent.stringProvider(app), app.imageHelper.get(), app.prescriptionRepository.get()),
                        new GetPrescriptionUseCase(app.prescriptionRepository.get()));
                case 12:
                    return (T) new ProgramApplicationViewModel(component.savedStateHandle,
                        new SubmitProgramsApplicationUseCase((ProgramApplicationRepositoryImpl) app.programsApplicationRepository.get(),
                            app.prefManagerProvider.get(), app.imageHelper.get(), AppComponent.stringProvider(app)),
                        new ProgramApplicationRepositoryHolder(app.programsApplicationRepository.get()));
                case 13:
                    // Uses the same helper as case 1, so both view models get identically built
                    // programs use cases.
                    return (T) new ProgramsViewModel(getProgramsUseCase(app));
                case 14:
                    return (T) new ReadingViewModel(app.readingRepository.get());
                case 15:
                    return (T) new SettingsViewModel(app.readingRepository.get());
                case 16:
                    return (T) new SignupViewModel(app.authRepository.get());
                case 17:
                    return (T) new TermAndAgreementViewModel(new UpdateProgramApplicationImagesUseCase(app.programsApplicationRepository.get()));
                case 18:
                    // Verify builds two use cases and also receives the API repository, the
                    // preferences store and the string provider directly.
                    return (T) new VerifyViewModel(new VerifyUserUseCase(app.apiRepository.get()),
                        new CacheCurrencyUseCase(app.authRepository.get(), app.prefManagerProvider.get()),
                        app.prefManagerProvider.get(), app.apiRepository.get(), AppComponent.stringProvider(app));
                default:
                    // Reached only for an id outside 0 to 18, and getHiltViewModelMap never
                    // creates such an id.
                    throw new AssertionError(providerId);
            }
        }

        /**
         * Used by cases 1 and 13; each call builds a fresh use case from the home repository, the
         * program DAO and the preferences store.
         */
        private static GetProgramsUseCase getProgramsUseCase(final AppComponent app) {
            return new GetProgramsUseCase(app.homeRepository.get(), app.programDao.get(), app.prefManagerProvider.get());
        }
    }
}
