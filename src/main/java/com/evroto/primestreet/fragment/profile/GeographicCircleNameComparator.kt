/*
 * Orders geographic circles alphabetically by the name of their entity.
 */
package com.evroto.primestreet.fragment.profile

import com.evroto.primestreet.model.area.GeographicCircle
import kotlin.comparisons.compareValues

class GeographicCircleNameComparator : Comparator<GeographicCircle> {
    override fun compare(first: GeographicCircle, second: GeographicCircle): Int {
        // compareValues puts null before non-null, so circles with no entity or no name sort
        // first.
        return compareValues(first.entity?.name, second.entity?.name)
    }
}
