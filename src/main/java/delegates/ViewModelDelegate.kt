package delegates

/** The fragments' name for the lazy view-model holder. */
typealias ViewModelDelegate<T> = app.util.LazyValue<T>
