/*
 * Runs a create-password request, publishing a LOADING result to the view model's mutableResult
 * before the suspending repository call, then replacing it with the repository's response.
 */
package app.pin.ui

import com.google.gson.JsonObject
import com.velremex.authentication.models.CreatePasswordRequest
import com.velremex.authentication.ui.pin.PinViewModel
import network.ApiResult
import network.Status

suspend fun createAccountPassword(model: PinViewModel, request: CreatePasswordRequest) {
    model.mutableResult.value = ApiResult<JsonObject>().apply { status = Status.LOADING }
    val response = model.authRepository.createPassword(request)
    print(response.data.toString())
    model.mutableResult.value = response
}
