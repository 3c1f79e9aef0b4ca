package com.velremex.mutti.ui.fragments.programs.registration

/** The terms screen's actions; the view model switches on their ordinal. */
enum class TermsUiAction { ApproveTerms, BackToTerms }
