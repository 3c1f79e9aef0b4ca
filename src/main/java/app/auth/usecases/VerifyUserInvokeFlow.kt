/*
 * Runs the body of the flow built by VerifyUserUseCase. It calls verifyPatientInfo once through
 * the use case's repository and emits at most one ApiResult into the given collector.
 */
package app.auth.usecases

import network.ApiResult
import network.Status
import com.velremex.authentication.models.Patient
import kotlinx.coroutines.flow.FlowCollector

class VerifyUserInvokeFlow(
    private val useCase: VerifyUserUseCase,
    private val userId: String,
    private val verificationCode: String
) {
    // Maps the repository result onto the emitted result; any status other than success or error emits an exception result
    suspend fun invoke(collector: FlowCollector<ApiResult<Patient>>) {
        val response = useCase.verificationRepository.verifyPatientInfo(
            userId,
            verificationCode
        )
        when (response.status) {
            Status.SUCCESS -> {
                // A success whose data is null emits nothing, so the flow completes without a
                // value.
                response.data?.let {
                    collector.emit(ApiResult.success(it))
                }
            }

            Status.ERROR -> {
                // The error result carries the repository's message unchanged.
                collector.emit(ApiResult.error(response.message!!))
            }

            else -> {
                collector.emit(ApiResult.exception())
            }
        }
    }
}
