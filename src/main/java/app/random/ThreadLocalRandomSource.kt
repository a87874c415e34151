/*
 * Supplies random values from the calling thread's ThreadLocalRandom, so each thread draws from
 * its own generator and no seed state is shared.
 */
package app.random

import platform.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : PlatformRandom() {

    /**
     * Looked up on every access, so the returned object belongs to the current thread and should
     * not be handed to others.
     */
    override val random: Random get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
