package app.fragments

/** The health diary nav host's fragment factory: its screens are built with their no-argument constructors. */
class FragmentFactory : androidx.fragment.app.FragmentFactory()
