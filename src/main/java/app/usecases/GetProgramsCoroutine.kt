package app.usecases

import app.database.entities.ProgramEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velremex.mutti.models.ui.ProgramUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * When forceRefresh is true, stored programs are forwarded before the remote fetch as well as
 * after it.
 */
class GetProgramsCoroutine(
    val useCase: GetProgramsUseCase,
    val forceRefresh: Boolean,
) {
    // Maps the stored program entities to ProgramUI items, marking the ones featured in the given country.
    class ProgramUiFlow(
        private val source: Flow<List<ProgramEntity>>,
        private val countryCode: String
    ) : Flow<List<ProgramUI>> {

        // Inner FlowCollector that maps the upstream value into List<ProgramUI>
        class ProgramUiMapper(
            private val downstream: FlowCollector<List<ProgramUI>>,
            private val countryCode: String
        ) : FlowCollector<List<ProgramEntity>> {

            override suspend fun emit(value: List<ProgramEntity>) {
                // Gson returns null for a null JSON string, which falls back to an empty list.
                // Malformed JSON throws instead.
                val mapped = value.let { programs ->
                    programs.map { program ->
                        val featuredCountries: List<String> = Gson().fromJson(
                            program.countryFeatured,
                            object : TypeToken<List<String>>() {}.type
                        ) ?: emptyList()

                        val benefits: List<String> = Gson().fromJson(
                            program.lorriTiaBenefits,
                            object : TypeToken<List<String>>() {}.type
                        ) ?: emptyList()

                        ProgramUI(
                            id = program.id,
                            name = program.name,
                            description = program.description,
                            shortName = program.shortName,
                            image = program.image,
                            featured = featuredCountries.contains(countryCode),
                            featuredDescription = program.lorriTiaDescription,
                            benefits = benefits,
                            featureBannerImage = program.featuredBannerImage
                        )
                    }
                }

                downstream.emit(mapped)
            }
        }

        // Called when the collector subscribes to this flow
        override suspend fun collect(collector: FlowCollector<List<ProgramUI>>) {
            // Each collection gets its own mapper, so separate collectors share no state.
            val mapper = ProgramUiMapper(collector, countryCode)
            source.collect(mapper)
        }
    }
    // Refreshes the stored programs from the remote source and forwards the stored programs to the collector.
    suspend operator fun invoke(collector: FlowCollector<List<ProgramUI>>) {
        // 1) Resolve current patient and country
        val patient = useCase.prefManager.getPatient()
        // With no stored patient this is "", which is sent to the fetch and used for featured
        // matching.
        val countryCode = patient?.countryAlpha2.orEmpty()

        // 2) Prepare a Flow that observes local DB as the source of truth
        val programsFromDbFlow: Flow<List<ProgramEntity>> = useCase.programsRepository.getAllPrograms()
        val programUiFlow = ProgramUiFlow(programsFromDbFlow, countryCode)

        // 3) If forceRefresh, forward the stored programs before fetching
        if (forceRefresh) {
            // Only the current stored list is forwarded, as the database flow never completes.
            collector.emit(programUiFlow.first())
        }

        // 4) Fetch from remote and refresh DB
        val facilityId = useCase.prefManager.getString("facility_id").orEmpty()
        val result = useCase.homeScreenRepository.fetchAllPrograms(facilityId, countryCode)
        // On failure or an empty result the database is left unchanged, and the final emission
        // still shows the stored programs.
        if (result.status == network.Status.SUCCESS) {
            val data = result.data?.data.orEmpty()
            if (data.isNotEmpty()) {
                // Missing optional fields become "", and missing timestamps become the current
                // time.
                val entities = data.map { p ->
                    ProgramEntity(
                        id = p.id,
                        image = p.image ?: "",
                        name = p.name,
                        test = p.test,
                        description = p.description,
                        shortName = p.shortName ?: "",
                        numDaysUntilFreeTesting = p.numDaysUntilFreeTesting,
                        allowFreeRequest = p.allowFreeRequest,
                        imageApproved = p.isImageApproved,
                        enrollmentQuestionnaire = p.enrollmentQuestionnaire ?: "",
                        lorriTia = p.isLorriTia,
                        createdAt = p.createdAt ?: Date(),
                        updatedAt = p.updatedAt ?: Date(),
                        lorriTiaDescription = p.lorriTiaDescription ?: "",
                        lorriTiaBenefits = Gson().toJson(p.lorriTiaBenefits) ?: "",
                        featuredBannerImage = p.featuredBannerImage ?: "",
                        countryFeatured = Gson().toJson(p.countryFeatured) ?: "",
                        status = p.status ?: ""
                    )
                }
                useCase.programsRepository.insertAll(entities)
            }
        }

        // 5) Forward each emission downstream
        collector.emitAll(programUiFlow)
    }
}
