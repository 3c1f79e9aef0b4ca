package app.di;

import android.content.Context;

import androidx.lifecycle.n0_2;
import androidx.lifecycle.u_2;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsTracker;
import app.analytics.CompositeTracker;
import app.analytics.FirebaseTracker;
import app.analytics.MixpanelTracker;
import app.api.AuthApi;
import app.api.PatientApi;
import app.auth.repository.AuthRepository;
import app.auth.repository.AuthRepositoryImpl;
import app.dtt.DttApi;
import app.featureflags.DefaultFeatureFlagDataSource;
import app.featureflags.FeatureFlagDataSourceImpl;
import app.featureflags.FeatureFlagRepository;
import app.home.HomeRepository;
import app.home.HomeRepositoryImp;
import app.home.api.HomeApi;
import app.home.repository.HomeScreenRepository;
import app.home.repository.HomeScreenRepositoryImpl;
import app.home.repository.ProgramApplicationRepository;
import app.home.repository.ProgramApplicationRepositoryImpl;
import app.labresults.ItemDetailRepository;
import app.labresults.ItemRepository;
import app.labtests.LabTestApi;
import perf.log.ConsoleLogger;
import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.ConnectivityInterceptor;
import app.network.interceptor.TokenRefreshAuthenticator;
import app.preferences.PreferenceStore;
import app.preferences.SharedPrefsStore;
import app.prescription.PrescriptionApi;
import app.prescription.PrescriptionRepositoryImpl;
import app.prescription.api.PrescriptionService;
import app.prescription.db.TestTypeDao;
import app.programs.ProgramApplicationDao;
import app.test.repository.TestRepository;
import app.test.repository.TestRepositoryImp;
import app.util.ImageHelper;
import app.util.StringProvider;
import app.util.StringProviderImpl;
import app.verification.VerificationRepository;
import app.verification.VerificationRepositoryImp;
import app.webview.CachedWebView;

import com.velremex.authentication.workers.GenerateTokenWorker;
import com.velremex.authentication.workers.RefreshTokenWorker;
import com.velremex.dtt.workers.GetLabResultWorker;
import com.velremex.dtt.workers.ReadingWorker;
import com.velremex.mutti.AppController;
import com.velremex.mutti.datasources.db.MuttiDataBase;
import com.velremex.mutti.workers.ProgramsApplicationWorker;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppComponent extends ActivityComponentBase {
    /**
     * This is an alias for this. It is handed to every SwitchingProvider, which reads its fields
     * lazily.
     */
    public final AppComponent component = this;
    public ph.a_2<SharedPrefsStore> prefManagerProvider;
    public final ih.a_2 appContextModule;
    public ph.a_2<kl.y_2> okHttpClient;
    public ph.a_2<bm.y_2> retrofit;
    public ph.a_2<PatientApi> apiRequest;
    public ph.a_2<kl.y_2> authOkHttpClient;
    public ph.a_2<bm.y_2> authRetrofit;
    public ph.a_2<AuthApi> authApiRequest;
    public ph.a_2<AuthRepository> authRepository;
    public ph.a_2<Object> generateTokenWorkerFactory;
    public ph.a_2<DttApi> dttApi;
    public ph.a_2<MuttiDataBase> database;
    public ph.a_2<ItemRepository> testDao;
    public ph.a_2<ItemDetailRepository> testTypeDao;
    public ph.a_2<HomeRepository> labResultRepository;
    public ph.a_2<Object> getLabResultWorkerFactory;
    public ph.a_2<HomeApi> homeApi;
    public ph.a_2<ProgramApplicationDao> programApplicationDao;
    public ph.a_2<ProgramApplicationRepository> programsApplicationRepository;
    public ph.a_2<Object> programsApplicationWorkerFactory;
    public ph.a_2<LabTestApi> testMapper;
    public ph.a_2<TestRepository> readingRepository;
    public ph.a_2<Object> readingWorkerFactory;
    public ph.a_2<Object> refreshTokenWorkerFactory;
    public ph.a_2<FeatureFlagDataSourceImpl> featureFlagDataSource;
    public ph.a_2<PreferenceStore> localCache;
    public ph.a_2<FeatureFlagRepository> featureFlagRepository;
    public ph.a_2<AnalyticsTracker> combinedDataSource;
    public ph.a_2<CachedWebView> appInfoSource;
    public ph.a_2<ImageHelper> contextDataSource;
    public ph.a_2<HomeScreenRepository> homeRepository;
    public ph.a_2<VerificationRepository> apiRepository;
    public ph.a_2<PrescriptionService> prescriptionApi;
    public ph.a_2<TestTypeDao> prescriptionDao;
    public ph.a_2<PrescriptionApi> prescriptionRepository;
    public final ConsoleLogger providerModule;

    public AppComponent(ih.a_2 applicationContextModuleParam, ConsoleLogger consoleLoggerParam) {
        this.appContextModule = applicationContextModuleParam;
        this.providerModule = consoleLoggerParam;
        this.prefManagerProvider = n0_2.h(component, 5);
        this.okHttpClient = n0_2.h(component, 4);
        this.retrofit = n0_2.h(component, 3);
        this.apiRequest = n0_2.h(component, 2);
        this.authOkHttpClient = n0_2.h(component, 8);
        this.authRetrofit = n0_2.h(component, 7);
        this.authApiRequest = n0_2.h(component, 6);
        this.authRepository = n0_2.h(component, 1);
        // Worker factories wrap a SwitchingProvider, which reads component fields only inside
        // get(). For these providers, assignment order matters only if get() runs before the
        // constructor finishes.
        this.generateTokenWorkerFactory = lh.b_2.a(new SwitchingProvider<>(component, 0));
        this.dttApi = n0_2.h(component, 11);
        this.database = n0_2.h(component, 13);
        this.testDao = n0_2.h(component, 12);
        this.testTypeDao = n0_2.h(component, 14);
        this.labResultRepository = n0_2.h(component, 10);
        this.getLabResultWorkerFactory = lh.b_2.a(new SwitchingProvider<>(component, 9));
        this.homeApi = n0_2.h(component, 17);
        this.programApplicationDao = n0_2.h(component, 18);
        this.programsApplicationRepository = n0_2.h(component, 16);
        this.programsApplicationWorkerFactory = lh.b_2.a(new SwitchingProvider<>(component, 15));
        this.testMapper = n0_2.h(component, 21);
        this.readingRepository = n0_2.h(component, 20);
        this.readingWorkerFactory = lh.b_2.a(new SwitchingProvider<>(component, 19));
        this.refreshTokenWorkerFactory = lh.b_2.a(new SwitchingProvider<>(component, 22));
        this.featureFlagDataSource = n0_2.h(component, 24);
        this.localCache = n0_2.h(component, 25);
        this.featureFlagRepository = n0_2.h(component, 23);
        this.combinedDataSource = n0_2.h(component, 26);
        this.appInfoSource = n0_2.h(component, 27);
        this.contextDataSource = n0_2.h(component, 28);
        this.homeRepository = n0_2.h(component, 29);
        this.apiRepository = n0_2.h(component, 30);
        this.prescriptionApi = n0_2.h(component, 32);
        this.prescriptionDao = n0_2.h(component, 33);
        this.prescriptionRepository = n0_2.h(component, 31);
    }

    /**
     * This is not cached: every call builds a new StringProviderImpl.
     */
    public static StringProvider stringProvider(AppComponent appComponent) {
        Context context = zd.n_2.a(appComponent.appContextModule);
        // Reading the static field initialises the StringProvider class before use.
        int marker = StringProvider.marker;
        return new StringProviderImpl(context);
    }

    @Override
    public final void injectApp(final AppController controller) {
        // The five keys are string literals equal to the imported workers' fully qualified class
        // names. Renaming or moving a worker class leaves its key stale without a compile error.
        u_2 mapBuilder = new u_2(5);
        mapBuilder.a.put("com.velremex.authentication.workers.GenerateTokenWorker", this.generateTokenWorkerFactory);
        mapBuilder.a.put("com.velremex.dtt.workers.GetLabResultWorker", this.getLabResultWorkerFactory);
        mapBuilder.a.put("com.velremex.mutti.workers.ProgramsApplicationWorker", this.programsApplicationWorkerFactory);
        mapBuilder.a.put("com.velremex.dtt.workers.ReadingWorker", this.readingWorkerFactory);
        mapBuilder.a.put("com.velremex.authentication.workers.RefreshTokenWorker", this.refreshTokenWorkerFactory);
        // Five entries are always put above, so the empty branch is never taken here. The map is
        // an unmodifiable view over a local map that nothing else holds.
        final Map workerFactories = mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
        final y4.a_2 workerFactory = new y4.a_2(workerFactories);
        controller.workerFactory = workerFactory;
        // Both values are fetched once, at injection time, and stored on the controller. Later
        // changes to what the providers return are not seen by it.
        controller.featureFlagRepository = this.featureFlagRepository.get();
        controller.prefManager = this.prefManagerProvider.get();
    }

    @Override
    public final gh.d_2 a() {
        // Each call returns a new builder that holds this component.
        return new ServiceComponentBuilder(component);
    }

    @Override
    public final gh.b_2 d() {
        return new ViewModelComponentBuilder(component);
    }

    @Override
    public final Set<Boolean> c() {
        // This always returns the immutable empty set, so callers cannot add to it.
        return Collections.<Boolean>emptySet();
    }

    public static final class SwitchingProvider<T> implements ph.a_2<T> {
        public final int providerId;
        public final AppComponent component;

        public SwitchingProvider(AppComponent appComponentParam, int providerIdParam) {
            this.component = appComponentParam;
            this.providerId = providerIdParam;
        }

        //suppress is safe because providerId ensures T instanceof <T>.
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each id has to match the type of the field that holds this provider. A wrong id
            // compiles, but the caller's unchecked cast then fails with a ClassCastException.
            switch (this.providerId) {
                case 0:
                    return (T) new y4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            return new GenerateTokenWorker(context, parameters, SwitchingProvider.this.component.authRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 1:
                    {
                        Context context = zd.n_2.a(component.appContextModule);
                        PatientApi apiRequest = component.apiRequest.get();
                        AuthApi authApiRequest = component.authApiRequest.get();
                        SharedPrefsStore prefManager = component.prefManagerProvider.get();
                        return (T) new AuthRepositoryImpl(context, authApiRequest, apiRequest, prefManager);
                    }
                case 2:
                    // Cases 2, 11, 17 and 32 all build their APIs on the main-host retrofit. Only
                    // case 6 uses the auth host.
                    return (T) component.retrofit.get().b(PatientApi.class);
                case 3:
                    {
                        kl.y_2 client = component.okHttpClient.get();
                        bm.y_2.b_2 builder = new bm.y_2.b_2();
                        builder.b("https://api.sample.example/");
                        builder.a(cm.a_2.c());
                        builder.b = client;
                        return (T) builder.c();
                    }
                case 4:
                    {
                        SharedPrefsStore prefManager = component.prefManagerProvider.get();
                        AuthInterceptor authInterceptor = new AuthInterceptor(prefManager);
                        Context context = zd.n_2.a(component.appContextModule);
                        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                        Context authenticatorContext = zd.n_2.a(component.appContextModule);
                        SharedPrefsStore authenticatorPrefManager = component.prefManagerProvider.get();
                        TokenRefreshAuthenticator authenticator = new TokenRefreshAuthenticator(authenticatorContext, authenticatorPrefManager);
                        kl.y_2.a_2 builder = new kl.y_2.a_2();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // All three timeouts are 30 seconds. Case 8 repeats the same values, so a
                        // change must be made in both places.
                        builder.a(30L, unit);
                        builder.b(30L, unit);
                        builder.d(30L, unit);
                        yl.b_2 loggingInterceptor = new yl.b_2();
                        // Interceptors are appended to the list in this order: logging,
                        // connectivity, auth. Reordering these lines changes the order in which
                        // they run.
                        builder.c.add(loggingInterceptor);
                        builder.c.add(connectivityInterceptor);
                        builder.c.add(authInterceptor);
                        builder.g = authenticator;
                        return (T) new kl.y_2(builder);
                    }
                case 5:
                    {
                        Context context = zd.n_2.a(component.appContextModule);
                        return (T) new SharedPrefsStore(context);
                    }
                case 6:
                    return (T) component.authRetrofit.get().b(AuthApi.class);
                case 7:
                    {
                        kl.y_2 client = component.authOkHttpClient.get();
                        bm.y_2.b_2 builder = new bm.y_2.b_2();
                        builder.b("https://auth.sample.example/");
                        builder.a(cm.a_2.c());
                        builder.b = client;
                        return (T) builder.c();
                    }
                // Unlike case 4, this client adds neither AuthInterceptor nor an authenticator, so
                // calls through authApiRequest skip both. Its logging interceptor also gets b set
                // to 3, while the one in case 4 keeps its default.
                case 8:
                    {
                        Context context = zd.n_2.a(component.appContextModule);
                        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                        kl.y_2.a_2 builder = new kl.y_2.a_2();
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder.a(30L, unit);
                        builder.b(30L, unit);
                        builder.d(30L, unit);
                        yl.b_2 loggingInterceptor = new yl.b_2();
                        loggingInterceptor.b = 3;
                        builder.c.add(loggingInterceptor);
                        builder.c.add(connectivityInterceptor);
                        return (T) new kl.y_2(builder);
                    }
                case 9:
                    return (T) new y4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            return new GetLabResultWorker(context, parameters, SwitchingProvider.this.component.labResultRepository.get());
                        }
                    };
                case 10:
                    return (T) new HomeRepositoryImp(zd.n_2.a(component.appContextModule), component.dttApi.get(), component.testDao.get(), component.testTypeDao.get());
                case 11:
                    return (T) component.retrofit.get().b(DttApi.class);
                case 12:
                    {
                        ItemRepository testDao = component.database.get().testDao();
                        // A null DAO from the database fails here with a NullPointerException at
                        // get() time, instead of later at first use.
                        Objects.requireNonNull(testDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) testDao;
                    }
                case 13:
                    {
                        // The database is identified by this name string. Changing it points at
                        // different storage from what earlier runs used.
                        n5.t_2.a_2 builder = n5.s_2.a(zd.n_2.a(component.appContextModule), MuttiDataBase.class, "mutti_db");
                        builder.i = false;
                        builder.j = true;
                        builder.h = true;
                        return (T) builder.b();
                    }
                case 14:
                    {
                        ItemDetailRepository testTypeDao = component.database.get().testTypeDao();
                        Objects.requireNonNull(testTypeDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) testTypeDao;
                    }
                case 15:
                    return (T) new y4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            return new ProgramsApplicationWorker(context, parameters, SwitchingProvider.this.component.programsApplicationRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 16:
                    return (T) new ProgramApplicationRepositoryImpl(component.homeApi.get(), component.programApplicationDao.get());
                case 17:
                    return (T) component.retrofit.get().b(HomeApi.class);
                case 18:
                    {
                        ProgramApplicationDao programApplicationDao = component.database.get().programApplicationDao();
                        Objects.requireNonNull(programApplicationDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) programApplicationDao;
                    }
                case 19:
                    return (T) new y4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            return new ReadingWorker(context, parameters, SwitchingProvider.this.component.readingRepository.get(), SwitchingProvider.this.component.testMapper.get());
                        }
                    };
                case 20:
                    return (T) new TestRepositoryImp(zd.n_2.a(component.appContextModule), component.testDao.get(), component.testMapper.get(), component.dttApi.get(), component.testTypeDao.get());
                case 21:
                    return (T) new LabTestApi(component.prefManagerProvider.get());
                case 22:
                    return (T) new y4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            return new RefreshTokenWorker(context, parameters, SwitchingProvider.this.component.authRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 23:
                    return (T) new FeatureFlagRepository(component.featureFlagDataSource.get(), component.localCache.get());
                case 24:
                    return (T) new DefaultFeatureFlagDataSource();
                case 25:
                    // localCache returns whatever prefManagerProvider returns, so PreferenceStore
                    // users and SharedPrefsStore users get the same object from it.
                    return (T) component.prefManagerProvider.get();
                case 26:
                    {
                        Context context = zd.n_2.a(component.appContextModule);
                        // Both trackers get the same application context. Events go to each of
                        // them through the one CompositeTracker.
                        return (T) new CompositeTracker(new FirebaseTracker(context), new MixpanelTracker(context));
                    }
                case 27:
                    return (T) new CachedWebView(zd.n_2.a(component.appContextModule));
                case 28:
                    return (T) new ImageHelper(zd.n_2.a(component.appContextModule));
                case 29:
                    return (T) new HomeScreenRepositoryImpl(component.homeApi.get());
                case 30:
                    return (T) new VerificationRepositoryImp(component.apiRequest.get(), zd.n_2.a(component.appContextModule));
                case 31:
                    return (T) new PrescriptionRepositoryImpl(component.prescriptionApi.get(), component.prescriptionDao.get());
                case 32:
                    return (T) component.retrofit.get().b(PrescriptionService.class);
                case 33:
                    {
                        TestTypeDao prescriptionDao = component.database.get().prescriptionDao();
                        Objects.requireNonNull(prescriptionDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) prescriptionDao;
                    }
                default:
                    // Any id without a case fails on first get(), and the error carries the id.
                    throw new AssertionError(providerId);
            }
        }
    }
}
