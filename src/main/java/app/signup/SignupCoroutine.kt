package app.signup

import com.velremex.authentication.models.SignupRequest
import com.velremex.authentication.models.User
import com.velremex.authentication.ui.signUp.SignupViewModel
import network.ApiResult

class SignupCoroutine(
    private val viewModel: SignupViewModel,
    private val request: SignupRequest
) {
    suspend fun run() {
        // LOADING is published before the call; the repository result then replaces it unchanged.
        viewModel.mutableUser.value = ApiResult<User>().apply { status = ApiResult.Status.LOADING }
        val result = viewModel.authRepository.signup(request)
        viewModel.mutableUser.value = result
    }
}
