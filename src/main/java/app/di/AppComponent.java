/*
 * Builds and holds the application-wide object graph: network clients, Retrofit services, the Room
 * database and its DAOs, repositories, analytics and worker factories. The constructor only wraps
 * each binding in a memoizing provider around a SwitchingProvider whose integer id selects the
 * creation code, so nothing is constructed until the first get call. Each case pulls its
 * dependencies through the component's other provider fields, so asking for one object builds its
 * whole chain once. For example, the patient API needs the main Retrofit, which needs the
 * intercepted client, which needs the preferences store. injectApp then gives the application
 * object a worker factory keyed by worker class name, plus the feature flag repository and
 * preferences store.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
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
import programs.ProgramDao;
import app.featureflags.DefaultFeatureFlagDataSource;
import app.featureflags.FeatureFlagDataSource;
import app.featureflags.FeatureFlagRepository;
import app.home.HomeRepository;
import app.home.HomeRepositoryImp;
import app.home.api.HomeApi;
import app.home.repository.HomeScreenRepository;
import app.home.repository.HomeScreenRepositoryImpl;
import app.home.repository.ProgramApplicationRepository;
import app.home.repository.ProgramApplicationRepositoryImpl;
import app.labresults.TestTypeDao;
import app.labresults.TestDao;
import app.labtests.LabTestApi;
import perf.log.CoroutinesModule;
import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.ConnectivityInterceptor;
import app.network.interceptor.TokenRefreshAuthenticator;
import app.preferences.PreferenceStore;
import app.preferences.SharedPrefsStore;
import app.prescription.PrescriptionRepository;
import app.prescription.PrescriptionRepositoryImpl;
import app.prescription.api.PrescriptionService;
import app.prescription.db.PrescriptionDao;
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

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every Provider field below is filled once by the constructor and read by SwitchingProvider.get
 * and injectApp, so a new binding needs a field, a constructor line and a matching case with the
 * same id.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Self reference handed to each SwitchingProvider and child component builder, which read the
     * provider fields through it.
     */
    public final AppComponent component = this;
    /**
     * Shared preferences store; many cases pull it, and case 25 returns this same instance for
     * localCache, so both fields yield one object.
     */
    public Provider<SharedPrefsStore> prefManagerProvider;
    /**
     * Source of the application Context for every case that needs one.
     */
    public final ApplicationContextModule appContextModule;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Retrofit> retrofit;
    public Provider<PatientApi> apiRequest;
    /**
     * Separate client and Retrofit pair for the auth service, built by cases 8 and 7 and used only
     * by authApiRequest.
     */
    public Provider<OkHttpClient> authOkHttpClient;
    public Provider<Retrofit> authRetrofit;
    public Provider<AuthApi> authApiRequest;
    public Provider<AuthRepository> authRepository;
    /**
     * Typed Object and used as values of the worker map built in injectApp.
     */
    public Provider<Object> generateTokenWorkerFactory;
    public Provider<DttApi> dttApi;
    public Provider<MuttiDataBase> database;
    public Provider<TestDao> testDao;
    public Provider<TestTypeDao> testTypeDao;
    public Provider<HomeRepository> labResultRepository;
    public Provider<Object> getLabResultWorkerFactory;
    public Provider<HomeApi> homeApi;
    public Provider<ProgramApplicationDao> programApplicationDao;
    public Provider<ProgramApplicationRepository> programsApplicationRepository;
    public Provider<Object> programsApplicationWorkerFactory;
    /**
     * Holds the LabTestApi from case 21, which is built from the preferences store rather than
     * from Retrofit.
     */
    public Provider<LabTestApi> testMapper;
    public Provider<TestRepository> readingRepository;
    public Provider<Object> readingWorkerFactory;
    public Provider<Object> refreshTokenWorkerFactory;
    public Provider<FeatureFlagDataSource> featureFlagDataSource;
    public Provider<PreferenceStore> localCache;
    public Provider<FeatureFlagRepository> featureFlagRepository;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<CachedWebView> cachedWebView;
    public Provider<ImageHelper> imageHelper;
    public Provider<HomeScreenRepository> homeRepository;
    public Provider<VerificationRepository> apiRepository;
    public Provider<PrescriptionService> prescriptionApi;
    public Provider<PrescriptionDao> prescriptionDao;
    public Provider<PrescriptionRepository> prescriptionRepository;
    public Provider<ProgramDao> programDao;
    public final CoroutinesModule providerModule;

    /**
     * Wraps each SwitchingProvider in DoubleCheck, which builds its object once under a lock and
     * returns it afterwards. Worker factories use SingleCheck, which caches without locking and
     * may build more than once under concurrent first calls. No get runs here, so order matters
     * only in that every field must be set before any get is made; an earlier call would find null
     * fields.
     */
    public AppComponent(ApplicationContextModule applicationContextModuleParam, CoroutinesModule coroutinesModuleParam) {
        this.appContextModule = applicationContextModuleParam;
        this.providerModule = coroutinesModuleParam;
        // Each id must match a case label in SwitchingProvider.get; id 5 is the SharedPrefsStore
        // case.
        this.prefManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 5));
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(component, 4));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(component, 3));
        this.apiRequest = DoubleCheck.provider(new SwitchingProvider<>(component, 2));
        this.authOkHttpClient = DoubleCheck.provider(new SwitchingProvider<>(component, 8));
        this.authRetrofit = DoubleCheck.provider(new SwitchingProvider<>(component, 7));
        this.authApiRequest = DoubleCheck.provider(new SwitchingProvider<>(component, 6));
        this.authRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 1));
        this.generateTokenWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 0));
        this.dttApi = DoubleCheck.provider(new SwitchingProvider<>(component, 11));
        this.database = DoubleCheck.provider(new SwitchingProvider<>(component, 13));
        this.testDao = DoubleCheck.provider(new SwitchingProvider<>(component, 12));
        this.testTypeDao = DoubleCheck.provider(new SwitchingProvider<>(component, 14));
        this.labResultRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 10));
        this.getLabResultWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 9));
        this.homeApi = DoubleCheck.provider(new SwitchingProvider<>(component, 17));
        this.programApplicationDao = DoubleCheck.provider(new SwitchingProvider<>(component, 18));
        this.programsApplicationRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 16));
        this.programsApplicationWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 15));
        this.testMapper = DoubleCheck.provider(new SwitchingProvider<>(component, 21));
        this.readingRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 20));
        this.readingWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 19));
        this.refreshTokenWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 22));
        this.featureFlagDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 24));
        this.localCache = DoubleCheck.provider(new SwitchingProvider<>(component, 25));
        this.featureFlagRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 23));
        this.analyticsTracker = DoubleCheck.provider(new SwitchingProvider<>(component, 26));
        this.cachedWebView = DoubleCheck.provider(new SwitchingProvider<>(component, 27));
        this.imageHelper = DoubleCheck.provider(new SwitchingProvider<>(component, 28));
        this.homeRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 29));
        this.apiRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 30));
        this.prescriptionApi = DoubleCheck.provider(new SwitchingProvider<>(component, 32));
        this.prescriptionDao = DoubleCheck.provider(new SwitchingProvider<>(component, 33));
        this.prescriptionRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 31));
        this.programDao = DoubleCheck.provider(new SwitchingProvider<>(component, 34));
    }

    /**
     * Builds a new StringProviderImpl from the application context on every call; unlike the
     * fields, nothing is cached.
     */
    public static StringProvider stringProvider(AppComponent appComponent) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule);
        // Reading the static field initialises the StringProvider class before use.
        int marker = StringProvider.Companion.getDEFAULT_VALUE();
        return new StringProviderImpl(context);
    }

    @Override
    public final void injectApp(final AppController controller) {
        // Capacity 5 matches the five worker entries put below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(5);
        // Keys are fully qualified worker class names, which HiltWorkerFactory compares with the
        // class name WorkManager passes when it creates a worker; a renamed or moved worker class
        // needs its key changed to be matched.
        mapBuilder.put("com.velremex.authentication.workers.GenerateTokenWorker", this.generateTokenWorkerFactory);
        mapBuilder.put("com.velremex.dtt.workers.GetLabResultWorker", this.getLabResultWorkerFactory);
        mapBuilder.put("com.velremex.mutti.workers.ProgramsApplicationWorker", this.programsApplicationWorkerFactory);
        mapBuilder.put("com.velremex.dtt.workers.ReadingWorker", this.readingWorkerFactory);
        mapBuilder.put("com.velremex.authentication.workers.RefreshTokenWorker", this.refreshTokenWorkerFactory);
        final Map workerFactories = mapBuilder.build();
        // The map holds providers rather than factories, so each worker factory is still created
        // lazily when a worker of that class is first requested.
        final HiltWorkerFactory workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories);
        controller.workerFactory = workerFactory;
        controller.featureFlagRepository = this.featureFlagRepository.get();
        // Returns the same SharedPrefsStore instance that the network clients and workers receive.
        controller.prefManager = this.prefManagerProvider.get();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(component);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(component);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Contributes no entries, as an immutable empty set.
        return Collections.<Boolean>emptySet();
    }

    /**
     * One Provider class serves every binding: the id fixed at construction picks which switch
     * case get runs, and each case reads its dependencies through the component's memoized fields
     * instead of building them.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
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
            // Each call builds a new object; caching comes only from the DoubleCheck or
            // SingleCheck wrapper around this provider.
            switch (this.providerId) {
                case 0:
                    // Returns a factory, not a worker: each create call makes a new
                    // GenerateTokenWorker with the shared auth repository and preferences store.
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            return new GenerateTokenWorker(context, parameters, SwitchingProvider.this.component.authRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 1:
                    {
                        // Fetching both APIs builds the main and the auth network stacks if they
                        // do not exist yet; AuthRepositoryImpl takes the auth API before the
                        // patient API, the reverse of the fetch order.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        PatientApi apiRequest = component.apiRequest.get();
                        AuthApi authApiRequest = component.authApiRequest.get();
                        SharedPrefsStore prefManager = component.prefManagerProvider.get();
                        return (T) new AuthRepositoryImpl(context, authApiRequest, apiRequest, prefManager);
                    }
                case 2:
                    // Retrofit creates the PatientApi implementation from the interface, bound to
                    // the main client and base URL.
                    return (T) component.retrofit.get().create(PatientApi.class);
                case 3:
                    {
                        OkHttpClient client = component.okHttpClient.get();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // The base URL comes from a JVM system property with a fallback; Retrofit
                        // rejects a base URL whose path does not end in a slash, so an overriding
                        // value must keep the trailing slash.
                        builder.baseUrl(System.getProperty("mutti.api.url", "https://api.sample.example/"));
                        // Gson converts request and response bodies for every service created from
                        // this Retrofit instance.
                        builder.addConverterFactory(GsonConverterFactory.create());
                        builder.client(client);
                        return (T) builder.build();
                    }
                case 4:
                    {
                        // The auth interceptor and the authenticator both get the one memoized
                        // SharedPrefsStore, even though it is fetched twice.
                        SharedPrefsStore prefManager = component.prefManagerProvider.get();
                        AuthInterceptor authInterceptor = new AuthInterceptor(prefManager);
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                        Context authenticatorContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        SharedPrefsStore authenticatorPrefManager = component.prefManagerProvider.get();
                        TokenRefreshAuthenticator authenticator = new TokenRefreshAuthenticator(authenticatorContext, authenticatorPrefManager);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Connect, read and write timeouts are each 30 seconds; the auth client in
                        // case 8 uses the same values.
                        builder.connectTimeout(30L, unit);
                        builder.readTimeout(30L, unit);
                        builder.writeTimeout(30L, unit);
                        // Its default level is NONE, so this interceptor logs nothing until a
                        // level is set.
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        // Application interceptors run in list order: logging, then the
                        // connectivity check, then the auth interceptor, so anything the later two
                        // change is not in what the logger sees.
                        builder.interceptors().add(loggingInterceptor);
                        builder.interceptors().add(connectivityInterceptor);
                        builder.interceptors().add(authInterceptor);
                        // OkHttp calls the authenticator on a 401 response and retries with the
                        // request it returns, or stops if it returns null.
                        builder.authenticator(authenticator);
                        return (T) builder.build();
                    }
                case 5:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        // Reached only through prefManagerProvider, directly or via localCache, so
                        // every consumer shares this one instance.
                        return (T) new SharedPrefsStore(context);
                    }
                case 6:
                    // Built on the auth Retrofit and client from cases 7 and 8, not on the main
                    // stack.
                    return (T) component.authRetrofit.get().create(AuthApi.class);
                case 7:
                    {
                        OkHttpClient client = component.authOkHttpClient.get();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // The trailing-slash rule from case 3 applies to this property too.
                        builder.baseUrl(System.getProperty("mutti.auth.url", "https://auth.sample.example/"));
                        builder.addConverterFactory(GsonConverterFactory.create());
                        builder.client(client);
                        return (T) builder.build();
                    }
                // Unlike case 4, this client adds neither AuthInterceptor nor an authenticator, so
                // calls through authApiRequest skip both. Its logging interceptor also logs at
                // level BODY, while the one in case 4 keeps its default.
                case 8:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder.connectTimeout(30L, unit);
                        builder.readTimeout(30L, unit);
                        builder.writeTimeout(30L, unit);
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
                        builder.interceptors().add(loggingInterceptor);
                        builder.interceptors().add(connectivityInterceptor);
                        return (T) builder.build();
                    }
                case 9:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            // Each create call makes a GetLabResultWorker with the shared lab
                            // result repository from case 10.
                            return new GetLabResultWorker(context, parameters, SwitchingProvider.this.component.labResultRepository.get());
                        }
                    };
                case 10:
                    // Takes dttApi and two DAOs from the single database; TestRepositoryImp in
                    // case 20 receives these same instances.
                    return (T) new HomeRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), component.dttApi.get(), component.testDao.get(), component.testTypeDao.get());
                case 11:
                    // Built from the main Retrofit, so it shares the client with the auth
                    // interceptor and authenticator, and the base URL, with PatientApi.
                    return (T) component.retrofit.get().create(DttApi.class);
                case 12:
                    {
                        TestDao testDao = component.database.get().testDao();
                        // Throws NullPointerException with this message if the database returns
                        // null; cases 14, 18, 33 and 34 use the same check.
                        Objects.requireNonNull(testDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) testDao;
                    }
                case 13:
                    {
                        // Room opens the database file on first access, not at build; every DAO
                        // case takes its DAO from this one memoized instance.
                        RoomDatabase.Builder<MuttiDataBase> builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), MuttiDataBase.class, "mutti_db");
                        // When the stored schema version has no migration path, Room drops and
                        // recreates the tables instead of throwing, so stored rows are lost.
                        builder.fallbackToDestructiveMigration();
                        // Turns off Room's check that otherwise throws IllegalStateException for
                        // queries run on the main thread.
                        builder.allowMainThreadQueries();
                        return (T) builder.build();
                    }
                case 14:
                    {
                        TestTypeDao testTypeDao = component.database.get().testTypeDao();
                        Objects.requireNonNull(testTypeDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) testTypeDao;
                    }
                case 15:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            // Each create call makes a ProgramsApplicationWorker with the
                            // repository from case 16 and the shared preferences store.
                            return new ProgramsApplicationWorker(context, parameters, SwitchingProvider.this.component.programsApplicationRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 16:
                    // Combines the home API from case 17 with the program application DAO from
                    // case 18.
                    return (T) new ProgramApplicationRepositoryImpl(component.homeApi.get(), component.programApplicationDao.get());
                case 17:
                    return (T) component.retrofit.get().create(HomeApi.class);
                case 18:
                    {
                        ProgramApplicationDao programApplicationDao = component.database.get().programApplicationDao();
                        Objects.requireNonNull(programApplicationDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) programApplicationDao;
                    }
                case 19:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            // Receives the test repository from case 20 and the LabTestApi held in
                            // testMapper.
                            return new ReadingWorker(context, parameters, SwitchingProvider.this.component.readingRepository.get(), SwitchingProvider.this.component.testMapper.get());
                        }
                    };
                case 20:
                    // Shares testDao, testTypeDao and dttApi with case 10, since all come from
                    // memoized fields.
                    return (T) new TestRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), component.testDao.get(), component.testMapper.get(), component.dttApi.get(), component.testTypeDao.get());
                case 21:
                    // Constructed directly with the preferences store rather than created by
                    // Retrofit.
                    return (T) new LabTestApi(component.prefManagerProvider.get());
                case 22:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            return new RefreshTokenWorker(context, parameters, SwitchingProvider.this.component.authRepository.get(), SwitchingProvider.this.component.prefManagerProvider.get());
                        }
                    };
                case 23:
                    // localCache resolves to the preferences store through case 25, so this
                    // repository gets the same instance as prefManagerProvider.
                    return (T) new FeatureFlagRepository(component.featureFlagDataSource.get(), component.localCache.get());
                case 24:
                    return (T) new DefaultFeatureFlagDataSource();
                case 25:
                    // Aliases prefManagerProvider, so no second SharedPrefsStore is made.
                    return (T) component.prefManagerProvider.get();
                case 26:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule);
                        // Wraps two trackers in one composite tracker, each built with the
                        // application context.
                        return (T) new CompositeTracker(new FirebaseTracker(context), new MixpanelTracker(context));
                    }
                case 27:
                    return (T) new CachedWebView(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
                case 28:
                    return (T) new ImageHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
                case 29:
                    // Reuses the homeApi instance that case 16 also gives to
                    // ProgramApplicationRepositoryImpl.
                    return (T) new HomeScreenRepositoryImpl(component.homeApi.get());
                case 30:
                    // Built on PatientApi, so its calls pass through the main client's
                    // interceptors and authenticator.
                    return (T) new VerificationRepositoryImp(component.apiRequest.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
                case 31:
                    return (T) new PrescriptionRepositoryImpl(component.prescriptionApi.get(), component.prescriptionDao.get());
                case 32:
                    // Created from the main Retrofit like cases 2, 11 and 17, sharing its client
                    // and base URL.
                    return (T) component.retrofit.get().create(PrescriptionService.class);
                case 33:
                    {
                        PrescriptionDao prescriptionDao = component.database.get().prescriptionDao();
                        Objects.requireNonNull(prescriptionDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) prescriptionDao;
                    }
                case 34:
                    {
                        ProgramDao programDao = component.database.get().programDao();
                        Objects.requireNonNull(programDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) programDao;
                    }
                default:
                    // An id with no case is a wiring error; the id is carried in the error so the
                    // constructor line that used it can be found.
                    throw new AssertionError(providerId);
            }
        }
    }
}
