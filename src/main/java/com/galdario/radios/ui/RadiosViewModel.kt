/*
 * Holds status and song as LiveData that is written only through setStatus and setSong, which
 * MainActivity calls from broadcasts and from the service binding. Status starts at 0 and the song
 * starts unset.
 */
package com.galdario.radios.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the player services last reported. Status codes: 0 stopped, 1 playing, 2 loading, 3 error.
 */
class RadiosViewModel : ViewModel() {

    private val _currentStatus = MutableLiveData(0)
    val currentStatus: LiveData<Int> = _currentStatus

    /** The last status as a plain value, for readers outside an observer. */
    val currentStatusValue: Int
        get() = _currentStatus.value ?: 0

    private val _currentSong = MutableLiveData<String?>()
    val currentSong: LiveData<String?> = _currentSong

    /**
     * This uses setValue, so callers must be on the main thread; LiveData throws otherwise.
     */
    fun setStatus(status: Int) {
        _currentStatus.value = status
    }

    fun setSong(song: String?) {
        _currentSong.value = song
    }
}
