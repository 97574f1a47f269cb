package app.item

/**
 * A binder over a list of items of type [T].
 */
interface ItemAdapter<T> : ItemBinder
