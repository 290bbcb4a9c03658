package com.belririo.jd_smartbed.app.event

import app.util.AppPrefs
import com.belririo.jd_smartbed.data.model.bean.AuthorInfo
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.SnoreAnti
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state every screen shares while the app runs: who is logged in, the beds and the bed in use,
 * how the bed is connected, and the user's answers to prompts.
 */
class AppViewModel : BaseViewModel() {

    /** The logged-in user and token; the saved session until a login answers anew. */
    val loginResponse = MutableStateFlow(AppPrefs.getUser())

    /** The bed the user has selected; an empty one (type 0) while there is none. */
    val selectedBed = MutableStateFlow(SelectBedResponse())

    /** The beds bound to the user. */
    val bedList = MutableStateFlow(arrayListOf<BindBed>())

    /** Who is authorized on the selected bed; the first entry is its owner. */
    val authorList = MutableStateFlow(arrayListOf<AuthorInfo>())

    /** The anti-snore settings, null until the server has sent them. */
    val snoreAnti = MutableStateFlow<SnoreAnti?>(null)

    val bleConnected = MutableStateFlow(false)

    /** The TCP link to a Wi-Fi bed is up. */
    val wifiConnected = MutableStateFlow(false)

    /** The bed type chosen for the bed being added: 101, 102 (Wi-Fi), 103, 104 (Bluetooth). */
    val bedType = MutableStateFlow(0)

    /** The password of the Wi-Fi network a new bed is to join. */
    val wifiPassword = MutableStateFlow("")

    /** When the user last denied a permission; the screens ask again 3 days later. */
    val permissionDeniedTime = MutableStateFlow(0L)

    /** The user asked not to see the snore reminder again. */
    val snoreRemindShown = MutableStateFlow(false)

    val isPolicyAgreed = MutableStateFlow(false)

    /**
     * Logout and account cancellation: nothing of the user's session stays. The link flags are
     * the links' own: the caller still reads them to close the link.
     */
    fun clear() {
        // A null value means logged out. The add-bed choices and the prompt answers are
        // deliberately not reset here, so they survive a logout.
        loginResponse.value = null
        // The flow holds a non-null bed, and this empty one stands for "no bed selected".
        selectedBed.value = SelectBedResponse()
        // StateFlow skips a value equal to the current one, so an already empty list emits
        // nothing. A list changed in place must be replaced by a new, unequal list before
        // collectors see the change.
        bedList.value = arrayListOf()
        authorList.value = arrayListOf()
        snoreAnti.value = null
    }
}
