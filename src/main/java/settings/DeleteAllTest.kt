/*
 * Clears every stored test reading through the settings view model's repository.
 */
package settings

import com.velremex.dtt.ui.settings.SettingsViewModel

suspend fun SettingsViewModel.deleteAllTest() {
    testReadingRepository.clearTests()
}
