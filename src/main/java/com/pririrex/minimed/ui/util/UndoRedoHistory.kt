package com.pririrex.minimed.ui.util

import java.util.Deque
import java.util.LinkedList

/**
 * A history where one item can be pushed to the history.
 * The item can be replaced by the before pushed items.
 */
class UndoRedoHistory<T> {
    var current: T? = null
        private set

    private val undoStack: Deque<T?> = LinkedList<T?>()
    private val redoStack: Deque<T?> = LinkedList<T?>()

    fun undo() {
        if (!canUndo()) return
        redoStack.push(current)
        current = undoStack.pop()
    }

    fun redo() {
        if (!canRedo()) return
        undoStack.push(current)
        current = redoStack.pop()
    }

    fun canUndo() = undoStack.isNotEmpty()

    fun canRedo() = redoStack.isNotEmpty()

    fun push(item: T) {
        // Any new push discards the redo branch.
        redoStack.clear()
        // A null current is never pushed, so the first push leaves nothing to undo. For example,
        // push(a), push(b), undo() makes a current and b redoable.
        current?.let(undoStack::push)
        current = item
    }
}
