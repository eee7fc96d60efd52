/*
 * Loads combined stats for an agent over a date range by passing the public data LiveData to the
 * repository, which fills it.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.primestreet.model.metrics.CompoundStats
import com.evroto.primestreet.repo.MetricsRepo
import org.joda.time.DateTime

class MetricsViewModel(private val repo: MetricsRepo = MetricsRepo()): ViewModel() {

    val data: MutableLiveData<CompoundStats> by lazy { MutableLiveData<CompoundStats>() }

    /**
     * By default the range is the past year up to now. Each default calls DateTime.now() on its
     * own, so the two instants can differ slightly.
     */
    fun fetchData(token: String, agentId: String, startDate : DateTime = DateTime.now().minusYears(1), endDate: DateTime = DateTime.now()) {
        repo.getCompoundStats(token, agentId, startDate, endDate, data)
    }

}
