package app.holder

/**
 * A view holder that shows one item of type [T]; the binders of app.item bind it by index.
 */
interface ItemViewHolder<T>
