package modifierlocal

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import m2.a1_2
import m2.c_2
import m2.i_2
import m2.y_2

internal class ModifierLocalManager(
    val owner: a1_2,
) {
    /**
     * Keeps a second call from scheduling another pass while one is already pending.
     */
    private var invalidated = false
    /**
     * Parallel vectors: consumerKeys[i] is the key for consumers[i], and providerKeys pairs with
     * providers the same way.
     */
    private val consumers = mutableVectorOf<c_2>()
    private val consumerKeys = mutableVectorOf<ModifierLocal<*>>()
    private val providers = mutableVectorOf<y_2>()
    private val providerKeys = mutableVectorOf<ModifierLocal<*>>()

    fun invalidate() {
        if (!invalidated) {
            invalidated = true

            owner.k {
                // Cleared first, so an invalidate call made during this pass schedules another
                // one.
                invalidated = false

                // Iterate through the providers, lookup any consumers then invalidate the consumers.
                // Note that there may also be consumers for the provider.
                val set = HashSet<c_2>()
                val providers = providers
                if (providers.isNotEmpty()) {
                    for (i in 0 until providers.size) {
                        val provider = providers[i]
                        val key = providerKeys[i]
                        val node = provider.a0.e
                        // Detached providers are skipped because collectConsumers requires an
                        // attached node.
                        if (node.isAttached) {
                            collectConsumers(node, key, set)
                        }
                    }
                }

                // Cleared once walked, so each registration is handled by one pass only.
                this.providers.clear()
                providerKeys.clear()

                val consumers = consumers
                if (consumers.isNotEmpty()) {
                    for (i in consumers.indices) {
                        val consumer = consumers[i]
                        val key = consumerKeys[i]
                        if (consumer.isAttached) {
                            collectConsumers(consumer, key, set)
                        }
                    }
                }

                consumers.clear()
                consumerKeys.clear()

                // Now iterate through the consumers and notify them.
                for (consumer in set) {
                    // The set means a consumer reached through several keys is notified once.
                    consumer.M()
                }
            }
        }
    }

    private fun collectConsumers(
        start: Modifier.Node,
        key: ModifierLocal<*>,
        set: MutableSet<c_2>,
    ) {
        val startNode = start.node

        check(startNode.isAttached)

        // Use a depth-first search to find the nearest ModifierLocalConsumer within the same scope as the
        // consumer.
        // Add the child of start, or else the children of its layout, to the queue.
        val queue = mutableVectorOf<Modifier.Node>()

        startNode.child?.let { queue.add(it) } ?: i_2.a(queue, startNode)

        l1@ while (queue.isNotEmpty()) {
            // Taking from the end makes the queue a stack, giving depth-first order.
            val next = queue.removeAt(queue.size - 1)

            // 0x20 marks nodes that hold modifier locals
            if (next.aggregateChildKindSet and 0x20 != 0) {
                var child: Modifier.Node? = next
                while (child != null) {
                    if (child.kindSet and 0x20 != 0) {
                        if (child is ModifierLocalNode) {
                            // Checked before the scope match, so a node that both consumes and
                            // provides the key is still collected.
                            if (child is c_2 && child.I is ModifierLocalConsumer && child.L.contains(key)) {
                                set.add(child)
                            }
                            if (child.localScope.matchesType(key)) {
                                continue@l1 // don't traverse children of this layout. Continue to next item in the queue
                            }
                        }
                    }
                    child = child.child
                }
            }

            // Reached only when nothing in this chain provides the key.
            i_2.a(queue, next)
        }
    }
}
