/*
 * Application entry point that, once created, builds the shared settings and secrets object and
 * publishes it through process-wide holders (CoreSettingsHolder, SecretsModuleHolder, AppRegistry,
 * moduleConfig) for other modules to read. It also acts as WorkManager's configuration provider,
 * handing over the Hilt worker factory, and as Coil's image loader factory. Hilt injects the
 * fields in super.onCreate(), so every later step may use them. The holders receive lambdas rather
 * than the values, so each read fetches the field at call time.
 */
package com.velremex.mutti

import android.annotation.SuppressLint
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import api.ApiClientProvider
import app.di.AuthDataJsonProvider
import app.di.HiltApplicationBase
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.velremex.core.models.AppSecrets
import com.velremex.mutti.services.lifecycle.AppLifeCycleObserver
import dagger.hilt.android.HiltAndroidApp
import errors.NotInitializedException
import app.featureflags.FeatureFlagRepository
import holders.SecretsModuleHolder
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import modules.ModuleConfig
import modules.moduleConfig
import app.preferences.SharedPrefsStore
import registry.AppRegistry
import secrets.SecretsModule
import session.SessionProvider
import app.config.CoreSettings
import app.config.IntercomConfiguration
import app.config.MixpanelConfiguration
import startup.CoreSettingsHolder

@HiltAndroidApp
class AppController : HiltApplicationBase(), Configuration.Provider, ImageLoaderFactory {

    companion object {
        /**
         * Set in onCreate; calling getInstance() before then throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: AppController

        @Synchronized
        fun getInstance(): AppController = context
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var prefManager: SharedPrefsStore

    /**
     * Assigned once in onCreate, and the same object is passed to the core settings, the secrets
     * module, the API client provider and moduleConfig.
     */
    lateinit var appSecrets: AppSecrets

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installs the secondary dex files before any class in them is loaded; on API 21 and above
        // MultiDex.install does nothing.
        MultiDex.install(this)
    }

    /**
     * Coil calls this when it first needs its singleton loader: a memory cache of up to 25% of the
     * app's available memory, a disk cache of up to 20% of free disk space under
     * mutti_image_cache, and a 100 ms crossfade.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(getInstance())
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(getInstance().cacheDir.resolve("mutti_image_cache"))
                    .maxSizePercent(0.2)
                    .build()
            }
            .crossfade(100)
            .build()
    }

    /**
     * WorkManager reads this when it initializes on demand, so workerFactory must already be
     * injected, which Hilt does in super.onCreate().
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * Application Creation lifecycle
     */
    override fun onCreate() {
        // Must run first, because Hilt injects workerFactory, featureFlagRepository and
        // prefManager here.
        super.onCreate()
        context = this
        appSecrets = AppSecrets("YOUR_APP_ID", "YOUR_PROJECT_TOKEN", "2.0.4")
        CoreSettingsHolder.coreSettings = CoreSettings(
            application = this,
            appSecrets = appSecrets,
            intercomConfiguration = IntercomConfiguration(),
            mixpanelConfiguration = MixpanelConfiguration()
        )
        val coreSettings = CoreSettingsHolder.coreSettings ?: throw NotInitializedException()
        // Intercom is initialized only when the default IntercomConfiguration reports enabled,
        // using its apiKey and appId.
        if (coreSettings.intercomConfiguration.enabled) {
            with(CoreSettingsHolder.coreSettings ?: throw NotInitializedException()) {
                Intercom.initialize(
                    application = application,
                    apiKey = intercomConfiguration.apiKey,
                    appId = intercomConfiguration.appId
                )
            }
        }

        SecretsModuleHolder.secretsModule = SecretsModule(secrets = appSecrets)

        AppRegistry.apiClientProvider = ApiClientProvider(
            secrets = appSecrets,
            sharedPrefsStore = { prefManager }
        )

        moduleConfig = ModuleConfig(
            appSecrets,
            { featureFlagRepository },
            { prefManager }
        )
        // The store page reads the member's auth data through it.
        moduleConfig?.dataProvider = AuthDataJsonProvider(this)

        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            // TODO remove CooperContainerEnabled mocking
            featureFlagRepository.saveCooperContainerEnabled(
                isTracetogetherFlowEnabled = Random.nextBoolean()
            )
        }

        // Registers for foreground and background events of the whole process, not of single
        // activities.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(AppLifeCycleObserver())

        fetchFcmToken()

        AppRegistry.sessionProvider = SessionProvider { prefManager }
    }

    private fun fetchFcmToken() {
        // FirebaseInitProvider has made the app by now on a device; under Robolectric, which runs no manifest
        // provider before Application.onCreate, this makes it (and returns the existing one otherwise).
        FirebaseApp.initializeApp(this)
        // The listener ignores the result, so this only starts the token fetch.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
    }

}
