package lorritia

import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment

/** The fragment's name for observeProgramData. */
internal suspend fun LorriTiaObserver(fragment: LorriTiaFragment) = fragment.observeProgramData()
