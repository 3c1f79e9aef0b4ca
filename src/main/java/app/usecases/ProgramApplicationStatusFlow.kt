/*
 * Adapts a flow of nullable program application entities into a flow of status UI models. collect
 * wraps the downstream collector in the mapper and then subscribes to the source. Each upstream
 * value is converted and forwarded in the order it arrives.
 */
package app.usecases

import app.converters.ProgramApplicationConverter
import app.database.entities.ProgramApplicationEntity
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgramApplicationStatusFlow(
    private val source: Flow<ProgramApplicationEntity?>
) : Flow<ProgramApplicationStatusUI> {

    // Inner flow collector that maps entities to UI models and forwards to downstream
    class ProgramApplicationStatusMapper(
        private val downstream: FlowCollector<ProgramApplicationStatusUI>
    ) : FlowCollector<ProgramApplicationEntity?> {

        override suspend fun emit(value: ProgramApplicationEntity?) {
            // A null entity still emits a default ProgramApplicationStatusUI, so every upstream
            // emission produces one downstream value.
            val mapped = if (value != null)
                ProgramApplicationConverter.toProgramApplicationStatusUI(value)
            else
                ProgramApplicationStatusUI()

            downstream.emit(mapped)
        }
    }

    // Called when the collector subscribes to this flow
    override suspend fun collect(collector: FlowCollector<ProgramApplicationStatusUI>) {
        source.collect(ProgramApplicationStatusMapper(collector))
    }
}
