/*
 * Keeps a mutable item list for a RecyclerView adapter. Single-item and range edits are applied at
 * once, each with a matching ListUpdateCallback notification. commitList replaces the whole list,
 * running DiffUtil on the background executor and applying the result on the main-thread executor.
 * Each commit is stamped with a generation number, and both the background step and the
 * main-thread step drop their work if a newer commit has started. While a commit is in flight,
 * edit requests wait in pendingOperations and run after the diff is applied; listeners and an
 * optional commit action run once a commit takes effect.
 */
package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import us.zoom.core.helper.ZMLog

class ZMAsyncListDiffer<T>(
    listUpdateCallback: ListUpdateCallback, 
    private val config: ListConfig<T>
    ) {
        companion object {
            private const val TAG = "ZMAsyncListDiffer"
        }

        /**
         * Wraps the adapter in an AdapterListUpdateCallback so every change notifies it directly,
         * and builds the config from the item callback alone.
         */
        constructor(adapter: RecyclerView.Adapter<*>, diffCallback: DiffUtil.ItemCallback<T>) : this(
            AdapterListUpdateCallback(adapter),
            ListConfig.Builder(diffCallback).build()
        )

        interface Listener<T> {
            fun onCurrentListChanged()
        }

        private var updateCallback: ListUpdateCallback = listUpdateCallback
        /**
         * Edits change this list in place, while setList and applyDiff swap in a new one, so
         * getCurrentList hands out the live backing list rather than a snapshot.
         */
        private var currentList: MutableList<T> = ArrayList()
        private val listeners = CopyOnWriteArrayList<Listener<T>>()
        /**
         * Bumped once per commit that has something to change; a diff is applied only if the
         * generation is still the one it was started with.
         */
        private val generation = AtomicInteger(0)
        private val isSubmitting = AtomicBoolean(false)
        /**
         * Queued edit actions, kept in arrival order and run by dispatchPending after a diff has
         * been applied.
         */
        private val pendingOperations = mutableListOf<Runnable>()
        private val mainThreadExecutor: Executor = config.mainThreadExecutor

        fun getCurrentList(): List<T> = currentList

        private fun insertItem(index: Int, item: T?) {
            // The index may equal the size, which appends; a null item or an out-of-range index is
            // ignored with no notification. For example, with 3 items, index 3 appends and index 4
            // does nothing.
            if (item == null || index < 0 || index > currentList.size) return
            currentList.add(index, item)
            updateCallback.onInserted(index, 1)
        }

        fun addItemAt(index: Int, item: T?) {
            enqueueOrRun("add@$index") {
                insertItem(index, item)
            }
        }

        fun addItem(item: T?) {
            enqueueOrRun("add") {
                insertItem(currentList.size, item)
            }
        }

        private fun removeAt(index: Int) {
            if (currentList.isEmpty() || index < 0 || index >= currentList.size) return
            currentList.removeAt(index) 
            updateCallback.onRemoved(index, 1)
        }

        fun removeAtPosition(index: Int) {
            enqueueOrRun("remove@$index") {
                removeAt(index)
            }
        }

        private fun clearList() {
            if (currentList.isEmpty()) return
            val size = currentList.size
            currentList.clear()
            updateCallback.onRemoved(0, size)
        }

        fun clear() {
            enqueueOrRun("clear") {
                clearList()
            }
        }

        private fun addOrReplace(item: T?) {
            if (item == null) return
            // indexOf matches by equals, so an equal item is overwritten at its position and
            // reported as changed; otherwise the item is appended.
            val index = currentList.indexOf(item)
            if (index == -1) {
                insertItem(currentList.size, item)
            } else {
                replaceItem(index, item) 
            }
        }

        private fun replaceItem(index: Int, item: T?) {
            // A null item turns the replace into a removal, routed back through removeAtPosition
            // and so through the queue check again.
            if (item == null) {
                removeAtPosition(index)
                return
            }
            if (index >= 0 && index < currentList.size) {
                currentList[index] = item
                updateCallback.onChanged(index, 1, null)
            }   
        }

        fun updateItem(item: T?) {
            enqueueOrRun("update") {
                addOrReplace(item)
            }
        }

        fun updateItemAt(index: Int, item: T?) {
            enqueueOrRun("update@$index") {
                replaceItem(index, item)
            }
        }

        private fun insertArray(index: Int, array: Array<out T>) {
            // Items go in one at a time at rising positions, which keeps their order, and one
            // onInserted covers the block: [a,b] with index 1 and [x,y] gives [a,x,y,b] and
            // onInserted(1, 2).
            if (array.size <= 0 || index < 0 || index > currentList.size) return
            var childIndex = index
            for (item in array) {
                currentList.add(childIndex, item) 
                childIndex++
            }
            updateCallback.onInserted(index, array.size)
        }

        private fun insertList(index: Int, list: List<T>) {
            if (list.size <= 0 || index < 0 || index > currentList.size) return
            var childIndex = index
            for (item in list) {
                currentList.add(childIndex, item) 
                childIndex++
            }
            updateCallback.onInserted(index, list.size)
        }

        fun addArrayAt(index: Int, vararg items: T) {
            enqueueOrRun("add items@$index") {
                insertArray(index, items)
            }
        }

        fun addAllAt(index: Int, items: List<T>) {
            enqueueOrRun("add items@$index") {
                insertList(index, items)
            }
        }

        /**
         * Appends after the old last item, so the insert notification starts at the old size: 3
         * items plus 2 gives onInserted(3, 2).
         */
        private fun appendAll(list: List<T>?) {
            if (list == null || list.isEmpty()) return
            val size = currentList.size
            currentList.addAll(list)
            updateCallback.onInserted(size, list.size)
        }

        fun addAll(list: List<T>?) {
            enqueueOrRun("add items") {
                appendAll(list)
            }
        }

        // 支持空列表，同commitList
        fun setList(list: List<T>?): Boolean {
            // Swaps the contents directly, without queueing and without notifying updateCallback
            // or listeners. It returns true when a non-empty list was copied in or a non-empty
            // list was cleared, and false when both are empty.
            if (list != null && !list.isEmpty()) {
                currentList = ArrayList(list)
                return true
            } else {
                return if (currentList.isEmpty()) {
                    false
                } else {
                    currentList.clear()
                    true
                }
            }
        }

        private fun removeRange(index: Int, count: Int) {
            // Removes at the same index count times, because later items shift down after each
            // removal: [a,b,c,d] with (1, 2) removes b and then c, leaving [a,d], followed by
            // onRemoved(1, 2).
            if (index < 0 || index + count > currentList.size) return
            for (i in 0 until count) {
                currentList.removeAt(index)   
            }
            updateCallback.onRemoved(index, count)
        }

        fun removeRangeDeferred(index: Int, count: Int) {
            enqueueOrRun("remove@${index}#${count}") {
                removeRange(index, count)
            }
        }

        fun removeItem(item: T) {
            enqueueOrRun("remove") {
                // indexOf gives -1 for an absent item, and removeAt ignores that index.
                removeAt(currentList.indexOf(item))
            }
        }

        fun submitList2(list: List<T>?) {
            commitList(list, null)
        }

        fun commitList(list: List<T>?, commitAction: Runnable?) {
            // Raising the flag first diverts edits that arrive during the commit into the queue.
            // Clearing the queue drops edits that were waiting on an earlier commit.
            isSubmitting.set(true)
            pendingOperations.clear()
            /** nothing to diff: no new list and the current one is already empty */
            if (list == null && currentList.isEmpty()){
                commitAction?.run()
                isSubmitting.set(false)
                return
            }
            val requestGeneration: Int = generation.incrementAndGet()
            if (list != null && !list.isEmpty()) {
                // With nothing shown yet there is nothing to diff, so the whole new list is
                // inserted synchronously with one notification.
                if (currentList.isEmpty()) {
                    ZMLog.i(TAG, "add all directly #$requestGeneration")
                    currentList.addAll(list)
                    updateCallback.onInserted(0, list.size)
                    notifyListeners(commitAction)
                    isSubmitting.set(false)
                } else {
                    ZMLog.i(TAG, "start new submittion: #$requestGeneration")
                    // The background diff reads this copy, so edits made to currentList during the
                    // calculation do not change its input.
                    val oldList: List<T> = ArrayList(currentList)
                    config.backgroundThreadExecutor.execute {
                        // Skips the costly diff if a newer commit has already bumped the
                        // generation while this task waited; that commit clears the flag.
                        val currentGeneration = generation.get()
                        if (currentGeneration != requestGeneration) {
                            ZMLog.i(
                                TAG,
                                "abort calculating diff for #$requestGeneration, current generation: $currentGeneration"
                            )
                            return@execute
                        }
                        ZMLog.i(
                            TAG,
                            "start calculating diff for #$requestGeneration, old: ${oldList.size}, new: ${list.size}"
                        )

                        val start: Long = System.currentTimeMillis()
                        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(oldList, list, this))
                        ZMLog.i(TAG, "calculate diff time cost for for #$requestGeneration(ms): ${System.currentTimeMillis() - start}")

                        // The result goes back to the main-thread executor, where currentList and
                        // updateCallback are touched.
                        mainThreadExecutor.execute {
                            applyDiff(list, result, commitAction, requestGeneration)
                        }
                    }
                }
            } else {
                // Reached when the new list is null or empty but the current list is not, so every
                // row is removed in one notification.
                ZMLog.i(TAG, "remove all directly")
                val size: Int = currentList.size
                currentList.clear()
                updateCallback.onRemoved(0, size)
                notifyListeners(commitAction)
                isSubmitting.set(false)
            }
        }

        private fun applyDiff(list: List<T>, result: DiffUtil.DiffResult, commitAction: Runnable?, requestGeneration: Int) {
            val currentGeneration = generation.get()
            if (currentGeneration != requestGeneration) {
                // a newer submission has started, so this result is dropped; the flag stays
                // raised until that submission is applied
                ZMLog.i(TAG, "abort calculating diff for #$requestGeneration, current generation: $currentGeneration")  
                return
            }
            // The order is: adopt a copy of the new list, dispatch the updates, notify listeners
            // and run the commit action, replay queued edits against the new list, then clear the
            // flag.
            currentList = ArrayList(list)
            result.dispatchUpdatesTo(updateCallback)
            notifyListeners(commitAction)
            dispatchPending()
            isSubmitting.set(false)
            ZMLog.i(TAG, "latching finished for #$requestGeneration")
        }

        private fun notifyListeners(commitAction: Runnable?) {
            // Listeners are told before the commit action runs. CopyOnWriteArrayList lets a
            // listener add or remove listeners during this loop.
            for (listener in listeners) {
                listener.onCurrentListChanged()
            }
            commitAction?.run()
        }

        fun addListener(listener: Listener<T>) {
            listeners.add(listener)
        }

        fun removeListener(listener: Listener<T>) {
            listeners.remove(listener)
        }

        // Runs the action now, or queues it until the running submission has been applied.
        private fun enqueueOrRun(tag:String, action: () -> Unit) {
            // When no commit is in flight the edit runs on the caller's thread at once; otherwise
            // it waits until applyDiff replays it.
            if (isSubmitting.get()) {
                ZMLog.i(TAG, "op [$tag] waiting for submission")
                pendingOperations.add(action.toRunnable())
            } else {
                action()
            }
        }

        private fun dispatchPending() {
            if (pendingOperations.isEmpty()) return
            // Runs queued actions in the order they were requested, each against the list as left
            // by the previous one; an action that queues another (a null replace) is run in turn.
            while (pendingOperations.isNotEmpty()) pendingOperations.removeAt(0).run()
        }

        /**
         * Wraps the lambda so it can be stored as a Runnable in pendingOperations.
         */
        private fun (() -> Unit).toRunnable() = Runnable(this)
}
