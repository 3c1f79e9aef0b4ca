/*
 * Calls the dashboard's use cases directly against a Retrofit HomeApi pointed at the Backend, with
 * preferences stored by the local signIn. The stored member and country config decide whose
 * figures are requested and how amounts are formatted, so each signIn replaces what the next calls
 * read. backend.fail switches on failing endpoints to check each use case's fallback value. The
 * program tests add an in-memory Room database, and the last test drives ProgramsStateUpdater with
 * a ProgramDao that stores nothing.
 */
package com.velremex.mutti.dashboard

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dashboard.FeaturedComparator
import app.home.api.HomeApi
import app.database.entities.ProgramEntity
import app.home.repository.HomeScreenRepositoryImpl
import app.preferences.SharedPrefsStore
import app.programs.ui.ProgramsStateUpdater
import app.programs.ui.ProgramsState
import app.usecases.Balance
import app.usecases.GetLoyaltyPointsUseCase
import app.usecases.GetPhasedPaymentsUseCase
import app.usecases.GetProgramsUseCase
import app.usecases.GetWalletBalanceUseCase
import app.usecases.LifetimeSavingsUseCase
import app.usecases.PhasedPayment
import com.velremex.mutti.datasources.db.MuttiDataBase
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import programs.ProgramDao
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The dashboard's figures from the stand-in, per member, with the code's fallbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashboardRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var prefs: SharedPrefsStore
    private lateinit var repo: HomeScreenRepositoryImpl

    @Before
    fun start() {
        backend = Backend.start()
        prefs = SharedPrefsStore(context)
        // Gson converts the JSON responses, and the base URL is the Backend's, so every use case
        // call reaches it.
        repo = HomeScreenRepositoryImpl(Retrofit.Builder().baseUrl(backend.url)
            .addConverterFactory(GsonConverterFactory.create()).build().create(HomeApi::class.java))
    }

    @After
    fun stop() = backend.stop()

    /** Stores the member as the sign-in does: the patient, its facility and its country's config. */
    private fun signIn(muttiId: String) {
        // The patient JSON must exist; !! throws for an unknown id.
        val p = backend.patient(muttiId)!!
        prefs.putString("member_data", p.toString())
        prefs.putString("facility_id", p["facility_id"].asString)
        // The country config is the Backend entry whose alpha_2_code equals the patient's
        // country_alpha_2; first throws if none matches.
        prefs.putString("country_config", backend.countries.map { it.asJsonObject }
            .first { it["country"].asJsonObject["alpha_2_code"].asString == p["country_alpha_2"].asString }.toString())
    }

    @Test
    fun metricsAreEachMembersOwnAndFallBackOnFailure() = runBlocking {
        signIn("M0000001")
        // The wallet is requested by member id, while savings and points use the patient's numeric
        // id as a string.
        assertEquals("GH₵ 125.50", GetWalletBalanceUseCase(repo, prefs)("M0000001"))
        assertEquals("GH₵ 1,234.50", LifetimeSavingsUseCase(repo, prefs)("1"))
        assertEquals("120", GetLoyaltyPointsUseCase(repo, prefs)("1"))
        // A second signIn overwrites the stored country, so amounts switch to the other currency.
        signIn("M0000003")
        assertEquals("₦ 3,000.00", GetWalletBalanceUseCase(repo, prefs)("M0000003"))
        assertEquals("₦ 15,000.00", LifetimeSavingsUseCase(repo, prefs)("3"))
        assertEquals("45", GetLoyaltyPointsUseCase(repo, prefs)("3"))

        // From here on, requests under routes/ answer 500, and each use case returns its own
        // fallback instead of throwing.
        backend.fail("routes/", 500)
        assertEquals("-", GetWalletBalanceUseCase(repo, prefs)("M0000003"))
        assertEquals("0.0", LifetimeSavingsUseCase(repo, prefs)("3"))
        assertEquals("0", GetLoyaltyPointsUseCase(repo, prefs)("3"))
        // An empty member id also falls back to "-".
        assertEquals("-", GetWalletBalanceUseCase(repo, prefs)(""))
    }

    @Test
    fun phasedPaymentOnlyWhenThePhasedSaleLeavesSomethingOwed() = runBlocking {
        signIn("M0000001")
        // Tier 2, with 400.00 total and 250.00 paid, leaves 400.00 − 250.00 = 150.00 owed,
        // formatted in the member's currency.
        val useCase = GetPhasedPaymentsUseCase(repo, prefs)
        // Tier 2, total 400.00 less 250.00 paid
        assertEquals(PhasedPayment(2, Balance(true, "GH₵ 150.00")), useCase("1"))
        // a sale that is not phased, a member without sales, no patient
        assertEquals(null, useCase("3"))
        assertEquals(null, useCase("2"))
        assertEquals(null, useCase(""))
    }

    @Test
    fun programsComeFromTheDatabaseAfterARefreshFeaturedForTheMembersCountryFirst() = runBlocking {
        // A fresh in-memory database per test, closed in finally even when an assertion fails.
        val db = Room.inMemoryDatabaseBuilder(context, MuttiDataBase::class.java).build()
        try {
            val useCase = GetProgramsUseCase(repo, db.programDao(), prefs)
            signIn("M0000004") // Kenya: "Healthy Heart" is featured there
            // The first collected list is sorted so that featured programs come first.
            val kenya = useCase().first().sortedWith(FeaturedComparator())
            assertEquals(listOf("Heart" to true, "Lorri Tia" to false, "BP Care" to false), kenya.map { it.shortName to it.featured })
            signIn("M0000001") // Ghana: "Lorri Tia"
            // With the programs endpoint failing, the list comes from the rows the first call
            // stored, yet the featured flag now follows the second member's country.
            backend.fail("routes/programs", 500)
            val ghana = useCase().first().sortedWith(FeaturedComparator())
            assertEquals(listOf("Lorri Tia", "BP Care", "Heart"), ghana.map { it.shortName })
            assertEquals(listOf(true, false, false), ghana.map { it.featured })
        } finally {
            db.close()
        }
    }

    @Test
    fun forcedRefreshShowsTheStoredProgramsThenTheFetchedOnes() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, MuttiDataBase::class.java).build()
        try {
            signIn("M0000004")
            // refresh = true emits the stored list first and the fetched list second; take(2)
            // stops after both, and withTimeout fails the test after ten seconds if the second
            // never arrives.
            val lists = withTimeout(10_000) { GetProgramsUseCase(repo, db.programDao(), prefs)(refresh = true).take(2).toList() }
            // The database starts empty, so the first emission has 0 programs and the refreshed
            // one has 3.
            assertEquals(listOf(0, 3), lists.map { it.size })
        } finally {
            db.close()
        }
    }

    @Test
    fun aSecondFetchWithTheSameFeaturedProgramShowsTheNewListAndLeavesTheFirstStateAsItWas() {
        // A ProgramDao that emits nothing and stores nothing, so only the updater's own calls
        // reach the view model's state.
        val noDb = object : ProgramDao {
            override fun getAllPrograms() = emptyFlow<List<ProgramEntity>>()
            override suspend fun insertAll(programs: List<ProgramEntity>) {}
        }
        val vm = ProgramsViewModel(GetProgramsUseCase(repo, noDb, prefs))
        // Each call hands a fetched list to the updater, which publishes a ProgramsState on the
        // view model.
        val fetch = ProgramsStateUpdater(mutableListOf(), vm)
        val (lorri, a, b) = listOf(ProgramUI(1, featured = true), ProgramUI(2), ProgramUI(3))
        fetch(listOf(lorri, a, b))
        // The state after the first fetch is kept to check that the second fetch leaves it
        // unchanged.
        val first = vm.state.value
        fetch(listOf(lorri, a))
        // The earlier state still holds both non-featured programs, so the second fetch built a
        // new list rather than changing the one inside the old state.
        assertEquals(ProgramsState(lorri, listOf(a, b)), first)
        // The featured program is split out of the list, and the others form the second field.
        assertEquals(ProgramsState(lorri, listOf(a)), vm.state.value)
    }
}
