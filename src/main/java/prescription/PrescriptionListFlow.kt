/*
 * Turns each list of prescription records from an upstream flow into a list of display cards.
 * Collecting this flow collects the upstream through a private collector, which converts each
 * emitted list and passes it on, so the mapping runs in the downstream collector's coroutine.
 */
package prescription

import app.util.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import prescription.model.PrescriptionCardData
import prescription.model.PrescriptionRecord

class PrescriptionListFlow(
    private val upstream: Flow<List<PrescriptionRecord>>,
) : Flow<List<PrescriptionCardData>> {
    override suspend fun collect(collector: FlowCollector<List<PrescriptionCardData>>) {
        upstream.collect(PrescriptionMapCollector(collector))
    }

    private class PrescriptionMapCollector(
        private val collector: FlowCollector<List<PrescriptionCardData>>
    ) : FlowCollector<List<PrescriptionRecord>> {
        override suspend fun emit(value: List<PrescriptionRecord>) {
            // Cards are numbered from the list size down to 1
            var position = value.size
            // The post-decrement uses the current value before lowering it, so three records get
            // the labels "3", "2" and "1". An empty list is passed on as an empty list.
            collector.emit(value.map {
                PrescriptionCardData(
                    it.id,
                    it.name,
                    DateUtils.DISPLAY_DATE_FORMAT.format(it.date),
                    DateUtils.TIME_FORMAT.format(it.date),
                    (position--).toString()
                )
            })
        }
    }
}
