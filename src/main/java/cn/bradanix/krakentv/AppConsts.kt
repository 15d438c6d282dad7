/*
 * Holds the SIM's country as app-wide state, read from TelephonyManager through the CurrentSIM
 * wrapper.
 */
package cn.bradanix.krakentv

import android.content.Context
import android.telephony.TelephonyManager

object AppConsts {
    /** The country of the SIM card, set while the app starts; empty until then or without a SIM. */
    var COUNTRY_CODE = ""
}

class CurrentSIM(val countryIso: String)

fun retrieveCurrentSIM(context: Context) =
    CurrentSIM((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso)
