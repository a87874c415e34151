/*
 * Stores a signed duration in one Long whose upper bits hold the amount and whose low bit picks
 * its unit. Companion helpers work on raw Longs: they recognise the two infinite values, add,
 * negate, convert to any DurationUnit and extract the sub-second nanoseconds. Additions that would
 * leave the nanosecond range fall back to milliseconds. toString combines these helpers into text
 * such as "1d 2h 3m 4.5s", trimming fractions through appendFraction. INFINITE and NEG_INFINITE
 * are produced in the companion init through DurationFactory.ofMillis.
 */
package app.duration

import protocol.ProtocolHelper
import kotlin.text.r_2
import kotlin.time.DurationUnit
import purchase.DurationFactory
import shelf.BookDao

// The lowest bit of the raw value holds the unit: 0 for nanoseconds, 1 for milliseconds.
class Duration(@JvmField val rawValue: Long) : Comparable<Duration> {

    companion object {
        @JvmField
        val ZERO_INT: Int = 0
        /**
         * Raw value marking positive infinity; only exact equality with it counts as infinite.
         */
        @JvmField
        val INFINITE: Long
        @JvmField
        val NEG_INFINITE: Long

        @JvmStatic
        fun isInfinite(rawValue: Long): Boolean {
            return rawValue == INFINITE || rawValue == NEG_INFINITE
        }

        @JvmStatic
        fun addValues(thisMillis: Long, otherNanos: Long): Long {
            val NANOS_IN_MILLIS: Int = 1000000
            val otherMillis = otherNanos / NANOS_IN_MILLIS
            val resultMillis = thisMillis + otherMillis
            // Only inside these bounds can the millisecond total be rescaled to nanoseconds;
            // outside them the result stays in clamped milliseconds and the sub-millisecond
            // remainder is dropped.
            if (-4611686018426L <= resultMillis && resultMillis < 4611686018427L) {
                return DurationFactory.ofNanos(resultMillis * NANOS_IN_MILLIS + (otherNanos - otherMillis * NANOS_IN_MILLIS))
            } else {
                return DurationFactory.ofMillis(ProtocolHelper.clamp(resultMillis))
            }
        }

        @JvmStatic
        fun nanosecondsPart(rawValue: Long): Int {
            // A millisecond value keeps its last three digits scaled up (raw amount 1234 gives
            // 234,000,000); a nanosecond value keeps its remainder modulo one billion. Infinite
            // values report 0.
            return if (isInfinite(rawValue)) {
                0
            } else if ((rawValue.toInt() and 1) == 1) {
                ((rawValue shr 1) % 1000 * 1000000).toInt()
            } else {
                ((rawValue shr 1) % 1000000000).toInt()
            }
        }

        @JvmStatic
        fun addDurations(thisValue: Long, otherValue: Long): Long {
            if (isInfinite(thisValue)) {
                if (isInfinite(otherValue) && (otherValue xor thisValue) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }
                return thisValue
            }
            if (isInfinite(otherValue)) {
                return otherValue
            }
            val unitBit = thisValue.toInt() and 1
            if (unitBit == (otherValue.toInt() and 1)) {
                val sum = (thisValue shr 1) + (otherValue shr 1)
                if (unitBit == 0) {
                    // A nanosecond sum beyond the range is divided down to milliseconds, losing
                    // anything below one millisecond.
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        return DurationFactory.ofNanos(sum)
                    }
                    return DurationFactory.ofMillis(sum / 1000000)
                }
                return DurationFactory.ofMillisNormalized(sum)
            }
            // Mixed units go to addValues with the millisecond amount first, whichever side it
            // came from.
            if (unitBit == 1) {
                return addValues(thisValue shr 1, otherValue shr 1)
            }
            return addValues(otherValue shr 1, thisValue shr 1)
        }

        /**
         * Nothing follows the whole part when fractional is 0; otherwise the loop strips trailing
         * zeros and i ends as the count of digits kept.
         */
        @JvmStatic
        fun appendFraction(
            dst: StringBuilder,
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            unitSuffix: String,
            isoZeroes: Boolean
        ) {
            dst.append(whole)
            if (fractional != 0) {
                dst.append('.')
                val fracString = r_2.Q(fractionalSize, Integer.toString(fractional))
                var i: Int
                i = fracString.length - 1
                while (i >= 0 && fracString[i] == '0') {
                    i--
                }

                i++
                if (!isoZeroes && i < 3) {
                    dst.append(fracString, 0, i)
                } else {
                    // Round the shown digits up to a whole group of three.
                    dst.append(fracString, 0, (i + 2) / 3 * 3)
                }
            }

            dst.append(unitSuffix)
        }

        @JvmStatic
        fun negate(value: Long): Long {
            // Only the amount is negated and the unit bit is kept: raw 11 (5 ms) becomes -9, which
            // is again -5 ms.
            return (-(value shr 1) shl 1) + (value.toInt() and 1)
        }

        @JvmStatic
        fun getValueIn(rawValue: Long, unit: DurationUnit): Long {
            if (rawValue == INFINITE) {
                return Long.MAX_VALUE
            } else if (rawValue == NEG_INFINITE) {
                return Long.MIN_VALUE
            } else {
                val sourceUnit =
                    if ((rawValue.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                return BookDao.convertUnit(rawValue shr 1, sourceUnit, unit)
            }
        }

        init {
            INFINITE = DurationFactory.ofMillis(4611686018427387903L)
            NEG_INFINITE = DurationFactory.ofMillis(-4611686018427387903L)
        }
    }

    /**
     * When both values share a sign and differ in their unit bit, the millisecond value ranks
     * higher for positives and lower for negatives; in every other case the raw Longs are
     * compared, because shifting keeps their order.
     */
    override fun compareTo(other: Duration): Int {
        val otherValue = other.rawValue
        val thisValue = rawValue
        val dr = thisValue xor otherValue
        if (dr >= 0) {
            if ((dr.toInt() and 1) != 0) {
                val unitDiff = (thisValue.toInt() and 1) - (1 and otherValue.toInt())
                return if (thisValue < 0) -unitDiff else unitDiff
            }
        }
        return if (thisValue < otherValue) -1 else if (thisValue == otherValue) 0 else 1;
    }

    override fun equals(other: Any?): Boolean {
        if (other is Duration)
            return rawValue == other.rawValue
        else
            return false
    }

    override fun hashCode(): Int {
        return (rawValue.hashCode())
    }

    override fun toString(): String {
        if (this.rawValue == 0L) {
            return "0s";
        } else if (this.rawValue == INFINITE) {
            return "Infinity";
        } else if (this.rawValue == NEG_INFINITE) {
            return "-Infinity";
        } else {
            val isNegative: Boolean = this.rawValue < 0
            val sb = StringBuilder();
            val scale = 1000000
            if (isNegative) {
                sb.append('-');
            }

            // Working on the absolute value keeps each modulo result non-negative; the sign is
            // already in sb.
            val absDuration: Long = if (this.rawValue < 0) negate(this.rawValue) else this.rawValue;
            val days = getValueIn(absDuration, DurationUnit.DAYS)
            val hours = if (isInfinite(absDuration)) 0 else (getValueIn(absDuration, DurationUnit.HOURS) % 24).toInt()
            val minutes = if (isInfinite(absDuration)) 0 else (getValueIn(absDuration, DurationUnit.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(absDuration)) 0 else (getValueIn(absDuration, DurationUnit.SECONDS) % 60).toInt()
            val nanos = nanosecondsPart(absDuration)
            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanos != 0
            var parts = 0;
            if (hasDays) {
                parts = parts + 1;
                sb.append(days).append('d');
            }

            // Zero hours are still printed between days and a smaller part, so 1 day and 5 minutes
            // read "1d 0h 5m".
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                if (parts > 0) {
                    sb.append(' ');
                }
                parts = parts + 1;

                sb.append(hours).append('h');
            }

            // In the same way, zero minutes are printed when seconds follow hours or days.
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (parts > 0) {
                    sb.append(' ');
                }
                parts = parts + 1;

                sb.append(minutes).append('m');
            }

            if (hasSeconds) {
                if (parts > 0) {
                    sb.append(' ');
                }
                parts = parts + 1;

                // A duration below one second is shown in ms, us or ns; 1,500,000 ns goes to
                // appendFraction as 1 whole ms with 500000 as the fraction.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanos >= scale) {
                        Duration.Companion.appendFraction(
                            sb,
                            nanos / scale,
                            nanos % scale,
                            6,
                            "ms",
                            false
                        )
                    } else if (nanos >= 1000) {
                        Duration.Companion.appendFraction(sb, nanos / 1000, nanos % 1000, 3, "us", false)
                    } else {
                        sb.append(nanos).append("ns");
                    }
                } else {
                    // Otherwise seconds carry the nanoseconds as a nine-digit fraction.
                    Duration.Companion.appendFraction(sb, seconds, nanos, 9, "s", false)
                }
            }

            // A negative value with several parts is bracketed after the minus sign, as in "-(1h
            // 30m)".
            if (isNegative && parts > 1) {
                sb.insert(1, '(').append(')');
            }

            return sb.toString();
        }
    }
}
