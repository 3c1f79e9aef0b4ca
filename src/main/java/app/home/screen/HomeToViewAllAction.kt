package app.home.screen

/** The "View all" directions, under the name the home fragment uses. */
internal typealias HomeToViewAllAction = ActionHomeFragmentToViewAllFragment
